/*
 * Pairs row creation and binding for one model type: implementations get an inflater when they
 * create a row and the model when they bind it. NormalVH is a plain holder for rows that keep no
 * extra view references.
 */
package com.fenvedex.esports.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Creates and binds the rows of one kind of search result.
 */
public abstract class AbsSearchViewBinder<M, VH extends RecyclerView.ViewHolder> {

    public abstract VH onCreateViewHolder(ViewGroup parent, LayoutInflater inflater);

    public abstract void onBindViewHolder(VH viewHolder, M model);

    public static class NormalVH extends RecyclerView.ViewHolder {
        public NormalVH(View itemView) {
            super(itemView);
        }
    }
}
