/*
 * Shows one match in a tabbed pager under a collapsing header, acting as the view for a
 * MatchPresenter. onCreate builds the presenter from the intent's slug and match id and restores
 * any saved match and page. The presenter is attached in onStart and detached in onStop, and it
 * calls back into presentData, showError and onRevealSpoilersEvent. presentData builds a new view
 * model each time, runs one-time setup (follow FAB, coachmark, banner ad, header scroll effects)
 * only once, then creates or refreshes the pager. Spoilers drive the tabs: they stay hidden until
 * the presenter reports spoilers revealed, and expanding the header is one way to trigger that.
 */
package com.fenvedex.esports.content.common.match;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.follow.dialog.FollowDialog;
import com.fenvedex.esports.content.common.follow.dialog.MatchFollowDialog;
import com.fenvedex.esports.content.common.match.pager.MatchPageDescriptor;
import com.fenvedex.esports.content.common.match.pager.MatchPagerAdapter;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.team.TeamActivity;
import com.fenvedex.esports.databinding.ActivityMatchBinding;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.framework.android.activity.LoadingViewFragmentActivity;
import com.fenvedex.framework.android.view.FullscreenWebChromeClient;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.response.Sideloader;

import java.util.ArrayList;
import java.util.List;

public class MatchActivity extends LoadingViewFragmentActivity implements MatchView {
    /**
     * Names recognised by getSystemService, so code holding this context can fetch the presenter
     * or a fullscreen video client by name.
     */
    public static final String FULLSCREEN_SERVICE =  "FullscreenVideoClient";
    public static final String PRESENTER_SERVICE = "Presenter";

    private static final String EXTRA_MATCH_ID = "MATCH_ID";
    private static final String EXTRA_SLUG = "SLUG";
    private static final String EXTRA_MATCH = "MATCH";
    private static final String EXTRA_TEAM1_NAME = "TEAM1_NAME";
    private static final String EXTRA_TEAM2_NAME = "TEAM2_NAME";
    private static final String EXTRA_ALERT_TYPE = "ALERT_TYPE";

    private static final String CURRENT_PAGE_INDEX = "CURRENT_PAGE_INDEX";

    MatchPresenter presenter;

    private MatchViewmodel viewmodel;
    private MatchConfig config;
    private MatchPagerAdapter matchPagerAdapter;
    private boolean firstTimeSetupComplete = false;
    private List<MatchPageDescriptor> pageDescriptors;
    private int currentPageIndex = -1;

    ActivityMatchBinding binding;

    /**
     * The match id is stored as a string, and the whole model is bundled through Sideloader under
     * EXTRA_MATCH. onCreate does not read that bundle from the intent, only from saved state.
     */
    public static Intent getIntent(Context context, Match match) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra(EXTRA_SLUG, match.getSlug());
        intent.putExtra(EXTRA_MATCH_ID, String.valueOf(match.id));
        intent.putExtra(EXTRA_MATCH, Sideloader.bundleModel(match));
        return intent;
    }

    public static Intent getIntent(Context context, String slug, String matchId) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra(EXTRA_SLUG, slug);
        intent.putExtra(EXTRA_MATCH_ID, matchId);
        return intent;
    }

    public static Intent getIntent(Context context, String slug, String matchId, String team1Name, String team2Name) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra(EXTRA_SLUG, slug);
        intent.putExtra(EXTRA_MATCH_ID, matchId);
        intent.putExtra(EXTRA_TEAM1_NAME, team1Name);
        intent.putExtra(EXTRA_TEAM2_NAME, team2Name);
        return intent;
    }

    public static Intent getIntent(Context context, String slug, String matchId, String alertType) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra(EXTRA_SLUG, slug);
        intent.putExtra(EXTRA_MATCH_ID, matchId);
        intent.putExtra(EXTRA_ALERT_TYPE, alertType);
        return intent;
    }

    /**
     * Reuses the Match overload, then retargets the intent so a MatchActivity subclass is launched
     * with the same extras.
     */
    public static Intent getIntent(Context context, Class<? extends MatchActivity> activityClass, Match match) {
        Intent intent = getIntent(context, match);
        intent.setClass(context, activityClass);
        return intent;
    }

    protected String getSlug() {
        return getIntent().getStringExtra(EXTRA_SLUG);
    }

    protected String getMatchId() {
        return getIntent().getStringExtra(EXTRA_MATCH_ID);
    }

    protected Match getMatch() {
        return presenter.getMatch();
    }

    protected void setMatch(Match match) {
        presenter.setMatch(match);
    }

    protected void presentData() {
        presentData(getMatch());
    }

    protected void onTeamClicked(Team team) {
        startActivity(TeamActivity.getIntent(this, team, getMatch().competition));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The presenter and binding are created before super.onCreate, so they already exist when
        // the base activity's onCreate runs.
        presenter = new MatchPresenter(intent.getStringExtra(EXTRA_SLUG),
                                       intent.getStringExtra(EXTRA_MATCH_ID));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_match);
        binding.setPresenter(presenter);

        // On recreation, the saved match bundle is handed back to the presenter and the saved
        // pager index is kept for bindMatchPager. With no saved state, currentPageIndex stays -1.
        if (savedInstanceState != null) {
            presenter.setMatch(savedInstanceState.getBundle(EXTRA_MATCH));
            currentPageIndex = savedInstanceState.getInt(CURRENT_PAGE_INDEX);
        }

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.layoutError.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRefreshClicked();
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.streamFullscreenContainer.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.streamFullscreenContainer.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the visible pager item so a recreated activity reopens the same page instead of
        // the active game.
        outState.putInt(CURRENT_PAGE_INDEX, binding.mainContent.getCurrentItem());
        outState.putBundle(EXTRA_MATCH, presenter.getMatchBundle());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        binding.adview.destroy();
        super.onDestroy();
    }

    @Override
    public void presentData(Match match) {
        // The view model must be assigned before firstTimeSetup, because setupAppBarLayout reads
        // viewmodel.getShowScores().
        viewmodel = new MatchViewmodel(this, match, presenter.areSpoilersRevealed());
        firstTimeSetup(match);
        bindMatchPager(match);
        showDataView();
        binding.setViewmodel(viewmodel);
    }

    @Override
    public void showError() {
        super.showError();
        // Collapses the header so the error layout is not pushed down by the expanded match
        // header.
        binding.appbarLayout.setExpanded(false);
    }

    @Override
    public void onRevealSpoilersEvent(Match match) {
        // Refreshes scores on the existing view model and re-runs setupTabsView, which shows the
        // tabs once spoilers are revealed and more than one page exists.
        viewmodel.setShowScores(presenter.areSpoilersRevealed());
        viewmodel.setMatch(match);
        setupTabsView();
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        // Each FULLSCREEN_SERVICE lookup builds a new FullscreenWebChromeClient. Any other name
        // falls through to the platform service lookup.
        return name.equals(PRESENTER_SERVICE) ? presenter :
               name.equals(FULLSCREEN_SERVICE) ? getFullscreenVideoClient() :
               super.getSystemService(name);
    }

    /**
     * The first call builds the adapter and selects the saved page if there is one
     * (currentPageIndex >= 0), otherwise presenter.getActiveGameIndex(). Later calls only refresh
     * the descriptors.
     */
    private void bindMatchPager(Match match) {
        if (matchPagerAdapter != null) {
            refreshMatchPager(match);
        } else {
            config = presenter.getMatchConfig();
            pageDescriptors = config.getPageDescriptors(match);
            matchPagerAdapter = new MatchPagerAdapter(config, getSupportFragmentManager(), pageDescriptors);
            binding.mainContent.setAdapter(matchPagerAdapter);
            binding.mainContent.setCurrentItem(currentPageIndex >= 0 ? currentPageIndex : presenter.getActiveGameIndex());
            setupTabsView();
        }
    }

    private void refreshMatchPager(Match match) {
        // The result is cast to ArrayList, so getPageDescriptors is expected to return one.
        ArrayList<MatchPageDescriptor> newDescriptors = (ArrayList<MatchPageDescriptor>) config.getPageDescriptors(match);
        // Pages are rebuilt only when the descriptor list differs by equals. The tabs are unhooked
        // from the pager first, then the adapter gets the new list, then the tabs are bound again.
        if (!pageDescriptors.equals(newDescriptors)) {
            binding.tabsView.setupWithViewPager(null);
            matchPagerAdapter.setPageDescriptors(newDescriptors);
            pageDescriptors = newDescriptors;
            setupTabsView();
        }
    }

    private void setupTabsView() {
        ViewGroup.LayoutParams lp = binding.tabsView.getLayoutParams();
        // Tabs are shown only when there is more than one page and spoilers are revealed. Five or
        // more pages scroll; for example, 5 pages gives MODE_SCROLLABLE and 3 gives MODE_FIXED.
        if (pageDescriptors.size() > 1 && presenter.areSpoilersRevealed()) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.tabsView.setLayoutParams(lp);
            binding.tabsView.setupWithViewPager(binding.mainContent);
            if (pageDescriptors.size() > 4) {
                binding.tabsView.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                binding.tabsView.setTabMode(TabLayout.MODE_FIXED);
            }
            // The tabs are INVISIBLE only if an earlier call hid them for spoilers, so they fade
            // in once at reveal time rather than popping in.
            if (binding.tabsView.getVisibility() == View.INVISIBLE) {
                UIUtils.fadeIn(binding.tabsView);
            }
            binding.mainContent.setPagingEnabled(true);
        } else {
            // Hiding uses zero height plus paging disabled, so the user cannot swipe to later
            // games. The view is marked INVISIBLE only for the multi-page spoiler case, which is
            // what the fade-in check above looks for.
            if (pageDescriptors.size() > 1  && !presenter.areSpoilersRevealed()) {
                binding.tabsView.setVisibility(View.INVISIBLE);
            }
            lp.height = 0;
            binding.tabsView.setLayoutParams(lp);
            binding.tabsView.setupWithViewPager(null);
            binding.mainContent.setPagingEnabled(false);
        }
    }

    private void firstTimeSetup(final Match match) {
        // The flag makes listeners, ad and coachmark get set up once even though presentData runs
        // on every refresh. setupCoachmark and setupBannerAd dereference the match, so it must be
        // non-null here.
        if (!firstTimeSetupComplete) {
            setupCoachmark(match);
            setupBannerAd(match);
            setupFab(match);
            setupAppBarLayout();
            firstTimeSetupComplete = true;
        }
    }

    private void setupFab(final Match match) {
        // The FAB is wired only when the match can be subscribed to now.
        if (match != null && match.canSubscribeNow()) {
            UIUtils.configureFabScrollBehavior(binding.followActionButton);
            binding.followActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click acts only at full opacity, so a FAB that the scroll behavior has
                    // partly faded ignores taps.
                    if (binding.followActionButton.getAlpha() == 1) {
                        new MatchFollowDialog.Builder(getSupportFragmentManager())
                                .followableModel(match)
                                .parentView(binding.coordinatorContentLayout)
                                .fabLocation(UIUtils.getViewLocationOnScreen(binding.followActionButton))
                                .updateListener(new FollowDialog.FollowStatusUpdateListener() {
                                    @Override
                                    public void onFollowStatusChanged(FollowableModel followableModel, boolean isSubscribed) {
                                        // The follow dialog can report back after the activity is
                                        // gone, so the view model update is skipped once it is
                                        // destroyed.
                                        if (!isDestroyed()) {
                                            binding.getViewmodel().setMatch((Match) followableModel);
                                        }
                                    }
                                })
                                .show();
                    }
                }
            });
        }

    }

    private void setupAppBarLayout() {
        // The header starts expanded only when scores are shown, so spoilers are not visible on
        // open.
        binding.appbarLayout.setExpanded(viewmodel.getShowScores());
        binding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int prevVerticalOffset;
            private final float TOOLBAR_ELEVATION = UIUtils.dpToPx(4);
            private boolean isToolbarTitleShown = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int absVerticalOffset = Math.abs(verticalOffset);
                float halfScrollRange = appBarLayout.getTotalScrollRange();
                // Despite its name, halfScrollRange holds the total scroll range, so ratio runs
                // from 0 (expanded) to 1 (collapsed). Each header part fades at its own rate. For
                // example, with range 200 and offset -100, ratio is 0.5: the status alpha is 1 -
                // min(1, 1.0) = 0, team1 is 1 - 0.75 = 0.25 and team2 is 1 - 0.6 = 0.4.
                float ratio = absVerticalOffset/halfScrollRange;
                binding.matchHeader.statusContainer.setAlpha(1 - Math.min(1, Math.max(0,ratio * 2)));
                binding.matchHeader.team1Container.setAlpha(1 - Math.min(1, Math.max(0,ratio * 1.5f)));
                binding.matchHeader.team2Container.setAlpha(1 - Math.min(1, Math.max(0,ratio * 1.2f)));

                // Past 70% collapsed, the toolbar title fades in and the toolbar gains 4dp of
                // elevation. The flag keeps each transition from repeating on every offset change.
                if (ratio >= .7 && !isToolbarTitleShown) {
                    isToolbarTitleShown = true;
                    binding.toolbarTitleContainer.animate().alpha(1).setDuration(200).start();
                    ViewCompat.setElevation(binding.toolbar, TOOLBAR_ELEVATION);
                }
                if (ratio <= .7 && isToolbarTitleShown) {
                    isToolbarTitleShown = false;
                    binding.toolbarTitleContainer.animate().alpha(0).start();
                    ViewCompat.setElevation(binding.toolbar, 0);
                }

                // Reaching offset 0 from a larger previous offset means the user just fully
                // expanded the header, which is what asks the presenter to reveal spoilers.
                if (absVerticalOffset == 0) {
                    if (absVerticalOffset < prevVerticalOffset) {
                        presenter.revealSpoilers();
                    }
                }

                prevVerticalOffset = absVerticalOffset;
            }
        });
    }

    private void setupCoachmark(final Match match) {
        if (match.canSubscribeNow()) {
            binding.layoutFollowCoachMark.setupCoachmark(binding.followActionButton,
                                                         getWindow().getDecorView().getViewTreeObserver());
        }
    }

    private void setupBannerAd(Match match) {
        // The ad targeting uses the match slug, the competition label and both entities' short
        // names. Each name call adds one entity.
        binding.adview.setParamsWithBuilder()
                      .league(match.getSlug())
                      .competition(match.getRawCompetitionLabel())
                      .tab("Scores")
                      .page("matchup")
                      .name(match.getEntity1RawShortName())
                      .name(match.getEntity2RawShortName())
                      .loadBannerUsingParams();
    }

    /**
     * The built client hides the toolbar, main content and ad while video plays fullscreen in
     * streamFullscreenContainer.
     */
    private FullscreenWebChromeClient getFullscreenVideoClient() {
        return new FullscreenWebChromeClient.Builder().setActivity(this)
                                                      .setFullscreenContainer(binding.streamFullscreenContainer)
                                                      .setHiddenViews(binding.toolbar, binding.coordinatorContentLayout, binding.adview)
                                                      .create();
    }
}
