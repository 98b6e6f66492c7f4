/*
 * Manages one eSport's competitions and their section tabs. fetchData loads the competitions over
 * the network, and setCompetitions saves them in the arguments bundle and prepends a synthetic All
 * entry. presentData then builds one tab per section of the active competition, fills the spinner,
 * selects a tab and enables the competition menu. The active competition ID is saved in shared
 * preferences per eSport slug, restored in onActivityCreated, and changed from the menu through
 * switchToCompetition. Coach marks for the spinner and the menu keep showing while a preference
 * allows them.
 */
package com.fenvedex.esports.content.common;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewTreeObserver;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.coachmark.FilterCoachMarkLayout;
import com.fenvedex.esports.content.common.news.EsportNewsPage;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Section;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.request.CompetitionsRequest;
import com.fenvedex.esports.Tab;
import com.fenvedex.framework.util.FragmentUtils;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.util.ArrayUtils;
import com.fenvedex.util.PrefManager;
import com.fenvedex.util.ScoreLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class for one particular eSport.
 */
public abstract class EsportController extends CommonController {

    private static final String LOG_TAG = EsportController.class.getSimpleName();

    private static final String ESPORT_KEY = "ESPORT_KEY";

    private static final String COMPETITIONS_KEY = "COMPETITIONS_KEY";

    protected static final String ALL_COMPETITIONS_LABEL = "All";

    /**
     * Prefix for the per-slug preference key; toCompetitionKey appends the slug to it.
     */
    private static final String SHARED_PREFS_KEY_ACTIVE_COMPETITION =
            "SHARED_PREFS_KEY_ACTIVE_COMPETITION:";

    /**
     * The eSport we're controlling.
     */
    private Esport esport;

    /**
     * The competitions in this eSport.
     */
    private Competition competitions[];

    /**
     * The current active competition.
     */
    protected int activeCompetitionID;

    //
    // Constructor
    //

    protected <T extends EsportController> T withArgs(Esport esport) {
        // The arguments are created first because setEsport and setCurrentSection write into them;
        // the unchecked cast to T simply returns this.
        setArguments(new Bundle());
        setEsport(esport);
        setCurrentSection(-1);
        return ((T) this);
    }

    //
    // Getter/Setter Area
    //

    protected void setEsport(Esport esport) {
        // The model is also saved in the arguments, so getEsport can rebuild it after the fragment
        // is recreated and this field is null.
        Bundle bundledModel = Sideloader.bundleModel(esport);
        getArguments().putBundle(ESPORT_KEY, bundledModel);
        this.esport = esport;
    }

    protected Esport getEsport() {
        // After recreation the field is null, so the model is rebuilt from the arguments on first
        // access.
        if (this.esport == null) {
            Bundle bundledModel = getArguments().getBundle(ESPORT_KEY);
            this.esport = (Esport) Sideloader.unbundleModel(bundledModel);
        }
        return this.esport;
    }

    protected void setCompetitions(final Competition[] nativeCompetitions) {
        // Only the real competitions go into the bundle, and All is prepended to the in-memory
        // array alone. getCompetitions inserts All again on restore, so it is never stored twice.
        Bundle bundledComps = Sideloader.bundleModelArray(nativeCompetitions);
        getArguments().putBundle(COMPETITIONS_KEY, bundledComps);
        this.competitions = nativeCompetitions;

        // insert a fake "all" competition to toggle the view
        this.competitions = ArrayUtils.insert(nativeCompetitions, ALL_Competition(getEsport().sections), 0);
    }

    protected Competition[] getCompetitions() {

        // A missing bundle means the competitions were never fetched, so null is returned and
        // isDataReady reports false.
        Bundle bundledComps = getArguments().getBundle(COMPETITIONS_KEY);
        if (bundledComps == null) {
            return null;
        }

        if (this.competitions == null) {
            this.competitions = Sideloader.unbundleModelArray(bundledComps, Competition.CREATOR);
            // insert a fake "all" competition to toggle the view
            this.competitions = ArrayUtils.insert(this.competitions,
                    ALL_Competition(getEsport().sections), 0);
        }

        // -1 means there is no saved choice, so the first entry, the All competition, becomes
        // active.
        if (activeCompetitionID == -1) {
            activeCompetitionID = this.competitions[0].id;
        }

        return this.competitions;
    }

    protected Competition currentCompetition() {
        if (getCompetitions() != null) {
            // A linear search by ID. When nothing matches, for example a saved ID for a
            // competition that is no longer listed, the first entry is returned.
            for (Competition t : getCompetitions()) {
                if (t.id == activeCompetitionID) {
                    return t;
                }
            }
        }

        // if the active competition isn't found, default back to the first
        return getCompetitions()[0];
    }

    /**
     * Builds the All entry: every name field holds the literal All, and the entry carries the
     * eSport's own section list, so its tabs cover the whole eSport.
     */
    private static Competition ALL_Competition(Section[] sections) {
        Competition competition = new Competition();
        competition.api_uri = ALL_COMPETITIONS_LABEL;
        competition.setLocalizedShortName(ALL_COMPETITIONS_LABEL);
        competition.full_name = ALL_COMPETITIONS_LABEL;
        competition.sections = sections;
        return competition;
    }

    //
    // Base Controller Area
    //

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the saved competition ID for this slug, or -1 when none was saved.
        activeCompetitionID = getActiveCompetitionID(getEsport().getSlug());
    }

    @Override
    protected boolean isDataReady() {
        return getCompetitions() != null;
    }

    /**
     * Fetches competitions for the current eSport.
     */
    @Override
    protected void fetchData() {
        Esport esport = getEsport();

        CompetitionsRequest request = new CompetitionsRequest(esport.getSlug());
        // On success the competitions are stored and presented; failures go to the inherited
        // fetchFailed handler.
        request.addSuccess(new ModelRequest.Success<Competition[]>() {
            @Override
            public void onSuccess(Competition[] result) {
                setCompetitions(result);
                presentData();
            }
        });
        request.addFailure(fetchFailed);

        // The progress bar appears only when no competitions are held yet, so a refetch keeps the
        // current content on screen.
        if (!isDataReady()) {
            showProgressBar();
        }

        asyncNetworkRequest(request);
    }

    @Override
    protected void presentData() {
        presentCompetition();
        // Enabling the options menu leads to onCreateOptionsMenu, which adds the competition
        // filter.
        setHasOptionsMenu(true);
        showDataView();
    }

    /**
     * These are non applicable logs for esports.
     */
    @Override
    public void pageViewAnalytics() {
    }

    /**
     * These are non applicable logs for esports.
     */
    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
    }

    //
    // Competition Area
    //

    /**
     * Performs all actions necessary to get the relevant competition presented on screen.
     * Additionally this updates the ScoreAnalytics values.
     */
    private void presentCompetition() {
        // set/sync currentCompetition down the tree
        showCompetition();

        // Copies the active competition's short name into the analytics field; if no ID matches,
        // the field keeps its previous value.
        for (int i = 0; i < getCompetitions().length; i++) {
            if (activeCompetitionID == getCompetitions()[i].id) {
                ScoreAnalytics.Competition = getCompetitions()[i].getRawShortName();
                break;
            }
        }
    }

    /**
     * Shift to a different competition.
     */
    private void switchToCompetition(Competition t) {
        if (activeCompetitionID != t.id) {
            // The current section is read before the ID changes, because currentCompetition looks
            // up the competition through activeCompetitionID.
            Section currentSection = currentCompetition().sections[getCurrentSection()];
            putActiveCompetitionID(getEsport().getSlug(), t.id);
            activeCompetitionID = t.id;

            // Finds the section in the new competition with the same key, ignoring case. For
            // example, news at index 2 in All and at index 0 in the new competition gives 0. With
            // no match, index stays -1 and showCompetition falls back to the default tab.
            int index = -1;
            for (int i = 0; i < currentCompetition().sections.length; i++) {
                if (t.sections[i].key.equalsIgnoreCase(currentSection.key)) {
                    index = i;
                    break;
                }
            }

            setCurrentSection(index);

            // notify the tree
            showCompetition();
            ScoreAnalytics.Competition = t.getRawShortName();
        }
    }

    private void showCompetition() {
        ArrayList<Tab> tabs = createTabs(currentCompetition());

        // update the spinner title
        spinnerAdapter.setTitle(esport.getRawShortName() + " " + currentCompetition().getRawShortName());
        spinnerAdapter.setDataList(tabs);

        if (shouldShowCoachMark()) {
            // wait with showing the coach mark till all tabs data is added to adapter
            showSectionFilterCoachMark();
        }

        if (getCurrentSection() != -1) {
            // restore the active tab
           selectSpinnerPopup(getCurrentSection());
        } else {
            // select default competition tab index on spinner
           selectSpinnerPopup(getDefaultTabPosition(currentCompetition()));
        }
    }

    /**
     * The tag has the form slug:competition:sectionKey, so each section of each competition maps
     * to its own child fragment tag.
     */
    private String asFragTag(Section section) {
        return getEsport().getSlug() + ":" + currentCompetition().getRawShortName() + ":" + section.key;
    }

    /**
     * Turns the competition argument into a list of tabs.
     */
    private ArrayList<Tab> createTabs(Competition t) {
        FragmentManager fragmentManager = getChildFragmentManager();
        ArrayList<Tab> tabs = new ArrayList<>();

        for (Section section : t.sections) {

            // The lookup uses the asFragTag tag; if nothing is found, fragmentFromLabel is called
            // with the section key.
            Fragment fragment = fragmentManager.findFragmentByTag(asFragTag(section));
            // reuse an existing fragment, otherwise create one
            if (fragment == null) {
                // fragment might need to be handled in derived classes
                fragment = fragmentFromLabel(section.key);
            }

            String tag = getEsport().getSlug() + ":" + currentCompetition().getRawShortName();
            Tab tab = new Tab(fragment, section.name, tag, section.key);

            tabs.add(tab);
            ScoreLogger.d(LOG_TAG, "adding TAB " + tab.getFragmentTag());
        }

        return tabs;
    }

    /**
     * Given a string, returns the associated fragment.
     */
    protected Fragment fragmentFromLabel(String label) {
        // The base class knows only the news label and throws for any other, so subclasses whose
        // competitions have other section keys must override this method.
        Fragment fragment;
        if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_NEWS)) {
            fragment = EsportNewsPage.newInstance(getEsport());
        } else {
            throw new RuntimeException("unknown fragment label " + label);
        }

        return fragment;
    }

    /**
     * Parse through the list of sections and get the index of the section marked
     * for default display
     *
     * @param competition competition whose sections are searched
     *
     * @return index position to start on initial page load
     */
    private int getDefaultTabPosition(Competition competition) {
        // Returns the first section flagged defaultSection, or 0 when none is flagged or the list
        // is empty.
        for (int i = 0; i < competition.sections.length; i++) {
            if (competition.sections[i].defaultSection) {
                return i;
            }
        }
        return 0;
    }

    //
    // Advertisement Area
    //
    /**
     * Set the ad params based on the league, competition and tab selected
     */
    @Override
    protected void setupAd(Tab tab) {
        // The banner targets this eSport's slug, the active competition's short name and the tab
        // label, and its page is always index.
        adView.setParamsWithBuilder()
                .league(getEsport().getSlug())
                .competition(currentCompetition().getRawShortName())
                .tab(tab.getLabel())
                .page("index")
                .loadBannerUsingParams();
    }

    //
    // Menu style controls
    //

    @Override
    public void onCreateOptionsMenu(Menu optionsMenu, MenuInflater inflater) {
        super.onCreateOptionsMenu(optionsMenu, inflater);
        // All is always prepended, so more than one entry means at least one real competition
        // exists.
        if (getCompetitions() != null && getCompetitions().length > 1) {
            SubMenu subMenu = optionsMenu.addSubMenu(0, R.id.filter_action_competition, 0,
                    "Competitions")
                    .setIcon(R.drawable.icon_trophy);
            subMenu.getItem()
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

            for (int i = 0; i < getCompetitions().length; i++) {
                // Every item in the filter group has ID 0, so onOptionsItemSelected matches a
                // selection by its title.
                subMenu.add(R.id.filter_group_competition, 0, 0, getCompetitions()[i].getRawShortName());
            }

            if (shouldShowCoachMark()) {
                showCompetitionFilterCoachMark();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getGroupId() == R.id.filter_group_competition) {
            // Switches to the first competition whose short name equals the item title, ignoring
            // case, so of two competitions with the same name only the earlier one can be reached.
            // Returns false when the group matches but no name does.
            for (Competition t : getCompetitions()) {
                if (item.getTitle()
                        .toString()
                        .equalsIgnoreCase(t.getRawShortName())) {
                    switchToCompetition(t);
                    return true;
                }
            }
        } else {

            return super.onOptionsItemSelected(item);
        }
        return false;
    }

    /*
     * Forwards the activity result to every child fragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the list and its entries are null-checked before each child fragment receives the
        // result.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    //
    // Coach Mark/Tutorial Area
    //

    private boolean shouldShowCoachMark() {
        // Returns true until the filter coach-mark key has been stored as false.
        return PrefManager.getBoolean(ScoreApplication.Get()
                .getString(R.string.show_filter_coach_mark_key), true);
    }

    /**
     * Shows the section filter coach mark for this fragment
     */
    private void showSectionFilterCoachMark() {
        if (getActivity() != null && getActivity().getWindow() != null &&
                getActivity().getWindow().getDecorView() != null) {
            // A global layout listener runs after each layout pass, so the spinner's window
            // location and drawing rect are measured once it has been laid out. While the
            // preference stays true, the listener moves the coach mark onto the spinner on every
            // pass.
            ViewTreeObserver observer =
                    getActivity().getWindow().getDecorView().getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getActivity() != null) {
                        View spinner = getActivity().findViewById(R.id.spinner_popup);
                        if (spinner != null) {

                            if (shouldShowCoachMark()) {
                                int[] location = new int[2];
                                final Rect rect = new Rect();
                                spinner.getLocationInWindow(location);
                                spinner.getDrawingRect(rect);

                                FilterCoachMarkLayout coachMark =
                                        (FilterCoachMarkLayout) getActivity().findViewById(R.id.layout_filter_coach_mark);
                                coachMark.presentSectionFilterData(location, rect);
                            } else {
                                // the coach mark is no longer needed, stop listening
                                spinner.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the competition filter coach mark for this fragment
     */
    private void showCompetitionFilterCoachMark() {
        if (getActivity() != null && getActivity().getWindow() != null &&
                getActivity().getWindow().getDecorView() != null) {
            // Works like the section coach mark, but measures the competition menu item; a pass
            // where findViewById can't find the item yet is skipped.
            ViewTreeObserver observer =
                    getActivity().getWindow().getDecorView().getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getActivity() != null) {
                        View menuItem =
                                getActivity().findViewById(R.id.filter_action_competition);
                        if (menuItem != null) {
                            if (shouldShowCoachMark()) {
                                int[] location = new int[2];
                                final Rect rect = new Rect();
                                menuItem.getLocationInWindow(location);
                                menuItem.getDrawingRect(rect);

                                FilterCoachMarkLayout coachMark =
                                        (FilterCoachMarkLayout) getActivity().findViewById(R.id.layout_filter_coach_mark);
                                coachMark.presentCompetitionFilterData(location, rect);
                            } else {
                                // the coach mark is no longer needed, stop listening
                                menuItem.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                }
            });
        }
    }

    //
    // Shared Preferences Area
    //

    public static void putActiveCompetitionID(String slug, int uniqueID) {
        // The ID is saved under the prefix plus the slug, so each eSport remembers its own choice.
        String key = toCompetitionKey(slug);
        PrefManager.apply(key, uniqueID);
    }

    public static int getActiveCompetitionID(String slug) {
        String key = toCompetitionKey(slug);
        // -1 means no choice was saved, and getCompetitions turns that into the first entry.
        return PrefManager.getInt(key, -1);
    }

    private static String toCompetitionKey(String source) {
        return SHARED_PREFS_KEY_ACTIVE_COMPETITION + source;
    }

}
