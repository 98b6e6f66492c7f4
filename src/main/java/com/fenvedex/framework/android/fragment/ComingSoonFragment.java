/*
 * Shows a fixed coming-soon layout in place of a section's content and sends no page view.
 */
package com.fenvedex.framework.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;

/**
 * Placeholder page for a section that is not available yet.
 */
public class ComingSoonFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_coming_soon, container, false);
    }

    /**
     * Left empty so the placeholder page reports nothing to analytics.
     */
    @Override
    public void pageViewAnalytics() {
    }
}
