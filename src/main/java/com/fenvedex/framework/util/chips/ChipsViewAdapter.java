/*
 * Base class that holds a list of items and builds the chips for a ChipsView, which calls
 * createChipView and bindChipView for each position. Every change to the list goes through the
 * view: setData and addItem call reLayout, and removeItem notifies the remove listeners and then
 * animates the chip out.
 */
package com.fenvedex.framework.util.chips;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class ChipsViewAdapter<T> {
    public final List<OnRemoveListener> on_remove_listeners = new ArrayList<>();
    protected Context context;
    protected ChipsView chips_view;
    /**
     * getData returns this list itself, and setData replaces it with the caller's list, so outside
     * changes show up at the next reLayout.
     */
    protected ArrayList<T> items = new ArrayList<>();

    public ChipsViewAdapter(Context context, ChipsView chips_view) {
        this.context = context;
        this.chips_view = chips_view;
    }

    public void registerOnRemoveListener(OnRemoveListener listener) {
        on_remove_listeners.add(listener);
    }

    public void unregisterOnRemoveListener(OnRemoveListener listener) {
        on_remove_listeners.remove(listener);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getItemIndex(T item) {
        return items.indexOf(item);
    }

    public abstract View createChipView(Context context, int position);
    public abstract void bindChipView(View chip, int position);

    public ArrayList<T> getData() {
        return items;
    }

    public void setData(ArrayList<T> items) {
        this.items = items;
        chips_view.reLayout(false);
    }

    public void addItem(T item) {
        // Duplicates, by equals, are ignored. New items go to the front, and reLayout animates
        // that first chip in.
        if (getItemIndex(item) == -1) {
            items.add(0, item);
            chips_view.reLayout(true);
        }
    }

    public void removeItem(T item, boolean from_ui) {
        int chip_index = getItemIndex(item);
        if (chip_index != -1) {
            // Listeners are called after the item leaves the list but before its chip is animated
            // out; the index found here is the chip position passed to removeChipInternal.
            T entityToRemove = items.get(chip_index);
            items.remove(entityToRemove);

            for (OnRemoveListener listener : on_remove_listeners) {
                listener.onRemove(entityToRemove, from_ui);
            }

            chips_view.removeChipInternal(chip_index);
        }
    }

    public interface OnRemoveListener<T> {
        void onRemove(T item, boolean fromUi);
    }
}
