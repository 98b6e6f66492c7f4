/*
 * Binds each river entry to a news card by unwrapping its NewsArticle for the image, tag, title,
 * play button and click handling, while the pinned flag comes from the river wrapper, not the
 * article.
 */
package com.fenvedex.esports.news.topnews;

import com.fenvedex.esports.news.AbstractNewsFeedAdapter;
import com.fenvedex.esports.news.network.model.NewsArticle;
import com.fenvedex.esports.news.network.model.NewsRiverArticle;

public class NewsRiverArticleFeedAdapter extends AbstractNewsFeedAdapter<NewsRiverArticle> {

    public NewsRiverArticleFeedAdapter(String origin) {
        super(origin);
    }

    @Override
    protected void prepareNewsArticle(NewsArticleViewHolder holder, NewsRiverArticle newsRiverArticle) {
        NewsArticle newsArticle = newsRiverArticle.model;
        setFeatureImage(holder, newsArticle);
        setArticleTag(holder, newsArticle);
        setArticleTitle(holder, newsArticle);
        setDetails(holder, newsArticle, newsRiverArticle.pinned_to_top);
        setPlayButton(holder, newsArticle);
        // The whole row opens the unwrapped article.
        holder.itemView.setOnClickListener(getOnClickListener(newsArticle));
    }

}
