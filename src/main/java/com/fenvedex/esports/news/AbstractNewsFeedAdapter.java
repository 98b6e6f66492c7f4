/*
 * Backs a RecyclerView news feed with a list of articles of a subclass-chosen type T, turning each
 * position into an article row, a trailing loading row or a blank row. The list is set with
 * setArticles, extended with addArticles and emptied with clearArticles, and each of these
 * notifies the RecyclerView so rows rebind. onBindViewHolder hands article rows to the subclass's
 * prepareNewsArticle, which can use the protected helpers here to fill the shared row views from a
 * NewsArticle. Click listeners from getOnClickListener record the article as opened in the
 * app-wide history and then open NewsArticleActivity.
 */
package com.fenvedex.esports.news;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.news.article.NewsArticleHistory;
import com.fenvedex.esports.news.network.model.NewsArticle;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.util.DateRangePicker;

import java.util.ArrayList;

public abstract class AbstractNewsFeedAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NEWS_ARTICLE = 56;
    private static final int VIEW_TYPE_LOADING_MORE = 123;

    /**
     * Null until setArticles is called; the adapter then holds the caller's own list, so
     * addArticles and clearArticles change that list too.
     */
    private ArrayList<T> newsArticles;
    /**
     * When true, the last position is drawn as the loading row instead of an article; see
     * getItemViewType.
     */
    private boolean shouldShowLoadMore = false;
    /**
     * Passed on to NewsArticleActivity when an article that is not a quick link is opened.
     */
    private String origin;

    public AbstractNewsFeedAdapter(String origin) {
        this.origin = origin;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Any other type, including VIEW_TYPE_EMPTY, gets a bare View with no content.
        switch(viewType) {
            case VIEW_TYPE_NEWS_ARTICLE:
                viewHolder = new NewsArticleViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_row, parent, false));
                break;
            case VIEW_TYPE_LOADING_MORE:
                viewHolder = new ProgressBarViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.fetching_more_data, parent, false));
                break;
            default:
                viewHolder = new EmptyViewHolder(new View(parent.getContext()));
                break;
        }

        return viewHolder;
    }

    protected T getItem(int position) {
        // Returns null past the end or before any list is set, instead of throwing.
        return position < getItemCount() && newsArticles != null ? newsArticles.get(position) : null;
    }

    @Override public int getItemCount() {
        return newsArticles == null ? 0 : newsArticles.size();
    }

    @Override public int getItemViewType(int position) {
        // The loading row takes the last list position rather than an extra one: with 10 articles
        // and the flag on, position 9 is the loading row and positions 0 to 8 are articles.
        // Positions at or past the count fall back to the empty type.
        return position + 1 == getItemCount() && shouldShowLoadMore ? VIEW_TYPE_LOADING_MORE :
                position < getItemCount() ? VIEW_TYPE_NEWS_ARTICLE : VIEW_TYPE_EMPTY;
    }

    public void addArticles(ArrayList<T> articles) {
        // Does nothing until setArticles has given the adapter a list.
        if (newsArticles != null) {
            // New rows start at the old count: 5 items plus 3 added notifies an insert at
            // positions 5 to 7.
            int insertStart = getItemCount();
            newsArticles.addAll(articles);
            notifyItemRangeInserted(insertStart, articles.size());
        }
    }

    public void setArticles(ArrayList<T> newsArticles) {
        this.newsArticles = newsArticles;
        notifyDataSetChanged();
    }

    public void clearArticles() {
        // Skips the notify when there is nothing to clear.
        if (newsArticles != null && !newsArticles.isEmpty()) {
            newsArticles.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * False both before any list is set and when the list is empty.
     */
    public boolean areArticlesReady() { return newsArticles != null && !newsArticles.isEmpty(); }

    public void setShouldShowLoadMore(boolean shouldShowLoadMore) {
        // No notify here, so the change shows only when the last row is next bound or the data
        // changes.
        this.shouldShowLoadMore = shouldShowLoadMore;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only article rows need binding; loading and empty rows carry no data.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_NEWS_ARTICLE:
                prepareNewsArticle((NewsArticleViewHolder) holder, getItem(position));
                break;
        }
    }

    protected abstract void prepareNewsArticle(NewsArticleViewHolder holder, T model);

    protected void setFeatureImage(NewsArticleViewHolder viewHolder, NewsArticle newsArticle) {
        // Fixes a 4:3 aspect, makes the image visible and loads feature_image, passing a
        // placeholder drawable.
        viewHolder.featuredImage.setAspectRatio(4, 3);
        viewHolder.featuredImage.setVisibility(View.VISIBLE);
        viewHolder.featuredImage.loadBestFit(newsArticle.feature_image, R.drawable.img_news_placeholder);
    }

    protected void setArticleTag(NewsArticleViewHolder viewHolder, NewsArticle newsArticle) {
        viewHolder.storyDigestTag.setVisibility(newsArticle.isStoryDigest() ? View.VISIBLE : View.GONE);
        viewHolder.liveBlogContainer.setVisibility(newsArticle.isLiveBlog() ? View.VISIBLE : View.GONE);
    }

    protected void setArticleTitle(NewsArticleViewHolder viewHolder, NewsArticle newsArticle) {
        // White title text when the row has a feature image view, storm gray otherwise.
        int colorRes = viewHolder.featuredImage != null ? R.color.white : R.color.storm_gray;
        viewHolder.title.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), colorRes));
        viewHolder.title.setText(newsArticle.title);
    }

    protected void setDetails(NewsArticleViewHolder viewHolder, NewsArticle newsArticle, boolean isPinned) {
        // The esport name is shown in upper case, and hidden when null or empty.
        if (!TextUtils.isEmpty(newsArticle.esport_name)) {
            viewHolder.esportName.setText(newsArticle.esport_name.toUpperCase());
            viewHolder.esportName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.esportName.setVisibility(View.GONE);
        }

        // The featured tag shows only for articles the caller marks as pinned.
        viewHolder.featuredTag.setVisibility(isPinned ? View.VISIBLE : View.GONE);

        String timestamp = getTimestamp(viewHolder.itemView.getContext(), newsArticle);
        // Articles with a link_url show the relative time combined with the byline through a
        // format string; the rest show the time alone.
        if (newsArticle.link_url != null) {
            viewHolder.timestamp.setText(viewHolder.itemView.getContext()
                    .getString(R.string.item_news_with_credit, timestamp, newsArticle.byline));
        } else {
            viewHolder.timestamp.setText(timestamp);
        }
    }

    protected void setPlayButton(NewsArticleViewHolder viewHolder, NewsArticle newsArticle) {
        // The play button shows only when the article has a feature video id.
        if (newsArticle.feature_video_id == null) {
            viewHolder.playButton.setVisibility(View.GONE);
        } else {
            viewHolder.playButton.setVisibility(View.VISIBLE);
        }
    }

    protected String getTimestamp(Context context, NewsArticle newsArticle) {
        return DateRangePicker.getRelativeTime(context, newsArticle.published_at);
    }

    protected String getVisitedUrl(NewsArticle newsArticle) {
        // Quick links are tracked by their external link_url, other articles by uri; a null
        // article gives an empty string.
        return newsArticle == null ? "" : newsArticle.isQuickLink() ? newsArticle.link_url : newsArticle.uri;
    }

    protected void setOpened(NewsArticle newsArticle) {
        // The history comes from the application-wide graph rather than from this adapter.
        NewsArticleHistory history = ScoreApplication.getGraph().getNewsArticleHistory();
        history.setOpened(getVisitedUrl(newsArticle));
    }

    @NonNull protected View.OnClickListener getOnClickListener(final NewsArticle newsArticle) {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                setOpened(newsArticle);
                // Quick links open by their link_url with no origin; other articles open by uri
                // and carry this adapter's origin.
                if (newsArticle.isQuickLink()) {
                    v.getContext().startActivity(NewsArticleActivity.getQuickLinkIntent(v.getContext(), newsArticle.link_url));
                } else {
                    v.getContext().startActivity(NewsArticleActivity.getNewsIntent(v.getContext(), newsArticle.uri, origin));
                }
            }
        };
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the loading row inflated from fetching_more_data; it needs no binding.
     */
    public static class ProgressBarViewHolder extends RecyclerView.ViewHolder {
        public ProgressBarViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class NewsArticleViewHolder extends RecyclerView.ViewHolder {

        TextView storyDigestTag;
        LinearLayout liveBlogContainer;
        TextView esportName;
        TextView featuredTag;
        TextView title;
        TextView timestamp;
        BestFitImageView featuredImage;
        ImageView gradient;
        LinearLayout detailsContainer;
        ImageView playButton;

        /**
         * Looks up each row view once here, so binding reuses the references instead of searching
         * the layout every time.
         */
        public NewsArticleViewHolder(final View itemView) {
            super(itemView);
            storyDigestTag = (TextView) itemView.findViewById(R.id.news_storydigest);
            liveBlogContainer = (LinearLayout) itemView.findViewById(R.id.news_live_blog);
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
