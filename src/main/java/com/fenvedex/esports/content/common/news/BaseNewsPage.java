/*
 * Shared base for the news list fragments: it keeps the article array and the next-page key in the
 * fragment arguments, drives fetching and refreshing, and handles taps and end-of-list events from
 * NewsPresenter. Subclasses supply only the request in getArticlesRequest, whose success handler
 * stores the articles and the key and then calls presentData.
 */
package com.fenvedex.esports.content.common.news;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.esports.EsportsActivity;
import com.fenvedex.esports.content.common.news.article.ArticleActivity;
import com.fenvedex.esports.network.model.TopNewsItemWrapper;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.util.ArrayUtils;

abstract public class BaseNewsPage extends BaseRefreshableFragment implements NewsPresenter.Listener {

    private static final String ARTICLE_MODELS = "ARTICLE_MODELS";
    private static final String MORE_HEADLINES_KEY = "MORE_HEADLINES_KEY";

    private NewsPresenter presenter;

    protected void setArticles(TopNewsItemWrapper[] articles) {
        getArguments().putParcelableArray(ARTICLE_MODELS, articles);
    }

    /**
     * The array is stored as Parcelable[], so restoreType converts it back to the wrapper array
     * type; isDataReady treats a non-null result as loaded.
     */
    protected TopNewsItemWrapper[] getArticles() {
        Parcelable[] p_articles = getArguments().getParcelableArray(ARTICLE_MODELS);
        return ArrayUtils.restoreType(p_articles, TopNewsItemWrapper[].class);
    }

    public void setMoreHeadlinesKey(String moreHeadlinesKey) {
        getArguments().putString(MORE_HEADLINES_KEY, moreHeadlinesKey);
    }

    public String getMoreHeadlinesKey() {
        return getArguments().getString(MORE_HEADLINES_KEY);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        presenter = new NewsPresenter(getActivity(), this);
        return presenter.createView();
    }

    @Override
    public boolean isDataReady() {
        return getArticles() != null;
    }

    @Override
    public void fetchData() {
        // A null key, stored when the server returns no further scroll id, means the last page was
        // reached, so nothing is requested.
        if (getMoreHeadlinesKey() != null) {
            ModelRequest request = getArticlesRequest();
            request.addFailure(fetchFailed);

            // The spinner is only shown before any articles exist; later pages keep the list
            // visible.
            if (!isDataReady())
                showProgressBar();
            asyncModelRequest(request);
        }
    }

    @Override
    protected void presentData() {
        // Top-news styling applies only inside an EsportsActivity that reports isTopNews.
        boolean isTopNews = getActivity() instanceof EsportsActivity && (((EsportsActivity) getActivity())).isTopNews();
        if (presenter.presentData(getArticles(), getMoreHeadlinesKey(), isTopNews))
            showDataView();
        else
            showComingSoon();
    }

    @Override
    protected void refreshData() {
        // Reset to a non-null key so the following fetch is not skipped.
        setMoreHeadlinesKey("");
        super.refreshData();
    }

    @Override
    protected void refreshDataManual() {
        // Marking the container as refreshing before fetching makes the success handler replace
        // the list instead of appending to it.
        refreshableContainer.setRefreshing(true);
        setMoreHeadlinesKey("");
        fetchData();
        pageRefreshAnalytics(false);
    }

    @Override
    public void headlineOpened(TopNewsItemWrapper article) {
        if (article.isArticle()) {
            article.setOpened();
            // Quick links are marked opened but do not start ArticleActivity.
            if (!article.article.isQuickLink()) {
                Intent openArticleIntent = ArticleActivity.getIntent(getActivity(), article.article);
                getActivity().startActivity(openArticleIntent);
            }
        }
    }

    @Override
    public void fetchMoreItems() {
        fetchData();
    }

    abstract protected ModelRequest getArticlesRequest();

}
