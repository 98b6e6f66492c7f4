/*
 * News feed tab for one player, reusing the article page base with its analytics and feed origin
 * tagged as player.
 */
package com.fenvedex.esports.content.common.player;

import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.news.AbstractNewsFeedAdapter;
import com.fenvedex.esports.news.article.BaseNewsArticlePage;
import com.fenvedex.esports.news.network.model.NewsArticle;

import java.util.HashMap;

public class PlayerNewsPage extends BaseNewsArticlePage {

    public static PlayerNewsPage newInstance(Player player) {
        return (PlayerNewsPage) new PlayerNewsPage().withArgs(player);
    }

    @Override
    public void pageViewAnalytics() {
        // The slug is taken from the followable's API URI through Player.getSlug, and the page_id
        // extra carries that same URI.
        dagger.getScoreAnalytics()
              .tagPageView(Player.getSlug(getFollowable().getApiUri()),
                           "player",
                           "news",
                           getPageAnalyticsExtra());
    }

    @Override
    protected HashMap<String, Object> getPageAnalyticsExtra() {
        final HashMap<String, Object> extra = new HashMap<>();
        extra.put("page_id", getFollowable().getApiUri());
        return extra;
    }

    @Override
    protected String getAnalyticsTag() {
        return "player";
    }

    @Override
    protected AbstractNewsFeedAdapter<NewsArticle> getFeedAdapter() {
        // The feed adapter is chosen by the origin key "player", the same string returned as the
        // analytics tag.
        return getFeedAdapterForOrigin("player");
    }
}
