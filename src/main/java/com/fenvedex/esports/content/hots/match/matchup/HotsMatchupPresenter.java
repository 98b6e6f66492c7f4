/*
 * Inflates the Hots matchup layout and assigns the parent's pre-match, in-match and spoiler views
 * from it, then links the page's swipe refresh to the scroll view.
 */
package com.fenvedex.esports.content.hots.match.matchup;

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

public class HotsMatchupPresenter extends MatchupPresenter{
    public HotsMatchupPresenter(LayoutInflater inflater, Listener listener) {
        super(inflater, listener);
    }

    @Override
    public View createView(MultiSwipeRefreshLayout pageLayout, ViewGroup container) {
        View root = inflater.inflate(R.layout.hots_content_matchup, container, false);
        NestedScrollView scrollView = (NestedScrollView) root.findViewById(R.id.nested_scrollview);
        preMatchView = (PreMatchLayout) root.findViewById(R.id.layout_pre_match);
        inMatchView = (InMatchLayout) root.findViewById(R.id.layout_in_match);
        // The in-match view gets the presenter's visibility hint right after lookup, so it starts
        // in step with the page.
        inMatchView.setUserVisibleHint(isVisibleToUser);
        spoilerLayout = root.findViewById(R.id.layout_spoiler_mode);
        // Ties pull-to-refresh to the nested scroll view's scroll position.
        UIUtils.setupSwipeRefreshScrolling(pageLayout, scrollView);
        return root;
    }
}
