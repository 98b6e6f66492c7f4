/*
 * Shows news for several esports: an "All" tab plus one tab per esport, chosen from a spinner in
 * the action bar. The esport array and the selected index are kept in the arguments bundle, while
 * the adapter and spinner are rebuilt on every onStart. Switching tabs replaces the child
 * fragment, reports a news page view and reloads the banner ad. The ad's league is derived from
 * the tab label.
 */
package com.fenvedex.esports.content.common.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.spinner.SectionTabsAdapter;
import com.fenvedex.esports.Tab;
import com.fenvedex.framework.android.fragment.BaseFragment;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.framework.util.ScoreLogger;
import com.fenvedex.network.response.Sideloader;

import java.util.ArrayList;

public class TopNewsController extends BaseFragment {
    private static final String LOG_TAG = TopNewsController.class.getSimpleName();
    private static final String CURRENT_TAB_POSITION = "RELOAD_TAB_POSITION";
    private static final String ESPORTS_KEY = "ESPORTS_KEY";

    private Spinner sectionsSpinner;
    private SectionTabsAdapter sectionTabsAdapter;
    private BannerAdView adView;
    private Esport[] esports;
    /**
     * Skips the spinner's first selection event. It is set false once and never reset, so later
     * spinners built by setupToolBar rely on the index check in the listener instead.
     */
    private boolean avoidFirstSpinnerEvent = true;

    public static TopNewsController newInstance(Esport[] esports) {
        TopNewsController instance = new TopNewsController();
        instance.setArguments(new Bundle());
        instance.setEsports(esports);
        // Index 0 is the "All" tab, which createTabs always puts first.
        instance.setCurrentSection(0);
        return instance;
    }

    private void setEsports(Esport[] esports) {
        Bundle sideloadBundle = Sideloader.bundleModelArray(esports);
        getArguments().putBundle(ESPORTS_KEY, sideloadBundle);
        this.esports = esports;
    }

    /**
     * Same lazy restore as a single model: the array is unbundled with Esport.CREATOR only when
     * the cached field is null.
     */
    private Esport[] getEsports() {
        Bundle sideloadBundle = getArguments().getBundle(ESPORTS_KEY);
        if (sideloadBundle == null)
            return null;
        if (esports == null)
            esports = Sideloader.unbundleModelArray(sideloadBundle, Esport.CREATOR);
        return esports;
    }

    private int getCurrentSection() {
        return getArguments().getInt(CURRENT_TAB_POSITION);
    }

    private void setCurrentSection(int index) {
        getArguments().putInt(CURRENT_TAB_POSITION, index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_top_news, null);
        adView = (BannerAdView) rootView.findViewById(R.id.adview);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        presentData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }

    /**
     * setupToolBar must run first because it creates sectionTabsAdapter. The stored section is
     * shown before the spinner is moved to it, so the resulting callback sees a matching index.
     */
    protected void presentData() {
        setupToolBar();
        ArrayList<Tab> tabs = createTabs();
        sectionTabsAdapter.setDataList(tabs.toArray());
        showSection(getCurrentSection());
        sectionsSpinner.setSelection(getCurrentSection());
    }

    private void setupToolBar() {
        sectionTabsAdapter = new SectionTabsAdapter(getActivity());
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.layout_toolbar_single_spinner, null);
        sectionsSpinner = (Spinner)customView.findViewById(R.id.spinner_sections);
        sectionsSpinner.setAdapter(sectionTabsAdapter);
        sectionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (avoidFirstSpinnerEvent) {
                    avoidFirstSpinnerEvent = false;
                    return;
                }
                if (i != getCurrentSection())
                    showSection(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ((ActionBarActivity)getActivity()).getSupportActionBar().setCustomView(customView);
    }

    /**
     * Example: an esport whose raw short name is "X" gets the tag "TopNews:X".
     */
    private String asFragTag(Esport esport) {
        return "TopNews:" + esport.getRawShortName();
    }

    /**
     * Tab order is fixed: "All" at 0, then esport i at position i + 1, so the stored index refers
     * to this order.
     */
    private ArrayList<Tab> createTabs() {
        FragmentManager fm = getChildFragmentManager();
        ArrayList<Tab> tabs = new ArrayList<Tab>();
        tabs.add(createTopNewsTab());

        for (Esport esport : getEsports()) {
            Fragment fragment = fm.findFragmentByTag(asFragTag(esport));
            if (fragment == null)
                fragment = TopNewsPage.newInstance(esport);
            Tab t = new Tab(fragment, esport.getRawShortName(), asFragTag(esport), esport.getRawShortName());
            tabs.add(t);
            ScoreLogger.d(LOG_TAG, "adding TAB " + t.getFragmentTag());
        }
        return tabs;
    }

    private Tab createTopNewsTab() {
        // The lookup tag matches the tag given to the Tab below, so a fragment already registered
        // under it is reused.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("TopNews:All");
        if (fragment == null)
            fragment = AllNewsPage.newInstance();
        Tab t = new Tab(fragment, "All", "TopNews:All", "All");
        return t;
    }

    private void showSection(int position) {
        setCurrentSection(position);
        sectionTabsAdapter.setSelectedIndex(position);
        Tab tab = (Tab)sectionTabsAdapter.getItem(position);
        getChildFragmentManager()
            .beginTransaction()
            .replace(R.id.fragment_container_tabs, tab.getFragment(), tab.getFragmentTag())
            .commit();
        ScoreLogger.d(LOG_TAG, tab.getFragment().toString() + " fragment replaced content layout");

        // The cast throws ClassCastException if a tab's fragment is not a BaseNewsPage.
        BaseNewsPage f = (BaseNewsPage)tab.getFragment();
        f.pageViewAnalytics();
        // The "All" label becomes "top-news". Any other label is matched case-insensitively
        // against raw short names and swapped for that esport's slug. If nothing matches, the
        // label itself is sent.
        String mopubLeague = tab.getLabel();
        if (!mopubLeague.equalsIgnoreCase("all")) {
            for (Esport esport : getEsports())
                if (mopubLeague.equalsIgnoreCase(esport.getRawShortName())) {
                    mopubLeague = esport.getSlug();
                    break;
                }
        }
        else
            mopubLeague = "top-news";
        adView
            .setParamsWithBuilder()
            .league(mopubLeague)
            .tab("news")
            .page("index")
            .loadBannerUsingParams();
    }
}
