/*
 * Base fragment for score lists: it inflates the scores layout, puts a vertical RecyclerView with
 * a header-aware adapter into the data view, and tags page views and refreshes for analytics using
 * the subclass's extras. Subclasses supply the slug, which is passed to the adapter, and the
 * analytics extras. While resumed it listens on the default EventBus and redraws its rows when
 * spoiler hiding is toggled.
 */
package com.fenvedex.esports.content.common.scores;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.EsportsActivity;
import com.fenvedex.esports.HideSpoilersToggledEvent;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.spotlights.SpotlightCompetitionActivity;
import com.fenvedex.framework.android.adapter.HeaderRecyclerAdapter;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.util.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

abstract public class ScoresPage extends BaseRefreshableFragment {

  protected HeaderRecyclerAdapter<Match> adapter;
  protected boolean autoRefreshing = false;
  protected RecyclerView recyclerView;

  abstract protected String getSlug();

  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
    return inflater.inflate(R.layout.content_scores, parent, false);
  }

  @Override
  protected View createDataView(LayoutInflater inflater, ViewGroup parent) {
    View root = super.createDataView(inflater, parent);
    adapter = getAdapter();
    recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(adapter);
    UIUtils.setupSwipeRefreshScrolling(refreshableContainer, recyclerView);
    // Each time the data view is built, this asks for the user's subscriptions to be fetched if
    // they are needed.
    ScoreApplication.getGraph().getSubscriptionMirror().fetchSubscriptionsIfNeeded();
    return root;
  }

  public void showDataView(boolean autoRefreshing) {
    super.showDataView();
    // Auto refreshes skip the layout animation, so the list does not replay it on every update.
    if (!autoRefreshing) {
      recyclerView.scheduleLayoutAnimation();
    }
  }

  protected HeaderRecyclerAdapter<Match> getAdapter() {
    return new HeaderRecyclerAdapter<>(getSlug(), getScoresLayout(), R.layout.common_header_item_row);
  }


  @LayoutRes
  protected int getScoresLayout() {
    return R.layout.common_esport_scores_card;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registering here pairs with unregistering in onPause, so events reach only a resumed page.
    // Returning to a page that already has data starts an auto refresh.
    EventBus.getDefault().register(this);
    if (isDataReady()) {
      refreshDataAuto();
    }
  }

  @Override
  public void onPause() {
    EventBus.getDefault().unregister(this);
    super.onPause();
  }

  @Override
  protected void refreshDataAuto() {
    // Set before the refresh starts; subclasses clear it once the fresh data has been shown.
    autoRefreshing = true;
    super.refreshDataAuto();
  }

  @SuppressWarnings("unused")
  public void onEvent(HideSpoilersToggledEvent event) {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void pageViewAnalytics() {
    dagger.getScoreAnalytics().tagPageView(getSlug(), "scores", "index", getPageAnalyticsXtra());
  }

  @Override
  protected void pageRefreshAnalytics(boolean isAuto) {
    dagger.getScoreAnalytics().tagPageRefresh(getSlug(), "scores", "index", getPageAnalyticsXtra(), isAuto);
  }

  protected abstract HashMap<String, Object> getPageAnalyticsXtra();

  protected String getOriginForAnalytics() {
    Activity activity = getActivity();
    if (activity != null) {
      if (activity instanceof EsportsActivity) {
        return ((EsportsActivity)activity).getAppSectionRouter().isSpotlightSelected() ? "spotlight" : "scores";
      } else if (activity instanceof SpotlightCompetitionActivity) {
        return "spotlight";
      }
    }
    // With any other activity, or with none, this returns the literal string "null".
    return "null";
  }
}
