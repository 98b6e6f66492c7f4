/*
 * Base fragment for a page whose action bar shows a section spinner and whose body swaps in one
 * child fragment per selected section. createDataView inflates the content binding and installs
 * the spinner as the action bar's custom view. Choosing an entry calls selectSectionPopup, which
 * records the index in the arguments bundle, replaces the tab container with that Tab's fragment,
 * reports its page view and lets the subclass configure the banner ad through setupAd. Because the
 * section index lives in the arguments, subclasses must set arguments and fill sectionAdapter with
 * Tab objects before any section is selected.
 */
package com.fenvedex.esports.content.common;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.fenvedex.esports.R;
import com.fenvedex.esports.spinner.SpinnerAdapter;
import com.fenvedex.esports.Tab;
import com.fenvedex.esports.databinding.FragmentEsportBinding;
import com.fenvedex.framework.android.fragment.BaseFragment;
import com.fenvedex.framework.android.fragment.BaseNetworkFragment;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.util.ScoreLogger;

public abstract class CommonMainPage extends BaseNetworkFragment {
    private static final String LOG_TAG = CommonMainPage.class.getSimpleName();

    /**
     * Argument key for the selected section index; EsportMainPage stores -1 under it to mean no
     * section chosen yet.
     */
    private static final String CURRENT_TAB_POSITION = "RELOAD_TAB_POSITION";

    protected Spinner sectionPopup;
    protected SpinnerAdapter sectionAdapter;

    protected FragmentEsportBinding contentBinding;

    /**
     * Reads from the arguments bundle, so getArguments must be non-null; Bundle.getInt yields 0
     * when the key was never written.
     */
    protected int getCurrentSection() {
        return getArguments().getInt(CURRENT_TAB_POSITION);
    }

    public void setCurrentSection(int position) {
        getArguments().putInt(CURRENT_TAB_POSITION, position);
    }

    @Override
    protected View createDataView(final LayoutInflater inflater, final ViewGroup container) {
        contentBinding = FragmentEsportBinding.inflate(inflater, container, false);
        setupToolBar(inflater);
        return contentBinding.getRoot();
    }

    protected BannerAdView getAdView() {
        // Null until createDataView has run, so callers must check the result before using it.
        return contentBinding != null ? contentBinding.adview : null;
    }

    private void setupToolBar(LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.spinner_toolbar, null);
        sectionAdapter = new SpinnerAdapter(getActivity());
        sectionPopup = (Spinner) view.findViewById(R.id.spinner_popup);
        sectionPopup.setAdapter(sectionAdapter);
        sectionPopup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Ignores re-selection of the stored section, so selection events caused by
                // selectSectionPopup itself do not replace the fragment a second time.
                if (position != getCurrentSection()) {
                    selectSectionPopup(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Assumes the host activity is an AppCompatActivity; the title is hidden so the spinner
        // takes its place.
        final ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setCustomView(view);
        }
    }

    protected abstract void setupAd(Tab tab);

    protected void selectSectionPopup(int position) {
        // Stores the index before setSelection so the spinner listener's check sees no change and
        // does not re-enter this method.
        setCurrentSection(position);
        sectionPopup.setSelection(position);
        sectionAdapter.setSelectedIndex(position);

        Tab tab = (Tab) sectionAdapter.getItem(position);
        // commitAllowingStateLoss lets the swap go ahead even after the activity has saved its
        // state; the fragment is registered under the Tab's tag so it can be found again later.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container_tabs, tab.getFragment(), tab.getFragmentTag())
                .commitAllowingStateLoss();
        ScoreLogger.d(LOG_TAG, tab.getFragment().toString() + " fragment replaced content layout");

        // Report the page view of the newly shown section
        if (tab.getFragment() instanceof BaseFragment) {
            BaseFragment f = (BaseFragment) tab.getFragment();
            f.pageViewAnalytics();
        }

        setupAd(tab);
    }
}
