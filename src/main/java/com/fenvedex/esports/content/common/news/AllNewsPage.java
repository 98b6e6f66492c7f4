/*
 * Builds the cross-esport top news list by requesting river submissions page by page through the
 * shared news page logic. Each success wraps the submissions, appends them to or replaces the
 * stored list, saves the next scroll id and redraws.
 */
package com.fenvedex.esports.content.common.news;

import android.os.Bundle;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.network.model.RiverSubmissions;
import com.fenvedex.esports.network.model.TopNewsItemWrapper;
import com.fenvedex.esports.network.request.RiverSubmissionsRequest;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.util.ArrayUtils;

/**
 * The common all news page reused for cross esports.
 */
public class AllNewsPage extends BaseNewsPage {

    /**
     * Starts with empty arguments and a non-null headlines key, so the first fetchData call goes
     * ahead.
     */
    public static AllNewsPage newInstance() {
        AllNewsPage page = new AllNewsPage();
        page.setArguments(new Bundle());
        page.setMoreHeadlinesKey("");
        return page;
    }

    @Override
    protected ModelRequest getArticlesRequest() {
        RiverSubmissionsRequest request = RiverSubmissionsRequest.fromTopNews(getMoreHeadlinesKey());
        request.addSuccess(new ModelRequest.Success<RiverSubmissions>() {
            @Override
            public void onSuccess(RiverSubmissions articles) {
                TopNewsItemWrapper[] articleArray = new TopNewsItemWrapper[articles.submissions.length];
                for (int i = 0; i < articleArray.length; i++) {
                    articleArray[i] = new TopNewsItemWrapper(articles.submissions[i].model, articles.submissions[i].pinned_to_top);
                }

                // During a pull-to-refresh the new page replaces the list; otherwise it is
                // appended, e.g. 20 stored items plus 10 new give 30.
                if (getArticles() != null && !refreshableContainer.isRefreshing())
                    setArticles(ArrayUtils.concat(getArticles(), articleArray));
                else
                    setArticles(articleArray);
                // A null scroll id stops later fetches and hides the footer.
                setMoreHeadlinesKey(articles.meta.pagination.infinite_scroll_id);
                presentData();
            }
        });
        return request;
    }

    @Override
    public void pageViewAnalytics() {
        ScoreAnalytics.tagPageView("Top-News", "news", "all", null);
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        ScoreAnalytics.tagPageRefresh("Top-News", "news", "all", null, isAuto);
    }
}
