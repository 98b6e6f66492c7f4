package com.fenvedex.recycler;

/**
 * Wrapper class that wraps up separate item types in a generic manner so it can be used in the
 * recycler view.
 */
public class ItemWrapper<I> {
    private final I item;
    /**
     * Pairs an item with the view type it is shown as; both stay fixed once built.
     */
    private final int viewType;

    public ItemWrapper(I item, int viewType) {
        this.item = item;
        this.viewType = viewType;
    }

    public I getItem() {
        return item;
    }

    public int getViewType() {
        return viewType;
    }

}
