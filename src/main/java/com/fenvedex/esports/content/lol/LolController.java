/*
 * Hosts the League of Legends screen. It fetches the esport's competitions, puts a synthetic "All"
 * competition in front of them, and builds two action bar spinners, one for competitions and one
 * for sections. Each selected section swaps a child fragment into the tab container. The fragment
 * arguments hold the esport and the server competition list as sideloaded bundles, plus the
 * pending section position. The active competition id lives in a field and is also saved per
 * esport slug in PrefManager. onStart fetches when the arguments hold no competitions and presents
 * otherwise; presenting builds the toolbar first, then the competition, then hides the progress
 * bar.
 */
package com.fenvedex.esports.content.lol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.fenvedex.esports.content.lol.leaders.LolLeadersPage;
import com.fenvedex.esports.content.lol.leaders.LolLeadersPager;
import com.fenvedex.esports.content.lol.scores.LolScoresByDatePager;
import com.fenvedex.esports.content.lol.scores.LolScoresByRoundPager;
import com.fenvedex.esports.content.lol.standings.LolStandingsPage;
import com.fenvedex.esports.content.lol.standings.LolStandingsPager;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Section;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.request.CompetitionsRequest;
import com.fenvedex.esports.spinner.CompetitionTabsAdapter;
import com.fenvedex.esports.spinner.SectionTabsAdapter;
import com.fenvedex.esports.Tab;
import com.fenvedex.framework.android.fragment.BaseFragment;
import com.fenvedex.framework.android.fragment.BaseNetworkFragment;
import com.fenvedex.framework.android.fragment.PullToRefreshFragment;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.util.ArrayUtils;
import com.fenvedex.framework.util.FragmentUtils;
import com.fenvedex.util.PrefManager;
import com.fenvedex.framework.util.ScoreLogger;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Sideloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LolController extends BaseFragment {

    private static final String LOG_TAG = LolController.class.getSimpleName();

    // label, api uri and names of the synthetic "All" competition
    private static final String ALL_COMPETITIONS_LABEL = "All";

    // competitions on server
    private static final String COMPETITIONS_KEY = "COMPETITIONS_KEY";
    /**
     * A cached list with the "All" entry at index 0. The arguments bundle holds only the server
     * list, without "All".
     */
    private Competition[] competitions;
    /**
     * A value of -1 is treated as unset and is replaced by the id of the first entry when
     * competitions are read.
     */
    private int activeCompetitionID;

    // tab section on server
    private static final String CURRENT_TAB_POSITION = "RELOAD_TAB_POSITION";

    private static final String ESPORT_KEY = "ESPORT_KEY";
    /**
     * A cache of the esport unbundled from the arguments, so the sideload bundle is decoded at
     * most once per instance.
     */
    private Esport esport;

    private BannerAdView adView;

    private CompetitionTabsAdapter competitionTabsAdapter;
    private SectionTabsAdapter sectionTabsAdapter;
    private Spinner competitionsSpinner;
    private Spinner sectionsSpinner;
    /**
     * Spinner reports an initial onItemSelected once it has an adapter and a selection. This flag
     * drops that first competition callback so it is not taken as a user switch.
     */
    private boolean avoidFirstSpinnerEvent = true;

    private View networkError;
    private ProgressBar progressBar;

    public static LolController newInstance(Esport esport) {
        LolController instance = new LolController();
        // The arguments bundle must exist before the setters below, because they write into
        // getArguments().
        instance.setArguments(new Bundle());
        instance.setEsport(esport);
        // -1 means no section is pending, so showCompetition opens the competition's default tab.
        instance.setCurrentSection(-1);
        return instance;
    }

    // SETTER GETTER ///////////////////////////////////////////////////////////////////////////////
    private void setEsport(Esport esport) {
        // The esport is stored in the arguments so it survives fragment recreation; the field
        // keeps the live object.
        Bundle sideloadBundle = Sideloader.bundleModel(esport);
        getArguments().putBundle(ESPORT_KEY, sideloadBundle);
        this.esport = esport;
    }

    /**
     * Returns null when nothing was bundled. Otherwise it returns the cached field, unbundling and
     * caching it only when the field is null.
     */
    private Esport getEsport() {
        Bundle sideloadBundle = getArguments().getBundle(ESPORT_KEY);
        return (sideloadBundle == null) ?
                null : (this.esport = (esport != null) ?
                esport : (Esport) Sideloader.unbundleModel(sideloadBundle));
    }

    private void setCompetitions(Competition[] competitions) {
        Bundle sideloadBundle = Sideloader.bundleModelArray(competitions);
        getArguments().putBundle(COMPETITIONS_KEY, sideloadBundle);
        // cache competitions
        this.competitions = competitions;
        // "All" is built from the esport's sections, so it offers the same tabs. It goes at index
        // 0, which the copyOfRange(…, 1, …) calls in fragmentFromLabel rely on.
        this.competitions = ArrayUtils.insert(competitions, ALL_Competition(getEsport().sections), 0);
    }

    /**
     * Returns null before any competitions are stored. After recreation the cache is empty, so it
     * is rebuilt from the bundle and "All" is inserted again. Every call also resolves an unset
     * active id (-1) to the first entry's id.
     */
    private Competition[] getCompetitions() {
        Bundle sideloadBundle = getArguments().getBundle(COMPETITIONS_KEY);
        if (sideloadBundle == null) { return null; }
        if (competitions == null) {
            competitions = Sideloader.unbundleModelArray(sideloadBundle, Competition.CREATOR);
            this.competitions = ArrayUtils.insert(competitions, ALL_Competition(getEsport().sections), 0);
        }
        activeCompetitionID = (activeCompetitionID == -1) ? competitions[0].id : activeCompetitionID; // Initialize if no active competition
        return competitions;
    }

    private int getCurrentSection() {
        // Returns 0 if the key is missing; newInstance writes -1 first, so a fresh instance reads
        // -1.
        return getArguments().getInt(CURRENT_TAB_POSITION);
    }

    private void setCurrentSection(int position) {
        getArguments().putInt(CURRENT_TAB_POSITION, position );
    }

    // LIFE CYCLE //////////////////////////////////////////////////////////////////////////////////
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_esports, null);

        adView = (BannerAdView)v.findViewById(R.id.adview);

        networkError = v.findViewById(R.id.layout_refresh); // stored member for visibility setting
        View refreshBtn = networkError.findViewById(R.id.btn_refresh);

        progressBar = (ProgressBar)v.findViewById(R.id.progress_bar);

        // Retrying hides the error layout and issues the competitions request again.
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkError.setVisibility(View.GONE);
                fetchData();
            }
        });

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the last chosen competition for this esport's slug; getEsport() relies on
        // newInstance having bundled the esport.
        activeCompetitionID = PrefManager.getActiveCompetitionID(getEsport().getSlug());
    }

    @Override
    public void onStart() {
        super.onStart();
        // After recreation the arguments still hold the competitions bundle, so the screen is
        // presented from it without a new request.
        if (! isDataReady()) { fetchData(); }
        else { presentData(); }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is set in onCreateView, which runs before onDestroy.
        adView.destroy();
    }

    // LOGIC ///////////////////////////////////////////////////////////////////////////////////////
    //FETCH ///////////////////////////////////////////////////////////////////////////////////////
    protected boolean isDataReady() { return (getArguments().containsKey(COMPETITIONS_KEY)); }

    /**
     * The success path stores the competitions, resolves the active id and presents. The failure
     * path only shows the error layout. The progress bar is shown once the request is queued and
     * is hidden only through presentData.
     */
    protected void fetchData() {

        Esport esport = getEsport();

        // request competitions
        CompetitionsRequest competitionRequest = new CompetitionsRequest(esport.getSlug());
        competitionRequest.addSuccess(new ModelRequest.Success<Competition[]>() {
            @Override
            public void onSuccess(Competition[] competitions) {
                setCompetitions(competitions);
                activeCompetitionID = (activeCompetitionID == -1) ?
                        getCompetitions()[0].id : activeCompetitionID;
                presentData();
            }
        });
        competitionRequest.addFailure(fetchFailed);
        asyncModelRequest(competitionRequest);

        progressBar.setVisibility(View.VISIBLE);
    }

    protected ModelRequest.Failure fetchFailed = new ModelRequest.Failure() {
        @Override
        public void onFailure(Exception err) {
            // The refresh button inside this layout hides it again and calls fetchData.
            networkError.setVisibility(View.VISIBLE);
        }
    };

    // PRESENT /////////////////////////////////////////////////////////////////////////////////////
    protected void presentData() {
        // The toolbar must be built first, because presentCompetition and showSection use the
        // adapters and spinners it creates.
        setupToolBar();
        presentCompetition();
        showRequestSucceeded();
    }

    /**
     * Each call makes new adapters and spinners and replaces the action bar's custom view with a
     * freshly inflated one.
     */
    private void setupToolBar() {
        competitionTabsAdapter = new CompetitionTabsAdapter(getActivity());
        sectionTabsAdapter = new SectionTabsAdapter(getActivity());

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View custom = inflater.inflate(R.layout.layout_toolbar_double_spinner, null);
        competitionsSpinner = (Spinner) custom.findViewById(R.id.spinner_competitions);
        competitionsSpinner.setAdapter(competitionTabsAdapter);
        competitionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (avoidFirstSpinnerEvent) { avoidFirstSpinnerEvent = false; }
                else { switchToCompetition(position); }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        sectionsSpinner = (Spinner) custom.findViewById(R.id.spinner_sections);
        sectionsSpinner.setAdapter(sectionTabsAdapter);
        sectionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // showSection calls setSelection itself, which can fire this listener again.
                // Comparing with the stored position stops that from showing the same section
                // twice.
                if (position != getCurrentSection()) { showSection(position); }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        ((ActionBarActivity) getActivity()).getSupportActionBar().setCustomView(custom);

    }

    private void presentCompetition() {
        competitionTabsAdapter.setDataList(getCompetitions());

        // The length is 1 only when the server returned no competitions, since "All" is always
        // added. The competition spinner is then hidden.
        if (getCompetitions().length == 1) {
            ((ActionBarActivity) getActivity()).getSupportActionBar().getCustomView().
                    findViewById(R.id.container_competitions_spinner).setVisibility(View.GONE);
        }
        // showCompetition comes before the spinner selection so the tabs exist. The first
        // selection event it triggers is dropped by avoidFirstSpinnerEvent.
        showCompetition();
        for (int i = 0; i < getCompetitions().length; i++) {
            // Selects the spinner entry whose id matches the active id and records its short name
            // for analytics. If nothing matches, the spinner selection is not changed.
            if (activeCompetitionID == getCompetitions()[i].id) {
                competitionsSpinner.setSelection(i);
                ScoreAnalytics.Competition = getCompetitions()[i].getRawShortName();
                break;
            }
        }
    }

    /**
     * Runs from the competition spinner. Picking the already active competition does nothing. A
     * real switch saves the id per slug and clears the pending section, so the new competition
     * opens on its default tab.
     */
    private void switchToCompetition(int position) {
        if (activeCompetitionID != getCompetitions()[position].id) {
            Competition comp = getCompetitions()[position];
            PrefManager.putActiveCompetitionID(getEsport().getSlug(), comp.id);
            activeCompetitionID = comp.id;
            setCurrentSection(-1); // default position
            showCompetition(); // display current
            // The selected item is the one at position, because this runs from that spinner's
            // selection callback.
            ScoreAnalytics.Competition = ((Competition)competitionsSpinner.getSelectedItem()).getRawShortName();
        }
    }

    private void showCompetition() {
        for (int i = 0; i < getCompetitions().length; i++) {
            if (getCompetitions()[i].id == currentCompetition().id) {
                competitionTabsAdapter.setSelectedIndex(i);
                break;
            }
        }
        // Create tabs
        ArrayList<Tab> tabs = createTabs(currentCompetition());
        // Display tabs
        sectionTabsAdapter.setDataList(tabs.toArray());

        // A pending section, e.g. 2, is shown and then cleared. showSection stores 2, and the next
        // line sets it back to -1.
        if (getCurrentSection() != -1) { // just ensure that initial position is set -1 for default.
            showSection(getCurrentSection());
            setCurrentSection(-1);
        } else { showSection(getDefaultTabPosition(currentCompetition())); }
    }

    /**
     * The synthetic entry gets only a label, an api uri and sections. fragmentFromLabel recognizes
     * it by comparing its api uri with ALL_COMPETITIONS_LABEL, ignoring case.
     */
    private static Competition ALL_Competition(Section[] sections) {
        Competition all_competition = new Competition();
        all_competition.api_uri = ALL_COMPETITIONS_LABEL;
        all_competition.setLocalizedShortName(ALL_COMPETITIONS_LABEL);
        all_competition.full_name = ALL_COMPETITIONS_LABEL;
        all_competition.sections = sections;
        return all_competition;
    }

    private void showRequestSucceeded() {
        progressBar.setVisibility(View.GONE);
    }

    // Fragment tag built from esport slug, competition short name and section key.
    private String asFragTag(Section section) {
        // For example, section key "standings" gives "<slug>:<short name>:standings", so each
        // competition keeps its own child fragment per section.
        return getEsport().getSlug() + ":" + currentCompetition().getRawShortName()
                + ":" + section.key;
    }

    /**
     * Reuses a child fragment already registered under the section's tag, which keeps it across
     * recreation. Only when none is found does fragmentFromLabel build a new one.
     */
    private ArrayList<Tab> createTabs(Competition competition) {
        // Instantiate fragments for the tabs
        FragmentManager fm = getChildFragmentManager();
        ArrayList<Tab> tabs = new ArrayList<>(); // list of fragment tabs

        Section[] sections = competition.sections;
        for (Section s : sections) {
            // use asFragTag() as a key to find fragment.
            Fragment f = fm.findFragmentByTag(asFragTag(s));
            if (f == null) { f = fragmentFromLabel(s.key); }
            // Title is "slug:competition short name"
            Tab tab = new Tab(f, s.key, getEsport().getSlug() + ":" + currentCompetition().getRawShortName(), s.key);
            tabs.add(tab);
            ScoreLogger.d(LOG_TAG,"adding TAB " + tab.getFragmentTag());
        }
        return tabs;
    }

    /**
     * Section keys are matched without regard to case. A key outside the four known labels throws
     * RuntimeException, which stops tab creation.
     */
    private Fragment fragmentFromLabel(String label) {
        ScoreLogger.i(LOG_TAG, "> fragmentFromLabel()");
        BaseNetworkFragment fragment = null;
        // For the "All" competition, pagers are used over the server competitions (index 0 is "All").
        if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_SCORES)) {
            // "All" gets the date-based scores pager for the whole esport; a real competition gets
            // the round-based pager.
            fragment = ALL_COMPETITIONS_LABEL.equalsIgnoreCase(currentCompetition().getApiUri()) ?
                    new LolScoresByDatePager().withArgs(getEsport().getSlug(), currentCompetition()) :
                    new LolScoresByRoundPager().withArgs(currentCompetition(), null);
        } else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_NEWS)) {
            fragment = EsportNewsPage.newInstance(getEsport());
        } else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_STANDINGS)) {
            // copyOfRange from index 1 drops the "All" entry, so the pager gets only the server
            // competitions. For [All, A, B] it gets [A, B].
            fragment = (ALL_COMPETITIONS_LABEL.equalsIgnoreCase(currentCompetition().getApiUri())) ?
                    LolStandingsPager.newInstance(getEsport().getSlug(), Arrays.copyOfRange(getCompetitions(),1,getCompetitions().length)) :
                    LolStandingsPage.newInstance(currentCompetition());
        } else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_LEADERS)) {
            fragment = ALL_COMPETITIONS_LABEL.equalsIgnoreCase(currentCompetition().getApiUri()) ?
                    LolLeadersPager.newInstance(getEsport().getSlug(), Arrays.copyOfRange(getCompetitions(),1,getCompetitions().length)) :
                    LolLeadersPage.newInstance(currentCompetition().getCurrentSeason());
        } else {
            throw new RuntimeException("unknown fragment label " + label);
        }
        return fragment;
    }

    /**
     * Returns the first section flagged defaultSection, or 0 when none is flagged or the list is
     * empty.
     */
    private int getDefaultTabPosition(Competition comp) {
        for (int i = 0; i < comp.sections.length; i++) {
            if (comp.sections[i].defaultSection) { return i; }
        }
        // Default: first section
        return 0;
    }

    private void showSection(int position) {
        // The stored position is set before setSelection, so the listener's equality check ignores
        // the callback this triggers.
        setCurrentSection(position);
        sectionsSpinner.setSelection(position);
        sectionTabsAdapter.setSelectedIndex(position);

        Tab f = (Tab) sectionTabsAdapter.getItem(position);

        // replace() removes whatever the container held and adds the tab's fragment under the
        // Tab's tag. commit() applies the change asynchronously.
        getChildFragmentManager()
                .beginTransaction()
                // To Display Content, Let's replace the whole contents with the newly created fragment.
                .replace(R.id.fragment_container_tabs, f.getFragment(), f.getFragmentTag())
                .commit();
        ScoreLogger.d(LOG_TAG, f.getFragment().toString() + " fragment replaced content layout");

        // Only pull-to-refresh pages report a page view here; other fragments send nothing.
        if (f.getFragment() instanceof PullToRefreshFragment) {
            PullToRefreshFragment pullToRefreshFragment = (PullToRefreshFragment)f.getFragment();
            pullToRefreshFragment.pageViewAnalytics();
        }

        // The banner is reloaded on each section change with the current esport, competition and
        // tab label.
        adView.setParamsWithBuilder()
                .league(getEsport().getSlug())
                .competition(currentCompetition().getRawShortName())
                .tab(f.getLabel())
                .page("index")
                .loadBannerUsingParams();

    }

    // HELPERS /////////////////////////////////////////////////////////////////////////////////////
    private Competition currentCompetition() {
        // A linear search by active id that falls back to index 0, the "All" entry, when no id
        // matches. If no competitions are stored, getCompetitions() returns null and the fallback
        // throws NullPointerException.
        if (getCompetitions() != null) {
            for (Competition c:getCompetitions()) { // find current selected competition
                if (c.id == activeCompetitionID) { return c; }
            }
        }  // default
        return getCompetitions()[0];
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This will pass the result to every child fragment
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) { fragment.onActivityResult(requestCode, resultCode, data); }
            }
        }
    }

}
