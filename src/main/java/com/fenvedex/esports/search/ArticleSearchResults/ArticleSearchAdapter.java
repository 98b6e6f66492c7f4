/*
 * Turns the articles returned by a search into list rows. One shared ArticleSearchViewBinder
 * builds and fills each row. Tapping a row opens the article and logs the tap with the current
 * search term. The item list, inflater and search term are fields inherited from AbsSearchAdapter.
 */
package com.fenvedex.esports.search.ArticleSearchResults;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.news.NewsArticleActivity;
import com.fenvedex.esports.news.network.model.NewsArticle;
import com.fenvedex.esports.search.AbsSearchAdapter;

public class ArticleSearchAdapter extends AbsSearchAdapter<NewsArticle, ArticleSearchViewBinder.ArticleNormalVH> {

    private ArticleSearchViewBinder articleSearchViewBinder;

    public ArticleSearchAdapter(Context context) {
        super(context);
        // One binder serves every row, since it keeps no per-row state.
        articleSearchViewBinder = new ArticleSearchViewBinder();
    }

    @Override
    public ArticleSearchViewBinder.ArticleNormalVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return articleSearchViewBinder.onCreateViewHolder(parent, inflater);
    }

    @Override
    public void onBindViewHolder(ArticleSearchViewBinder.ArticleNormalVH holder, int position) {
        // The article is captured here, so the listener opens the item bound now and not whatever
        // the recycled view shows later. Each bind sets a new listener, which replaces the one
        // left from the row's earlier item.
        final NewsArticle article = getItem(position);
        articleSearchViewBinder.onBindViewHolder(holder, article);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launch = NewsArticleActivity.getNewsIntent(v.getContext(), article, "search");
                v.getContext().startActivity(launch);
                // The analytics event is sent after the article screen is started and carries the
                // inherited search term.
                ScoreApplication.getGraph().getScoreAnalytics().tagNewsArticleSearched(searchTerm,article);
            }
        });
    }

    @Override
    public void onFollowStatusChanged(FollowableModel followableModel, boolean wasAdded) {

    }
}
