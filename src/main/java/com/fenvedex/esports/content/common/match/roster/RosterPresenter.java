/*
 * Builds and fills the roster view for a match. createView inflates the subclass layout and finds
 * the roster and spoiler containers, so it must run before presentData. presentData shows either
 * the spoiler cover or the roster, and in the second case asks the subclass to fill player rows.
 * The owning page sets hideScores and animateRevealSpoilers when spoilers are revealed.
 */
package com.fenvedex.esports.content.common.match.roster;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;

public abstract class RosterPresenter {
    protected Context context;
    protected LayoutInflater inflater;
    protected View rosterView;
    protected ViewGroup preMatchRosterView;
    protected View spoilerLayout;
    protected Match match;
    /**
     * Starts true when the spoiler-mode preference is off; presentData reads it together with the
     * current preference.
     */
    protected boolean hideScores = !PrefUtils.isSpoilerModeEnabled();
    /**
     * One-shot flag: set by the page on reveal and cleared after the first crossfade.
     */
    protected boolean animateRevealSpoilers = false;

    public RosterPresenter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Inflated without attaching to container, so the caller adds the returned view; the nested
     * scroll view is linked to refreshLayout through UIUtils.
     */
    public View createView(MultiSwipeRefreshLayout refreshLayout, ViewGroup container) {
        rosterView = inflater.inflate(getLayoutRes(), container, false);
        NestedScrollView nestedScrollView = (NestedScrollView) rosterView.findViewById(R.id.nested_scrollview);
        preMatchRosterView = (ViewGroup) rosterView.findViewById(R.id.prematch_roster);
        spoilerLayout = rosterView.findViewById(R.id.layout_spoiler_mode);
        UIUtils.setupSwipeRefreshScrolling(refreshLayout, nestedScrollView);
        return rosterView;
    }

    /**
     * Shows the spoiler layout while scores are hidden, otherwise the roster
     *
     * @param match
     */
    public void presentData(final Match match) {
        this.match = match;
        // Both must hold: if the preference has since been turned on, the roster shows even while
        // hideScores is still true.
        if (hideScores && !PrefUtils.isSpoilerModeEnabled()) {
            preMatchRosterView.setVisibility(View.GONE);
            spoilerLayout.setVisibility(View.VISIBLE);
        } else {
            // The crossfade runs on the first presentData after a reveal; later calls just set the
            // two visibilities.
            if (animateRevealSpoilers){
                UIUtils.crossfade(spoilerLayout, preMatchRosterView);
                animateRevealSpoilers = false;
            } else {
                preMatchRosterView.setVisibility(View.VISIBLE);
                spoilerLayout.setVisibility(View.GONE);
            }
            presentPlayersData(match);
        }
    }

    @ColorInt
    protected int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    protected void setOnClickListener(View view, final Player player) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PlayerActivity with the slug, the numeric id as text and the localized
                // in-game name of the player captured when the listener was set.
                context.startActivity(PlayerActivity.getIntent(context, player.getSlug(), String.valueOf(player.id), player.getLocalizedInGameName()));
            }
        });
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void presentPlayersData(Match match);
}
