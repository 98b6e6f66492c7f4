/*
 * Opens a single news article from an article URI in the intent. It fetches the article on demand,
 * keeps it both in a field and in the intent extras, and then shows it in an ArticlePage fragment
 * with a banner ad configured for the article. Readiness depends only on whether getArticle can
 * find an article.
 */
package com.fenvedex.esports.routed.common.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.news.article.ArticlePage;
import com.fenvedex.esports.network.model.Article;
import com.fenvedex.esports.network.request.ArticleRequest;
import com.fenvedex.esports.routed.BaseRoutedActivity;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.network.ModelRequest;

public class RoutedNewsActivity extends BaseRoutedActivity {

    private static final String ARTICLE_URI = "ARTICLE_URI";
    private static final String ARTICLE_KEY = "ARTICLE_KEY";
    /**
     * Prefix for fragment tags; the article URI is appended to make each tag unique per article.
     */
    private static final String ARTICLE_PAGE_FRAGMENT_TAG = "" + ArticlePage.class.getSimpleName();
    private Article article;
    private BannerAdView adView;

    /**
     * The value stored here by getIntent is the article id passed by the caller, and fetchData
     * sends it as the request argument.
     */
    protected String getArticleUri() {
        return getIntent().getStringExtra(ARTICLE_URI);
    }

    private void setArticle(Article article) {

        // Storing the article in the intent as well lets getArticle find it later from the extras
        // when the field is empty.
        getIntent().putExtra(ARTICLE_KEY, article);
        this.article = article;
    }

    protected Article getArticle() {
        // Reads the intent only once; after that the field is returned.
        if (article == null)
            article = getIntent().getParcelableExtra(ARTICLE_KEY);
        return article;
    }

    public static Intent getIntent(Context context, String articleId) {
        Intent intent = new Intent(context, RoutedNewsActivity.class);
        intent.putExtra(ARTICLE_URI, articleId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView)findViewById(R.id.txt_title)).setText("NEWS");
        // Kept in a field because presentData configures it after each load.
        adView = (BannerAdView) findViewById(R.id.adview);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }

    @Override
    protected boolean isDataReady() {
        return getArticle() != null;
    }

    @Override
    protected void fetchData() {
        ArticleRequest request = new ArticleRequest(getArticleUri());
        request.addSuccess(new ModelRequest.Success<Article>() {
            @Override
            public void onSuccess(Article article) {
                // The article is stored before presentData, which reads it back through
                // getArticle.
                setArticle(article);
                presentData();
            }
        });
        request.addFailure(fetchFailed);
        showProgressBar();
        asyncModelRequest(request);
    }

    @Override
    protected void presentData() {
        FragmentManager fm = getSupportFragmentManager();
        // An existing fragment for the same article is reused, so presenting again after a restart
        // does not replace it.
        ArticlePage frag = (ArticlePage) fm.findFragmentByTag(ARTICLE_PAGE_FRAGMENT_TAG + getArticle().uri);
        if (frag == null) {
            frag = ArticlePage.newInstance(getArticle());
            fm.beginTransaction()
                    .replace(R.id.fragment_container_master, frag, ARTICLE_PAGE_FRAGMENT_TAG + getArticle().uri)
                    .commit();
        }
        showRequestSucceeded();
        // Articles with no esport slug use "top-news" for ad targeting.
        String slug = getArticle().esport_slug != null ? getArticle().esport_slug : "top-news";
        adView.setParamsWithBuilder().league(slug).tab("news").page("article").article(getArticle().id).loadBannerUsingParams();

    }
}
