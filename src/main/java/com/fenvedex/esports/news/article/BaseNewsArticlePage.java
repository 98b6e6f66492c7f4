/*
 * Loads a paged article feed for the followed item and feeds it into one shared adapter. fetchData
 * requests the first page and replaces the adapter's articles, while fetchMoreData requests the
 * next page and appends to them. Both pass getScrollId() to the request and keep isLoading set
 * until a success arrives. Each success stores the returned infinite scroll id and marks the feed
 * loaded when that id is null or the page is empty.
 */
package com.fenvedex.esports.news.article;

import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.news.AbstractNewsFeedAdapter;
import com.fenvedex.esports.news.AbstractNewsPage;
import com.fenvedex.esports.news.network.model.NewsArticle;
import com.fenvedex.esports.news.network.model.NewsArticles;
import com.fenvedex.esports.news.network.request.NewsByQueryRequest;
import com.fenvedex.network.NetworkRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public abstract class BaseNewsArticlePage extends AbstractNewsPage<NewsArticle> {

    @Override
    protected void fetchData() {
        showProgressBar();

        isLoading = true;
        final NewsByQueryRequest request = NewsByQueryRequest.fromApiUri(getFollowable().getApiUri(), getScrollId());
        request.addSuccess(new NetworkRequest.Success<NewsArticles>() {
            @Override
            public void onSuccess(NewsArticles newsArticles) {
                // Results are applied only while isAdded() returns true; otherwise the response is
                // dropped and isLoading stays set.
                if (isAdded()) {
                    isLoading = false;
                    // An empty or missing first page shows the coming-soon state instead of the
                    // list, and marks the feed loaded.
                    if (newsArticles == null || newsArticles.articles == null || newsArticles.articles.length == 0) {
                        isLoaded = true;
                        showComingSoon();
                        return;
                    }

                    ArrayList<NewsArticle> articles = new ArrayList<>(Arrays.asList(newsArticles.articles));
                    newsFeedAdapter.setArticles(articles);
                    scrollId = newsArticles.meta.pagination.infinite_scroll_id;
                    // A returned id such as a non-null token keeps isLoaded false; a null id marks
                    // the last page reached.
                    isLoaded = scrollId == null;

                    presentData();
                }
            }
        });
        request.addFailure(fetchFailed);
        network.makeRequest(request);
    }

    @Override
    protected void fetchMoreData() {
        isLoading = true;
        // The load-more row stays visible until a success clears it; failures go to
        // fetchMoreFailed instead.
        newsFeedAdapter.setShouldShowLoadMore(true);
        final NewsByQueryRequest request = NewsByQueryRequest.fromApiUri(getFollowable().getApiUri(), getScrollId());
        request.addSuccess(new NetworkRequest.Success<NewsArticles>() {
            @Override
            public void onSuccess(NewsArticles newsArticles) {
                if (isAdded()) {
                    isLoading = false;
                    newsFeedAdapter.setShouldShowLoadMore(false);
                    // An empty later page ends paging but leaves the articles already shown
                    // untouched.
                    if (newsArticles == null || newsArticles.articles == null || newsArticles.articles.length == 0) {
                        isLoaded = true;
                        return;
                    }

                    ArrayList<NewsArticle> articles = new ArrayList<>(Arrays.asList(newsArticles.articles));
                    newsFeedAdapter.addArticles(articles);
                    scrollId = newsArticles.meta.pagination.infinite_scroll_id;
                    isLoaded = scrollId == null;
                }
            }
        });
        request.addFailure(fetchMoreFailed);
        network.makeRequest(request);
    }

    @Override
    protected void setupFAB(View contentView)
    {
        contentView.findViewById(R.id.followFab).setVisibility(View.GONE);
    }

    protected AbstractNewsFeedAdapter<NewsArticle> getFeedAdapterForOrigin(String origin) {
        // The adapter is created once; later calls ignore origin and return the same instance.
        if (newsFeedAdapter == null) newsFeedAdapter = new NewsArticleFeedAdapter(origin);
        return newsFeedAdapter;
    }

    @Override
    public void pageViewAnalytics() {

    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        // The analytics event carries the slug, the page tag, the fixed section label "news", the
        // subclass extras and whether the refresh was automatic.
        dagger.getScoreAnalytics().tagPageRefresh(getFollowable().getSlug(), getAnalyticsTag(), "news", getPageAnalyticsExtra(), isAuto);
    }

    /**
     * Subclasses supply the extra analytics fields sent with each refresh event.
     */
    protected abstract HashMap<String, Object> getPageAnalyticsExtra();
}
