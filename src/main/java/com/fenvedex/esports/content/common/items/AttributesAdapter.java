/*
 * RecyclerView adapter for an item's list of properties; it binds each ItemProperty into one
 * data-bound row.
 */
package com.fenvedex.esports.content.common.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.network.model.ItemProperty;
import com.fenvedex.esports.databinding.ItemRowAttributeBinding;

import java.util.ArrayList;
import java.util.Arrays;

class AttributesAdapter extends RecyclerView.Adapter<AttributesAdapter.ItemPropertyViewHolder> {

    /**
     * Starts empty, so the list shows no rows until setItemProperties is called.
     */
    private ArrayList<ItemProperty> itemProperties = new ArrayList<>();

    @Override
    public ItemPropertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemPropertyViewHolder(ItemRowAttributeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ItemPropertyViewHolder holder, int position) {
        holder.setItemProperty(getItem(position));
    }

    private ItemProperty getItem(int position) {
        return itemProperties.get(position);
    }

    @Override
    public int getItemCount() {
        return itemProperties.size();
    }

    /**
     * Copies the array into a new list and redraws every row, so later changes to the caller's
     * array do not reach the adapter. A null array throws from Arrays.asList, and ItemInfoActivity
     * checks for null before calling.
     */
    void setItemProperties(ItemProperty[] itemProperties) {
        this.itemProperties = new ArrayList<>(Arrays.asList(itemProperties));
        notifyDataSetChanged();
    }

    static class ItemPropertyViewHolder extends RecyclerView.ViewHolder {
        private final ItemRowAttributeBinding binding;

        ItemPropertyViewHolder(ItemRowAttributeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void setItemProperty(ItemProperty property) {
            // executePendingBindings applies the new property at once, so a recycled row does not
            // show the previous property until the next frame.
            binding.setProperty(property);
            binding.executePendingBindings();
        }
    }
}
