/*
 * Hosts the tabs of a single match, built from a partial match passed in through the arguments.
 * Fetching looks up a live blog article by the match's API URI and records it in the arguments
 * together with a fetched flag. That flag, not the article itself, is what makes the data ready.
 * The first presentData builds the pager adapter from getPageDescriptors. The set of tabs depends
 * on the match state and on whether a live blog was found.
 */
package com.fenvedex.esports.content.common.match;

import android.os.Bundle;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.network.request.SearchLiveBlogRequest;
import com.fenvedex.esports.news.network.model.NewsArticle;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.android.fragment.FixedTabPagerFragment;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Sideloader;

import java.util.ArrayList;

public abstract class MatchPager extends FixedTabPagerFragment {
    private static final String ARGS_PARTIAL_MATCH = "ARGS_PARTIAL_MATCH";
    private static final String LIVE_BLOG_ARTICLE = "LIVE_BLOG_ARTICLE";
    private static final String LIVE_BLOG_FETCHED = "LIVE_BLOG_FETCHED";

    private Match match;

    /**
     * Replaces the arguments with a new bundle, which clears any earlier live blog or fetched flag
     * before the match is stored.
     */
    protected <T extends MatchPager> T withArgs(Match match) {
        setArguments(new Bundle());
        setPartialMatch(match);
        return (T) this;
    }

    protected String getSlug() {
        return getPartialMatch().getSlug();
    }

    protected void setPartialMatch(Match match) {
        getArguments().putBundle(ARGS_PARTIAL_MATCH, Sideloader.bundleModel(match));
        this.match = match;
    }

    protected <T extends Match> T getPartialMatch() {
        if (match == null) {
            match = Sideloader.unbundleModel(getArguments().getBundle(ARGS_PARTIAL_MATCH));
        }
        return (T) match;
    }

    /**
     * The fetched flag is set even when the article is null, so an empty search result still
     * counts as ready and simply leaves out the live tab.
     */
    protected void setLiveBlog(NewsArticle liveBlog) {
        getArguments().putParcelable(LIVE_BLOG_ARTICLE, liveBlog);
        getArguments().putBoolean(LIVE_BLOG_FETCHED, true);
    }

    protected NewsArticle getLiveBlog() {
        return getArguments().getParcelable(LIVE_BLOG_ARTICLE);
    }

    @Override
    protected void presentData() {
        // Only the first presentation builds the adapter and its tabs. Later calls, such as after
        // a refresh, keep the existing tabs and only tag a delayed page view, so a live blog found
        // later does not add a tab.
        if (pagerAdapter == null) {
            pagerAdapter = initPagerAdapter();
            updateViewPager();
        } else {
            tagDelayedPageView();
        }
        showDataView();
    }

    protected abstract BasePagerAdapter initPagerAdapter();

    @Override
    protected boolean isDataReady() {
        return getArguments().getBoolean(LIVE_BLOG_FETCHED);
    }

    @Override
    protected void fetchData() {
        final SearchLiveBlogRequest request = new SearchLiveBlogRequest(getPartialMatch().getApiUri());
        request.addSuccess(new ModelRequest.Success<NewsArticle>() {
            @Override
            public void onSuccess(NewsArticle newsArticle) {
                setLiveBlog(newsArticle);
                presentData();
            }
        });
        request.addFailure(fetchFailed);

        // The progress bar appears only before the first result; a refresh keeps the current
        // content on screen.
        if (!isDataReady()) {
            showProgressBar();
        }

        asyncModelRequest(request);
    }

    /**
     * The tab order is matchup, then roster or stats, then the live blog if there is one, then
     * stream. A pre-match with a live blog gives Matchup, Roster, Live, Stream. An in-progress
     * match without one gives Matchup, Stats, Stream.
     */
    protected ArrayList<PageDescriptor> getPageDescriptors() {
        ArrayList<PageDescriptor> des = new ArrayList<>();
        // The first getPartialMatch call also fills the match field, which shouldDisplayRoster
        // reads directly afterwards.
        des.add(new MatchPagerAdapter.MatchupPageDescriptor(getPartialMatch().api_uri));

        if (shouldDisplayRoster())  {
            des.add(new MatchPagerAdapter.RosterPageDescriptor(getPartialMatch().api_uri));

        } else {
            des.add(new MatchPagerAdapter.StatsPageDescriptor(getPartialMatch().api_uri));
        }

        if (getLiveBlog() != null) {
            des.add(new MatchPagerAdapter.LiveBlogPageDescriptor(getLiveBlog()));
        }

        des.add(new MatchPagerAdapter.StreamPageDescriptor(getPartialMatch().api_uri));
        return des;
    }

    private boolean shouldDisplayRoster() {
        // The roster tab takes the stats tab's place for matches that are pre-match, postponed,
        // forfeited, disqualified or cancelled.
        return match.isPreMatch() || match.isPostponed() || match.isForfeit() || match.isDisqualification() || match.isCancelled();
    }

}
