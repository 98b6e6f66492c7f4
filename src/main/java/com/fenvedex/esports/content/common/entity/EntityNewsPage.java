/*
 * News tab for an entity that tags page views under the teams section and loads its feed with the
 * team origin. The slug comes from the followable's API URI, and that URI is the page id.
 */
package com.fenvedex.esports.content.common.entity;

import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.news.AbstractNewsFeedAdapter;
import com.fenvedex.esports.news.article.BaseNewsArticlePage;
import com.fenvedex.esports.news.network.model.NewsArticle;

import java.util.HashMap;

public abstract class EntityNewsPage extends BaseNewsArticlePage {

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView(Team.getSlug(getFollowable().getApiUri()), "teams", "news", getPageAnalyticsExtra());
    }

    @Override
    protected HashMap<String, Object> getPageAnalyticsExtra() {
        HashMap<String,Object> extra = new HashMap<>();
        // Unlike the info page, the page id here is the raw API URI rather than a path built from
        // slug and id.
        extra.put("page_id", getFollowable().getApiUri());
        return extra;
    }

    @Override
    protected String getAnalyticsTag() {
        return "teams";
    }

    @Override
    protected AbstractNewsFeedAdapter<NewsArticle> getFeedAdapter() {
        return getFeedAdapterForOrigin("team");
    }
}
