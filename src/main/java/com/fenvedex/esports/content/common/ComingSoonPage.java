/*
 * Placeholder fragment that inflates the static coming-soon layout without a parent view; both of
 * its analytics hooks are empty, so it reports nothing.
 */
package com.fenvedex.esports.content.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.fragment.BaseFragment;

public class ComingSoonPage extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_coming_soon, null);
    }

    @Override
    public void pageViewAnalytics() {

    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {

    }
}
