/*
 * Shows a list of articles as swipeable full pages with the tab strip hidden. newInstance puts the
 * article array and the starting index into the fragment's arguments, and pages are built and
 * selected from those arguments. No network fetch happens: the data is reported ready, and
 * presentData wraps each article in a descriptor for ArticlePagerAdapter. On every page change it
 * marks the article opened, reloads the activity's banner ad for that article and fires the page's
 * view analytics.
 */
package com.fenvedex.esports.content.common.news.article;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Article;
import com.fenvedex.framework.android.fragment.BaseNetworkFragment;
import com.fenvedex.framework.android.fragment.SlidingTabPagerFragment;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.util.ArrayUtils;

import java.util.ArrayList;

public class ArticlePager extends SlidingTabPagerFragment {
    private static final String ARTICLE_MODELS = "ARTICLE_MODELS";

    public ArticlePager() {
        //Required empty public constructor
    }

    public static ArticlePager newInstance(Article[] models, int current_index) {
        ArticlePager instance = new ArticlePager();
        // The empty bundle must exist before setArticles runs, because setArticles writes into
        // getArguments().
        instance.setArguments(new Bundle());
        instance.setArticles(models);
        instance.setCurrentPageIndex(current_index);
        return instance;
    }

    private void setArticles(Article[] articles) {
        getArguments().putParcelableArray(ARTICLE_MODELS, articles);
    }

    private Article[] getArticles() {
        Parcelable[] parcelables = getArguments().getParcelableArray(ARTICLE_MODELS);
        // The bundle hands back Parcelable[], which is converted back to Article[] so callers can
        // index it by page position.
        return ArrayUtils.restoreType(parcelables, Article[].class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        tabsView.setVisibility(View.GONE);
        return v;
    }

    @Override
    protected boolean isDataReady() {
        return true;
    }

    @Override
    protected void fetchData() {
        //Nothing to do
    }

    @Override
    protected void presentData() {
        ArrayList<ArticlePagerAdapter.ArticlePageDescriptor> descriptors = new ArrayList<>();
        for (Article article : getArticles()) {
            descriptors.add(new ArticlePagerAdapter.ArticlePageDescriptor(article));
        }
        this.pagerAdapter = new ArticlePagerAdapter(getChildFragmentManager(), descriptors);
        updateViewPager();
    }

    @Override
    protected boolean shouldShowSlidingTabLayout() {
        return false;
    }

    @Override
    public void onPageSelected(int position) {
        Article article = getArticles()[position];
        article.setOpened();

        BannerAdView mopub = (BannerAdView) getActivity().findViewById(R.id.adview);
        // Articles without an esport slug are reported to the ad under the top-news league.
        String slug = article.esport_slug != null ? article.esport_slug : "top-news";
        mopub.setParamsWithBuilder().league(slug).tab("news").page("article").article(article.id)
                .loadBannerUsingParams();

        BaseNetworkFragment page = (BaseNetworkFragment) getCurrentPage();
        // The current page fragment may not exist yet, and analytics are skipped in that case.
        if (page != null) {
            page.pageViewAnalytics();
        }
    }

}
