/*
 * Shows one news article, reached through one of three intent factories: by article uri, by a
 * NewsArticle passed as a parcelable, or by a quick-link URL. On each fragment resume it picks a
 * path. A quick link loads straight into the fullscreen WebView, an article not yet held is
 * fetched over the network, and a held article is shown in an ArticlePage fragment with a banner
 * ad. fetchData stores the article on success, so later resumes skip the network, and the error
 * layout's refresh button runs fetchData again.
 */
package com.fenvedex.esports.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvedex.esports.R;
import com.fenvedex.esports.news.article.ArticlePage;
import com.fenvedex.esports.news.network.model.NewsArticle;
import com.fenvedex.esports.news.network.request.NewsArticleRequest;
import com.fenvedex.framework.android.activity.LoadingViewFragmentActivity;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.framework.android.view.FullscreenWebChromeClient;
import com.fenvedex.network.NetworkRequest;

public class NewsArticleActivity extends LoadingViewFragmentActivity
{

    private static final String ARTICLE_URI_EXTRA = "ARTICLE_URI";
    private static final String NEWS_ARTICLE_EXTRA = "NEWS_ARTICLE";
    private static final String QUICKLINK_URL_EXTRA = "QUICKLINK_URL";
    private static final String ORIGIN_EXTRA = "ORIGIN";
    /**
     * Fragment tags join this prefix with the article uri, so each article gets its own tag.
     */
    private static final String ARTICLE_PAGE_FRAGMENT_TAG = "ArticlePage:";

    Toolbar toolbar;
    WebView webViewFullscreen;
    BannerAdView adView;

    /**
     * The empty default means no quick link; onResumeFragments checks for it.
     */
    private String quicklinkUrl = "";
    private String articleUri = "";
    private String origin = "";
    /**
     * Null until the intent supplies it or a fetch succeeds; its presence decides whether
     * onResumeFragments fetches.
     */
    NewsArticle article;

    public static Intent getNewsIntent(Context context, String articleUri, String origin) {
        Intent newsIntent = new Intent(context, NewsArticleActivity.class);
        newsIntent.putExtra(ARTICLE_URI_EXTRA, articleUri);
        newsIntent.putExtra(ORIGIN_EXTRA, origin);
        return newsIntent;
    }

    public static Intent getQuickLinkIntent(Context context, String quicklinkUrl) {
        Intent quickLinkIntent = new Intent(context, NewsArticleActivity.class);
        quickLinkIntent.putExtra(QUICKLINK_URL_EXTRA, quicklinkUrl);
        return quickLinkIntent;
    }

    public static Intent getNewsIntent(Context context, NewsArticle article, String origin){
        Intent intent = new Intent(context, NewsArticleActivity.class);
        intent.putExtra(NEWS_ARTICLE_EXTRA, article);
        intent.putExtra(ORIGIN_EXTRA, origin);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The layout is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_news);
        super.onCreate(savedInstanceState);

        // Each extra is read only when present, so missing ones keep the defaults above.
        if(getIntent().hasExtra(ARTICLE_URI_EXTRA)) {
            articleUri = getIntent().getStringExtra(ARTICLE_URI_EXTRA);
        }
        if(getIntent().hasExtra(QUICKLINK_URL_EXTRA)) {
            quicklinkUrl = getIntent().getStringExtra(QUICKLINK_URL_EXTRA);
        }
        if(getIntent().hasExtra(NEWS_ARTICLE_EXTRA)) {
            article = getIntent().getParcelableExtra(NEWS_ARTICLE_EXTRA);
        }
        if (getIntent().hasExtra(ORIGIN_EXTRA)) {
            origin = getIntent().getStringExtra(ORIGIN_EXTRA);
        }

        webViewFullscreen = (WebView) findViewById(R.id.article_video_fullscreen);
        adView = (BannerAdView) findViewById(R.id.adview);
        setupToolbar();
        setupErrorLayout();
    }

    private void setupErrorLayout() {
        View root = findViewById(R.id.layout_error);
        View refreshButton = root.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // A retry from the error layout shows the spinner and fetches by articleUri
                    // again.
                    showProgressBar();
                    fetchData();
                }
            });
    }

    private void setupToolbar()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.routed_common_title_news));
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs on every resume: a quick link takes priority; otherwise the article is fetched once
        // and then shown from memory on later resumes.
        if (!quicklinkUrl.isEmpty()) {
            showQuicklinkArticle();
        } else if (!isArticleLoaded()) {
            fetchData();
        } else {
            showArticle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override public void onDestroy() {
        // The banner ad is destroyed before the base teardown runs.
        adView.destroy();
        super.onDestroy();
    }

    void showArticle() {
        setupNewsArticleFragment(article);
        showDataView();
        setupAdView(article);
    }

    private void showQuicklinkArticle() {
        // Quick links get no banner ad.
        adView.setVisibility(View.GONE);
        showProgressBar();
        webViewFullscreen.setWebViewClient(new WebViewClient()
        {
            @Override public void onPageFinished(WebView view, String url)
            {
                // The WebView is revealed and the progress bar hidden 300 ms after the page
                // finishes loading.
                new Handler().postDelayed(new Runnable()
                {
                    @Override public void run()
                    {
                        webViewFullscreen.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                }, 300);
            }
        });

        webViewFullscreen.loadUrl(quicklinkUrl);
    }

    private void setupAdView(NewsArticle newsArticle) {
        // Falls back to the top-news league when the article has no esport slug.
        String slug = newsArticle.esport_slug != null ? newsArticle.esport_slug : "top-news";
        adView.setParamsWithBuilder()
              .league(slug)
              .tab("news")
              .page("article")
              .article(newsArticle.id)
              .loadBannerUsingParams();
    }

    private void setupNewsArticleFragment(NewsArticle article) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses an existing fragment for this uri, so repeated resumes don't add it again.
        ArticlePage articlePage = (ArticlePage) fragmentManager.findFragmentByTag(ARTICLE_PAGE_FRAGMENT_TAG + article.uri);
        if (articlePage == null) {
            articlePage = ArticlePage.newInstance(article, this.origin);
            // commitAllowingStateLoss lets the commit go through even after the activity's state
            // is saved, as can happen when a network callback calls showArticle.
            fragmentManager.beginTransaction().replace(R.id.main_content, articlePage, ARTICLE_PAGE_FRAGMENT_TAG + article.uri).commitAllowingStateLoss();
        }
    }

    @Override protected void fetchData() {
        NewsArticleRequest newsArticleRequest = new NewsArticleRequest(articleUri);

        newsArticleRequest.addCallback(new NetworkRequest.Callback<NewsArticle>()
        {
            @Override public void onSuccess(NewsArticle newsArticle)
            {
                // Results that arrive after the activity is destroyed are dropped.
                if (!isDestroyed()) {
                    // An article without a uri counts as an error, since its fragment tag is built
                    // from the uri.
                    if(newsArticle == null || newsArticle.uri == null) {
                        showError();
                    } else {
                        article = newsArticle;
                        showArticle();
                    }
                }
            }

            @Override public void onFailure(Exception e)
            {
                showError();
            }
        });

        showProgressBar();
        asyncNetworkRequest(newsArticleRequest);
    }

    public boolean isArticleLoaded() {
        return article != null;
    }

    public WebChromeClient getFullscreenWebChromeClient() {
        // Builds a client configured with webViewFullscreen as its fullscreen container and with
        // the fragment container, toolbar and banner ad as its hidden views.
        return new FullscreenWebChromeClient.Builder()
                .setActivity(this)
                .setFullscreenContainer(webViewFullscreen)
                .setHiddenViews(fragmentContainer, toolbar, adView)
                .create();
    }
}
