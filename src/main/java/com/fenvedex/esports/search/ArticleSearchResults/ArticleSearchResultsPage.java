/*
 * Search results page for news articles. fetchData sends a request for the current search text and
 * shows a progress bar. On success the returned articles are stored and presentData runs, which
 * either shows the empty view or hands the list and search text to the adapter built in
 * initAdapter. Failures go to the inherited fetchFailed handler.
 */
package com.fenvedex.esports.search.ArticleSearchResults;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.fenvedex.esports.news.network.model.NewsArticle;
import com.fenvedex.esports.search.AbsSearchResultsPage;
import com.fenvedex.esports.search.network.requests.ArticleSearchRequest;
import com.fenvedex.network.NetworkRequest;

import java.util.ArrayList;
import java.util.Arrays;

public class ArticleSearchResultsPage extends AbsSearchResultsPage<NewsArticle> {

    protected ArticleSearchAdapter articleAdapter;

    /**
     * The arguments bundle is empty, because the search text is read through getSearchText
     * instead.
     */
    public static ArticleSearchResultsPage newInstance() {
        ArticleSearchResultsPage pane = new ArticleSearchResultsPage();

        Bundle args = new Bundle();
        pane.setArguments(args);

        return pane;
    }

    @Override
    protected void fetchData() {
        final ArticleSearchRequest ArticlesRequest = new ArticleSearchRequest(getSearchText());
        ArticlesRequest.addSuccess(new NetworkRequest.Success<NewsArticle[]>() {
            @Override
            public void onSuccess(NewsArticle[] data) {
                // A reply that arrives after the page is no longer added is dropped. The array is
                // copied into an ArrayList so the stored list is resizable, unlike the fixed-size
                // list from Arrays.asList.
                if (isAdded()) {
                    setData(new ArrayList<>(Arrays.asList(data)));
                    presentData();
                }
            }
        });
        ArticlesRequest.addFailure(fetchFailed);
        showProgressBar();
        asyncNetworkRequest(ArticlesRequest);
    }

    @Override
    protected void presentData() {
        // Null and empty results both show the no-data view and leave the adapter untouched.
        // articleAdapter must already exist here, so initAdapter has to run before this.
        if (getData() == null || getData().isEmpty()) {
            showNoDataView();
        } else {
            articleAdapter.setData(getData(),getSearchText());
            showDataView();
        }
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        articleAdapter = new ArticleSearchAdapter(getContext());
        return articleAdapter;
    }
}
