/*
 * Lists news articles for one team through the shared page logic, requesting them by the team's
 * API URI. The team is bundled into the arguments and cached in a field, and analytics report the
 * team slug under teams with a page id that joins the URI and short name.
 */
package com.fenvedex.esports.content.common.news;

import android.os.Bundle;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.network.model.Articles;
import com.fenvedex.esports.network.model.TopNewsItemWrapper;
import com.fenvedex.esports.network.model.common.Team;
import com.fenvedex.esports.network.request.ArticlesRequest;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.util.ArrayUtils;

import java.util.HashMap;

public class TeamNewsPage extends BaseNewsPage {

    private static final String TEAM_KEY = "TEAM_KEY";
    /**
     * Cache of the bundled team, unbundled on first use by getTeam.
     */
    private Team team;

    public static TeamNewsPage newInstance(Team team) {
        TeamNewsPage page = new TeamNewsPage();
        page.setArguments(new Bundle());
        page.setTeam(team);
        page.setMoreHeadlinesKey("");
        return page;
    }

    private void setTeam(Team team) {
        Bundle b_team = Sideloader.bundleModel(team);
        getArguments().putBundle(TEAM_KEY, b_team);
        this.team = team;
    }

    private Team getTeam() {
        Bundle b_team = getArguments().getBundle(TEAM_KEY);
        // Without a team bundle there is nothing to unbundle and null is returned.
        if (b_team == null)
            return null;
        else {
            if (team == null)
                team = Sideloader.unbundleModel(b_team);
            return team;
        }
    }

    @Override
    protected ModelRequest getArticlesRequest() {
        ArticlesRequest request = ArticlesRequest.fromApiUri(getTeam().getApiUri(), getMoreHeadlinesKey());
        request.addSuccess(new ModelRequest.Success<Articles>() {
            @Override
            public void onSuccess(Articles articles) {
                TopNewsItemWrapper[] articleArray = new TopNewsItemWrapper[articles.articles.length];
                for (int i = 0; i < articleArray.length; i++) {
                    // Team articles are never pinned, so no row shows the feature marker.
                    articleArray[i] = new TopNewsItemWrapper(articles.articles[i], false);
                }

                // A refresh replaces the list; otherwise new articles are appended after the
                // stored ones.
                if (getArticles() != null && !refreshableContainer.isRefreshing())
                    setArticles(ArrayUtils.concat(getArticles(), articleArray));
                else
                    setArticles(articleArray);

                // Next page key; when null, fetchData sends no further request.
                setMoreHeadlinesKey(articles.meta.pagination.infinite_scroll_id);
                presentData();
            }
        });
        return request;
    }

    @Override
    public void pageViewAnalytics() {
        ScoreAnalytics.tagPageView(getTeam().getSlug(), "teams", "News", getPageAnalyticsXtra());
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        ScoreAnalytics.tagPageRefresh(getTeam().getSlug(), "teams", "News", getPageAnalyticsXtra(), isAuto);
    }

    private HashMap<String, Object> getPageAnalyticsXtra() {
        HashMap<String, Object> map = new HashMap<>();
        // Joins URI and short name with a slash, e.g. a URI ending in teams/12 and short name ABC
        // give teams/12/ABC.
        map.put("page_id", getTeam().getApiUri() + "/" + getTeam().short_name);
        return map;
    }
}
