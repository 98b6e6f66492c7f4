/*
 * Base for one drawer row: it ties a NavigationViewType, a clickable flag and an entity of type T
 * together, and binds that entity into a holder of type VH. The adapter uses the type's ordinal as
 * the row's view type.
 */
package com.fenvedex.esports.navigation;

import android.support.v7.widget.RecyclerView;

public abstract class NavigationDrawerItem<T, VH extends RecyclerView.ViewHolder> {

    private final boolean isClickable;
    private final NavigationViewType type;
    private final T entity;

    protected NavigationDrawerItem(NavigationViewType type, boolean isClickable, T entity) {
        this.type = type;
        this.isClickable = isClickable;
        this.entity = entity;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public NavigationViewType getType() {
        return type;
    }

    public int getItemViewType() {
        return type.ordinal();
    }

    public T getEntity() {
        return entity;
    }

    public abstract void onBindViewHolder(VH vh);
}
