/*
 * Adds whole-list access to a fragment pager adapter that keeps one page per PageDescriptor.
 * setPageDescriptors() empties the adapter one page at a time and then adds the new pages in their
 * given order; getPageDescriptors() builds a fresh list from the current pages.
 */
package com.fenvedex.framework.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.ArrayPagerAdapter;
import com.commonsware.cwac.pager.PageDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of PageDescriptors; subclasses create the fragment for each page.
 */
public abstract class BasePagerAdapter<F extends Fragment> extends ArrayPagerAdapter<F> {

    public BasePagerAdapter(FragmentManager fragmentManager, List<? extends PageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    /**
     * Replaces all pages with the given ones.
     */
    public void setPageDescriptors(List<? extends PageDescriptor> descriptors) {
        // Always removes index 0, because each removal shifts the remaining pages down; an empty
        // list passed in leaves no pages at all.
        while (getCount() > 0) {
            remove(0);
        }
        for (PageDescriptor descriptor : descriptors) {
            add(descriptor);
        }
    }

    public List<PageDescriptor> getPageDescriptors() {
        // A new list on each call, so a caller's edits to it do not change the adapter.
        final List<PageDescriptor> descriptors = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            descriptors.add(getPageDescriptor(i));
        }
        return descriptors;
    }
}
