/*
 * Hosts one esport's section pages under a spinner in the action bar. The esport model and the
 * selected section index are kept in the arguments bundle, so both survive when the fragment is
 * recreated. onStart either fetches or presents data; presenting builds one synthetic "All"
 * competition whose sections become the spinner's tabs. Choosing a tab swaps the child fragment in
 * the tab container, reports a page view for pull-to-refresh pages and reloads the banner ad with
 * league, competition and tab parameters. Activity results are passed on to the child fragments.
 */
package com.fenvedex.esports.content.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.news.EsportNewsPage;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Section;
import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.common.Season;
import com.fenvedex.esports.spinner.SectionTabsAdapter;
import com.fenvedex.esports.Tab;
import com.fenvedex.framework.android.fragment.BaseFragment;
import com.fenvedex.framework.android.fragment.PullToRefreshFragment;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.framework.util.FragmentUtils;
import com.fenvedex.framework.util.ScoreLogger;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Sideloader;

import java.util.ArrayList;
import java.util.List;

public class EsportsController extends BaseFragment {
    private static final String LOG_TAG = EsportsController.class.getSimpleName();
    private static final String CURRENT_TAB_POSITION = "RELOAD_TAB_POSITION";
    private static final String ESPORT_KEY = "ESPORT_KEY";
    private static final String ALL_COMPETITIONS_LABEL = "All";

    private Spinner sectionsSpinner;
    private SectionTabsAdapter sectionTabsAdapter;
    private Competition[] competitions;
    private ProgressBar progressBar;
    private View networkError;
    private BannerAdView adView;
    /**
     * Shows the refresh layout; its button (wired in onCreateView) hides the layout again and
     * calls fetchData, so the user can retry.
     */
    protected ModelRequest.Failure fetchFailed = new ModelRequest.Failure() {
        @Override
        public void onFailure(Exception err) {
            networkError.setVisibility(View.VISIBLE); // allow user to retry fetching data
        }
    };
    private Esport esport;

    /**
     * The arguments bundle must exist before setEsport and setCurrentSection, since both write
     * into it. An index of -1 means no section is being restored, so showCompetition falls back to
     * the default tab.
     */
    public static EsportsController newInstance(Esport esport) {
        EsportsController instance = new EsportsController();
        instance.setArguments(new Bundle());
        instance.setEsport(esport);
        instance.setCurrentSection(-1);
        return instance;
    }

    /**
     * The esport is stored twice: bundled into the arguments so it survives recreation, and cached
     * in the field for direct use.
     */
    private void setEsport(Esport esport) {
        Bundle sideloadBundle = Sideloader.bundleModel(esport);
        getArguments().putBundle(ESPORT_KEY, sideloadBundle);
        this.esport = esport;
    }

    /**
     * After recreation the field is null while the arguments still hold the bundle, so the model
     * is unbundled once and cached. Returns null only when no esport bundle was ever stored.
     */
    private Esport getEsport() {
        Bundle sideloadBundle = getArguments().getBundle(ESPORT_KEY);
        if (sideloadBundle == null)
            return null;
        if (esport == null)
            esport = (Esport) Sideloader.unbundleModel(sideloadBundle);
        return esport;
    }

    /**
     * getInt yields 0 for a missing key, but newInstance always writes -1 first.
     */
    private int getCurrentSection() {
        return getArguments().getInt(CURRENT_TAB_POSITION);
    }

    private void setCurrentSection(int index) {
        getArguments().putInt(CURRENT_TAB_POSITION, index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_esports, null);
        adView = (BannerAdView) rootView.findViewById(R.id.adview);
        networkError = rootView.findViewById(R.id.layout_refresh);
        View refreshBtn = networkError.findViewById(R.id.btn_refresh);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkError.setVisibility(View.GONE);
                fetchData();
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // With isDataReady returning true here, onStart goes straight to presentData unless a
        // subclass overrides it.
        if (!isDataReady())
            fetchData();
        else
            presentData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is assigned in onCreateView, so this assumes the view was created.
        adView.destroy();
    }

    protected boolean isDataReady() {
        return true;
    }

    protected void fetchData() {
    }

    protected void presentData() {
        // Order matters: setupToolBar creates sectionTabsAdapter and sectionsSpinner, and
        // presentCompetition reaches showSection, which uses both; reversing the calls would
        // dereference null fields.
        setupToolBar();
        presentCompetition();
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
                // showSection calls setSelection itself, which can fire this listener; comparing
                // with the stored index stops the same section from being replaced again.
                if (i != getCurrentSection())
                    showSection(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ((ActionBarActivity)getActivity()).getSupportActionBar().setCustomView(customView);
    }

    private void presentCompetition() {
        // All of the esport's sections go into a single competition, so competitions always has
        // exactly one entry and the code reads competitions[0].
        Competition all_competitions = getAllCompetitions(getEsport().sections);
        competitions = new Competition[] { all_competitions };
        showCompetition();
        // Sets a static field, so the value "All" is shared by every user of ScoreAnalytics.
        ScoreAnalytics.Competition = competitions[0].short_name;
    }

    /**
     * Anonymous subclass whose instance initializer fills the fields; it has no season, so
     * getCurrentSeason returns null.
     */
    private static Competition getAllCompetitions(final Section[] esportSections) {
        return new Competition() {
            @Override
            public Season getCurrentSeason() {
                return null;
            }

            {
                api_uri = ALL_COMPETITIONS_LABEL;
                short_name = ALL_COMPETITIONS_LABEL;
                full_name = ALL_COMPETITIONS_LABEL;
                sections = esportSections;
            }
        };
    }

    private void showCompetition() {

        ArrayList<Tab> tabs = createTabs(competitions[0]);

        sectionTabsAdapter.setDataList(tabs.toArray());
        // Restore path, e.g. stored index 2: tab 2 is shown, then the index is reset to -1.
        // Otherwise the default tab is shown, and showSection leaves that index stored.
        if (getCurrentSection() != -1) { // took place a restore
            showSection(getCurrentSection());
            setCurrentSection(-1);
        }
        else
            showSection(getDefaultTabPosition(competitions[0]));
    }

    /**
     * Builds "<slug>:All:<section key>", since the competition short name is always "All" here.
     */
    private String asFragTag(Section section) {
        return getEsport().getSlug() + ":"
                + competitions[0].short_name + ":"
                + section.key;
    }

    private ArrayList<Tab> createTabs(Competition competition) {
        FragmentManager fm = getChildFragmentManager();
        ArrayList<Tab> tabs = new ArrayList<Tab>();
        for (Section section : competition.sections) {
            // Reuses a child fragment already registered under this tag before creating a new one.
            Fragment fragment = fm.findFragmentByTag(asFragTag(section));
            if (fragment == null)
                fragment = fragmentFromLabel(section.key);
            String title = getEsport().getSlug()
                    + ":" + competitions[0].short_name;
            Tab t = new Tab(fragment, section.key, title, section.key);
            tabs.add(t);
            ScoreLogger.d(LOG_TAG, "adding TAB " + t.getFragmentTag());
        }
        return tabs;
    }

    /**
     * Section keys are matched case-insensitively. Scores, standings and leaders get a
     * ComingSoonPage, and news gets an EsportNewsPage. Any other key throws, so a new section key
     * in the model needs a branch here.
     */
    private Fragment fragmentFromLabel(String label) {
        ScoreLogger.i(LOG_TAG, "> fragmentFromLabel()");
        BaseFragment fragment;
        if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_SCORES))
            fragment = new ComingSoonPage();
        else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_NEWS))
            fragment = EsportNewsPage.newInstance(getEsport());
        else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_STANDINGS))
            fragment = new ComingSoonPage();
        else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_LEADERS))
            fragment = new ComingSoonPage();
        else
            throw new RuntimeException("unknown fragment label " + label);
        return fragment;
    }

    /**
     * Returns the index of the first section flagged defaultSection. If none is flagged, or there
     * are no sections, it returns 0.
     */
    private int getDefaultTabPosition(Competition competition) {
        for (int i = 0; i < competition.sections.length; i++)
            if (competition.sections[i].defaultSection)
                return i;
        return 0;
    }

    /**
     * Stores the index first so that the spinner callback triggered by setSelection sees it and
     * does nothing. It then syncs the spinner and the adapter highlight, and replaces the
     * container's content with the tab's fragment under its tag.
     */
    private void showSection(int position) {
        setCurrentSection(position);
        sectionsSpinner.setSelection(position);
        sectionTabsAdapter.setSelectedIndex(position);
        Tab tab = (Tab)sectionTabsAdapter.getItem(position);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container_tabs, tab.getFragment(), tab.getFragmentTag())
                .commit();
        ScoreLogger.d(LOG_TAG, tab.getFragment().toString() + " fragment replaced content layout");

        // Only pull-to-refresh pages report a page view here.
        if (tab.getFragment() instanceof PullToRefreshFragment) {
            PullToRefreshFragment f = (PullToRefreshFragment)tab.getFragment();
            f.pageViewAnalytics();
        }

        // The banner is reloaded on every section change with the tab's label, always on the
        // "index" page.
        adView
            .setParamsWithBuilder()
            .league(getEsport().getSlug())
            .competition(competitions[0].short_name)
            .tab(tab.getLabel())
            .page("index")
            .loadBannerUsingParams();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child fragments are handed results here from this fragment. getFragments may return null
        // or contain null slots, hence both checks.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if(fragments != null) {
            for(Fragment f : fragments) {
                if (f != null)
                    f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
