/*
 * Feed adapter for plain news articles. Each row is filled by the base adapter's helpers (feature
 * image, tag, title, details, play button), and a tap uses the base click listener for that
 * article.
 */
package com.fenvedex.esports.news.article;

import com.fenvedex.esports.news.AbstractNewsFeedAdapter;
import com.fenvedex.esports.news.network.model.NewsArticle;

public class NewsArticleFeedAdapter extends AbstractNewsFeedAdapter<NewsArticle>{

    public NewsArticleFeedAdapter(String origin) {
        super(origin);
    }

    @Override
    protected void prepareNewsArticle(NewsArticleViewHolder holder, NewsArticle article) {
        setFeatureImage(holder, article);
        setArticleTag(holder, article);
        setArticleTitle(holder, article);
        setDetails(holder, article, false);
        setPlayButton(holder, article);
        holder.itemView.setOnClickListener(getOnClickListener(article));
    }

}
