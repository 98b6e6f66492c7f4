/*
 * A top-news page restricted to video articles. With no followable it requests the global video
 * feed; with one, it requests the video river of that followable's slug. Both requests are paged
 * by the scroll id, and analytics label the page as Video.
 */
package com.fenvedex.esports.news.topnews;

import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.news.AbstractNewsFeedAdapter;
import com.fenvedex.esports.news.network.model.NewsRiverArticle;
import com.fenvedex.esports.news.network.request.NewsByRiverRequest;

/**
 * The video articles of all esports, or of one esport.
 */
public class VideoPage extends TopNewsPage {

    public static VideoPage newInstance(Esport esport) {
        return (VideoPage) new VideoPage().withArgs(esport);
    }

    public static VideoPage newInstance(Esport esport, boolean showFab) {
        VideoPage page = newInstance(esport);
        page.setShowFab(showFab);
        return page;
    }

    @Override
    protected NewsByRiverRequest getNewsRequest() {
        // A null followable selects the global video feed rather than one esport's river.
        return getFollowable() == null ? NewsByRiverRequest.fromVideo(getScrollId()) : NewsByRiverRequest.fromVideoRiver(getFollowable().getSlug(), getScrollId());
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        pageRefreshAnalytics(isAuto, "Video");
    }

    @Override
    public void pageViewAnalytics() {
        pageViewAnalytics("Video");
    }

    @Override
    protected String getAnalyticsTag() {
        return "Video";
    }

    @Override
    protected AbstractNewsFeedAdapter<NewsRiverArticle> getFeedAdapter() {
        // Chosen by the fragment's tag: a tag containing the top news or video tag uses the Video
        // origin, and any other tag uses the esport origin. The fragment must have a tag by this
        // point.
        return getTag().contains(TOP_NEWS_OR_VIDEO_FRAGMENT_TAG) ?
                getFeedAdapterForOrigin("Video") :
                getFeedAdapterForOrigin("esport");
    }
}
