/*
 * Loads a river of news articles into a shared feed adapter and reports page analytics. fetchData
 * replaces the adapter's articles on a first load, while fetchMoreData appends the next page. Both
 * take their request from the subclass's getNewsRequest and share the isLoading, isLoaded and
 * scrollId state. A null scroll id in a response marks the feed as fully loaded. The analytics
 * methods choose their arguments by whether the page's tag contains the top-news tag.
 */
package com.fenvedex.esports.news.topnews;

import com.fenvedex.esports.news.AbstractNewsFeedAdapter;
import com.fenvedex.esports.news.AbstractNewsPage;
import com.fenvedex.esports.news.network.model.NewsRiver;
import com.fenvedex.esports.news.network.model.NewsRiverArticle;
import com.fenvedex.esports.news.network.request.NewsByRiverRequest;
import com.fenvedex.network.NetworkRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public abstract class BaseNewsRiverArticlePage extends AbstractNewsPage<NewsRiverArticle> {

    public static final String INDEX = "index";
    public static final String ALL = "all";
    public static final String TOP_NEWS_OR_VIDEO_FRAGMENT_TAG = "TopNews";

    @Override
    protected void fetchData() {
        showProgressBar();
        isLoading = true;
        NewsByRiverRequest request = getNewsRequest();
        request.addSuccess(new NetworkRequest.Success<NewsRiver>() {
            @Override
            public void onSuccess(NewsRiver river) {
                // The callback can arrive after the page is no longer added, and then nothing is
                // changed.
                if (isAdded()) {
                    isLoading = false;
                    // A missing or empty result ends paging and shows the coming-soon state
                    // instead of a list.
                    if (river == null || river.submissions == null || river.submissions.length == 0) {
                        isLoaded = true;
                        showComingSoon();
                        return;
                    }
                    newsFeedAdapter.setArticles(new ArrayList<>(Arrays.asList(river.submissions)));
                    scrollId = river.meta.pagination.infinite_scroll_id;
                    // The infinite-scroll id is kept for the next page; when it is null there are
                    // no more pages, so the feed counts as fully loaded.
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
        // The load-more row is shown while the request runs and is hidden again in the success
        // callback.
        newsFeedAdapter.setShouldShowLoadMore(true);
        NewsByRiverRequest request = getNewsRequest();
        request.addSuccess(new NetworkRequest.Success<NewsRiver>() {
            @Override
            public void onSuccess(NewsRiver river) {
                if (isAdded()) {
                    isLoading = false;
                    newsFeedAdapter.setShouldShowLoadMore(false);
                    // Unlike the first load, an empty page keeps the articles already shown and
                    // only marks the feed as fully loaded.
                    if (river == null || river.submissions == null || river.submissions.length == 0) {
                        isLoaded = true;
                        return;
                    }
                    newsFeedAdapter.addArticles(new ArrayList<>(Arrays.asList(river.submissions)));
                    scrollId = river.meta.pagination.infinite_scroll_id;
                    isLoaded = scrollId == null;
                }
            }
        });
        request.addFailure(fetchMoreFailed);
        network.makeRequest(request);
    }

    protected abstract NewsByRiverRequest getNewsRequest();

    /**
     * The adapter is created once, so an origin passed on later calls is ignored and the existing
     * adapter is returned.
     */
    protected AbstractNewsFeedAdapter<NewsRiverArticle> getFeedAdapterForOrigin(String origin) {
        if (newsFeedAdapter == null) {
            newsFeedAdapter = new NewsRiverArticleFeedAdapter(origin);
        }
        return newsFeedAdapter;
    }

    protected void pageRefreshAnalytics(boolean isAuto, String source) {
        if(getTag().contains(TOP_NEWS_OR_VIDEO_FRAGMENT_TAG)) {
            // Top-news pages pass the source first and use the followable's slug, or all when
            // there is no followable.
            dagger.getScoreAnalytics().tagPageRefresh(source, "news", getFollowable() == null ? ALL : getFollowable().getSlug(),
                    null, isAuto);
        } else {
            // Other pages pass the slug first and index as the page name, so this branch needs
            // getFollowable to be non-null.
            dagger.getScoreAnalytics().tagPageRefresh(getFollowable().getSlug(), "news", INDEX, null, isAuto);
        }
    }

    public void pageViewAnalytics(String source) {
        if(getTag().contains(TOP_NEWS_OR_VIDEO_FRAGMENT_TAG)) {
            HashMap<String, Object> extra = new HashMap<>();
            String page_name = ALL;
            if(getFollowable() != null) {
                // The uri key is always put, with a null value when there is no followable.
                extra.put("uri", getFollowable().getApiUri());
                page_name = getFollowable().getSlug();
            } else {
                extra.put("uri", null);
            }
            dagger.getScoreAnalytics().tagPageView(source, "news", page_name, extra);
        } else {
            dagger.getScoreAnalytics().tagPageView(getFollowable().getSlug(), "news", INDEX, null);
        }
    }
}
