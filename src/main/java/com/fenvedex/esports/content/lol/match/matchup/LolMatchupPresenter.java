/*
 * Builds the matchup view for this content type. It inflates the layout, binds the pre-match,
 * in-match and spoiler views into the fields inherited from MatchupPresenter, and links the
 * refresh container to the scroll view.
 */
package com.fenvedex.esports.content.lol.match.matchup;

import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.matchup.MatchupPresenter;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;

public class LolMatchupPresenter extends MatchupPresenter {

    public LolMatchupPresenter(LayoutInflater inflater, MatchupPresenter.Listener listener) {
        super(inflater, listener);
    }

    @Override
    public View createView(MultiSwipeRefreshLayout refreshableContainer, ViewGroup container) {
        // attachToRoot is false, so the caller adds the returned view to the hierarchy itself.
        View view = inflater.inflate(R.layout.lol_content_matchup, container, false);
        NestedScrollView nsv = (NestedScrollView) view.findViewById(R.id.nested_scrollview);
        preMatchView = (LolPreMatchPresenter) view.findViewById(R.id.layout_pre_match);
        inMatchView = (LolInMatchLayout) view.findViewById(R.id.layout_in_match);
        // Reads the current visibility hint, so the hint must already be set when createView is
        // called.
        inMatchView.setUserVisibleHint(isVisibleToUser);
        spoilerLayout = view.findViewById(R.id.layout_spoiler_mode);

        // Links the swipe-refresh container to the nested scroll view so the two gestures are
        // coordinated through UIUtils.
        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, nsv);

        return view;
    }
}
