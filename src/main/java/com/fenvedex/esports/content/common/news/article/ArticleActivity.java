/*
 * Shows one article. The launch intent carries the article as a parcelable extra, and onCreate
 * reads it back. It then loads a banner ad keyed to that article and adds an ArticlePage to the
 * master container, unless a page for the same article uri is already attached. The ad view is
 * destroyed with the activity.
 */
package com.fenvedex.esports.content.common.news.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Article;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;
import com.fenvedex.framework.android.view.BannerAdView;

public class ArticleActivity extends BaseFragmentActivity {

    /**
     * Extra key shared by getIntent and getArticle; the article only arrives if both use it.
     */
    private static final String ARTICLE_MODEL = "ARTICLE_MODEL";

    private static final String ARTICLE_PAGE_FRAGMENT_TAG = "" + ArticlePage.class.getSimpleName();

    private BannerAdView adView;

    public static Intent getIntent(Context context, Article article) {
        Intent intent = new Intent(context,ArticleActivity.class);
        intent.putExtra(ARTICLE_MODEL,article);
        // NEW_TASK lets callers start this activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private Article getArticle() {
        return getIntent().getParcelableExtra(ARTICLE_MODEL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        setupToolBar();

        adView = (BannerAdView)findViewById(R.id.adview);
        // Articles without an esport slug fall back to the top-news ad league.
        String leagueSlug = getArticle().esport_slug != null ? getArticle().esport_slug : "top-news";
        adView.setParamsWithBuilder().league(leagueSlug).tab("news").page("article").article(getArticle().id).loadBannerUsingParams();

        Article article = getArticle();
        FragmentManager fm = getSupportFragmentManager();
        // The tag joins the class name and the article uri, so after recreation the page the
        // system restored is found here instead of being added again.
        ArticlePage frag = (ArticlePage)fm.findFragmentByTag(ARTICLE_PAGE_FRAGMENT_TAG+article.uri);
                if(frag == null) {
                    frag = ArticlePage.newInstance(article);
                    fm.beginTransaction()
                            .replace(R.id.fragment_container_master
                                    ,frag
                                    ,ARTICLE_PAGE_FRAGMENT_TAG+article.uri)
                            .commit();
                }
            }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }

    private void setupToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up button and hides the action bar's own title, since the title text view
        // carries the heading.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView txt_title = (TextView)findViewById(R.id.txt_title);
        txt_title.setText("NEWS");
    }
}
