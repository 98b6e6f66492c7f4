/*
 * Main page for one esport: it loads the esport's competitions, lets the user pick one from an
 * options-menu selector, and shows that competition's sections as tabs. fetchData requests
 * competitions by slug and prepends a placeholder All entry. presentData then picks the active
 * competition, taking the initial round's competition first, else the one saved in shared
 * preferences for the slug, else the first entry, and configureSections builds the tabs and
 * selects one. The esport and competitions are kept in the arguments bundle via Sideloader and
 * restored lazily, while the active competition URI is a field that switchToCompetition also
 * persists per slug.
 */
package com.fenvedex.esports.content.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewTreeObserver;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.Tab;
import com.fenvedex.esports.content.common.brackets.BracketDetailedPage;
import com.fenvedex.esports.content.common.leaders.LeadersPager;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Round;
import com.fenvedex.esports.content.common.network.request.CompetitionsRequest;
import com.fenvedex.esports.content.common.scores.ScoresByDatePager;
import com.fenvedex.esports.content.common.scores.ScoresByRoundPager;
import com.fenvedex.esports.content.common.standings.StandingsPager;
import com.fenvedex.esports.content.lol.character.CharacterListPage;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Section;
import com.fenvedex.esports.news.topnews.TopNewsPage;
import com.fenvedex.esports.news.topnews.VideoPage;
import com.fenvedex.esports.preapp.onboarding.Coachmark;
import com.fenvedex.framework.android.fragment.ComingSoonFragment;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.util.ArrayUtils;
import com.fenvedex.util.ScoreLogger;

import java.util.ArrayList;
import java.util.List;

public class EsportMainPage extends CommonMainPage {
    private static final String LOG_TAG = EsportMainPage.class.getSimpleName();

    private static final String ARGS_ESPORT = "ARGS_ESPORT";
    private static final String LIVE_COMPETITIONS = "LIVE_COMPETITIONS";
    protected static final String ALL_COMPETITIONS_LABEL = "All";
    /**
     * Prefix; the esport slug is appended to it to form one preference key per esport.
     */
    private static final String SHARED_PREFS_KEY_ACTIVE_COMPETITION_URI = "SHARED_PREFS_KEY_ACTIVE_COMPETITION_URI:";

    private Esport esport;
    private Round initialRound;
    private Competition[] competitions;
    /**
     * API URI of the selected competition, or the All label for the placeholder entry; null until
     * one is chosen.
     */
    protected String activeCompetionUri;

    public static EsportMainPage newInstance(Esport _esport) {
        return new EsportMainPage().withArgs(_esport);
    }

    /**
     * Resets the section to -1 so presentData picks a default, and clears the active competition;
     * the generic return type lets subclasses chain their own type.
     */
    protected <T extends EsportMainPage> T withArgs(Esport _esport) {
        super.withArgs();
        setEsport(_esport);
        setCurrentSection(-1);
        setActiveCompetition(null);
        return (T) this;
    }

    /**
     * Set the round whose competition should be shown first.
     * It is cleared once the data has been presented.
     */
    public void setInitialRound(Round round) {
        initialRound = round;
    }

    public String getInitialRoundId() {
        return initialRound == null ? null : String.valueOf(initialRound.id);
    }

    private void setEsport(Esport _esport) {
        // The model is bundled into the arguments so getEsport can restore it whenever the field
        // is null.
        Bundle sideloadBundle = Sideloader.bundleModel(_esport);
        getArguments().putBundle(ARGS_ESPORT, sideloadBundle);
        esport = _esport;
    }

    protected Esport getEsport() {
        if (esport == null) {
            esport = Sideloader.unbundleModel(getArguments().getBundle(ARGS_ESPORT));
        }
        return esport;
    }

    protected String getSlug() {
        return getEsport().getSlug();
    }

    public void setCompetitions(Competition ... competitions) {
        // Kept both as a field and in the arguments so getCompetitions can restore the list when
        // the field is null.
        getArguments().putBundle(LIVE_COMPETITIONS, Sideloader.bundleModelArray(competitions));
        this.competitions = competitions;
    }

    public void setActiveCompetition(String uri) {
        activeCompetionUri = uri;
        Competition currentCompetition = currentCompetition();
        // Also publishes the competition's short name to analytics, or an empty string when no
        // competitions are loaded yet; currentCompetition may rewrite activeCompetionUri along the
        // way.
        dagger.getScoreAnalytics().competition = currentCompetition == null ? "" : currentCompetition.getLocalizedShortName();
    }

    protected Competition[] getCompetitions() {
        if (competitions == null) {
            Bundle sideloadBundle = getArguments().getBundle(LIVE_COMPETITIONS);
            if (sideloadBundle != null) {
                competitions = Sideloader.unbundleModelArray(sideloadBundle, Competition.CREATOR);
            }
        }
        return competitions;
    }

    /**
     * Returns the entry whose API URI equals activeCompetionUri. When none matches, including when
     * the URI is null, it falls back to the first entry and rewrites activeCompetionUri to it:
     * with a saved URI that is no longer listed and the list [All, A, B], All is chosen. Returns
     * null only while competitions are not loaded.
     */
    protected Competition currentCompetition() {
        Competition[] competitions = getCompetitions();
        if (competitions != null) {
            for (Competition competition : competitions) {
                if (competition.getApiUri().equals(activeCompetionUri)) {
                    return competition;
                }
            }
            activeCompetionUri = competitions[0].getApiUri();
            return competitions[0];
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected boolean isDataReady() {
        // Ready once competitions have been loaded from the network or restored from the
        // arguments.
        return getCompetitions() != null;
    }

    @Override
    protected void fetchData() {
        if (getEsport() != null) {
            NetworkRequest.Success<Competition[]> onSuccess = new NetworkRequest.Success<Competition[]>() {
                        @Override
                        public void onSuccess(Competition[] model) {
                            // Drops responses that arrive after the fragment is detached.
                            if (isAdded()) {
                                // Index 0 is always the placeholder All entry, which
                                // getAllCompetitions relies on.
                                model = ArrayUtils.insert(model, createAllCompetition(), 0);
                                setCompetitions(model);
                                presentData();
                            }
                        }
                    };
            asyncNetworkRequest(new CompetitionsRequest(getEsport().getSlug())
                    .addSuccess(onSuccess)
                    .addFailure(fetchFailed));

            // The request is asynchronous, so this check runs before the response arrives; the
            // progress bar is shown only when no competitions are already held.
            if (!isDataReady()) {
                showProgressBar();
            }
        } else {
            // Without an esport there is no slug to request competitions for.
            showServerError();
        }
    }

    @Override
    protected void presentData() {
        if (isDataReady()) {
            // An initial round applies only when no competition has been chosen yet.
            if (activeCompetionUri == null && initialRound != null) {
                Competition initialRoundCompetition = findActiveCompetition(initialRound);
                if (initialRoundCompetition != null) {
                    setActiveCompetition(initialRoundCompetition.getApiUri());
                }
            }
            if (activeCompetionUri == null) {
                // Falls back to the saved URI; if none is saved, setActiveCompetition(null) makes
                // currentCompetition choose the first entry.
                setActiveCompetition(getActiveCompetitionUri(getEsport().getSlug()));
            }
            configureSections();
            // Cleared after configureSections, which passes its id to the round scores pager, so
            // later rebuilds no longer jump to that round.
            initialRound = null;
            showDataView();
        }
    }

    private Competition findActiveCompetition(Round round) {
        for (Competition competition : getCompetitions()) {
            // Case-insensitive match of the competition's URI against the round's competition URL.
            if (competition.api_uri.equalsIgnoreCase(round.competition_url)) {
                return competition;
            }
        }
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void switchToCompetition(Competition competition) {
        // Selecting the competition that is already active does nothing.
        if (!competition.getApiUri().equals(activeCompetionUri)) {
            putActiveCompetitionUri(getEsport().getSlug(), competition.getApiUri());
            setActiveCompetition(competition.getApiUri());
            // -1 makes configureSections pick the new competition's default or requested section
            // instead of reusing an index from the old section list.
            setCurrentSection(-1);
            configureSections();
        }
    }

    private void configureSections() {
        Competition currentCompetition = currentCompetition();
        ArrayList<Tab> tabs = createTabs();
        String localEsportName;
        // For the generic slug the title comes from the competition's esport name; getSlug has
        // already filled the esport field that the else branch reads.
        if ("generic".equals(getSlug())) {
            localEsportName = currentCompetition.getLocalizedEsportShortName();
        } else {
            localEsportName = esport.getLocalizedShortName();
        }
        if (localEsportName == null) {
            localEsportName = "";
        }
        sectionAdapter.setTitle(localEsportName);
        sectionAdapter.setDataList(tabs);
        int sectionNum = getCurrentSection();
        // A section key passed by the launching intent overrides the stored index and is removed
        // so it applies only once; an unknown key leaves the stored index in place.
        final String sectionKey = getActivity().getIntent().getStringExtra("EXTRA_SECTION_KEY");
        if (sectionKey != null) {
            //Section requested by the launching intent, select it
            int i = 0;
            for (Section section : getSections()) {
                if (section.key.equals(sectionKey)) {
                    sectionNum = i;
                    break;
                }
                i++;
            }
            getActivity().getIntent().removeExtra("EXTRA_SECTION_KEY");
        }
        if (sectionNum == -1) {
            sectionNum = getDefaultTabPosition();
        }
        selectSectionPopup(sectionNum);

        if(getActivity() != null) {
            // Rebuilds the options menu so the competition selector matches the newly selected
            // section.
            getActivity().invalidateOptionsMenu();
        }
    }

    private String asFragTag(Section section) {
        // Tags are unique per esport, competition and section, for example slug:12:scores, so
        // createTabs can reuse a fragment the child fragment manager already holds for the same
        // combination.
        return getEsport().getSlug() + ":" + currentCompetition().id + ":" + section.key;
    }

    private ArrayList<Tab> createTabs() {
        final FragmentManager fm = getChildFragmentManager();
        ArrayList<Tab> tabs = new ArrayList<>();
        for (final Section section : getSections()) {
            final String fragTag = asFragTag(section);
            // Reuses an existing child fragment with the same tag rather than creating a
            // duplicate.
            Fragment frag = fm.findFragmentByTag(fragTag);
            if (frag == null) {
                frag = fragmentFor(section);
            }
            final String displayName = localizer.translateString(section.name_translation_key, section.name);
            Tab t = new Tab(frag, displayName, fragTag, section.key);
            tabs.add(t);
            ScoreLogger.d(LOG_TAG, "adding TAB " + t.getFragmentTag());
        }
        return tabs;
    }

    private Section[] getSections() {
        Esport esport = getEsport();
        Section[] sections;
        // The All entry shows the esport's own sections, while a real competition shows its
        // supported sections for this slug, or none when it has no sections. Tabs, ads and the
        // menu all index into this array, so their positions line up.
        if (isAllCompetition() && esport != null) {
            sections = esport.sections;
        } else {
            Competition currentCompetition = currentCompetition();
            sections = currentCompetition != null && currentCompetition.sections != null ? currentCompetition.getSupportedSections(esport.getSlug()) : new Section[0];
        }
        return sections;
    }

    /**
     * Maps a section to its page; standings, leaders and scores differ between the All entry and a
     * single competition, and sections of no known type get a coming-soon page.
     */
    protected Fragment fragmentFor(final Section section) {
        final Fragment fragment;
        if (section.isNews()) {
            fragment = TopNewsPage.newInstance(getEsport());
        } else if (section.isVideo()) {
            fragment = VideoPage.newInstance(getEsport());
        } else if (section.isStandings()) {
            if (ALL_COMPETITIONS_LABEL.equalsIgnoreCase(currentCompetition().getApiUri())) {
                // All spans every real competition, without the placeholder entry.
                fragment = StandingsPager.newInstance(getEsport().getSlug(), getAllCompetitions());
            } else {
                fragment = StandingsPager.newInstance(getEsport().getSlug(), new Competition[]{currentCompetition()});
            }
        } else if (section.isLeaders()) {
            if (ALL_COMPETITIONS_LABEL.equalsIgnoreCase(currentCompetition().getApiUri())) {
                fragment = LeadersPager.newInstance(getEsport().getSlug(), getAllCompetitions());
            } else {
                fragment = LeadersPager.newInstance(getEsport().getSlug(), new Competition[]{currentCompetition()});
            }
        } else if (section.isScores()) {
            if (ALL_COMPETITIONS_LABEL.equalsIgnoreCase(currentCompetition().getApiUri())) {
                fragment = new ScoresByDatePager().withArgs(esport.getSlug(), currentCompetition());
            } else {
                // A single competition shows scores by round, starting at the initial round when
                // one is pending.
                fragment = new ScoresByRoundPager().withArgs(currentCompetition(), getInitialRoundId());
            }
        } else if (section.isBrackets()) {
            fragment = BracketDetailedPage.newInstance(getSlug(), currentCompetition(), currentCompetition().getCurrentSeason());
        } else if (section.isCharacterList()) {
            fragment = new CharacterListPage().withArgs(getEsport().getSlug());
        } else {
            fragment = new ComingSoonFragment();
        }
        return fragment;
    }

    protected Competition[] getAllCompetitions() {
        // Copies entries 1 to n-1, dropping the placeholder All entry at index 0: [All, A, B]
        // gives [A, B].
        Competition[] serverCompetitions = new Competition[getCompetitions().length-1];
        for (int i=1; i < getCompetitions().length; i++) {
            serverCompetitions[i-1] = getCompetitions()[i];
        }
        return serverCompetitions;
    }

    private int getDefaultTabPosition() {
        // Returns the first section flagged as default, else the first tab.
        for (int i = 0; i < getSections().length; i++) {
            if (getSections()[i].defaultSection) {
                return i;
            }
        }
        return 0;
    }

    private void setupCoachmarks() {
        // Coachmark views are optional in the layout, so each is set up only when found; they are
        // anchored to the competition menu item and the section spinner.
        final View parent = dataView.getRootView();
        if (parent != null) {
            final Coachmark competitionsCoachmark = (Coachmark) parent.findViewById(R.id.layout_competition_coach_mark);
            final View competitionsItem = parent.findViewById(R.id.filter_action_competition);
            final Coachmark filterCoachmark = (Coachmark) parent.findViewById(R.id.layout_filter_coach_mark);
            final View filterItem = parent.findViewById(R.id.spinner_popup);
            final ViewTreeObserver viewTreeObserver = parent.getViewTreeObserver();

            if (competitionsCoachmark != null) {
                competitionsCoachmark.setupCoachmark(competitionsItem, viewTreeObserver);
            }

            if (filterCoachmark != null) {
                filterCoachmark.setupCoachmark(filterItem, viewTreeObserver);
            }
        }
    }

    @Override
    protected void setupAd(Tab tab) {
        final BannerAdView adView = getAdView();
        final int sectionNum = getCurrentSection();
        // No ad is configured before a section has been chosen.
        if (adView != null && sectionNum != -1) {
            final Section section = getSections()[sectionNum];
            // News sections hide the banner; other sections load it targeted by slug, competition,
            // lowercased section key and the index page.
            if (section.isNews()) {
                adView.setVisibility(View.GONE);
            } else {
                adView.setVisibility(View.VISIBLE);
                adView.setParamsWithBuilder()
                        .league(getEsport().getSlug())
                        .competition(currentCompetition().getRawShortName())
                        .tab(tab.getSectionKey().toLowerCase())
                        .page("index")
                        .loadBannerUsingParams();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Skips building the menu when the fragment is not attached.
        if (isAdded()) {
            super.onCreateOptionsMenu(menu, inflater);
            int sectionNum = getCurrentSection();
            if (sectionNum != -1) {
                final Section section = getSections()[sectionNum];
                if (section.showCompetitionSelector()) {
                    String competitionsLabel = getString(R.string.common_content_menu_competitions);
                    // Each competition becomes an item in the competition group with its id as the
                    // item id, which onOptionsItemSelected maps back to the competition.
                    final SubMenu subMenu = menu.addSubMenu(Menu.NONE, R.id.filter_action_competition, 0, competitionsLabel).setIcon(R.drawable.icon_trophy);
                    subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                    for (Competition competition : getCompetitions()) {
                        subMenu.add(R.id.filter_group_competition, competition.id, 0, competition.getLocalizedShortName());
                    }
                    setupCoachmarks();
                }
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item outside the competition group, including the trophy submenu itself, is logged
        // as opening the selector and passed to the superclass; a group item whose id matches no
        // competition returns false.
        if (item.getGroupId() == R.id.filter_group_competition) {
            for (Competition competition : getCompetitions()) {
                if (item.getItemId() == competition.id) {
                    dagger.getScoreAnalytics().tagCompetitionButtonSelection("select_competition_selector", competition.getRawShortName());
                    switchToCompetition(competition);
                    return true;
                }
            }
            return false;
        } else {
            dagger.getScoreAnalytics().tagCompetitionButtonSelection("open_competition_selector", null);
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to every non-null child fragment so the tab pages receive them.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (final Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    public void putActiveCompetitionUri(String esport, String competitionUri) {
        dagger.getSharedPreferences()
                .edit()
                .putString(SHARED_PREFS_KEY_ACTIVE_COMPETITION_URI + esport, competitionUri)
                .apply();
    }

    public String getActiveCompetitionUri(String esport) {
        String uri = null;
        // A stored value of another type raises ClassCastException, which is treated as nothing
        // saved.
        try {
            uri = dagger.getSharedPreferences()
                    .getString(SHARED_PREFS_KEY_ACTIVE_COMPETITION_URI + esport, null);
        } catch (ClassCastException cce) {
        }
        return uri;
    }

    @Override
    public void pageViewAnalytics() {
        // No page view analytics for this page itself
    }

    // Create the placeholder competition used for the ALL tab
    private static Competition createAllCompetition() {
        // Because this method is static, it takes the application context from the graph to read
        // the localized labels.
        Context context = ScoreApplication.getGraph().getAppContext();
        Competition allCompetitions = new Competition();
        // The All label used as URI is the marker that isAllCompetition and fragmentFor compare
        // against case-insensitively.
        allCompetitions.api_uri = ALL_COMPETITIONS_LABEL;
        allCompetitions.setLocalizedShortName(context.getString(R.string.competitions_all_short_name));
        allCompetitions.setLocalizedFullName(context.getString(R.string.competitions_all_full_name));
        return allCompetitions;
    }

    private boolean isAllCompetition() {
        final Competition currentCompetition = currentCompetition();
        // True only when competitions are loaded and the active entry is the placeholder.
        return currentCompetition != null && ALL_COMPETITIONS_LABEL.equalsIgnoreCase(currentCompetition().api_uri);
    }
}
