/*
 * Inflates and binds a news article row in the feed. onBindViewHolder unpacks the FeedData from
 * the wrapper and runs a fixed series of helpers, each setting one part of the row: the feature
 * image, the digest and live-blog tags, the title, the esport name with its featured tag and
 * timestamp, and the video play icon. Each helper sets both the shown and the hidden state, so
 * recycled rows carry nothing over from earlier articles. Tapping a row marks the article opened
 * and opens it in NewsArticleActivity.
 */
package com.fenvedex.esports.myscore.feed.binder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.myscore.feed.network.model.FeedData;
import com.fenvedex.esports.myscore.feed.network.model.NewsItemWrapper;
import com.fenvedex.esports.news.NewsArticleActivity;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.util.DateRangePicker;

public class FeedNewsViewBinder extends ViewBinder<NewsItemWrapper, FeedNewsViewBinder.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myscore_feed_news_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, NewsItemWrapper timelineEvent) {
        if (timelineEvent != null) {
            final FeedData article = timelineEvent.data;
            setFeatureImage(viewHolder, article);
            setArticleTag(viewHolder, article);
            setArticleTitle(viewHolder, article);
            setDetails(viewHolder, article);
            setPlayButton(viewHolder, article);
            // The listener captures this article, so it is replaced on each bind; the article is
            // marked opened before the activity starts, and "myscore" is passed along with its
            // uri.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    article.setOpened();
                    Intent launch = NewsArticleActivity.getNewsIntent(v.getContext(), article.uri, "myscore");
                    v.getContext().startActivity(launch);
                }
            });
        }
    }

    /**
     * The image is forced visible at a 4:3 aspect ratio on each bind and loaded through
     * loadBestFit, with the same placeholder drawable given for both drawable arguments.
     */
    private void setFeatureImage(ViewHolder viewHolder, FeedData article) {
        viewHolder.featuredImage.setAspectRatio(4, 3);
        viewHolder.featuredImage.setVisibility(View.VISIBLE);
        viewHolder.featuredImage.loadBestFit(article.feature_image, R.drawable.img_news_placeholder, R.drawable.img_news_placeholder);
    }

    private void setArticleTag(ViewHolder viewHolder, FeedData article){
        viewHolder.newsStoryDigestTag.setVisibility(article.has_digest ? View.VISIBLE : View.GONE);
        viewHolder.newsLiveBlogContainer.setVisibility(article.isLiveBlog() ? View.VISIBLE : View.GONE);
    }


    private void setArticleTitle(ViewHolder viewHolder, FeedData article) {
        // The title colour depends on whether a feature image exists: white when feature_image is
        // non-null, storm gray when it is null.
        final int colorRes = (article.feature_image != null) ? R.color.white : R.color.storm_gray;

        viewHolder.title.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), colorRes));
        viewHolder.title.setText(article.getTitle());
    }

    private void setDetails(ViewHolder viewHolder, FeedData article) {
        // The emptiness test uses the raw name, while the shown text is the localized name in
        // upper case; an empty or null raw name clears the view with null.
        if (!TextUtils.isEmpty(article.getRawEsportName())) {
            viewHolder.esportName.setText(article.getLocalizedEsportName().toUpperCase());
        } else {
            viewHolder.esportName.setText(null);
        }

        viewHolder.featuredTag.setVisibility(article.pinned_to_top ? View.VISIBLE : View.GONE);

        String timestamp = getTimestamp(viewHolder.itemView.getContext(), article);
        // If the article has a link URL show the byline with the timestamp, otherwise only show the timestamp
        if(article.link_url!=null){
            // The byline is read only when link_url is non-null, and it is formatted into
            // item_news_with_credit together with the relative timestamp.
            viewHolder.timestamp.setText(viewHolder.itemView.getContext().getString(R.string.item_news_with_credit, timestamp, article.byline));
        }else {
            viewHolder.timestamp.setText(timestamp);
        }
    }


    private void setPlayButton(ViewHolder viewHolder, FeedData article){
        // The play icon appears only when the article carries a feature video id.
        if(article.feature_video_id == null){
            viewHolder.playButton.setVisibility(View.GONE);
        }else {
            viewHolder.playButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Formats published_at through DateRangePicker.getRelativeTime with the row's context; the
     * match binder uses the same call for its timestamp.
     */
    private String getTimestamp(Context context, FeedData feedData) {
        return DateRangePicker.getRelativeTime(context, feedData.published_at);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  {

        private final TextView newsStoryDigestTag;
        private final LinearLayout newsLiveBlogContainer;
        private final TextView esportName;
        private final TextView featuredTag;
        private final TextView title;
        private final TextView timestamp;
        private final BestFitImageView featuredImage;
        private final ImageView gradient;
        private final LinearLayout detailsContainer;
        private final ImageView playButton;


        /**
         * Each view is looked up once here so that binds avoid repeated findViewById calls; the
         * casts assume the row layout uses these view types for these ids.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            newsStoryDigestTag = (TextView) itemView.findViewById(R.id.news_storydigest);
            newsLiveBlogContainer = (LinearLayout) itemView.findViewById(R.id.news_live_blog);
            esportName = (TextView) itemView.findViewById(R.id.txt_esport_name);
            featuredTag = (TextView) itemView.findViewById(R.id.txt_article_featured);
            title = (TextView) itemView.findViewById(R.id.txt_title);
            timestamp = (TextView) itemView.findViewById(R.id.txt_timestamp);
            featuredImage = (BestFitImageView) itemView.findViewById(R.id.img_feature);
            gradient = (ImageView) itemView.findViewById(R.id.img_feature_gradient);
            detailsContainer = (LinearLayout) itemView.findViewById(R.id.container_details);
            playButton = (ImageView) itemView.findViewById(R.id.img_play);
        }

    }

}
