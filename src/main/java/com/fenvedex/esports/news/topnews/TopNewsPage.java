/*
 * Shows the river for one esport, or top news when no esport is set, and can show its own follow
 * button for that esport. The button appears only when the showFab argument is true (its default),
 * a followable exists and it can be followed. Clicking it opens a follow dialog whose status
 * callback updates the icon and description. The fragment tag decides the feed origin and the
 * analytics shape inherited from the base page.
 */
package com.fenvedex.esports.news.topnews;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.follow.dialog.FollowDialog;
import com.fenvedex.esports.content.common.follow.dialog.NewsFollowDialog;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.news.AbstractNewsFeedAdapter;
import com.fenvedex.esports.news.network.model.NewsRiverArticle;
import com.fenvedex.esports.news.network.request.NewsByRiverRequest;
import com.fenvedex.esports.preapp.onboarding.Coachmark;
import com.fenvedex.framework.util.UIUtils;

public class TopNewsPage extends BaseNewsRiverArticlePage implements FollowDialog.FollowStatusUpdateListener {

    private static final String ARG_SHOW_FAB = "ARG_SHOW_FAB";

    public static TopNewsPage newInstance(Esport esport) {
        return (TopNewsPage) new TopNewsPage().withArgs(esport);
    }

    /**
     * setShowFab writes into the arguments bundle, so it runs only after the esport arguments are
     * attached.
     */
    public static TopNewsPage newInstance(Esport esport, boolean showFab) {
        TopNewsPage page = newInstance(esport);
        page.setShowFab(showFab);
        return page;
    }

    @Override
    protected NewsByRiverRequest getNewsRequest() {
        // The scroll id is read at call time, so each fetch continues from the last page received;
        // with no followable the path is rivers, top_news, news.
        return getFollowable() == null ? NewsByRiverRequest.fromTopNews(getScrollId()) : NewsByRiverRequest.fromRiver(getFollowable().getSlug(), getScrollId());
    }

    protected void setShowFab(boolean showFab) {
        // getArguments() must be non-null here.
        getArguments().putBoolean(ARG_SHOW_FAB, showFab);
    }

    protected boolean showFab() {
        return getArguments().getBoolean(ARG_SHOW_FAB, true);
    }

    @Override
    protected void setupFAB(View contentView) {
        followFab = (FloatingActionButton) contentView.findViewById(R.id.followFab);
        // Starts hidden and is shown only when shouldShowFollowFAB allows it.
        followFab.setVisibility(View.GONE);
        if (shouldShowFollowFAB()) {
            followFab.setVisibility(View.VISIBLE);

            followFab.setContentDescription(getFollowable().isSubscribed() ? getString(R.string.unfollow_content_description) :
                    getString(R.string.follow_content_description));
            setFABFollowIcon(getFollowable().isSubscribed());
            followFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsFollowDialog.Builder builder = new NewsFollowDialog.Builder(getFragmentManager());
                    builder.followableModel(getFollowable())
                            .updateListener(TopNewsPage.this)
                            .fabLocation(UIUtils.getViewLocationOnScreen(followFab))
                            .parentView(coordinatorLayout)
                            .show();
                }
            });

            // The coachmark is looked up in the topmost root view rather than in this fragment's
            // view, and it is set up only if that layout includes it.
            View rootView = dataView.getRootView();
            if (rootView != null) {
                Coachmark followCoachmark = (Coachmark) rootView.findViewById(R.id.layout_follow_coach_mark);
                if (followCoachmark != null) followCoachmark.setupCoachmark(followFab, rootView.getViewTreeObserver());
            }
        }
    }

    public void setFABVisibility(boolean isVisible) {
        // followFab is null until setupFAB runs, and the call does nothing when the button is not
        // meant to be shown.
        if (isAdded() && followFab != null && shouldShowFollowFAB()) {
            if(isVisible) {
                followFab.show();
            } else {
                followFab.hide();
            }
        }
    }

    @Override
    public void onFollowStatusChanged(FollowableModel followableModel, boolean isSubscribed) {
        if (isAdded()) {
            // Uses the status passed in rather than re-reading it from the followable.
            followFab.setContentDescription(isSubscribed ? getString(R.string.unfollow_content_description) : getString(R.string.follow_content_description));
            setFABFollowIcon(isSubscribed);
        }
    }

    protected boolean shouldShowFollowFAB() {
        return showFab() && getFollowable() != null && getFollowable().canFollow();
    }

    protected void setFABFollowIcon(boolean isSubscribed) {
        followFab.setImageResource(isSubscribed ? R.drawable.follow_heart_filled_white
                : R.drawable.follow_heart_border_white);
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        pageRefreshAnalytics(isAuto, "Top-News");
    }

    @Override
    public void pageViewAnalytics() {
        pageViewAnalytics("Top-News");
    }

    @Override
    protected String getAnalyticsTag() {
        return "Top-News";
    }

    @Override
    protected AbstractNewsFeedAdapter<NewsRiverArticle> getFeedAdapter() {
        // Tagged pages report the origin Top-News and others report esport; the adapter keeps
        // whichever origin is requested first.
        return getTag().contains(TOP_NEWS_OR_VIDEO_FRAGMENT_TAG) ?
                getFeedAdapterForOrigin("Top-News") :
                getFeedAdapterForOrigin("esport");
    }
}
