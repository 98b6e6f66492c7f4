/*
 * A news page for one esport: the factory attaches an empty arguments bundle, sets the esport and
 * an empty more-headlines key, and the page-view and refresh analytics are tagged as top news
 * using the esport's slug.
 */
package com.fenvedex.esports.content.common.news;

import android.os.Bundle;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.network.model.Esport;

public class TopNewsPage extends EsportNewsPage {

    public static TopNewsPage newInstance(Esport esport) {
        TopNewsPage newsPage = new TopNewsPage();
        newsPage.setArguments(new Bundle());
        newsPage.setEsport(esport);
        newsPage.setMoreHeadlinesKey("");
        return newsPage;
    }

    @Override
    public void pageViewAnalytics() {
        ScoreAnalytics.tagPageView("Top-News", "news", getEsport().getSlug(), null);
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        ScoreAnalytics.tagPageRefresh("Top-News", "news", getEsport().getSlug(), null, isAuto);
    }
}
