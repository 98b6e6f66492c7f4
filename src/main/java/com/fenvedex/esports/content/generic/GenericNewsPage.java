/*
 * News article feed page for a competition in a generic esport. It reports page views to analytics
 * and draws its feed from the esport origin.
 */
package com.fenvedex.esports.content.generic;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.news.AbstractNewsFeedAdapter;
import com.fenvedex.esports.news.article.BaseNewsArticlePage;
import com.fenvedex.esports.news.network.model.NewsArticle;

import java.util.HashMap;

public class GenericNewsPage extends BaseNewsArticlePage {
    public static GenericNewsPage newInstance(Competition competition) {
        return (GenericNewsPage) new GenericNewsPage().withArgs(competition);
    }

    @Override
    public void pageViewAnalytics() {
        // Page views are tagged with the followable's slug, the fixed labels news and index, and
        // the extras built below.
        dagger.getScoreAnalytics().tagPageView(getFollowable().getSlug(), "news", "index", getPageAnalyticsExtra());
    }

    @Override
    protected HashMap<String, Object> getPageAnalyticsExtra() {
        HashMap<String, Object> extras = new HashMap<>();
        // The followable's API URI is the page id sent with the page view.
        extras.put("page_id", getFollowable().getApiUri());
        return extras;
    }

    @Override
    protected String getAnalyticsTag() {
        return "competition";
    }

    @Override
    protected AbstractNewsFeedAdapter<NewsArticle> getFeedAdapter() {
        return getFeedAdapterForOrigin("esport");
    }
}
