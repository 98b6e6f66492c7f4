/*
 * Shows a match's stats view or a spoiler cover inside a layout that subclasses choose through
 * getLayoutRes. createView must run before presentData, because presentData writes to the stats
 * and spoiler views that createView looks up. getSelectedGame in turn reads the match that
 * presentData stores. The user-visible hint is kept in a field, so it can arrive before or after
 * the view exists.
 */
package com.fenvedex.esports.content.common.match.stats;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;

public abstract class StatsPresenter {
    protected Match match;
    /**
     * Starts true when the spoiler-mode preference is off. presentData hides scores only while
     * this flag is set and the preference is still off.
     */
    protected boolean hideScores = !PrefUtils.isSpoilerModeEnabled();
    protected boolean animateRevealSpoilers = false;
    protected boolean isVisibleToUser = false;
    protected LayoutInflater inflater;
    protected StatsLayout statsView;
    protected View spoilerLayout;

    public StatsPresenter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public View createView(MultiSwipeRefreshLayout refreshLayout, ViewGroup container) {
        View view = inflater.inflate(getLayoutRes(), container, false);

        NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.nested_scrollview);
        statsView = (StatsLayout) view.findViewById(R.id.layout_match_stats);
        // Passes on a hint that was set before the view existed.
        statsView.setUserVisibleHint(isVisibleToUser);

        spoilerLayout = view.findViewById(R.id.layout_spoiler_mode);

        UIUtils.setupSwipeRefreshScrolling(refreshLayout, scrollView);
        return view;
    }

    public void presentData(Match match) {
        this.match = match;

        if (hideScores && !PrefUtils.isSpoilerModeEnabled()) {
            statsView.setVisibility(View.GONE);
            spoilerLayout.setVisibility(View.VISIBLE);
        } else {
            // A reveal runs the crossfade once and then clears the flag, so later refreshes just
            // swap visibility.
            if (animateRevealSpoilers) {
                UIUtils.crossfade(spoilerLayout, statsView);
                animateRevealSpoilers = false;
            } else {
                statsView.setVisibility(View.VISIBLE);
                spoilerLayout.setVisibility(View.GONE);
            }

            statsView.presentData(match);
        }
    }

    /**
     * Returns null for pre-match, postponed, cancelled, disqualified or forfeited matches, and
     * otherwise the stats view's selection. presentData must have stored a match first.
     */
    public Game getSelectedGame() {
        return match.isPreMatch() || match.isPostponed() || match.isCancelled() ||
            match.isDisqualification() || match.isForfeit()
            ? null
            : statsView.getSelectedGame();
    }

    public void setUserVisibleHint(boolean visible) {
        isVisibleToUser = visible;
        if (statsView != null) statsView.setUserVisibleHint(isVisibleToUser);
    }

    @LayoutRes
    protected abstract int getLayoutRes();
}
