/*
 * Supplies each tab's label by casting the item at that position to Competition and upper-casing
 * its raw short name.
 */
package com.fenvedex.esports.spinner;

import android.content.Context;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.framework.android.adapter.BaseTabsAdapter;

public class CompetitionTabsAdapter extends BaseTabsAdapter {

    public CompetitionTabsAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getLabel(int position) {
        // Every item must be a Competition, or the cast throws ClassCastException.
        Competition tab = (Competition) getItem(position);
        return tab.getRawShortName().toUpperCase();
    }
}
