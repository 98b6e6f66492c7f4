/*
 * Builds the Counter-Strike matchup layout. createView inflates it, stores the pre-match view,
 * in-match view and spoiler layout in fields inherited from MatchupPresenter, hands the visibility
 * hint to the in-match view, and links pull-to-refresh to the nested scroll view.
 */
package com.fenvedex.esports.content.csgo.match.matchup;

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

public class CsgoMatchupPresenter extends MatchupPresenter {

    public CsgoMatchupPresenter(LayoutInflater inflater, Listener listener) {
        super(inflater, listener);
    }

    @Override
    public View createView(MultiSwipeRefreshLayout refreshLayout, ViewGroup parent) {
        // With attachToRoot false, the caller decides where the returned view is attached.
        View view = inflater.inflate(R.layout.csgo_content_matchup, parent, false);
        NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.nested_scrollview);
        preMatchView = (PreMatchLayout) view.findViewById(R.id.layout_pre_match);
        inMatchView = (InMatchLayout) view.findViewById(R.id.layout_in_match);
        // isVisibleToUser must be set before createView is called, which CsgoMatchupPage does just
        // before calling it.
        inMatchView.setUserVisibleHint(this.isVisibleToUser);
        spoilerLayout = view.findViewById(R.id.layout_spoiler_mode);
        // Links the refresh layout to the nested scroll view so pull-to-refresh takes effect only
        // when the content is scrolled to the top.
        UIUtils.setupSwipeRefreshScrolling(refreshLayout, nestedScrollView);
        return view;
    }

}
