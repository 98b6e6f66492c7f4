/*
 * List adapter that renders news rows and reports taps and end-of-list events to a Listener, which
 * BaseNewsPage implements. createView builds the ListView with a hidden footer and must run before
 * presentData, which toggles that footer and swaps in the data. Binding the last row triggers
 * fetchMoreItems, so loading the next page is driven by scrolling.
 */
package com.fenvedex.esports.content.common.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.TopNewsItemWrapper;
import com.fenvedex.framework.android.adapter.BaseListAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.android.view.ViewFinder;
import com.fenvedex.framework.util.DateRangePicker;
import com.fenvedex.framework.util.UIUtils;

import java.util.Arrays;

public class NewsPresenter extends BaseListAdapter {

    /**
     * Receives row taps and end-of-list events; set once in the constructor.
     */
    private Listener listener;
    /**
     * Footer row shown while a next-page key exists.
     */
    private View moreFooter;

    /**
     * Highest last-row position reported to analytics so far, starting at 0.
     */
    private int maxPosition;

    public NewsPresenter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    public View createView() {
        ListView listview = (ListView)inflater.inflate(R.layout.content_news, null);

        moreFooter = inflater.inflate(R.layout.layout_infinite_scroll_footer, null);
        moreFooter.setVisibility(View.GONE);
        listview.addFooterView(moreFooter, null, false);

        listview.setAdapter(this);
        return listview;
    }

    public boolean presentData(TopNewsItemWrapper[] articles, String getMoreHeadlinesKey, boolean isTopNewsApp){

        boolean showingData = false;
        // An empty array leaves the previous rows and footer untouched and returns false, which
        // BaseNewsPage turns into the coming-soon view.
        if (articles.length != 0) {
            for (TopNewsItemWrapper articleItem : articles) {
                // Every wrapper is tagged so rows show the esport name header in the top news app.
                articleItem.isTopNews = isTopNewsApp;
            }
            moreFooter.setVisibility(getMoreHeadlinesKey != null ? View.VISIBLE : View.GONE);
            setDataList(Arrays.asList(articles));
            showingData = true;
        }
        return showingData;
    }


    @Override
    public int getItemViewType(int position) {
        // A single row type is reported for all positions.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Object item = getItem(position);
        if(item instanceof TopNewsItemWrapper) {
            final TopNewsItemWrapper articleItem = (TopNewsItemWrapper)item;
            view = reuseView(R.layout.item_row_news, view, parent, R.id.tag_image_loader);
            presentArticleItem(view, articleItem);
            // Binding the last data row asks for the next page; BaseNewsPage ignores it when its
            // key is null.
            if (position == dataList.size() - 1) {
                listener.fetchMoreItems();
                // Analytics fire only when the user reaches further than before: with 20 rows,
                // binding position 19 logs 19; scrolling back logs nothing until a new page lets
                // position 39 be reached. A one-row list never logs, since 0 is not greater than
                // 0.
                if(position > maxPosition){
                    maxPosition = position;
                    ScoreAnalytics.newsItemsScrolled(articleItem.article.esport_name, maxPosition);
                }
            }
        }
        else {
            // Non-wrapper items fall back to the base adapter's row.
            view = super.getView(position, view, parent);
        }
        return view;
    }

    private void presentArticleItem(View view, final TopNewsItemWrapper articleItem) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.headlineOpened(articleItem);
            }
        });

        // Both badges are hidden first because a reused row may still show the previous item's
        // badge.
        ViewFinder.byId(view, R.id.news_storydigest).setVisibility(View.GONE);
        ViewFinder.byId(view, R.id.news_live_blog).setVisibility(View.GONE);

        // A live blog badge wins over the story digest badge when both apply.
        if (articleItem.isArticle()) {
            if (articleItem.article.isLiveBlog()) {
                ViewFinder.byId(view, R.id.news_live_blog).setVisibility(View.VISIBLE);
            } else if (articleItem.article.isStoryDigest()) {
                ViewFinder.byId(view, R.id.news_storydigest).setVisibility(View.VISIBLE);
            }
        }

        if (articleItem.isTopNews) {
            ViewFinder.byId(view, R.id.container_metadata_top_news).setVisibility(View.VISIBLE);
            ViewFinder.textViewById(view, R.id.txt_esport_name).setText(articleItem.article.esport_name.toUpperCase());
        } else {
            ViewFinder.byId(view, R.id.container_metadata_top_news).setVisibility(View.GONE);
        }

        ViewFinder.byId(view, R.id.container_metadata_feature).setVisibility(articleItem.pinned ? View.VISIBLE : View.GONE);

        Context context = inflater.getContext();

        // White text only in portrait with a feature image, the same case in which the gradient is
        // shown; otherwise the background color is used.
        int titleColor = UIUtils.inLandscapeMode(context) || articleItem.article.feature_image == null ? R.color.Background : R.color.White;

        TextView headline_title = ViewFinder.byId(view, R.id.txt_title);
        headline_title.setTextColor(context.getResources().getColor(titleColor));
        headline_title.setText(articleItem.getTitle());

        String timestamp = getTimestamp(context, articleItem);

        ViewFinder.textViewById(view, R.id.txt_timestamp).setText(timestamp);

        BestFitImageView img_feature = ViewFinder.byId(view, R.id.img_feature);
        img_feature.setAspectRatio(4, 3);

        ImageView img_feature_gradient = ViewFinder.byId(view, R.id.img_feature_gradient);

        View detailsContainer = ViewFinder.byId(view, R.id.container_details);
        // Opened headlines are drawn at a quarter opacity.
        float colorAlpha = articleItem.hasOpened() ? 0.25F : 1F;
        detailsContainer.setAlpha(colorAlpha);

        if (articleItem.article.feature_image != null) {
            img_feature.setVisibility(View.VISIBLE);
            img_feature.loadBestFit(articleItem.article.feature_image, view, R.id.tag_image_loader);
            if (!UIUtils.inLandscapeMode(context) && img_feature_gradient != null) {
                img_feature_gradient.setVisibility(View.VISIBLE);
            }
        } else {
            // In landscape a placeholder fills the image slot when there is no feature image; in
            // portrait the slot is hidden.
            if (UIUtils.inLandscapeMode(context)) {
                img_feature.setVisibility(View.VISIBLE);
                img_feature.setImageResource(R.drawable.img_news_landscape_placeholder);
            } else
                img_feature.setVisibility(View.GONE);
            if (!UIUtils.inLandscapeMode(context) && img_feature_gradient != null) {
                img_feature_gradient.setVisibility(View.GONE);
            }
        }

    }

    private String getTimestamp(Context context, TopNewsItemWrapper articleItem) {
        // Non-articles get an empty timestamp; live blogs use their creation time and other
        // articles their publish time.
        return articleItem.isArticle() ?
                    articleItem.article.isLiveBlog() ?
                            DateRangePicker.getRelativeTime(context, articleItem.article.created_at) :
                            DateRangePicker.getRelativeTime(context, articleItem.article.published_at) :
                "";
    }

    public static interface Listener {
        public void headlineOpened(TopNewsItemWrapper article);
        public void fetchMoreItems();
    }

}
