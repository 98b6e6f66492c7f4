/*
 * Supplies each tab's label by casting the item at that position to Tab and returning its label
 * unchanged.
 */
package com.fenvedex.esports.spinner;

import android.content.Context;

import com.fenvedex.esports.Tab;
import com.fenvedex.framework.android.adapter.BaseTabsAdapter;

public class SectionTabsAdapter extends BaseTabsAdapter {

    public SectionTabsAdapter(Context context) {
        super(context);

    }

    @Override
    protected String getLabel(int position) {
        // Every item must be a Tab, or the cast throws ClassCastException.
        Tab tab = (Tab) getItem(position);
        return tab.getLabel();
    }
}
