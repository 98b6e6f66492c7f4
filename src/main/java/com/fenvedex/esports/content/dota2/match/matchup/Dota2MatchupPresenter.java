/*
 * Builds the view for the Dota 2 matchup screen. It inflates the Dota 2 matchup layout and stores
 * its pre-match, in-match and spoiler sections in the fields inherited from MatchupPresenter,
 * which works with them. Passing false to inflate leaves attaching the view to the caller.
 */
package com.fenvedex.esports.content.dota2.match.matchup;

import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.matchup.InMatchLayout;
import com.fenvedex.esports.content.common.match.matchup.MatchupPresenter;
import com.fenvedex.esports.content.common.match.matchup.PreMatchLayout;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;

public class Dota2MatchupPresenter extends MatchupPresenter {
    public Dota2MatchupPresenter(LayoutInflater inflater, MatchupPresenter.Listener listener) {
        super(inflater, listener);
    }

    @Override
    public View createView(MultiSwipeRefreshLayout refreshableContainer, ViewGroup container) {
        View view = inflater.inflate(R.layout.dota2_content_matchup, container, false);

        NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.nested_scrollview);
        preMatchView = (PreMatchLayout) view.findViewById(R.id.layout_pre_match);
        inMatchView = (InMatchLayout) view.findViewById(R.id.layout_in_match);
        // The in-match layout only exists from this point, so the visibility hint stored earlier
        // has to be copied onto it here.
        inMatchView.setUserVisibleHint(isVisibleToUser);
        spoilerLayout = view.findViewById(R.id.layout_spoiler_mode);
        // Couples the page's swipe-to-refresh container with the nested scroll view of this
        // layout.
        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, scrollView);
        return view;
    }
}
