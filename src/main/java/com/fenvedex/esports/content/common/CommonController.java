/*
 * Base fragment that puts a section spinner into the action bar and swaps the chosen tab's child
 * fragment into the tab container. The selected section index is kept in the fragment arguments,
 * so it survives recreation. A user pick in the spinner and a selection made in code both go
 * through selectSpinnerPopup, which also refreshes page-view analytics and asks the subclass to
 * load a banner ad for the tab.
 */
package com.fenvedex.esports.content.common;

import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.fenvedex.esports.R;
import com.fenvedex.esports.spinner.SpinnerAdapter;
import com.fenvedex.esports.Tab;
import com.fenvedex.framework.android.fragment.BaseNetworkFragment;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.framework.android.view.ViewFinder;
import com.fenvedex.util.ScoreLogger;

/**
 * The base class of eSport controllers with a section spinner and a banner ad.
 */
public abstract class CommonController extends BaseNetworkFragment {

    private static final String LOG_TAG = CommonController.class.getSimpleName();

    /**
     * The key for saving/resuming the active tab.
     */
    private static final String CURRENT_TAB_POSITION = "RELOAD_TAB_POSITION";

    /**
     * Widgets
     */
    protected BannerAdView adView;
    protected SpinnerAdapter spinnerAdapter;
    protected Spinner spinnerPopup;

    /**
     * Returns 0 when nothing was stored, because Bundle.getInt defaults to 0; subclasses store -1
     * explicitly to mean that no tab has been chosen yet.
     */
    protected int getCurrentSection() {
        return getArguments().getInt(CURRENT_TAB_POSITION);
    }

    protected void setCurrentSection(int currentSection) {
        getArguments().putInt(CURRENT_TAB_POSITION, currentSection);
    }

    @Override
    protected View createDataView(LayoutInflater inflater, ViewGroup parent) {
        // Here the toolbar spinner is set up as well, so spinnerPopup and spinnerAdapter exist
        // once this method has run.
        View view = inflater.inflate(R.layout.fragment_esport, null);
        adView = ViewFinder.adViewById(view, R.id.adview);
        setupToolBar(inflater);
        return view;
    }

    /**
     * Sets up the custom tool bar with the section spinner.
     */
    private void setupToolBar(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.toolbar, null);
        spinnerAdapter = new SpinnerAdapter(getActivity());
        this.spinnerPopup = ViewFinder.spinnerById(view, R.id.spinner_popup);

        this.spinnerPopup.setAdapter(spinnerAdapter);
        this.spinnerPopup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                // Re-selecting the current section is ignored. This also covers the callback fired
                // by setSelection inside selectSpinnerPopup, so the fragment is not replaced
                // twice.
                if (position != getCurrentSection()) {
                    selectSpinnerPopup(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
            }
        });

        ((ActionBarActivity) getActivity()).getSupportActionBar().setCustomView(view);
    }

    /**
     * Select tab in spinner pop up
     *
     * @param index position of the tab to select
     */
    protected void selectSpinnerPopup(int index) {
        // The section is stored before setSelection, so the resulting onItemSelected sees an equal
        // position and returns early.
        setCurrentSection(index);
        spinnerPopup.setSelection(index);
        spinnerAdapter.setSelectedIndex(index);

        Tab tab = ((Tab) spinnerAdapter.getItem(index));
        // commitAllowingStateLoss lets the swap happen even after the activity has saved its
        // state; the cost is that the change is lost if that saved state is restored.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container_tabs,
                        tab.getFragment(),
                        tab.getFragmentTag())
                .commitAllowingStateLoss();
        ScoreLogger.d(LOG_TAG, tab.getFragment().toString() + " fragment replaced content layout");

        // refresh fragments page view analytics
        if (tab.getFragment() instanceof BaseRefreshableFragment) {
            BaseRefreshableFragment f = ((BaseRefreshableFragment) tab.getFragment());
            f.pageViewAnalytics();
        }

        setupAd(tab);
    }

    /**
     * Subclasses configure and load the banner for the tab that was just shown.
     */
    protected abstract void setupAd(Tab tab);

    @Override
    public void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }
}
