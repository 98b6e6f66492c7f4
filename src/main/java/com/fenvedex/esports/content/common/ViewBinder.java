/*
 * Lets an adapter hand off each row type: a subclass builds a RecyclerView holder for a parent and
 * fills it from an item of type T, using the shared helpers to recolor followed text and show or
 * hide views. newStaticBinder covers layouts that carry no item data.
 */
package com.fenvedex.esports.content.common;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;

public abstract class ViewBinder<T, H extends RecyclerView.ViewHolder> {

    public abstract H onCreateViewHolder(ViewGroup parent);
    public abstract void onBindViewHolder(H viewHolder, T item);

    protected void followColor(TextView view, boolean isFollowed) {
        // Followed items get the followed color resource, and every other item gets white.
        final int colorId = isFollowed ? R.color.followed : R.color.white;
        final int color = ContextCompat.getColor(view.getContext(), colorId);
        view.setTextColor(color);
    }

    protected void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * The returned binder inflates the given layout for each holder, and its bind step is a no-op,
     * so items passed to it are ignored.
     */
    public static <T>ViewBinder<T, RecyclerView.ViewHolder> newStaticBinder(final int layoutResourceId) {
        return new ViewBinder<T, RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass;
                // attachToRoot is false because RecyclerView attaches item views itself.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(layoutResourceId, parent, false)) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, T item) {}
        };
    }
}
