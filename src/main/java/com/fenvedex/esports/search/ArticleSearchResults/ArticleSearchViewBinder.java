/*
 * Creates and fills the rows of article search results. onCreateViewHolder inflates the row layout
 * and caches its title, date and image views in an ArticleNormalVH. onBindViewHolder writes one
 * article's feature image, title and relative publish time into those views.
 */
package com.fenvedex.esports.search.ArticleSearchResults;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvedex.esports.R;
import com.fenvedex.esports.news.network.model.NewsArticle;
import com.fenvedex.esports.search.AbsSearchViewBinder;
import com.fenvedex.framework.util.DateRangePicker;

public class ArticleSearchViewBinder {
    /**
     * The loading image and the failure image are the same drawable.
     */
    public static int PLACEHOLDER = R.drawable.ic_article_placeholder;
    public static int ERROR =R.drawable.ic_article_placeholder;


    public ArticleNormalVH onCreateViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new ArticleNormalVH(inflater.inflate(R.layout.item_row_article_search, parent, false));
    }

    public void onBindViewHolder(ArticleNormalVH articleViewHolder, final NewsArticle article) {
        // A null article leaves the row as it was, so a recycled view keeps showing the previous
        // article's content.
        if(article != null) {

            articleViewHolder.articleImage.loadBestFit(article.feature_image, PLACEHOLDER, ERROR);
            articleViewHolder.articleImage.setCornerRadius(5.0F);
            articleViewHolder.articleTitle.setText(article.title);
            articleViewHolder.articleDate.setText(DateRangePicker.getRelativeTime(articleViewHolder.itemView.getContext(), article.published_at));

        }

    }

    /**
     * Looks up the three views once per inflated row, so binding never searches the view tree
     * again.
     */
    public static class ArticleNormalVH extends AbsSearchViewBinder.NormalVH {
        public TextView articleTitle;
        public TextView articleDate;
        public RoundedImageView articleImage;

        public ArticleNormalVH(View item) {
            super(item);
            articleTitle = (TextView) item.findViewById(R.id.txt_article_title);
            articleDate = (TextView) item.findViewById(R.id.txt_date);
            articleImage = (RoundedImageView) item.findViewById(R.id.img_article);

        }
    }

}
