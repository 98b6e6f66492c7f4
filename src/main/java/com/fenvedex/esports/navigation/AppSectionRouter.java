/*
 * Routes navigation-drawer selections to the main content area. Each selection either swaps a
 * tagged fragment into R.id.main_content or starts a separate activity. Selections arrive through
 * the adapter listener registered at construction. At start-up, onStart picks the section from the
 * launching intent's slug or the stored active slug. The active slug in PrefUtils is shared state:
 * route writes it before showing a section, and showEsportFragment reads it back as its fragment
 * tag. The lifecycle methods toggle a flag so that no fragment transaction is committed between
 * onSaveInstanceState and the next onResume.
 */
package com.fenvedex.esports.navigation;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.fenvedex.esports.EsportsActivity;
import com.fenvedex.esports.Find;
import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.Config;
import com.fenvedex.esports.content.common.EsportMainPage;
import com.fenvedex.esports.content.common.MyScoreMainPage;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Round;
import com.fenvedex.esports.menu.SettingsActivity;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Notice;
import com.fenvedex.esports.network.model.Spotlight;
import com.fenvedex.esports.news.topnews.TopNewsMainPage;
import com.fenvedex.esports.news.topnews.VideoMainPage;
import com.fenvedex.esports.search.SearchActivity;
import com.fenvedex.esports.spotlights.SpotlightMainPage;

import java.util.HashMap;

public class AppSectionRouter {

    private final EsportsActivity activity;
    private final NavigationDrawerAdapter adapter;

    /**
     * True from onSaveInstanceState until onResume. While it is true, showFragment drops its
     * commit, because a FragmentTransaction.commit after the state is saved throws
     * IllegalStateException.
     */
    private boolean savedInstanceState;

    /**
     * Drawer clicks route with launchingFromIntent false, so the drawer closes and the new page
     * gets no initial round.
     */
    private final NavigationDrawerAdapter.OnSelectListener onSelectListener = new NavigationDrawerAdapter.OnSelectListener() {
        @Override
        public void onSelect(int position, NavigationDrawerItem item) {
            route(position, item, false);
        }
    };

    /**
     * Registering the listener here means every adapter click after construction is routed through
     * this object.
     */
    public AppSectionRouter(EsportsActivity activity, NavigationDrawerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        this.adapter.setOnSelectListener(onSelectListener);
        this.savedInstanceState = false;
    }

    /**
     * NO_POSITION is the adapter's starting value and means nothing has been selected yet, which
     * gives false.
     */
    public boolean isSpotlightSelected() {
        int position = adapter.getSelectedPosition();
        if (position != RecyclerView.NO_POSITION) {
            NavigationDrawerItem item = adapter.getItems().get(position);
            return item.getType() == NavigationViewType.SPOTLIGHT;
        }

        return false;
    }

    public void onSaveInstanceState() {
        savedInstanceState = true;
    }

    public void onResume() {
        savedInstanceState = false;
    }

    /**
     * Scans the drawer rows in order and routes the first one whose slug matches. The intent's
     * EXTRA_SLUG wins, and the stored slug is read only when the extra is null or empty. The
     * adapter's items must be set first, since an empty list falls straight to the default.
     * Example: EXTRA_SLUG "top-news" stops at the first TOP_NEWS row, while a slug that no row
     * matches ends in the myscore fallback.
     */
    public void onStart() {
        String activeSlug = activity.getIntent().getStringExtra("EXTRA_SLUG");
        if (TextUtils.isEmpty(activeSlug)) {
            activeSlug = PrefUtils.getActiveSlug();
        }

        int size = adapter.getItems().size();
        NavigationDrawerItem item;
        for (int i = 0; i < size; i++) {
            item = adapter.getItems().get(i);
            switch (item.getType()) {
                case MYSCORE:
                    if ("myscore".equals(activeSlug)) {
                        route(i, item, true);
                        return;
                    }
                    break;
                case TOP_NEWS:
                    if ("top-news".equals(activeSlug)) {
                        route(i, item, true);
                        return;
                    }
                    break;
                // An ESPORT row's entity is cast to Esport, so rows of this type must carry one.
                case ESPORT:
                    Esport esport = (Esport) item.getEntity();
                    if (esport.getSlug().equals(activeSlug)) {
                        route(i, item, true);
                        return;
                    }
                    break;
                case SPOTLIGHT:
                    Spotlight spotlight = (Spotlight) item.getEntity();
                    // For a generic slug, pick the spotlight that contains the initial round's competition
                    if ("generic".equalsIgnoreCase(activeSlug)) {
                        Round round = activity.getInitialRound();
                        if (round != null) {
                            for (String competitionUrl : spotlight.competition_urls) {
                                if (competitionUrl.equalsIgnoreCase(round.competition_url)) {
                                    route(i, item, true);
                                    return;
                                }
                            }
                        }
                    }
                    // This check is also reached for a generic slug whose round matched none of
                    // this spotlight's competitions; then the spotlight's api_uri must equal the
                    // slug itself, otherwise the scan moves on to later rows.
                    if (spotlight.api_uri.equals(activeSlug)) {
                        route(i, item, true);
                        return;
                    }
                    break;
                default:
                    break;
            }
        }

        // Default to Myscore
        adapter.setSelectedPosition(1);
        // The fallback marks row 1 as selected without checking its type. It stores "myscore" so a
        // later start without an extra lands here through the stored slug.
        PrefUtils.putActiveSlug("myscore");
        showMyScoreFragment();
    }

    /**
     * The selection is always updated, but the drawer is closed only for user clicks, never for
     * start-up routing.
     */
    private void setPositionAndCloseDrawer(int position, boolean launchingFromIntent) {
        adapter.setSelectedPosition(position);
        if (!launchingFromIntent) activity.closeDrawer();
    }

    /**
     * Content sections follow a fixed order: store the active slug, show the page, then mark the
     * row selected. showEsportFragment depends on this order because it reads the slug back from
     * PrefUtils. SETTINGS and SEARCH only start their activity and leave the selected row, the
     * stored slug and the drawer unchanged. Types with no case here, such as HEADER and DIVIDER,
     * do nothing.
     */
    private void route(int position, NavigationDrawerItem item, boolean launchingFromIntent) {
        Esport esport;
        switch (item.getType()) {
            case MYSCORE:
                PrefUtils.putActiveSlug("myscore");
                showMyScoreFragment();
                setPositionAndCloseDrawer(position, launchingFromIntent);
                break;
            case TOP_NEWS:
                PrefUtils.putActiveSlug("top-news");
                showTopNewsFragment();
                setPositionAndCloseDrawer(position, launchingFromIntent);
                break;
            case ESPORT:
                esport = (Esport) item.getEntity();
                PrefUtils.putActiveSlug(esport.getSlug());
                // Only start-up routing hands over the activity's initial round; a click passes
                // null.
                showEsportFragment(launchingFromIntent ? activity.getInitialRound() : null);
                setPositionAndCloseDrawer(position, launchingFromIntent);
                break;
            case SPOTLIGHT:
                Spotlight spotlight = (Spotlight) item.getEntity();
                PrefUtils.putActiveSlug(spotlight.api_uri);
                showSpotlightFragment((Spotlight) item.getEntity(), launchingFromIntent ? activity.getInitialRound() : null);
                setPositionAndCloseDrawer(position, launchingFromIntent);
                break;
            case VIDEO:
                PrefUtils.putActiveSlug("video");
                showVideoFragment();
                setPositionAndCloseDrawer(position, launchingFromIntent);
                break;
            case SETTINGS:
                showActivity(SettingsActivity.class);
                break;
            case SEARCH:
                showActivity(SearchActivity.class);
                break;
        }
    }

    /**
     * Commits only when no fragment is tagged "myscore"; if one is found, nothing happens, so
     * reselecting the current page keeps its state. The top-news and video methods below follow
     * the same pattern.
     */
    private void showMyScoreFragment() {
        String slug = "myscore";
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(slug);
        if (fragment == null) {
            fragment = MyScoreMainPage.newInstance();
            showFragment(fragment, slug);
        }
    }

    private void showTopNewsFragment() {
        String slug = "top-news";
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(slug);
        if (fragment == null) {
            fragment = TopNewsMainPage.newInstance();
            showFragment(fragment, slug);
        }
    }

    private void showVideoFragment() {
        String slug = "video";
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(slug);
        if (fragment == null) {
            fragment = VideoMainPage.newInstance();
            showFragment(fragment, slug);
        }
    }

    /**
     * The stored active slug serves as the fragment tag. When no fragment is found, the page comes
     * from the Config matched by that slug and is built for the Esport the provider returns. The
     * round is set only on a newly built page, so an existing page keeps its own.
     */
    private void showEsportFragment(Round round) {
        // Update the main content by replacing fragments
        String slug = PrefUtils.getActiveSlug();
        EsportMainPage fragment = (EsportMainPage) activity.getSupportFragmentManager().findFragmentByTag(slug);
        if (fragment == null) {
            Esport esport = ScoreApplication.getGraph().getEsportProvider().findEsport(slug);
            Config config = Find.bySlug(slug);
            fragment = config.getMainPage(esport);
            fragment.setInitialRound(round);
        }
        // If the fragment is already added, don't add it again
        if (!fragment.isAdded()) {
            showFragment(fragment, slug);
        }

        // Add any notices
        if (EsportsActivity.UserNotices != null) {
            // This runs even when the page was already shown; whether each notice appears is
            // decided by Notice.shouldView.
            createNoticeDialogs(slug);
        }
    }

    /**
     * A spotlight with exactly one competition skips the spotlight page and opens that
     * competition's esport page directly. Any other count, including zero, uses the spotlight page
     * tagged with the spotlight's api_uri. That page is reused if found but, unlike in the other
     * show methods, is always passed to showFragment. An analytics event is sent on every call.
     */
    private void showSpotlightFragment(Spotlight spotlight, Round round) {
        if (spotlight.competitions.length == 1) {
            // There's only one competition for this spotlight, just display that.
            showCompetitionFragment(spotlight, spotlight.competitions[0], round);
        } else {
            String tag = spotlight.api_uri;
            SpotlightMainPage spotlightMainPage = (SpotlightMainPage) activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (spotlightMainPage == null) {
                spotlightMainPage = SpotlightMainPage.newInstance(spotlight, round);
            }
            showFragment(spotlightMainPage, tag);

            HashMap<String, Object> analyticsData = new HashMap<>();
            analyticsData.put("genre", spotlight.label);
            analyticsData.put("uri", spotlight.api_uri);
            ScoreApplication.getGraph().getScoreAnalytics().tagButtonSelection("spotlight", "menu_selection", analyticsData);
        }
    }

    /**
     * Does nothing, not even analytics, when the competition has no Esport or no Config matches
     * its slug. A new page is limited to this single competition, which is also made active. An
     * existing page under the same api_uri tag is left as is, but the analytics event is still
     * sent.
     */
    private void showCompetitionFragment(Spotlight spotlight, Competition competition, Round round) {
        Esport esport = competition.getEsport();
        Config config = Find.bySlug(competition.getSlug());
        if (esport != null && config != null) {
            String competition_id = competition.api_uri;

            EsportMainPage competitionMainPage = (EsportMainPage) activity.getSupportFragmentManager().findFragmentByTag(competition_id);
            if (competitionMainPage == null) {
                competitionMainPage = config.getMainPage(esport);

                competitionMainPage.setCompetitions(competition);
                competitionMainPage.setActiveCompetition(competition.getApiUri());
                competitionMainPage.setInitialRound(round);
                showFragment(competitionMainPage, competition.api_uri);
            }
            HashMap<String, Object> analyticsData = new HashMap<>();
            analyticsData.put("competition", competition.full_name);
            analyticsData.put("genre", spotlight.label);
            analyticsData.put("uri", competition.api_uri);
            ScoreApplication.getGraph().getScoreAnalytics().tagButtonSelection("spotlight", "menu_selection", analyticsData);
        }
    }

    /**
     * Starts the activity without closing the drawer or changing the selection.
     */
    private void showActivity(Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * isDestroyed needs API level 17, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    private void showFragment(Fragment fragment, String tag) {
        // For a finishing or destroyed activity the request is dropped, not deferred.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Unable to commit since activity has saved instance state.
        if (savedInstanceState) {
            return;
        }

        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // replace removes the fragments currently in main_content, so only the newest page stays
        // there. The tag is what the show methods look up on later calls.
        ft.replace(R.id.main_content, fragment, tag);
        ft.commit();
    }

    /**
     * Builds and shows one non-cancelable dialog for each notice whose shouldView(activeSlug) is
     * true, so several matching notices stack on screen. Both buttons dismiss the dialog and then
     * call hasBeenViewed.
     */
    private void createNoticeDialogs(final String activeSlug) {
        for (final Notice notice : EsportsActivity.UserNotices) {
            if (notice.shouldView(activeSlug)) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.ESportsAppCompatAlertDialog)
                        .setTitle(notice.title)
                        .setMessage(notice.body)
                        .setCancelable(false);

                // Show the close button unless the notice disables it
                if (!notice.disable_close_button)
                    alertDialogBuilder.setNegativeButton(activity.getString(R.string.close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            dialog.dismiss();
                            notice.hasBeenViewed();
                        }
                    });

                if (notice.uri != null) {
                    alertDialogBuilder.setPositiveButton(notice.label, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            // A URI starting with this prefix opens no browser; the button then
                            // only dismisses the dialog and records the view.
                            if (!notice.uri.startsWith("thescore")) {
                                Intent browser_intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(notice.uri));
                                browser_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(browser_intent);
                            }
                            dialog.dismiss();
                            notice.hasBeenViewed();
                        }
                    });
                }
                alertDialogBuilder.create().show();
            }
        }
    }
}
