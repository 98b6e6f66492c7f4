/*
 * Hosts one tab per round of a competition's current season: it fetches the rounds, orders them by
 * ordinal and opens on a requested round or the current one. The competition, the initial round id
 * and the fetched rounds live in the argument bundle, with fields as lazily restored caches, so
 * withArgs must run first. Each child ScoresByRoundPage reads the competition back through
 * getCompetition. A follow button opens a dialog for following the competition, and when the
 * dialog reports a change this pager updates the button and refreshes.
 */
package com.fenvedex.esports.content.common.scores;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.follow.dialog.CompetitionFollowDialog;
import com.fenvedex.esports.content.common.follow.dialog.FollowDialog;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Round;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.network.request.RoundsRequest;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.preapp.onboarding.Coachmark;
import com.fenvedex.esports.spotlights.SpotlightCompetitionActivity;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.android.fragment.SlidingTabPagerFragment;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ScoresByRoundPager<T extends Round> extends SlidingTabPagerFragment implements FollowDialog.FollowStatusUpdateListener {

  private static final String ARGS_INITIAL_ROUND_ID = "ARGS_INITIAL_ROUND_ID";
  private static final String ARGS_COMPETITION = "ARGS_COMPETITION";
  private static final String LIVE_ROUNDS = "LIVE_ROUNDS";

  /**
   * Ascending by ordinal: rounds with ordinals 3, 1, 2 end up as 1, 2, 3.
   */
  protected static final Comparator<Round> ROUNDS_COMPARATOR = new Comparator<Round>() {
    @Override
    public int compare(Round lhs, Round rhs) {
      return lhs.ordinal - rhs.ordinal;
    }
  };
  private Competition competition;
  private Round[] rounds;

  protected Parcelable.Creator getRoundsCreator() {
    // Picks the model creator registered for this competition's slug; getRounds uses it to rebuild
    // rounds from the arguments.
    return Find.bySlug(getSlug()).getRoundsCreator();
  }

  protected BasePagerAdapter initPagerAdapter() {
    return new ScoresByRoundPagerAdapter(getChildFragmentManager(), getPageDescriptors());
  }

  public ScoresByRoundPager withArgs(Competition competition, String initialRoundId) {
    setArguments(new Bundle());
    setCompetition(competition);
    setInitialRoundId(initialRoundId);
    // -1 marks that no page has been chosen yet. presentData picks a page only while the index is
    // still -1, so later refreshes keep the tab the user is on.
    setCurrentPageIndex(-1);
    return this;
  }

  protected String getSlug() {
    return getCompetition().getSlug();
  }

  private void setCompetition(Competition competition) {
    Bundle sideloadBundle = Sideloader.bundleModel(competition);
    getArguments().putBundle(ARGS_COMPETITION, sideloadBundle);
    this.competition = competition;
  }

  protected Competition getCompetition() {
    if (competition == null) {
      Bundle sideloadBundle = getArguments().getBundle(ARGS_COMPETITION);
      competition = (Competition) Sideloader.unbundleModel(sideloadBundle);
    }
    return competition;
  }

  protected Season getSeason() {
    return getCompetition().getCurrentSeason();
  }

  protected void setRounds(Round[] rounds) {
    Bundle sideloadBundle = Sideloader.bundleModelArray(rounds);
    getArguments().putBundle(LIVE_ROUNDS, sideloadBundle);
    this.rounds = rounds;
  }

  protected Round[] getRounds() {
    // Restores the rounds from the arguments only when the field is empty.
    if (rounds == null) {
      Bundle sideloadBundle = getArguments().getBundle(LIVE_ROUNDS);
      rounds = (Round[]) Sideloader.unbundleModelArray(sideloadBundle, getRoundsCreator());
    }
    return rounds;
  }

  protected void setInitialRoundId(final String initialRoundId) {
    getArguments().putString(ARGS_INITIAL_ROUND_ID, initialRoundId);
  }

  protected String getInitialRoundId() {
    return getArguments().getString(ARGS_INITIAL_ROUND_ID);
  }

  @Override
  protected boolean isDataReady() {
    // Ready once a rounds array exists, even an empty one.
    return getRounds() != null;
  }

  @Override
  protected void fetchData() {
    Season season = getSeason();
    // Without a current season there is no id to request rounds for.
    if (season == null) {
      showError();
    } else {
      RoundsRequest<Round> request = new RoundsRequest<>(getSlug(), String.valueOf(season.id));
      request.addSuccess(new NetworkRequest.Success<Round[]>() {

        @Override
        public void onSuccess(Round[] rounds) {
          if (isAdded()) {
            // Sorting before storing keeps the stored array, the descriptors and the page indexes
            // in the same order.
            Arrays.sort(rounds, ROUNDS_COMPARATOR);
            setRounds(rounds);
            presentData();
          }
        }
      });
      request.addFailure(fetchFailed);

      if (!isDataReady()) {
        showProgressBar();
      }
      asyncNetworkRequest(request);
    }
  }

  protected ArrayList<ScoresByRoundPageDescriptor> getPageDescriptors() {
    // One descriptor per round in the stored order, so tab i shows getRounds()[i].
    ArrayList<ScoresByRoundPageDescriptor> descriptors = new ArrayList<>(getRounds().length);
    for (Round round : getRounds()) {
      descriptors.add(new ScoresByRoundPageDescriptor(round));
    }
    return descriptors;
  }

  @Override
  protected void presentData() {
    if (getRounds().length == 0) {
      showComingSoon();
    } else {
      // Pick the initial round if given, otherwise the current round
      if (getCurrentPageIndex() == -1) {
        // Ids are compared as strings, ignoring case. The loop does not stop at a match, so the
        // last match wins, and with no match the index stays -1. For ids 10, 11, 12 and an initial
        // id of 11 the index becomes 1.
        if (getInitialRoundId() != null) {
          for (int i = 0; i < getRounds().length; i++) {
            if (String.valueOf(getRounds()[i].id).equalsIgnoreCase(getInitialRoundId())) {
              setCurrentPageIndex(i);
            }
          }
        } else {
          // If several rounds are marked current, the last of them is chosen.
          for (int i = 0; i < getRounds().length; i++) {
            if (getRounds()[i].current) {
              setCurrentPageIndex(i);
            }
          }
        }

      }
      // The first presentation builds the adapter and binds the pager; later ones keep the
      // existing pages and only tag the delayed page view.
      if (pagerAdapter == null) {
        pagerAdapter = initPagerAdapter();
        updateViewPager();
      } else {
        tagDelayedPageView();
      }
      showDataView();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the adapter makes a later presentData build a fresh one instead of reusing the one
    // from the destroyed fragment.
    pagerAdapter = null;
  }

  @Override
  protected void setupFab() {
    // Reads the field without restoring it from the arguments, so the button is set up only once
    // the competition has been loaded, and only when it can be subscribed now.
    if (competition != null && competition.canSubscribeNow()) {
      UIUtils.configureFabScrollBehavior(floatingActionButton);
      floatingActionButton.setVisibility(View.VISIBLE);
      floatingActionButton.setContentDescription(competition.isSubscribed()
        ? getString(R.string.unfollow_content_description)
        : getString(R.string.follow_content_description));

      setFabFollowIcon(competition.isSubscribed());

      floatingActionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The dialog reports follow changes back through onFollowStatusChanged on this pager.
          CompetitionFollowDialog.Builder builder = new CompetitionFollowDialog.Builder(getFragmentManager());
          builder.followableModel(competition)
            .fabLocation(UIUtils.getViewLocationOnScreen(v))
            .updateListener(ScoresByRoundPager.this)
            .parentView(coordinatorLayout)
            .show();
        }
      });
      setupCoachmark();
    }
  }

  private void setupCoachmark() {
    Activity activity = getActivity();
    View rootView = dataView.getRootView();
    // Inside a SpotlightCompetitionActivity the coachmark is looked up in the activity. Elsewhere
    // it is looked up in the data view's root and used only if found there.
    if (activity != null && activity instanceof SpotlightCompetitionActivity) {
      Coachmark followCoachmark = (Coachmark) activity.findViewById(R.id.layout_follow_coach_mark);
      followCoachmark.setupCoachmark(floatingActionButton, activity.getWindow().getDecorView().getViewTreeObserver());
    } else if (rootView != null) {
      Coachmark followCoachmark = (Coachmark) rootView.findViewById(R.id.layout_follow_coach_mark);
      if (followCoachmark != null) {
        followCoachmark.setupCoachmark(floatingActionButton, rootView.getViewTreeObserver());
      }
    }
  }

  private void setFabFollowIcon(boolean isSubscribed) {
    floatingActionButton.setImageResource(isSubscribed
      ? R.drawable.follow_heart_filled_white
      : R.drawable.follow_heart_border_white);
  }

  @Override
  public void onFollowStatusChanged(FollowableModel followableModel, boolean is_subscribed) {
    // Ignores updates that arrive after the fragment was detached, when getString would throw.
    if (isAdded()) {
      floatingActionButton.setContentDescription(is_subscribed
        ? getString(R.string.unfollow_content_description)
        : getString(R.string.follow_content_description));
      setFabFollowIcon(is_subscribed);
      refreshPresentedData();
    }
  }
}
