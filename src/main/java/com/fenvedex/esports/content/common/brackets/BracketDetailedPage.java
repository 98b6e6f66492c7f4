/*
 * Loads a season's bracket and grouped standings over the network and, once both have arrived,
 * builds a ViewPager with an optional group-stage list at position 0 followed by one vertical
 * column of match cards per bracket round. fetchData clears the standings and sends both requests,
 * and whichever success callback completes the pair calls setupPager. setupPager inflates every
 * page straight into the pager, links each card to its parent cards in the previous round, then
 * waits for layout to measure a real card before it sizes placeholders, round heights and tier
 * labels. The groupStageOffset field shifts every round index when the group page exists, and the
 * adapter, the page-change listener and the tier logic all depend on it. Between onResume and
 * onPause an AutoRefresher drives fetchDataAuto, which rebinds existing cards in place by API URI
 * instead of rebuilding pages, and EventBus spoiler toggles re-render the cards and the champion
 * decoration.
 */
package com.fenvedex.esports.content.common.brackets;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.fenvedex.esports.HideSpoilersToggledEvent;
import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.brackets.data.BracketWrapper;
import com.fenvedex.esports.content.common.brackets.detailed.BracketMatchCard;
import com.fenvedex.esports.content.common.brackets.detailed.FabGroupScrollBehavior;
import com.fenvedex.esports.content.common.brackets.detailed.PlaceholderMatchCard;
import com.fenvedex.esports.content.common.brackets.detailed.RealMatchCard;
import com.fenvedex.esports.content.common.brackets.detailed.ScrollOrchestrator;
import com.fenvedex.esports.content.common.brackets.group.GroupStageAdapter;
import com.fenvedex.esports.content.common.follow.dialog.CompetitionFollowDialog;
import com.fenvedex.esports.content.common.follow.dialog.FollowDialog;
import com.fenvedex.esports.content.common.match.MatchActivity;
import com.fenvedex.esports.content.common.network.model.Bracket;
import com.fenvedex.esports.content.common.network.model.BracketMatchSlot;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.MatchWrapper;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.network.request.BracketsRequest;
import com.fenvedex.esports.content.common.network.request.GroupedStanding;
import com.fenvedex.esports.content.common.network.request.GroupedStandingsRequest;
import com.fenvedex.esports.databinding.BracketDetailedCardBinding;
import com.fenvedex.esports.databinding.BracketDetailedFinalDecorationBinding;
import com.fenvedex.esports.databinding.BracketDetailedLayoutBinding;
import com.fenvedex.esports.databinding.BracketDetailedPlaceholderCardBinding;
import com.fenvedex.esports.databinding.BracketDetailedRoundBinding;
import com.fenvedex.esports.databinding.BracketGroupStageLayoutBinding;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.adapter.header.Header;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.android.fragment.BaseNetworkFragment;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.AutoRefresher;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Fragment that owns every round page and card it creates; round pages and the group page are
 * inflated directly into the pager rather than created on demand by the adapter.
 */
public class BracketDetailedPage extends BaseNetworkFragment implements FollowDialog.FollowStatusUpdateListener, AutoRefresher.Refreshable {

    private static final String ARGS_SEASON = "ARGS_SEASON";
    private static final String ARGS_COMPETITION = "ARGS_COMPETITION";
    private static final String ARGS_SLUG = "ARGS_SLUG";
    /**
     * Saved into the arguments bundle by onSaveInstanceState and read by getStartingPageIndex, so
     * a recreated fragment reopens the same pager position.
     */
    private static final String PAGE_INDEX = "PAGE_INDEX";
    /**
     * Milliseconds for the alpha fade of the champion decoration when the user moves onto or away
     * from the last round page.
     */
    private static final int FINAL_DECORATION_FADE_DURATION = 300;
    /**
     * Tab value passed to the banner ad builder alongside the competition slug.
     */
    static final String BRACKET = "bracket";
    /**
     * Duration of the scrolling to be smooth
     */
    private final static long AUTO_SCROLL_DURATION = 500;

    /**
     * Root layout created in createDataView; nearly every other method dereferences it, so they
     * must run after that call.
     */
    private BracketDetailedLayoutBinding binding;
    private LayoutInflater inflater;
    private DateFormat dateFormat;
    /**
     * Calls back into fetchDataAndRescheduleRefresh through the Refreshable interface.
     */
    private AutoRefresher autoRefresher = new AutoRefresher(this);

    /**
     * Both stay null when the season has no grouped standings; fetchDataAuto and onEvent use a
     * null adapter to skip group-stage work.
     */
    private BracketGroupStageLayoutBinding groupStageBinding;
    private GroupStageAdapter groupStageAdapter;

    /**
     * Pixel sizes captured only after layout in setupViewsDependentOnCardSize and
     * setFinalDecorationDimens; they are zero until then, so calculateRoundHeight undercounts if
     * called earlier.
     */
    private int cardHeight;
    private int cardMargin;
    private int finalDecorationHeight;
    private int finalDecorationTopMargin;
    private String slug;
    private Competition competition;
    private Season season;

    /**
     * One entry per bracket round, in bracket.bracket_rounds order; round i sits at pager position
     * i + groupStageOffset.
     */
    private RoundPage[] roundPages;
    /**
     * Raw bracket response; only element 0 is ever shown, and it is copied into bracket with
     * bracketWrapper derived from it.
     */
    Bracket[] brackets;
    Bracket bracket;
    GroupedStanding[] groupedStandings;
    BracketWrapper bracketWrapper;
    private BracketDetailedFinalDecorationBinding finalDecorationBinding;
    /**
     * 1 when the group-stage page occupies pager position 0, otherwise 0; subtracted from pager
     * positions to get round indices.
     */
    private int groupStageOffset = 0;

    public static BracketDetailedPage newInstance(String slug, Competition competition, Season season) {
        return new BracketDetailedPage().withArgs(slug, competition, season);
    }

    /**
     * Competition and season are packed with Sideloader so createDataView can unbundle them;
     * returns this so newInstance can chain it.
     */
    public BracketDetailedPage withArgs(String slug, Competition competition, Season season) {
        Bundle args = new Bundle();
        args.putString(ARGS_SLUG, slug);
        args.putBundle(ARGS_COMPETITION, Sideloader.bundleModel(competition));
        args.putBundle(ARGS_SEASON, Sideloader.bundleModel(season));
        setArguments(args);
        return this;
    }

    @Override
    public void fetchDataAndRescheduleRefresh(){
        fetchDataAuto();
        autoRefresher.scheduleAutoRefresh();
    }

    @Override
    public void onFollowStatusChanged(FollowableModel followableModel, boolean isSubscribed) {
        if(isAdded()) {
            setFollowStatus(isSubscribed);
        }
    }

    private void setFollowStatus(boolean isFollowing) {
        binding.followButton.setImageResource(isFollowing
                ? R.drawable.follow_heart_filled_white
                : R.drawable.follow_heart_border_white);
        binding.followButton.setContentDescription(isFollowing ? getString(R.string.unfollow_content_description) : getString(R.string.follow_content_description));
    }

    /**
     * The ad view belongs to the host activity, not this fragment's layout; without an activity or
     * without that view nothing is loaded.
     */
    private void setupAd() {
        if (getActivity() != null) {
            View adview = getActivity().findViewById(R.id.adview);
            if (adview != null) {
                BannerAdView bannerAdView = (BannerAdView) adview;
               bannerAdView.setParamsWithBuilder()
                        .league(slug)
                        .tab(BRACKET)
                        .loadBannerUsingParams();
            }
        }
    }

    /**
     * Needs competition and season already unbundled, which is why createDataView calls it after
     * reading the arguments. Passing this fragment as the dialog's update listener routes follow
     * changes back into onFollowStatusChanged.
     */
    private void setupFabs() {
        binding.zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(BracketOverviewActivity.getIntent(getContext(), slug, competition, season.id));
            }
        });
        binding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CompetitionFollowDialog.Builder builder = new CompetitionFollowDialog.Builder(getFragmentManager());
                builder.followableModel(competition)
                        .fabLocation(UIUtils.getViewLocationOnScreen(view))
                        .updateListener(BracketDetailedPage.this)
                        .parentView(binding.getRoot()).show();
            }
        });
        setFollowStatus(competition.isSubscribed());
        ((CoordinatorLayout.LayoutParams) binding.fabContainer.getLayoutParams()).setBehavior(new FabGroupScrollBehavior());
        binding.fabContainer.requestLayout();
    }

    /**
     * Instant version used for the first layout: the next round's cards drop into their connected
     * position and its container shifts left by one full tier-label width.
     */
    private void translateCardsDown(int rightPageIndex) {
        for (BracketMatchCard card : roundPages[rightPageIndex].matchCards) {
            card.translateItemsDown();
        }
        roundPages[rightPageIndex].binding.roundContainer.setTranslationX(- binding.tierLabels.getTierWidth());
    }

    /**
     * Animated counterpart of translateCardsDown, run by the page-change listener for the round to
     * the right of the selected one.
     */
    public void animateCardsDown(int rightPageIndex) {
        for (BracketMatchCard card : roundPages[rightPageIndex].matchCards) {
            card.animateItemsDown();
        }
        roundPages[rightPageIndex].binding.roundContainer.animate().translationX(- binding.tierLabels.getTierWidth());
    }

    /**
     * Moves the selected round's cards back up, then positions its container by the
     * tier-visibility rule.
     */
    public void animateCardsUp(int rightPageIndex) {
        for (BracketMatchCard card : roundPages[rightPageIndex].matchCards) {
            card.animateItemsUp();
        }
        animateRoundsToAdjustForTiers(rightPageIndex);
    }

    /**
     * Takes a round index and adds groupStageOffset because shouldShowTiersAtPage expects a pager
     * position. Rounds that show tier labels sit at zero, and the others shift left by half a tier
     * width.
     */
    private void translateRoundsToAdjustForTiers(int pageIndex){
        if (shouldShowTiersAtPage(groupStageOffset + pageIndex)) {
            roundPages[pageIndex].binding.roundContainer.setTranslationX(0);
        } else {
            roundPages[pageIndex].binding.roundContainer.setTranslationX(- binding.tierLabels.getTierWidth() / 2);
        }
    }

    private void animateRoundsToAdjustForTiers(int pageIndex){
        if (shouldShowTiersAtPage(groupStageOffset + pageIndex)) {
            roundPages[pageIndex].binding.roundContainer.animate().translationX(0);
        } else {
            roundPages[pageIndex].binding.roundContainer.animate().translationX(- binding.tierLabels.getTierWidth() / 2);
        }
    }

    /**
     * Takes a pager position. Example with a group page (offset 1), four rounds and two tiers:
     * positions 1 to 3 (rounds 0 to 2) return true, while position 0 (group page) and position 4
     * (final round) return false.
     */
    private boolean shouldShowTiersAtPage(int pageIndex) {
        return bracket.bracket_tiers.length > 1 &&
                pageIndex - groupStageOffset >= 0 &&
                pageIndex - groupStageOffset < bracket.bracket_rounds.length - 1;
    }

    @Override
    protected View createDataView(LayoutInflater inflater, ViewGroup container) {
        Bundle args = getArguments();
        slug = args.getString(ARGS_SLUG);
        competition = (Competition) Sideloader.unbundleModel(args.getBundle(ARGS_COMPETITION));
        season = (Season) Sideloader.unbundleModel(args.getBundle(ARGS_SEASON));

        this.inflater = inflater;
        dateFormat = new SimpleDateFormat(android.text.format.DateFormat.is24HourFormat(ScoreApplication.getGraph().getAppContext()) ? "HH:mm" : "h:mm a", Locale.getDefault());
        binding = BracketDetailedLayoutBinding.inflate(inflater, container, false);
        binding.tabsView.setSelectedIndicatorColors(ContextCompat.getColor(inflater.getContext(), R.color.light_purple));
        setupFabs();
        setupAd();
        return binding.getRoot();
    }

    @Override
    protected boolean isDataReady() {
        return brackets != null && groupedStandings != null;
    }

    /**
     * Only the first bracket is checked, and it must have at least one tier and one round; the
     * fragment must also still be attached.
     */
    private boolean canShowBracket(Bracket[] brackets) {
        return isAdded() && brackets != null && brackets.length > 0 &&
                brackets[0].bracket_tiers != null && brackets[0].bracket_tiers.length > 0
                && brackets[0].bracket_rounds != null && brackets[0].bracket_rounds.length > 0;
    }

    /**
     * Every request shares the fetchFailed failure handler, so either request failing takes the
     * same error path.
     */
    private void sendBracketRequest(NetworkRequest.Success<Bracket[]> successCallback) {
        BracketsRequest request = new BracketsRequest(slug, season.id);
        request.addSuccess(successCallback);
        request.addFailure(fetchFailed);
        asyncNetworkRequest(request);
    }

    private void sendGroupedStandingRequest(NetworkRequest.Success<GroupedStanding[]> successCallback) {
        GroupedStandingsRequest groupedStandingsRequest = new GroupedStandingsRequest(slug, season.id);
        groupedStandingsRequest.addSuccess(successCallback);
        groupedStandingsRequest.addFailure(fetchFailed);
        asyncNetworkRequest(groupedStandingsRequest);
    }

    /**
     * Refresh path that never rebuilds pages. Each RealMatchCard searches the new flattened
     * bracket for a slot with an equal API URI and rebinds to it; a card with no match keeps its
     * old slot. Placeholder cards are not revisited, so structural changes wait for a full
     * fetchData. Nothing happens until the pager has been built, because roundPages must be
     * non-null.
     */
    protected void fetchDataAuto() {
        sendBracketRequest(new NetworkRequest.Success<Bracket[]>() {
            @Override
            public void onSuccess(Bracket[] data) {
                if (canShowBracket(data) && roundPages != null) {
                    bracket = data[0];
                    bracketWrapper = new BracketWrapper(bracket);
                    for (RoundPage page : roundPages) {
                        for (BracketMatchCard card : page.matchCards) {
                            if (card instanceof RealMatchCard) {
                                RealMatchCard realCard = (RealMatchCard) card;
                                for (BracketMatchSlot slot : bracketWrapper.getFlattenedBracket()) {
                                    if (realCard.data.getApiUri().equals(slot.getApiUri())) {
                                        realCard.data = slot;
                                        realCard.bind(getContext(), PrefUtils.isSpoilerModeEnabled());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Passing true re-measures the decoration after layout, since a newly finished
                    // final can make it appear and change the round height.
                    showFinalItemDecorationIfCompleted(true);
                }
            }
        });
        sendGroupedStandingRequest(new NetworkRequest.Success<GroupedStanding[]>() {
            @Override
            public void onSuccess(GroupedStanding[] data) {
                // Standings are refreshed only when a group-stage page already exists; a group
                // stage that first appears in the data is added only by a full rebuild.
                if (isAdded() && data != null && groupStageAdapter != null) {
                    groupedStandings = data;
                    setGroupStageAdapter();
                }
            }
        });
    }

    @Override
    protected void fetchData() {
        bracket = null;
        groupedStandings = null;
        sendBracketRequest(new NetworkRequest.Success<Bracket[]>() {
            @Override
            public void onSuccess(Bracket[] data) {
                if (!isAdded() || data == null) {
                    showError();
                } else {
                    brackets = data;
                    if (isDataReady()) {
                        setupPager();
                    }
                }
            }
        });
        sendGroupedStandingRequest(new NetworkRequest.Success<GroupedStanding[]>() {
            @Override
            public void onSuccess(GroupedStanding[] data) {
                if (!isAdded() || data == null) {
                    showError();
                } else {
                    groupedStandings = data;
                    if (isDataReady()) {
                        setupPager();
                    }
                }
            }
        });
        // The requests are asynchronous, so the progress bar is shown whenever the pair is not
        // already complete at this point.
        if (!isDataReady()) {
            showProgressBar();
        }
    }

    /**
     * Inflating with attachToRoot true makes the group page a pager child, which
     * BracketPagerAdapter returns as-is for position 0. This must run before the rounds are added
     * so that it becomes child 0, and it sets groupStageOffset for everything afterwards. The
     * header layout depends on whether the season ranks by points or by wins.
     */
    private boolean addGroupStageToPagerIfAvailable() {
        boolean wasAdded = false;
        if (groupedStandings != null && groupedStandings.length > 0) {
            wasAdded = true;
            groupStageBinding = BracketGroupStageLayoutBinding.inflate(inflater, binding.pager, true);
            groupStageOffset = 1;
            if (season.getStandingsType() == Season.StandingsType.POINTS) {
                groupStageAdapter = new GroupStageAdapter(slug, R.layout.bracket_group_stage_card, R.layout.bracket_group_stage_points_header, season.getStandingsType());
            } else {
                groupStageAdapter = new GroupStageAdapter(slug, R.layout.bracket_group_stage_card, R.layout.bracket_group_stage_wins_header, season.getStandingsType());
            }
            groupStageBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
            groupStageBinding.recyclerView.setAdapter(groupStageAdapter);
            setGroupStageAdapter();
            setupPullToRefresh(groupStageBinding.refreshableContainer, groupStageBinding.recyclerView);
        } else {
            groupStageOffset = 0;
        }
        return wasAdded;
    }

    /**
     * Builds one section per group, with the group name as header and a single-element list
     * holding that whole standing.
     */
    private void setGroupStageAdapter() {
        if (groupStageAdapter != null && groupedStandings != null && groupedStandings.length > 0) {
            ArrayList<Section<GroupedStanding>> sections = new ArrayList<>();
            for (GroupedStanding standing : groupedStandings) {
                ArrayList<GroupedStanding> standingWrapper = new ArrayList<>();
                standingWrapper.add(standing);
                sections.add(new Section<>(new Header(standing.group_name), standingWrapper));
            }
            groupStageAdapter.setSections(sections);
        }
    }

    /**
     * The decoration lives on the last round page and is shown only for a post-match final with a
     * winning team; otherwise it is hidden if it was shown before. Callers must ensure roundPages
     * is built. With the flag true, it waits for the decoration to lay out, then stores its size
     * and recomputes every round height.
     */
    private void showFinalItemDecorationIfCompleted(boolean shouldSetCardDimensToFinalDecorationWidth) {
        Match finalMatch = bracketWrapper.getFinalMatch();
        if (finalMatch != null && finalMatch.getStatus() == MatchWrapper.Status.POST_MATCH && finalMatch.getWinningTeam() != null) {
            finalDecorationBinding = roundPages[roundPages.length-1].binding.finalDecoration;
            finalDecorationBinding.bracketFinalChampionImage.loadBestFit(finalMatch.getWinningTeam().getLogo(), Logo.PLACEHOLDER);
            finalDecorationBinding.getRoot().setVisibility(View.VISIBLE);
            finalDecorationBinding.setShowSpoilers(PrefUtils.isSpoilerModeEnabled());
            if(shouldSetCardDimensToFinalDecorationWidth) {
                finalDecorationBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Global layout can fire before the newly visible view has a size, so the
                        // listener stays registered until a non-zero height appears.
                        if (finalDecorationBinding.getRoot().getMeasuredHeight() > 0) {
                            finalDecorationBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            setFinalDecorationDimens();
                            setRoundHeights(calculateRoundHeight());
                        }
                    }
                });
            }
        } else {
            if(finalDecorationBinding != null) {
                finalDecorationBinding.getRoot().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one page per round. Within each page, cards are added tier by tier, in tier order,
     * and within a tier in slot order, so matchCards is the top-to-bottom visual order that
     * setupCardAssociations and calculateRoundHeight rely on. Returns false when the bracket
     * cannot be shown or the card links cannot be set yet.
     */
    private boolean addRoundsToPagerIfAvailable(ScrollOrchestrator roundScrollOrchestrator) {
        if (!canShowBracket(brackets)) {
            return false;
        }
        bracket = brackets[0];
        bracketWrapper = new BracketWrapper(bracket);
        roundPages = new RoundPage[bracket.bracket_rounds.length];
        View realCardToBeResized = null; // a card we can use later to measure and lay out width/height
        ArrayList<View> placeholderCardsToBeResized = new ArrayList<>();
        for(int i = 0; i < bracket.bracket_rounds.length; i++) {
            roundPages[i] = new RoundPage(BracketDetailedRoundBinding.inflate(inflater, binding.pager, true));
            // Every page gets pull-to-refresh, and each round's scroll view is registered with the
            // same ScrollOrchestrator as the tier-label scroll view added in setupPager.
            setupPullToRefresh(roundPages[i].binding.refreshableContainer, roundPages[i].binding.roundScrollview);
            roundScrollOrchestrator.addView(roundPages[i].binding.roundScrollview);
            for (int tierIndex = 0; tierIndex < bracket.bracket_tiers.length; tierIndex++) {
                // The card count before this tier lets the check below tell whether this round had
                // any slot in the tier.
                int cardsBeforeTier = roundPages[i].matchCards.size();
                for (int slotIndex = 0; slotIndex < bracket.bracket_rounds[i].bracket_match_slots.length; slotIndex++) {
                    final BracketMatchSlot slot = bracket.bracket_rounds[i].bracket_match_slots[slotIndex];
                    if (slot.bracket_tier.id == bracket.bracket_tiers[tierIndex].id) {
                        BracketDetailedCardBinding cardBinding = BracketDetailedCardBinding.inflate(inflater, roundPages[i].binding.roundContainer, true);
                        // The first real card inflated in any round becomes the reference for
                        // measuring card height and margin.
                        if (realCardToBeResized == null) {
                            realCardToBeResized = cardBinding.getRoot();
                        }
                        // Only slots that already have a match open MatchActivity; the match is
                        // captured in a final field for the listener.
                        if(slot.match != null) {
                            cardBinding.bracketBigLayoutCard.setOnClickListener(new View.OnClickListener() {
                                final Match finalMatch = slot.match;

                                @Override
                                public void onClick(View v) {
                                    getContext().startActivity(MatchActivity.getIntent(getContext(), finalMatch));
                                }
                            });
                        }


                        RealMatchCard realMatchCard = new RealMatchCard(
                                getContext(),
                                slot,
                                cardBinding,
                                dateFormat,
                                PrefUtils.isSpoilerModeEnabled());
                        roundPages[i].matchCards.add(realMatchCard);
                    }
                }
                // A tier with no slots in this round is filled with placeholder cards so tiers
                // line up across rounds. For example, if getTierHeightsForRound gives 2 for this
                // tier, two placeholders carrying the tier label are added.
                if(roundPages[i].matchCards.size() == cardsBeforeTier) {
                    int heightMultipleInteger = bracketWrapper.getTierHeightsForRound(i).get(tierIndex);
                    for (int j = 0; j < heightMultipleInteger; j++) {
                        BracketDetailedPlaceholderCardBinding placeholderCardBinding = BracketDetailedPlaceholderCardBinding.inflate(inflater,roundPages[i].binding.roundContainer, true);
                        PlaceholderMatchCard placeholderCard = new PlaceholderMatchCard(getContext(), placeholderCardBinding, bracket.bracket_tiers[tierIndex].label);
                        roundPages[i].matchCards.add(placeholderCard);
                        placeholderCardsToBeResized.add(placeholderCardBinding.getRoot());
                    }
                }
            }
        }
        // Passing false skips the extra layout wait here, because setupViewsDependentOnCardSize
        // measures the decoration itself.
        showFinalItemDecorationIfCompleted(false);
        return setupCardAssociations(realCardToBeResized, placeholderCardsToBeResized);
    }

    /**
     * A pull on any page empties every page's refreshable container, then runs a full fetchData
     * that rebuilds the pager from scratch.
     */
    private void setupPullToRefresh(MultiSwipeRefreshLayout refreshLayout, final View scrollView) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (groupStageBinding != null) {
                    groupStageBinding.refreshableContainer.removeAllViews();
                }
                if (roundPages != null) {
                    for (RoundPage roundPage : roundPages) {
                        roundPage.binding.refreshableContainer.removeAllViews();
                    }
                }
                fetchData();
            }
        });
    }

    /**
     * Walks each pair of adjacent rounds with two cursors. Each right card stores its top parent's
     * index, and when two consecutive left cards share a child slot id, the right card is marked
     * as having two parents and the left cursor skips the second one. Example: left cards A, B, C,
     * D, where A and B feed X and C and D feed Y; X gets index 0 and Y gets index 2, both with
     * double parents. Returning false skips all card-size-dependent setup.
     */
    private boolean setupCardAssociations(final View realCardToBeResized, final ArrayList<View> placeholderCardsToBeResized) {
        for(int roundPageIndex = 0; roundPageIndex < roundPages.length - 1; roundPageIndex++) {
            // Setup rightCard's parent relationship to leftCard
            int rightRoundCardIndex = 0;
            int leftRoundCardIndex = 0;
            while(rightRoundCardIndex < roundPages[roundPageIndex + 1].matchCards.size()){
                BracketMatchCard rightCard = roundPages[roundPageIndex + 1].matchCards.get(rightRoundCardIndex);
                rightCard.indexOfLeftCard = leftRoundCardIndex;
                // When the right round has more cards than the left, the extra right cards still
                // get an index but no double-parent check.
                if(leftRoundCardIndex < roundPages[roundPageIndex].matchCards.size()) {
                    BracketMatchCard leftCard = roundPages[roundPageIndex].matchCards.get(leftRoundCardIndex);
                    if (!(leftCard instanceof PlaceholderMatchCard)) {
                        RealMatchCard realLeftCard = (RealMatchCard) leftCard;
                        // Check if the next left card has the same child as the current left card.
                        // If it does, both left cards are parents of this right card.
                        int nextLeftRoundCardIndex = leftRoundCardIndex + 1;
                        if (nextLeftRoundCardIndex < roundPages[roundPageIndex].matchCards.size()) {
                            BracketMatchCard leftCardDown = roundPages[roundPageIndex].matchCards.get(nextLeftRoundCardIndex);
                            BracketMatchSlot zerothChildMatchSlot = realLeftCard.data.childMatchSlot;
                            BracketMatchSlot firstChildMatchSlot = ((RealMatchCard) leftCardDown).data.childMatchSlot;
                            if(zerothChildMatchSlot == null || firstChildMatchSlot == null) {
                                // the data is likely still being loaded, return early to prevent a crash and update again later
                                return false;
                            }
                            boolean hasDoubleParent = zerothChildMatchSlot.id == firstChildMatchSlot.id;
                            rightCard.hasDoubleParent = hasDoubleParent;
                            if (hasDoubleParent) {
                                // Skip the second parent on the left
                                leftRoundCardIndex++;
                            }
                        }
                    }
                }
                rightRoundCardIndex++;
                leftRoundCardIndex++;
            }
        }
        setupViewsDependentOnCardSize(realCardToBeResized, placeholderCardsToBeResized);
        return true;
    }

    /**
     * Make it so the labels beside the rounds have the proper height.
     */
    private void setRoundAndTierLabelHeights() {
        int roundHeight = calculateRoundHeight();
        setRoundHeights(roundHeight);
        binding.tierLabelsScrollviewFiller.getLayoutParams().height = roundHeight;
        binding.tierLabelsScrollviewFiller.requestLayout();
    }

    /**
     * Every round container gets the same height, so all columns match the tallest one.
     */
    private void setRoundHeights(int roundHeight) {
        for (RoundPage round: roundPages) {
            round.binding.roundContainer.getLayoutParams().height = roundHeight;
            round.binding.roundContainer.requestLayout();
        }
    }

    /**
     * Example: cardHeight 100 and cardMargin 8 give 116 per card; earlier rounds of 8, 4 and 2
     * cards give a maximum of 928. The final round needs 116 × its card count plus the decoration
     * height, its top margin and the extra scroll padding, and the larger of the two values wins.
     */
    private int calculateRoundHeight() {
        int cardHeightWithMargin = cardHeight + 2 * cardMargin;
        int maxRoundHeightBeforeFinals = 0;
        for (int i = 0; i < roundPages.length -1; i++) {
            int roundHeight = roundPages[i].matchCards.size() * cardHeightWithMargin;
            maxRoundHeightBeforeFinals = Math.max(maxRoundHeightBeforeFinals, roundHeight);
        }
        int finalPageMinHeight = roundPages[roundPages.length -1].matchCards.size() * cardHeightWithMargin + finalDecorationHeight  + finalDecorationTopMargin + getResources().getDimensionPixelSize(R.dimen.extra_scroll_padding);
        return Math.max(maxRoundHeightBeforeFinals, finalPageMinHeight);
    }

    /**
     * Both values come from the laid-out decoration, whose parent must use LinearLayout params for
     * the cast to hold.
     */
    private void setFinalDecorationDimens() {
        finalDecorationHeight = finalDecorationBinding.getRoot().getMeasuredHeight();
        LinearLayout.LayoutParams finalLayoutParams = ((LinearLayout.LayoutParams)finalDecorationBinding.getRoot().getLayoutParams());
        finalDecorationTopMargin = finalLayoutParams.topMargin;
    }

    /**
     * After the cards dimens have been set, perform the dependent dimension calculations
     * @param realCardToBeResized a card to measure and lay out dimension calcs off of
     * @param placeholderCardsToBeResized  placeholder cards that need to match this cards height
     */
    private void setupViewsDependentOnCardSize(final View realCardToBeResized, final ArrayList<View> placeholderCardsToBeResized){
        realCardToBeResized.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cardHeight = realCardToBeResized.getMeasuredHeight();
                if(cardHeight > 0) {
                    realCardToBeResized.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams params = realCardToBeResized.getLayoutParams();
                    LinearLayout.LayoutParams llparams = ((LinearLayout.LayoutParams) params);
                    cardMargin = llparams.topMargin;
                    BracketMatchCard.setCardDimens(cardHeight, cardMargin);
                    if (finalDecorationBinding != null) {
                        if (finalDecorationBinding.getRoot().getMeasuredHeight() > 0) {
                            setFinalDecorationDimens();
                            setRoundAndTierLabelHeights();
                        } else {
                            finalDecorationBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    if (finalDecorationBinding.getRoot().getMeasuredHeight() > 0) {
                                        finalDecorationBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        setFinalDecorationDimens();
                                        setRoundAndTierLabelHeights();
                                    }
                                }
                            });
                        }
                    } else {
                        setRoundAndTierLabelHeights();
                    }
                    for (View placeholder : placeholderCardsToBeResized) {
                        placeholder.getLayoutParams().height = cardHeight;
                        placeholder.requestLayout();
                    }
                    // Pager position 0 is either the group page or, with no group page, round 0,
                    // so both cases use round 0's tier heights; any later position is converted to
                    // a round index.
                    int curItem = binding.pager.getCurrentItem();
                    if(curItem > 0) {
                        binding.tierLabels.setLabels(bracketWrapper.getTierHeightsForRound(curItem - groupStageOffset), bracket.bracket_tiers, roundPages, cardHeight, cardMargin);
                    } else {
                        binding.tierLabels.setLabels(bracketWrapper.getTierHeightsForRound(0), bracket.bracket_tiers, roundPages, cardHeight, cardMargin);
                    }
                }
            }
        });
    }

    /**
     * A saved index is used only if it falls within the pages already inflated into the pager.
     * Otherwise the first round flagged current is chosen, converted to a pager position; failing
     * both, position 0 is used, which is the group page when one exists.
     */
    private int getStartingPageIndex() {
        int index = getArguments().getInt(PAGE_INDEX, -1);
        if(index > -1 && index < binding.pager.getChildCount()) {
            return index;
        }
        for(int i = 0; i < bracket.bracket_rounds.length; i++) {
            if(bracket.bracket_rounds[i].current) {
                return i + groupStageOffset;
            }
        }
        return 0;
    }

    /**
     * Builds or rebuilds the whole pager. The group page is added first to match position 0, and
     * the error view is shown only when neither the group page nor any round could be added.
     */
    private void setupPager() {
        ScrollOrchestrator roundScrollOrchestrator = new ScrollOrchestrator();
        roundScrollOrchestrator.addView(binding.tierLabelsScrollview);


        // The old adapter, child pages and listeners are cleared first so a rebuild after
        // pull-to-refresh does not stack duplicate pages or listeners.
        binding.pager.setAdapter(null);
        binding.pager.removeAllViews();
        binding.pager.clearOnPageChangeListeners();
        boolean isAnyPageAvailable = addGroupStageToPagerIfAvailable();
        boolean roundsWereAdded = addRoundsToPagerIfAvailable(roundScrollOrchestrator);
        if(!isAnyPageAvailable && !roundsWereAdded) {
            showError();
        } else {
            BracketPagerAdapter adapter = new BracketPagerAdapter();
            binding.pager.setAdapter(adapter);
            binding.tabsView.setViewPager(binding.pager);
            if (roundsWereAdded) {
                // Keeping every page alive means the pre-inflated children are never torn down,
                // which matches the empty destroyItem.
                binding.pager.setOffscreenPageLimit(roundPages.length + groupStageOffset);
                final int curItem = getStartingPageIndex();

                binding.pager.setCurrentItem(curItem);
                // curPos holds the previously selected position so a forward move can be told
                // apart from a backward one.
                binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    int curPos = curItem;

                    @Override
                    public void onPageSelected(int position) {
                        int roundPosition = position - groupStageOffset;
                        // Every FloatingActionButton in the container is shown again on each page
                        // change.
                        for (int i = 0; i < binding.fabContainer.getChildCount(); i++) {
                            if (binding.fabContainer.getChildAt(i) instanceof FloatingActionButton) {
                                FloatingActionButton fab = (FloatingActionButton) binding.fabContainer.getChildAt(i);
                                fab.show();
                            }
                        }
                        // A negative round position means the group page is selected.
                        if (roundPosition >= 0) {
                            //Connect cards
                            if (roundPosition + 1 < roundPages.length) {
                                animateCardsDown(roundPosition + 1);
                            }
                            animateCardsUp(roundPosition);
                            //Center the labels if we are going to the next page
                            if (position > curPos) {
                                // Target scrollY is half the current offset minus half the view
                                // height; for example, scrollY 800 and height 600 give 400 − 300 =
                                // 100.
                                ObjectAnimator animation = ObjectAnimator.ofInt(binding.tierLabelsScrollview,
                                        "scrollY", (binding.tierLabelsScrollview.getScrollY() / 2 - (binding.tierLabelsScrollview.getHeight() / 2)));
                                animation.setDuration(AUTO_SCROLL_DURATION);
                                animation.start();
                            }

                            if (finalDecorationBinding != null) {
                                // The decoration is fully opaque only on the final round page and
                                // fades out on every other page.
                                if (roundPosition == roundPages.length - 1) {
                                    finalDecorationBinding.getRoot().animate().setDuration(FINAL_DECORATION_FADE_DURATION).alpha(1f);
                                } else {
                                    finalDecorationBinding.getRoot().animate().setDuration(FINAL_DECORATION_FADE_DURATION).alpha(0f);
                                }
                            }

                            roundPageViewAnalytics(roundPosition);

                        } else {
                            groupStagePageViewAnalytics();
                        }

                        // Takes the pager position. On the group page the check is false, so
                        // getTierHeightsForRound is never called with the −1 round index.
                        if (shouldShowTiersAtPage(position)) {
                            showTierLabels();
                            binding.tierLabels.animateLabels(bracketWrapper.getTierHeightsForRound(roundPosition));
                        } else {
                            hideTierLabels();
                        }
                        this.curPos = position;
                    }
                });

                // On first display, the tier offsets need the round's measured height and a known
                // tier width, so they wait for a layout pass where both are non-zero; the listener
                // then removes itself.
                final int curRound = curItem - groupStageOffset;
                if (curRound >= 0) {
                    roundPages[curRound].binding.roundContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            int measuredHeight = roundPages[curRound].binding.roundContainer.getMeasuredHeight();
                            if (measuredHeight > 0 && binding.tierLabels.getTierWidth() > 0) {
                                roundPages[curRound].binding.roundContainer.removeOnLayoutChangeListener(this);
                                if(curRound + 1< roundPages.length) {
                                    translateCardsDown(curRound + 1);
                                }
                                translateRoundsToAdjustForTiers(curRound);
                            }
                        }
                    });
                    if (shouldShowTiersAtPage(curItem)) {
                        showTierLabels();
                    } else {
                        hideTierLabels();
                    }
                    roundPageViewAnalytics(curRound);
                } else {
                    // groupstage viewpager
                    hideTierLabels();
                    groupStagePageViewAnalytics();
                }
                // Applies the current spoiler preference to cards created during this build.
                showOrHideCardSpoilers(PrefUtils.isSpoilerModeEnabled());
            }
            // The override below also starts the auto-refresher here.
            showDataView();
        }
    }

    @Override
    protected void presentData() {
        if (binding.pager.getChildCount() == 0) {
            setupPager();
        }
    }

    /**
     * INVISIBLE, unlike GONE, keeps the labels' layout space, so the round columns do not shift
     * when the labels hide.
     */
    void showTierLabels() {
        binding.tierLabels.setVisibility(View.VISIBLE);
        binding.tierLabelsScrollview.setVisibility(View.VISIBLE);
    }

    void hideTierLabels() {
        binding.tierLabels.setVisibility(View.INVISIBLE);
        binding.tierLabelsScrollview.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes a round index, not a pager position, and tags the view with that round's API URI.
     */
    private void roundPageViewAnalytics(int position) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("page_id", bracket.bracket_rounds[position].getApiUri());
        dagger.getScoreAnalytics().tagPageView(slug, "brackets", "index", extras, true);
    }

    private void groupStagePageViewAnalytics(){
        dagger.getScoreAnalytics().tagPageView(slug, "group_stage", "index", null, true);
    }

    @Override
    public void pageViewAnalytics() {
        // Page views are tagged per round and group stage page
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        autoRefresher.scheduleAutoRefresh();
    }

    @Override
    public void onPause() {
        autoRefresher.stopAutoRefresh();
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * EventBus delivers to methods named onEvent by convention. Cards are updated only once the
     * pager has been built.
     */
    public void onEvent(HideSpoilersToggledEvent event) {
        if (roundPages != null) {
            showOrHideCardSpoilers(event.isEnabled);
        }
        if (groupStageAdapter != null) {
            groupStageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires roundPages to be non-null. Placeholder cards carry no teams and are skipped.
     */
    private void showOrHideCardSpoilers(boolean shouldShowSpoilers) {
        for(int i = 0; i < roundPages.length; i++) {
            for (BracketMatchCard card: roundPages[i].matchCards) {
                if(card instanceof RealMatchCard) {
                    RealMatchCard realMatchCard = (RealMatchCard) card;
                    BracketDetailedCardBinding binding = realMatchCard.binding;
                    binding.bracketMatchEntity1Container.setShowSpoilers(shouldShowSpoilers);
                    binding.bracketMatchEntity2Container.setShowSpoilers(shouldShowSpoilers);
                    realMatchCard.setNamesAndLogos(shouldShowSpoilers);
                }
            }
        }
        if(finalDecorationBinding != null) {
            finalDecorationBinding.setShowSpoilers(shouldShowSpoilers);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(binding.pager.getChildCount() > 0) {
            getArguments().putInt(PAGE_INDEX, binding.pager.getCurrentItem());
        }
    }

    /**
     * Pages are already children of the pager, so instantiateItem returns the existing view
     * without adding it, and object identity matches view to page.
     */
    private class BracketPagerAdapter extends PagerAdapter {

        private static final float PAGE_WIDTH_WITH_PEEKING_CARDS = .85f;
        private static final float FULL_WIDTH = 1f;

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            // Position 0 belongs to the group page only when that page exists; every other
            // position maps to roundPages through groupStageOffset.
            if (groupStageBinding != null && position == 0) {
                return groupStageBinding.getRoot();
            } else {
                return roundPages[position - groupStageOffset].binding.getRoot();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (groupStageBinding != null && position == 0) {
                return getString(R.string.brackets_group_stage);
            } else {
                return bracket.bracket_rounds[position - groupStageOffset].getLocalizedLabel();
            }
        }

        @Override
        public int getCount() {
            return (roundPages != null ? roundPages.length : 0) + groupStageOffset;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The group page and the last page take the full width; other round pages take 85% so the
         * next round peeks in. Example without a group page and with four rounds: positions 0 to 2
         * get 0.85 and position 3 gets 1.
         */
        @Override
        public float getPageWidth(int position) {
            return position - groupStageOffset == -1 || position == getCount()-1 ? FULL_WIDTH : PAGE_WIDTH_WITH_PEEKING_CARDS;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Do nothing
        }
    }

    @Override
    public void onDestroy() {
        autoRefresher.stopAutoRefresh();
        super.onDestroy();
    }

    @Override
    public void showDataView(){
        super.showDataView();
        autoRefresher.startAutoRefresh();
    }

    /**
     * Pairs a round's layout binding with its cards in top-to-bottom order; that list order is
     * what the index fields set in setupCardAssociations refer to.
     */
    public static class RoundPage {

        public BracketDetailedRoundBinding binding;
        public ArrayList<BracketMatchCard> matchCards;

        public RoundPage(BracketDetailedRoundBinding roundPageBinding) {
            binding = roundPageBinding;
            matchCards = new ArrayList<>();
        }
    }
}
