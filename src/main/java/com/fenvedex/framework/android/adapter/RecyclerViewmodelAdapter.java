/*
 * Shows a RecyclerView of view models, where each model's layout resource is both its view type
 * and the layout inflated for it. setModels() swaps in a copy of the new list and has DiffUtil
 * compare it with the old one, dispatching exact insert, remove and move notices. A model draws
 * itself in bind(), which receives the row's root view.
 */
package com.fenvedex.framework.android.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Recycler adapter over a list of view models; each model names its layout (also its view type)
 * and binds the inflated view.
 */
public class RecyclerViewmodelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw element type, so models that bind different View subclasses share one list.
     */
    protected List<RecyclerViewmodel> models = new ArrayList<>();

    public static class RecyclerViewmodel<V extends View> {
        @LayoutRes
        private final int layoutRes;

        public RecyclerViewmodel(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
        }

        /**
         * Does nothing by default; subclasses override it to fill the view.
         */
        protected void bind(V view) {
        }
    }

    public void setModels(RecyclerViewmodel... models) {
        setModels(Arrays.asList(models));
    }

    public void setModels(List<? extends RecyclerViewmodel> newModels) {
        final List<RecyclerViewmodel> oldModels = models;
        // A copy, so the caller's later edits do not reach the adapter; the field is replaced
        // before the diff because the callback reads models as the new list.
        models = new ArrayList<RecyclerViewmodel>(newModels);

        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldModels.size();
            }

            @Override
            public int getNewListSize() {
                return models.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Identity is equals(); models that don't override it match only the same
                // instance, so a new instance counts as a removal plus an insertion.
                return oldModels.get(oldItemPosition).equals(models.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // the model's data may have changed: always rebind
                return false;
            }
        }).dispatchUpdatesTo(this);
    }

    @Override
    public int getItemViewType(int position) {
        return models.get(position).layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Anonymous subclass because ViewHolder is abstract; viewType is the layout id that
        // getItemViewType() returned.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {};
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked: the layout's root must be of the model's V type, or the model's bind() fails
        // with a ClassCastException.
        models.get(position).bind(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
