package com.fenvedex.esports.spinner;

import android.content.Context;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.framework.android.adapter.BaseTabsAdapter;

public class CompetitionTabsAdapter extends BaseTabsAdapter {

    public CompetitionTabsAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getLabel(int position) {
        Competition tab = (Competition) getItem(position);
        return tab.short_name.toUpperCase();
    }
}
