/*
 * Shows a Dota 2 screen that loads an esport's competitions and offers them in a toolbar spinner,
 * with a synthetic "All" entry in front. It shows one child fragment for the chosen section of the
 * chosen competition. The esport, the fetched competitions and a pending section position live in
 * the fragment's arguments bundle, and the esport and competitions are also cached in fields that
 * are rebuilt lazily from it. onStart either fetches competitions, whose success callback stores
 * them and calls presentData, or presents at once when they are already stored. presentData builds
 * both spinners and selects the saved competition; showCompetition then builds section tabs, and
 * showSection swaps the child fragment and reloads the banner.
 */
package com.fenvedex.esports.content.dota2;

import android.app.Activity;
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
import com.fenvedex.esports.content.dota2.leaders.Dota2LeadersPage;
import com.fenvedex.esports.content.dota2.leaders.Dota2LeadersPager;
import com.fenvedex.esports.content.dota2.scores.Dota2ScoresByDatePager;
import com.fenvedex.esports.content.dota2.scores.Dota2ScoresByRoundPager;
import com.fenvedex.esports.content.dota2.standings.Dota2StandingsPage;
import com.fenvedex.esports.content.dota2.standings.Dota2StandingsPager;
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
import java.util.List;

public class Dota2Controller extends BaseFragment {
    private static final String LOG_TAG = Dota2Controller.class.getSimpleName();

    private static final String ALL_COMPETITIONS_LABEL = "All";
    /**
     * Arguments key for the section position to show; -1 means none is pending, so showCompetition
     * falls back to the competition's default section.
     */
    private static final String CURRENT_TAB_POSITION = "RELOAD_TAB_POSITION";
    private static final String COMPETITIONS_KEY = "COMPETITIONS_KEY";
    private static final String ESPORT_KEY = "ESPORT_KEY";

    private BannerAdView adView;
    private View networkError;
    private ProgressBar progressBar;
    private Spinner competitionsSpinner;
    private Spinner sectionsSpinner;
    private CompetitionTabsAdapter competitionTabsAdapter;
    private SectionTabsAdapter sectionTabsAdapter;

    /**
     * Id of the competition whose sections are shown, matched against Competition.id;
     * onActivityCreated reads it from PrefManager under the esport slug.
     */
    private int activeCompetitionID;
    /**
     * Makes the competitions listener drop its first onItemSelected callback, so the selection
     * made while presenting data does not run switchToCompetition; later user picks do.
     */
    private boolean avoidFirstSpinnerEvent = true;

    private Esport esport;
    private Competition[] competitions;

    /**
     * The empty arguments bundle must exist before setEsport and setCurrentSection, since both
     * write into it; the section starts at -1 so the first showCompetition opens the default tab.
     */
    public static Dota2Controller newInstance(Esport esport) {
        Dota2Controller controller = new Dota2Controller();
        controller.setArguments(new Bundle());
        controller.setEsport(esport);
        controller.setCurrentSection(-1);
        return controller;
    }

    private void setEsport(Esport esport) {
        // The esport is kept in arguments through Sideloader so it outlives fragment recreation;
        // the field is only a cache of it.
        Bundle bundle = Sideloader.bundleModel(esport);
        getArguments().putBundle(ESPORT_KEY, bundle);
        this.esport = esport;
    }

    private Esport getEsport() {
        Bundle bundle = getArguments().getBundle(ESPORT_KEY);
        if (bundle == null) return null;
        // After recreation the field is null while the bundle remains, so the model is unbundled
        // once and reused afterwards.
        if (esport == null) {
            this.esport = (Esport) Sideloader.unbundleModel(bundle);
        }
        return esport;
    }

    private void setCompetitions(Competition[] competitions) {
        // Only the server list is bundled; "All" is inserted in memory here and in
        // getCompetitions, so index 0 is always All and server competitions start at index 1, e.g.
        // three fetched become four entries.
        getArguments().putBundle(COMPETITIONS_KEY, Sideloader.bundleModelArray(competitions));
        this.competitions = competitions;
        this.competitions = ArrayUtils.insert(competitions, ALL_Competition(getEsport().sections), 0);
    }

    private Competition[] getCompetitions() {
        Bundle bundle = getArguments().getBundle(COMPETITIONS_KEY);
        if (bundle == null) return null;
        // Lazy rebuild after recreation, re-adding the All entry exactly as setCompetitions does.
        if (competitions == null) {
            competitions = Sideloader.unbundleModelArray(bundle, Competition.CREATOR);
            competitions = ArrayUtils.insert(competitions, ALL_Competition(getEsport().sections),0);
        }
        // An active id of -1 falls back to the id of the first entry, the inserted All
        // competition.
        if(activeCompetitionID == -1){
            activeCompetitionID = competitions[0].id;
        }
        return competitions;
    }

    private int getCurrentSection() {
        Bundle args = getArguments();
        // getInt yields 0 for a missing key, but newInstance always stores -1 first.
        int pos = args.getInt(CURRENT_TAB_POSITION);
        return pos;
    }

    private void setCurrentSection(int position) {
        getArguments().putInt(CURRENT_TAB_POSITION, position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_esports, null);

        adView = (BannerAdView) view.findViewById(R.id.adview);

        // The refresh layout is shown by fetchFailed; its button hides it again and retries
        // fetchData.
        networkError = view.findViewById(R.id.layout_refresh);
        View btn = networkError.findViewById(R.id.btn_refresh);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkError.setVisibility(View.GONE);
                fetchData();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the competition last chosen for this esport slug; this runs before onStart, so
        // presentCompetition can select it.
        activeCompetitionID = PrefManager.getActiveCompetitionID(getEsport().getSlug());
    }

    @Override
    public void onStart() {
        super.onStart();

        // isDataReady only checks for stored competitions, so a recreated fragment that already
        // has them skips the network call.
        if (!isDataReady()) {
            fetchData();
        } else {
            presentData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }

    protected boolean isDataReady() {
        return getArguments().containsKey(COMPETITIONS_KEY);
    }

    protected void fetchData() {
        Esport esport = getEsport();
        CompetitionsRequest request = new CompetitionsRequest(esport.getSlug());
        request.addSuccess(new ModelRequest.Success<Competition[]>() {
            @Override
            public void onSuccess(Competition[] competitions) {
                setCompetitions(competitions);
                presentData();
            }
        });
        request.addFailure(fetchFailed);
        asyncModelRequest(request);
        // showRequestSucceeded, called from presentData, hides this progress bar after a
        // successful fetch.
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Failure callback shared by every fetchData call; it shows the retry layout.
     */
    protected ModelRequest.Failure fetchFailed = new ModelRequest.Failure() {
        @Override
        public void onFailure(Exception err) {
            networkError.setVisibility(View.VISIBLE);
        }
    };

    /**
     * The toolbar must be set up first, because presentCompetition and showSection use the
     * spinners and adapters it creates.
     */
    protected void presentData() {
        setupToolBar();
        presentCompetition();
        showRequestSucceeded();
    }

    private void setupToolBar() {
        Activity activity = getActivity();
        // Each call builds fresh adapters and a fresh custom view, which replaces the action bar's
        // custom view.
        competitionTabsAdapter = new CompetitionTabsAdapter(activity);
        sectionTabsAdapter = new SectionTabsAdapter(activity);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.layout_toolbar_double_spinner, null);

        competitionsSpinner = (Spinner) customView.findViewById(R.id.spinner_competitions);
        competitionsSpinner.setAdapter(competitionTabsAdapter);
        competitionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (avoidFirstSpinnerEvent) {
                    avoidFirstSpinnerEvent = false;
                } else {
                    switchToCompetition(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sectionsSpinner = (Spinner) customView.findViewById(R.id.spinner_sections);
        sectionsSpinner.setAdapter(sectionTabsAdapter);
        sectionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // showSection stores the position before calling setSelection, so the event its
                // own setSelection causes matches and does not run showSection again.
                if (position != getCurrentSection()) {
                    showSection(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ((ActionBarActivity) activity).getSupportActionBar().setCustomView(customView);
    }

    private void presentCompetition() {
        competitionTabsAdapter.setDataList(getCompetitions());

        // A length of 1 means only the All entry exists, so the competition spinner container is
        // hidden.
        if (getCompetitions().length == 1)
            ((ActionBarActivity) getActivity()).getSupportActionBar().getCustomView().findViewById(R.id.container_competitions_spinner).setVisibility(View.GONE);

        showCompetition();

        // Finds the active id's index to set the spinner and the analytics competition name; if no
        // id matches, neither is set.
        for (int i = 0; i < getCompetitions().length; i++) {
            if (activeCompetitionID == getCompetitions()[i].id) {
                competitionsSpinner.setSelection(i);
                ScoreAnalytics.Competition = getCompetitions()[i].getRawShortName();
                break;
            }
        }
    }

    private void switchToCompetition(int index) {
        // Picking the already-active competition does nothing; otherwise the choice is saved per
        // slug and the pending section reset to -1, so the new competition opens on its default
        // tab.
        if (activeCompetitionID != getCompetitions()[index].id) {
            Competition comp = getCompetitions()[index];
            PrefManager.putActiveCompetitionID(getEsport().getSlug(), comp.id);
            activeCompetitionID = comp.id;
            setCurrentSection(-1);
            showCompetition();
            // The analytics name is read from the spinner's selected item, which is the entry just
            // picked.
            ScoreAnalytics.Competition = ((Competition) competitionsSpinner.getSelectedItem()).getRawShortName();
        }
    }

    private void showCompetition() {
        // Highlights the current competition in the adapter by matching ids.
        for (int i = 0; i < getCompetitions().length; i++) {
            if (getCompetitions()[i].id == currentCompetition().id) {
                competitionTabsAdapter.setSelectedIndex(i);
                break;
            }
        }
        ArrayList<Tab> tabs = createTabs(currentCompetition());
        sectionTabsAdapter.setDataList(tabs.toArray());

        // A position left in arguments, for example by showSection before recreation, is shown
        // once and then cleared to -1.
        if (getCurrentSection() != -1) {
            showSection(getCurrentSection());
            setCurrentSection(-1);
        } else {
            showSection(getDefaultTabPosition(currentCompetition()));
        }
    }

    /**
     * Builds the synthetic "All" entry: its api_uri and names are the label and it carries all of
     * the esport's sections; fragmentFromLabel recognizes it by api_uri.
     */
    private static Competition ALL_Competition(Section[] sections) {

        Competition all = new Competition();
        all.api_uri = ALL_COMPETITIONS_LABEL;
        all.setLocalizedShortName(ALL_COMPETITIONS_LABEL);
        all.full_name = ALL_COMPETITIONS_LABEL;
        all.sections = sections;

        return all;
    }

    private void showRequestSucceeded() {
        progressBar.setVisibility(View.GONE);
    }

    private String asFragTag(Section section) {
        // Tag of the form slug:shortName:sectionKey, used to find a child fragment already added
        // for this competition and section.
        return getEsport().getSlug() + ":" + currentCompetition().getRawShortName() + ":" + section.key;
    }

    private ArrayList<Tab> createTabs(Competition competition) {
        FragmentManager fm = getChildFragmentManager();
        ArrayList<Tab> tabs = new ArrayList<Tab>();

        for (Section section : competition.sections) {
            // Reuses a child fragment found under the tag; otherwise a new one is built from the
            // section key.
            Fragment f = fm.findFragmentByTag(asFragTag(section));

            if (f == null) {
                f = fragmentFromLabel(section.key);
            }

            String title = getEsport().getSlug() + ":" + currentCompetition().getRawShortName();

            Tab t = new Tab(f, section.key, title, section.key);
            tabs.add(t);
            ScoreLogger.d(LOG_TAG, "adding TAB " + t.getFragmentTag());
        }

        return tabs;
    }

    private Fragment fragmentFromLabel(String label) {
        ScoreLogger.i(LOG_TAG, "> fragmentFromLabel()");
        BaseNetworkFragment fragment;

        // Section keys are compared case-insensitively with FragmentUtils constants; any other key
        // throws a RuntimeException.
        if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_SCORES)) {
            // All shows scores by date across the esport; a single competition shows scores by
            // round.
            fragment = ALL_COMPETITIONS_LABEL.equalsIgnoreCase(currentCompetition().getApiUri()) ?
                    new Dota2ScoresByDatePager().withArgs(getEsport().getSlug(), currentCompetition()) :
                    new Dota2ScoresByRoundPager().withArgs(currentCompetition(), null);
        }
        else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_NEWS)) {
            fragment = EsportNewsPage.newInstance(getEsport());
        }
        else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_STANDINGS)) {
            if (ALL_COMPETITIONS_LABEL.equalsIgnoreCase(currentCompetition().getApiUri())){
                // Drops index 0 so the pager gets only server competitions, e.g. [All, A, B]
                // becomes [A, B].
                Competition[] serverCompetitions = new Competition[getCompetitions().length - 1];
                for (int i = 1; i < getCompetitions().length; i++) {
                    serverCompetitions[i - 1] = getCompetitions()[i];
                }
                fragment = Dota2StandingsPager.newInstance(getEsport().getSlug(), serverCompetitions);
            }
            else {
                // A single competition gets a plain standings page instead of a pager.
                fragment = Dota2StandingsPage.newInstance(currentCompetition());
            }
        }
        else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_LEADERS)) {
            if (ALL_COMPETITIONS_LABEL.equalsIgnoreCase(currentCompetition().getApiUri())){
                // Same copy as for standings: every entry after All, in order.
                Competition[] serverCompetitions = new Competition[getCompetitions().length - 1];
                for (int i = 1; i < getCompetitions().length; i++) {
                    serverCompetitions[i - 1] = getCompetitions()[i];
                }
                fragment = Dota2LeadersPager.newInstance(getEsport().getSlug(), serverCompetitions);
            }
            else {
                // The single-competition leaders page is built from the esport slug and the
                // competition's current season.
                fragment = Dota2LeadersPage.newInstance(getEsport().getSlug(),
                        currentCompetition().getCurrentSeason());
            }
        }
        else {
            throw new RuntimeException("unknown fragment label " + label);
        }
        return fragment;
    }

    private int getDefaultTabPosition(Competition competition) {
        // The first section flagged defaultSection wins; with none flagged, tab 0 is used.
        for (int i = 0; i < competition.sections.length; i++) {
            if (competition.sections[i].defaultSection) return i;
        }
        return 0;
    }

    private void showSection(int position) {
        // Storing the position before setSelection keeps the sections listener from re-entering
        // this method.
        setCurrentSection(position);
        sectionsSpinner.setSelection(position);
        sectionTabsAdapter.setSelectedIndex(position);

        Tab tab = (Tab) sectionTabsAdapter.getItem(position);
        // Swaps the shown child fragment in the tab container under the tab's fragment tag.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_tabs, tab.getFragment(), tab.getFragmentTag()).commit();

        ScoreLogger.d(LOG_TAG, tab.getFragment().toString()+" fragment replaced content layout");
        // Only pull-to-refresh fragments report a page view here.
        if (tab.getFragment() instanceof PullToRefreshFragment){
            PullToRefreshFragment f = (PullToRefreshFragment) tab.getFragment();
            f.pageViewAnalytics();
        }

        // Banner targeting is rebuilt from slug, competition and tab label, so every section
        // change reloads the ad.
        adView.setParamsWithBuilder()
                .league(getEsport().getSlug())
                .competition(currentCompetition().getRawShortName())
                .tab(tab.getLabel())
                .page("index")
                .loadBannerUsingParams();
    }

    /**
     * Returns the entry whose id equals activeCompetitionID, or the first entry, All, when none
     * matches.
     */
    private Competition currentCompetition() {
        if (getCompetitions() != null) {
            for (Competition competition : getCompetitions()) {
                if (competition.id == activeCompetitionID) {
                    return competition;
                }
            }
        }
        return getCompetitions()[0];
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes activity results on to every non-null child fragment, since the support
        // FragmentManager's list can hold nulls.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
