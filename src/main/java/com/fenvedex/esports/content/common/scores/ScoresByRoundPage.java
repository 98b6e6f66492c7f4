/*
 * Shows one round's matches as day sections in a list, with the matches in each day sorted by
 * status rank. The round and the fetched matches are kept both in fields and in the argument
 * bundle, so getRound and getMatches can rebuild them after the fragment is recreated. fetchData
 * requests the round's matches, stores them with setMatches and calls presentData, which fills the
 * adapter from getSections or shows the coming-soon view. The page must sit inside a
 * ScoresByRoundPager, whose competition labels each section, and while a match is in progress it
 * asks for auto refreshes.
 */
package com.fenvedex.esports.content.common.scores;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Round;
import com.fenvedex.esports.content.common.network.request.MatchesRequest;
import com.fenvedex.framework.android.adapter.header.Header;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.util.SafeDateTimeFormatter;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ScoresByRoundPage<T extends Match> extends ScoresPage {
  private static final String ARGS_ROUND = "ARGS_ROUND";
  private static final String LIVE_MATCHES = "LIVE_MATCHES";

  protected TextView competitionIndicator;

  private Round round;
  private Match[] matches;

  protected Parcelable.Creator getMatchesCreator() {
    return Find.bySlug(getSlug()).getMatchesCreator();
  }

  @Override
  protected String getSlug() {
    return getRound().getSlug();
  }

  public static ScoresByRoundPage newInstance(Round round) {
    return new ScoresByRoundPage().withArgs(round);
  }

  /**
   * Must run before any getter or setter, because they all read from or write to the argument
   * bundle created here.
   */
  public ScoresByRoundPage withArgs(Round round) {
    setArguments(new Bundle());
    setRound(round);
    return this;
  }

  private void setRound(Round round) {
    Bundle sideloadBundle = Sideloader.bundleModel(round);
    getArguments().putBundle(ARGS_ROUND, sideloadBundle);
    this.round = round;
  }

  /**
   * Restores the round from the arguments only when the field is empty, as after the fragment was
   * recreated.
   */
  protected Round getRound() {
    if (round == null) {
      Bundle sideloadBundle = getArguments().getBundle(ARGS_ROUND);
      round = (Round) Sideloader.unbundleModel(sideloadBundle);
    }
    return round;
  }

  protected void setMatches(Match[] matches) {
    Bundle sideloadBundle = Sideloader.bundleModelArray(matches);
    getArguments().putBundle(LIVE_MATCHES, sideloadBundle);
    this.matches = matches;
  }

  protected Match[] getMatches() {
    // Same lazy restore as getRound, using the match creator registered for the round's slug.
    if (matches == null) {
      Bundle sideloadBundle = getArguments().getBundle(LIVE_MATCHES);
      matches = (Match[]) Sideloader.unbundleModelArray(sideloadBundle, getMatchesCreator());
    }
    return matches;
  }


  @Override
  protected View createDataView(LayoutInflater inflater, ViewGroup parent) {
    View root = super.createDataView(inflater, parent);
    competitionIndicator = (TextView) root.findViewById(R.id.txt_competition_indicator);
    return root;
  }

  /**
   * Groups matches by a weekday, month and day label, and keeps the days in the order their first
   * match appears, which the HashMap alone would lose. For matches starting Mon, Tue, Mon the
   * sections are Mon with two matches, then Tue with one.
   */
  protected ArrayList<Section<Match>> getSections() {
    ArrayList<String> keysInOrder = new ArrayList<>();
    HashMap<String, ArrayList<Match>> byDay = new HashMap<>();

    final Format FMT = new SimpleDateFormat("EEEE, MMM d");
    for (Match match : getMatches()) {
      String date = SafeDateTimeFormatter.format(match.getStartDate(), FMT);

      if (byDay.containsKey(date)) {
        byDay.get(date).add(match);
      } else {
        ArrayList<Match> arrayList = new ArrayList<>();
        arrayList.add(match);
        byDay.put(date, arrayList);
        keysInOrder.add(date);
      }
    }

    ArrayList<Section<Match>> dataList = new ArrayList<>();
    for (String key : keysInOrder) {
      ArrayList<Match> sortedByStatus = byDay.get(key);
      // Ascending status rank; Collections.sort is stable, so matches of equal rank keep their
      // fetched order.
      Collections.sort(sortedByStatus, new Comparator<Match>() {
        @Override
        public int compare(Match lhs, Match rhs) {
          return lhs.getStatusRank() - rhs.getStatusRank();
        }
      });

      Competition competition = getCompetition();
      Header header = new FollowHeader(key, competition.getApiUri());
      dataList.add(new Section<>(header, sortedByStatus));
    }
    return dataList;
  }

  protected Competition getCompetition() {
    // Throws ClassCastException unless this page's parent fragment is a ScoresByRoundPager.
    ScoresByRoundPager pager = (ScoresByRoundPager) getParentFragment();
    return pager.getCompetition();
  }

  @Override
  protected boolean isDataReady() {
    // A round with any match in progress never counts as ready, so fetchData shows the progress
    // bar for it on every fetch.
    return getMatches() != null && !isLive();
  }

  @Override
  protected void fetchData() {
    // Arguments are evaluated left to right, so getRound() has filled the round field before
    // round.id is read.
    MatchesRequest<Match> request = new MatchesRequest<>(getRound().getSlug(), String.valueOf(round.id));
    request.addSuccess(new NetworkRequest.Success<Match[]>() {
      @Override
      public void onSuccess(Match[] matches) {
        // Drops results that arrive after the page was detached. autoRefreshing is cleared only
        // after presentData, so data from an auto refresh is shown without the layout animation.
        if (isAdded()) {
          setMatches(matches);
          presentData();
          autoRefreshing = false;
        }
      }
    });
    request.addFailure(fetchFailed);

    if (!isDataReady()) {
      showProgressBar();
    }
    asyncNetworkRequest(request);
  }

  @Override
  protected void presentData() {
    // Reads the field directly, so it relies on setMatches having run first; a round with no
    // matches shows the coming-soon view.
    if (matches.length > 0) {
      adapter.setSections(getSections());
      competitionIndicator.setText(getCompetition().getLocalizedShortName());
      showDataView(autoRefreshing);
    } else {
      showComingSoon();
    }
  }

  @Override
  protected boolean shouldDoAutoRefresh() {
    return isLive();
  }

  /**
   * True as soon as one match is in progress; false when none is or when no matches are loaded
   * yet.
   */
  private boolean isLive() {
    boolean live = false;
    if (getMatches() != null) {
      for (Match match : getMatches()) {
        if (match.isInMatch()) {
          return true;
        }
      }
    }
    return live;
  }

  @Override
  protected HashMap<String, Object> getPageAnalyticsXtra() {
    HashMap<String, Object> extras = new HashMap<>();
    extras.put("page_id", getRound().getApiUri());
    extras.put("origin", getOriginForAnalytics());
    return extras;
  }
}
