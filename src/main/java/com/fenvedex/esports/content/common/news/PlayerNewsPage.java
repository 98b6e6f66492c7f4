/*
 * Lists news articles for one player through the shared page logic, with a request built from the
 * player's API URI. The player is kept in the arguments as a bundle and cached in a field, and
 * analytics tag the player slug with the URI as page id.
 */
package com.fenvedex.esports.content.common.news;

import android.os.Bundle;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.network.model.Articles;
import com.fenvedex.esports.network.model.TopNewsItemWrapper;
import com.fenvedex.esports.network.model.common.Player;
import com.fenvedex.esports.network.request.ArticlesRequest;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.util.ArrayUtils;

import java.util.HashMap;

/**
 * The common news page for players
 */
public class PlayerNewsPage extends BaseNewsPage {

    private static final String PLAYER_KEY = "PLAYER_KEY";
    /**
     * Cached copy of the bundled player, filled lazily by getPlayer when the field is empty.
     */
    private Player player;

    public static PlayerNewsPage newInstance(Player player) {
        PlayerNewsPage page = new PlayerNewsPage();
        page.setArguments(new Bundle());
        page.setPlayer(player);
        page.setMoreHeadlinesKey("");
        return page;
    }

    private void setPlayer(Player player) {
        Bundle b_player = Sideloader.bundleModel(player);
        getArguments().putBundle(PLAYER_KEY, b_player);
        this.player = player;
    }

    private Player getPlayer() {
        Bundle b_player = getArguments().getBundle(PLAYER_KEY);
        if (b_player == null) {
            return null;
        } else {
            // Unbundles once when the field is null, as on a fragment restored from its arguments.
            if (player == null) {
                player = Sideloader.unbundleModel(b_player);
            }
            return player;
        }
    }

    @Override
    protected ModelRequest getArticlesRequest() {
        ArticlesRequest request = ArticlesRequest.fromApiUri(getPlayer().getApiUri(), getMoreHeadlinesKey());
        request.addSuccess(new ModelRequest.Success<Articles>() {
            @Override
            public void onSuccess(Articles articles) {
                TopNewsItemWrapper[] articleArray = new TopNewsItemWrapper[articles.articles.length];
                for (int i = 0; i < articleArray.length; i++) {
                    // Player articles are never pinned, so the feature marker stays hidden in
                    // every row.
                    articleArray[i] = new TopNewsItemWrapper(articles.articles[i], false);
                }

                // A refresh replaces the stored list; otherwise the page is appended, e.g. 10 plus
                // 10 gives 20.
                if (getArticles() != null && !refreshableContainer.isRefreshing())
                    setArticles(ArrayUtils.concat(getArticles(), articleArray));
                else
                    setArticles(articleArray);

                // A null scroll id ends paging for this player.
                setMoreHeadlinesKey(articles.meta.pagination.infinite_scroll_id);
                presentData();
            }
        });
        return request;
    }

    @Override
    public void pageViewAnalytics() {
        ScoreAnalytics.tagPageView(getPlayer().getSlug(), "player", "News", getPageAnalyticsXtra());
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        ScoreAnalytics.tagPageRefresh(getPlayer().getSlug(), "player", "News", getPageAnalyticsXtra(), isAuto);
    }

    /**
     * Built fresh on every call, so page view and refresh events each get their own map.
     */
    private HashMap<String, Object> getPageAnalyticsXtra() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page_id", getPlayer().getApiUri());
        return map;
    }
}
