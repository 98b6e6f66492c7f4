/*
 * Shows one news article in a WebView. The article travels in the fragment arguments and is
 * rendered to an HTML string from ArticleHtml templates. fetchData requests it again by its uri
 * and, on success, stores the result back in the arguments before presentData renders it. A
 * WebViewClient sends each link tap to an in-app news route, an external viewer or nowhere. The
 * same arguments bundle keeps the saved scroll offset, which is restored after each page load; a
 * share menu item sends the title and share URL.
 */
package com.fenvedex.esports.content.common.news.article;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.news.article.util.ArticleHtml;
import com.fenvedex.esports.network.model.Article;
import com.fenvedex.esports.network.request.ArticleRequest;
import com.fenvedex.esports.routed.common.news.RoutedNewsActivity;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.android.view.ViewFinder;
import com.fenvedex.framework.util.DateRangePicker;
import com.fenvedex.network.Model;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.util.ScoreLogger;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticlePage extends BaseRefreshableFragment {

    private static final String ARTICLE_MODEL = "ARTICLE_MODEL";
    /**
     * Written in onSaveInstanceState and read after each page load; reads as 0 when it was never
     * stored.
     */
    private static final String WEBVIEW_SCROLL = "WEBVIEW_SCROLL";

    private static final String LOG_TAG = ArticlePage.class.getSimpleName();

    private WebView webView;
    private View rootView;

    public static ArticlePage newInstance(Article article) {
        ArticlePage articlePage = new ArticlePage();
        // Arguments must exist before setArticle, which writes into them.
        articlePage.setArguments(new Bundle());
        articlePage.setArticle(article);
        return articlePage;
    }

    private void setArticle(Article article) {
        getArguments().putParcelable(ARTICLE_MODEL, article);
    }

    private Article getArticle() {
        return getArguments().getParcelable(ARTICLE_MODEL);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.content_article, null);
        // The root stays hidden until the delayed runnable in onPageFinished reveals it, so the
        // page is not first shown unscrolled.
        rootView.setVisibility(View.INVISIBLE);
        webView = ViewFinder.webViewById(rootView, R.id.article_webview);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Stays null for in-app team and player links, so those taps open nothing and are
                // only tracked.
                Intent intent = null;
                if (isInAppNews(url)) {
                    ScoreLogger.w(LOG_TAG, "should replace URL in webview");
                    String[] split = url.split("/");
                    intent = RoutedNewsActivity.getIntent(getActivity(), split[3] + "/" + split[4]);
                }else if(!isInAppTeam(url) && !isInAppPlayer(url)){
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (intent != null) {
                    startActivity(intent);
                }

                // Track when user clicks to navigate away
                if(getArticle() != null && url != null){
                    ScoreAnalytics.newsArticleLinkOpened(getArticle(), url);
                }
                // Returning true keeps every tapped link from loading inside this WebView.
                return true;
            }

            private boolean isInAppNews(String url){
                if (!isInApp(url)) return false;
                // Index 3 is the first path segment after the empty host, for example "news".
                String section = url.split("/")[3];
                return section.equalsIgnoreCase("news");
            }

            private boolean isInAppTeam(String url){
                if (!isInApp(url)) return false;
                String section = url.split("/")[4];
                return section.equalsIgnoreCase("teams");
            }

            private boolean isInAppPlayer(String url){
                if (!isInApp(url)) return false;
                String section = url.split("/")[4];
                return section.equalsIgnoreCase("players");
            }

            private boolean isInApp(String url){
                // Matches the whole lowercased URL, so the scheme is compared without regard to
                // case; the pattern is compiled again on each call.
                String replace_if_match = "thescoreesports:///.*";
                Pattern mPattern = Pattern.compile(replace_if_match);
                Matcher matcher = mPattern.matcher(url.toLowerCase());
                return matcher.matches();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each load hides the WebView behind the progress bar until the delayed runnable
                // in onPageFinished swaps them back.
                webView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Handler handler = new Handler();
                // After 300 ms the WebView is shown, the progress bar removed, and the root
                // scrolled to the saved offset before it is made visible.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        int scrollPosition = getArguments().getInt(WEBVIEW_SCROLL);
                        rootView.scrollTo(0, scrollPosition);
                        rootView.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                ScoreLogger.d(LOG_TAG, cm.message() + " -- From line "
                        + cm.lineNumber() + " of "
                        + cm.sourceId());
                // Returning true marks the console message as handled once it has been logged with
                // its line and source.
                return true;
            }
        });
        setHasOptionsMenu(true);
        ImageView feature = ViewFinder.byId(rootView, R.id.article_image);
        Article article = getArticle();
        // Live blogs show no feature image; other articles load theirs into the header image view.
        if (article.isLiveBlog()) {
            feature.setVisibility(View.GONE);
        } else {
            Model.Get().loadImage(getArticle().feature_image_url, feature);
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The offset goes into the arguments rather than outState, because arguments are restored
        // with the fragment and the delayed runnable reads it from there.
        if (rootView != null) {
            int scrollPosition = rootView.getScrollY();
            getArguments().putInt(WEBVIEW_SCROLL, scrollPosition);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls WebView.onResume through reflection; each of the four reflection failures is only
        // logged, so resuming carries on.
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onResume", (Class[]) null)
                    .invoke(webView, (Object[]) null);
        } catch (ClassNotFoundException cnfe) {
            unhandledException(cnfe);
        } catch (NoSuchMethodException nsme) {
            unhandledException(nsme);
        } catch (IllegalAccessException iae) {
            unhandledException(iae);
        } catch (InvocationTargetException ite) {
            unhandledException(ite);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same reflective pattern for WebView.onPause, with failures logged and not rethrown.
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(webView, (Object[]) null);
        } catch (ClassNotFoundException cnfe) {
            unhandledException(cnfe);
        } catch (NoSuchMethodException nsme) {
            unhandledException(nsme);
        } catch (IllegalAccessException iae) {
            unhandledException(iae);
        } catch (InvocationTargetException ite) {
            unhandledException(ite);
        }
    }

    /**
     * Logs the message at debug level and prints the stack trace.
     */
    private static void unhandledException(Exception exception) {
        ScoreLogger.d(LOG_TAG, exception.getLocalizedMessage());
        exception.printStackTrace();
    }

    @Override
    protected boolean isDataReady() {
        return getArticle() != null;
    }

    @Override
    protected void fetchData() {
        ArticleRequest request = new ArticleRequest(getArticle().uri);
        request.addSuccess(new ModelRequest.Success<Article>() {
            @Override
            public void onSuccess(Article article) {
                // The fetched article replaces the stored one, so later renders, sharing and
                // analytics use the fresh copy.
                setArticle(article);
                presentData();
            }
        });
        request.addFailure(fetchFailed);
        // The progress bar appears only when no article is stored; otherwise the current article
        // stays visible while the request runs.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(request);
    }

    @Override
    protected void presentData() {
        String content = createHtml();
        // The HTML string is loaded with an http base URL; the final empty argument is the history
        // URL.
        webView.loadDataWithBaseURL("http://some.dummy.url.for.tweets.to.work",
                content, "text/html", "UTF-8", "");
        // Rebuilds the menu now that content is present; skipped while the fragment is detached.
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
        showDataView();
        pageViewAnalytics();
    }

    private String createHtml() {
        Article article = getArticle();
        // Live blog content is wrapped in the header and footer unchanged; other articles are
        // filled into templates.
        if (article.isLiveBlog()) {
            return createHtmlFromLiveBlog(article);
        } else {
            return createHtmlFromArticle(article);
        }
    }

    private String createHtmlFromLiveBlog(Article article) {
        StringBuilder builder = new StringBuilder();
        builder.append(ArticleHtml.createHeader())
                .append(article.content)
                .append(ArticleHtml.finishHtml());
        return builder.toString();
    }

    private String createHtmlFromArticle(Article article) {
        StringBuilder builder = new StringBuilder();
        builder.append(ArticleHtml.createHeader());

        // The attribution line is added only when the text is non-empty.
        if (!TextUtils.isEmpty(article.feature_image_attribution)) {
            builder.append(String.format(ArticleHtml.getAttribution(),
                    article.feature_image_attribution));
        }
        // A digest article goes in the digest template under the digest header; a normal article
        // uses the article template, followed by its attached digest, if any, in the digest
        // template.
        if (article.isStoryDigest()) {
            builder.append(ArticleHtml.getDigistHeader());
            processArticle(builder, article, ArticleHtml.getDigistContent());
        } else {
            processArticle(builder, article, ArticleHtml.getArticleContent());
            if (article.story_digest != null) {
                processArticle(builder, article.story_digest, ArticleHtml.getDigistContent());
            }
        }
        builder.append(ArticleHtml.finishHtml());
        return builder.toString();
    }

    private void processArticle(StringBuilder result, Article article,
                                String html_template) {
        // The sponsor block needs both a sponsor and a logo. The logo URI takes h84, then h48,
        // then h24, and stays empty when all three are null.
        if (article.topic_tag_sponsor != null && article.topic_tag_sponsor.logo != null){
            String logo_uri = "";
            if (article.topic_tag_sponsor.logo.h84 != null){
                logo_uri = article.topic_tag_sponsor.logo.h84;
            }else if (article.topic_tag_sponsor.logo.h48 != null){
                logo_uri = article.topic_tag_sponsor.logo.h48;
            }else if (article.topic_tag_sponsor.logo.h24 != null){
                logo_uri = article.topic_tag_sponsor.logo.h24;
            }
            result.append(String.format(ArticleHtml.getSponsor(),
                    article.topic_tag_sponsor.text,logo_uri));
        }
        String publish_date = DateRangePicker.getDate_dd_yy_hh_mm(article.published_at);
        String content = article.content;
        // The template is filled with four values in order: title, byline, formatted publish date
        // and content.
        result.append(String.format(html_template, article.title,
                article.byline,publish_date,content));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.action_id_share,
                Menu.NONE, "Share")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                .setIcon(R.drawable.icon_share)
                .setEnabled(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True only for the share item; every other item is reported as not handled here.
        boolean result = false;

        if (item.getItemId() == R.id.action_id_share) {
            // Uses the same top-news fallback as the activity's ad league when the article has no
            // esport slug.
            ScoreAnalytics.tagNewsArticleShared(
                    getArticle().esport_slug != null ? getArticle().esport_slug : "top-news",
                    getArticle().uri);
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    "theScore Esports - " + getArticle().title);
            shareIntent
                    .putExtra(android.content.Intent.EXTRA_TEXT, getArticle().title + "\n"
                            + getArticle().share_url + "\n(via "
                            + "http://thesco.re/eSports)");
            startActivity(Intent.createChooser(shareIntent, "Share News"));

            result = true;
        }
        return result;
    }

    @Override
    public String getFragmentTag() {
        return "";
    }

    @Override
    public void pageViewAnalytics() {
        ScoreAnalytics.tagNewsArticleViewed(getArticle());
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        ScoreAnalytics.tagNewsArticleRefreshed(getArticle(), isAuto);
    }
}
