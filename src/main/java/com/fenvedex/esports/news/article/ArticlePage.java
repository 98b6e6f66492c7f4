/*
 * Shows one news article in a WebView. The page is HTML built from raw-resource templates and the
 * article fields, with an optional embedded video player above it. The article is kept as a
 * parcelable in the fragment arguments, so newInstance must run before the view is created.
 * createContentView configures both web views and calls setupVideo, then the refresh base class
 * drives fetchData and presentData. Tapped links never load in place: in-app news links open
 * another article screen and other links go to an external viewer. Templates are read once per
 * process into a static cache that every instance shares.
 */
package com.fenvedex.esports.news.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.model.Meta;
import com.fenvedex.esports.news.NewsArticleActivity;
import com.fenvedex.esports.news.network.model.NewsArticle;
import com.fenvedex.esports.news.network.request.NewsArticleRequest;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.util.DateRangePicker;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.util.ScoreLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticlePage extends BaseRefreshableFragment
{
    final static String LOG_TAG = ArticlePage.class.getSimpleName();

    /**
     * Passed as the history URL argument of every loadDataWithBaseURL call.
     */
    private static final String FAIL_URL = null;
    /**
     * Base URL for the generated HTML, so relative links and resources inside article content
     * resolve against this host.
     */
    private static final String BASE_URL = "http://www.fenvedex.com";
    /**
     * Takes exactly one video id; the rest of the query is YouTube embed player parameters.
     */
    private static final String BASE_YOUTUBE_URL = "http://www.youtube.com/embed/%s?showinfo=0&modestbranding=1&frameborder=0";
    private static final String MIME_TYPE = "text/html";
    private static final String ENCODING = "UTF-8";
    private static final String ARTICLE_MODEL = "ARTICLE_MODEL";
    /**
     * Arguments key for the scroll offset written in onSaveInstanceState.
     */
    private static final String WEBVIEW_SCROLL = "WEBVIEW_SCROLL";
    /**
     * Maps a raw resource id to its template text; being static, it is filled on first use and
     * shared by all instances for the life of the process.
     */
    private static SparseArray<String> caches = new SparseArray<>();

    /**
     * Set only by withArgs, so unlike the article it is not stored in the arguments bundle; used
     * for in-app article intents and view analytics.
     */
    String origin;
    WebView webView;
    View rootView;
    private RelativeLayout featuredVideoContainer;
    private WebView articleVideoWebView;

    public static ArticlePage newInstance(NewsArticle newsArticle, String origin)
    {
        return new ArticlePage().withArgs(newsArticle, origin);
    }

    protected ArticlePage withArgs(NewsArticle newsArticle, String origin)
    {
        // Must run before setArticle, because setArticle writes into getArguments().
        super.withArgs();
        this.origin = origin;
        setArticle(newsArticle);
        return this;
    }

    protected void setArticle(NewsArticle newsArticle)
    {
        // Replaces the held article; fetchData's success handler also calls this, so refreshed
        // content lives in the arguments.
        getArguments().putParcelable(ARTICLE_MODEL, newsArticle);
    }

    NewsArticle getArticle()
    {
        // Null until an article has been set; isDataReady relies on that.
        return getArguments().getParcelable(ARTICLE_MODEL);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent)
    {
        rootView = inflater.inflate(R.layout.content_article, parent, false);
        featuredVideoContainer = (RelativeLayout) rootView.findViewById(R.id.featured_video_container);
        articleVideoWebView = (WebView) rootView.findViewById(R.id.article_video);
        webView = (WebView) rootView.findViewById(R.id.article_webview);
        // Zoom is off; JavaScript and DOM storage are on because onPageFinished calls the page
        // function setCurrentPage.
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Links the swipe-refresh container to this web view's scrolling.
        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, webView);

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                Intent intent;
                // In-app news links open a new article screen instead of navigating this view; any
                // other URL goes to whatever app handles ACTION_VIEW.
                if (isInAppNews(url))
                {
                    ScoreLogger.w(LOG_TAG, "should replace URL in webview");
                    // For an in-app link whose path is ///news/abc, splitting on slash gives the
                    // scheme, two empty strings, news and abc, so the intent receives news/abc.
                    String[] split = url.split("/");
                    intent = NewsArticleActivity.getNewsIntent(getActivity(), split[3] + "/"+split[4], origin);
                }
                else
                {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intent);
                if (getArticle() != null && url != null)
                {
                    dagger.getScoreAnalytics().newsArticleLinkOpened(getArticle(), url);
                }
                // Returning true keeps the WebView from following the link itself, so the article
                // stays on screen.
                return true;
            }

            // Index 3 after splitting on slash is the first path segment after the triple slash;
            // it must equal news, ignoring case.
            private boolean isInAppNews(String url) {
                if (!isInApp(url)) {
                    return false;
                }
                String[] splitted = url.split("/");
                return splitted[3].equalsIgnoreCase("news");
            }

            // Lowercases the URL, then requires the whole string to match the app's own scheme
            // followed by three slashes.
            private boolean isInApp(String url) {
                String replace_if_match = "thescoreesports:///.*";
                Pattern mPattern = Pattern.compile(replace_if_match);
                Matcher matcher = mPattern.matcher(url.toLowerCase());
                return matcher.matches();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                // Hides the page and shows progress while HTML loads; onPageFinished reverses
                // this.
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                webView.loadUrl("javascript:setCurrentPage('true')");

                // The page, progress bar and root view switch only 300 ms after loading finishes
                // and after the setCurrentPage call has been issued.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        webView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        rootView.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        });

        // Both web views get the same chrome-client choice, so HTML5 video in either can use the
        // activity's fullscreen client.
        setVideoWebChromeClient(webView);

        setHasOptionsMenu(true);
        // Needs an article in the arguments, since setupVideo reads it without a null check.
        setupVideo();
        return rootView;
    }

    /*
    Stores the scroll position in the arguments so it survives rotation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only saved once the view exists; before createContentView rootView is null. The offset
        // read is the root view's, not the web view's.
        if (rootView != null)
        {
            int scrollPosition = rootView.getScrollY();
            getArguments().putInt(WEBVIEW_SCROLL, scrollPosition);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // pauses and resumes html5 video
        webView.onResume();
        articleVideoWebView.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // pauses and resumes html5 video
        webView.onPause();
        articleVideoWebView.onPause();
    }

    private void setupVideo()
    {
        NewsArticle article = getArticle();
        // A null or empty video id hides the container; otherwise the YouTube embed is loaded into
        // the second web view.
        if (!TextUtils.isEmpty(article.feature_video_id))
        {
            featuredVideoContainer.setVisibility(View.VISIBLE);
            setVideoWebChromeClient(articleVideoWebView);

            WebSettings webSettings = articleVideoWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            articleVideoWebView.setVerticalScrollBarEnabled(false);
            articleVideoWebView.setHorizontalScrollBarEnabled(false);
            // Consumes only move events, so drags do not scroll the embedded player while taps
            // still reach it.
            articleVideoWebView.setOnTouchListener(new View.OnTouchListener()
            {

                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    return (event.getAction() == MotionEvent.ACTION_MOVE);
                }
            });

            articleVideoWebView.loadUrl(String.format(BASE_YOUTUBE_URL, article.feature_video_id));
            // A plain WebViewClient lets the player's own navigations load inside this view,
            // unlike the overriding client on the article view.
            articleVideoWebView.setWebViewClient(new WebViewClient());
        }
        else
        {
            featuredVideoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isDataReady()
    {
        // True whenever the arguments hold an article.
        return getArticle() != null;
    }

    @Override
    protected void fetchData()
    {
        // Re-requests the article by its uri, so getArticle must be non-null here.
        NewsArticleRequest request = new NewsArticleRequest(getArticle().uri);
        request.addSuccess(new NetworkRequest.Success<NewsArticle>()
        {
            @Override
            public void onSuccess(NewsArticle newsArticle)
            {
                setArticle(newsArticle);
                // A non-null URL means HTML is already shown, so a refresh reloads it here;
                // otherwise presentData loads it. With the opposite checks, each success loads the
                // page exactly once.
                if (webView.getUrl() != null)
                {
                    webView.loadDataWithBaseURL(BASE_URL, createHtml(), MIME_TYPE, ENCODING, FAIL_URL);
                }
                ArticlePage.this.presentData();
            }
        });
        request.addFailure(fetchFailed);
        if (!isDataReady())
        {
            showProgressBar();
        }
        asyncNetworkRequest(request);
    }

    @Override
    protected void presentData()
    {
        // A null URL is taken to mean nothing has been loaded yet; only then is the HTML loaded
        // and the options menu rebuilt.
        if (webView.getUrl() == null)
        {
            webView.loadDataWithBaseURL(BASE_URL, createHtml(), MIME_TYPE, ENCODING, FAIL_URL);

            if (getActivity() != null)
            {
                getActivity().invalidateOptionsMenu();
            }
        }
        showDataView();
        // Runs on every presentData call, including after each refresh.
        pageViewAnalytics();
    }

    private String createHtml()
    {
        NewsArticle newsArticle = getArticle();
        // Live blogs use their content as ready HTML; other articles are filled into templates.
        return (newsArticle.isLiveBlog()) ? createHtmlFromLiveBlog(newsArticle) : createHtmlFromArticle(newsArticle);
    }

    private String createHtmlFromLiveBlog(NewsArticle newsArticle)
    {
        // Just take the liveblog as is. Just need to slap a header and footer on there.
        return createHeader() + newsArticle.content + finishHtml();
    }

    private String createHtmlFromArticle(NewsArticle newsArticle)
    {
        StringBuilder html = new StringBuilder();
        html.append(createHeader());

        // A digest article gets the digest header and its body in the digest template. A regular
        // article gets the article template, then its attached story_digest, if any, in the digest
        // template.
        if (newsArticle.isStoryDigest())
        {
            html.append(getDigestHeader());
            processArticle(html, newsArticle, getDigestContent());
        }
        else
        {
            processArticle(html, newsArticle, getArticleContent());
            if (newsArticle.story_digest != null)
            {
                processArticle(html, newsArticle.story_digest, getDigestContent());
            }
        }

        html.append(finishHtml());

        return html.toString();
    }

    /**
     * Appends an optional sponsor block, then the article filled into html_template. The template
     * takes four string placeholders in the order title, byline, date, content, and any literal
     * percent sign in a template must be doubled because String.format is used.
     */
    private void processArticle(StringBuilder result, NewsArticle newsArticle, String html_template)
    {
        if (newsArticle.topic_tag_sponsor != null && newsArticle.topic_tag_sponsor.logo != null)
        {
            String logo_uri = "";
            // Largest available logo wins: h84, then h48, then h24; if none is set the sponsor
            // block still renders, with an empty logo URI.
            if (newsArticle.topic_tag_sponsor.logo.h84 != null)
                logo_uri = newsArticle.topic_tag_sponsor.logo.h84;
            else if (newsArticle.topic_tag_sponsor.logo.h48 != null)
                logo_uri = newsArticle.topic_tag_sponsor.logo.h48;
            else if (newsArticle.topic_tag_sponsor.logo.h24 != null)
                logo_uri = newsArticle.topic_tag_sponsor.logo.h24;
            // Sponsor template placeholders are the sponsor text first and the logo URI second.
            result.append(String.format(getSponsor(), newsArticle.topic_tag_sponsor.text, logo_uri));
        }

        String publish_date = DateRangePicker.getDate_dd_yy_hh_mm(newsArticle.published_at);
        String content = newsArticle.content;
        // Content is inserted without escaping, so the article body is rendered as HTML.
        result.append(String.format(html_template, newsArticle.title, newsArticle.byline, publish_date, content));
    }

    /**
     * MENU METHODS
     */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        menu.add(0, R.id.action_id_share, 0, getString(R.string.common_article_share)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM).setIcon(
                R.drawable.icon_share).setEnabled(true);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;
        if (item.getItemId() == R.id.action_id_share)
        {
            String slug = getArticle().esport_slug;
            // An empty slug or the slug generic is reported to analytics as General.
            if (TextUtils.isEmpty(slug)|| slug.equals("generic"))
            {
                slug = "General";
            }
            dagger.getScoreAnalytics().tagNewsArticleShared(slug, getArticle().uri);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.common_article_share_subject, getArticle().title));
            // Shared text is three lines: title, the article's share URL, then the site URL string
            // resource.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getArticle().title + "\n" + getArticle().share_url + "\n" + getString(R.string.sharing_website_url));
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_news)));
        }
        else
        {
            // Other items return false so other menu handlers can process them.
            result = false;
        }
        return result;
    }

    @Override
    public String getFragmentTag()
    {
        return "";
    }

    @Override
    public void pageViewAnalytics()
    {
        dagger.getScoreAnalytics().tagNewsArticleViewed(getArticle(), origin);
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto)
    {
        dagger.getScoreAnalytics().tagNewsArticleRefreshed(getArticle(), isAuto);
    }

    /**
     * HTML METHODS
     */

    private String createHeader()
    {
        // The header template gets the CSS URL first and the JS URL second, each built from the
        // current server URL plus the Meta path.
        String serverUrl = ScoreApplication.getServer().getServerUrl();
        return String.format(getHeader(), serverUrl + Meta.news_css_uri, serverUrl + Meta.news_js_uri);
    }

    private static String finishHtml()
    {
        return "</body></html>";
    }

    private String getHeader()
    {
        return getHtml(R.raw.news_article_header);
    }

    private String getSponsor()
    {
        return getHtml(R.raw.news_article_sponsor);
    }

    private String getArticleContent()
    {
        return getHtml(R.raw.news_article_article);
    }

    private String getDigestHeader()
    {
        return getHtml(R.raw.news_article_digest_header);
    }

    private String getDigestContent()
    {
        return getHtml(R.raw.news_article_digest);
    }

    private String getAttribution()
    {
        return getHtml(R.raw.news_article_feature_image_accreditation);
    }

    private String getHtml(int rawResId)
    {
        // A failed read caches the empty string, since only null triggers another read.
        String value = caches.get(rawResId);
        if (value == null)
        {
            value = readRawFileToString(rawResId);
            caches.put(rawResId, value);
        }
        return value;
    }

    /**
     * Reads in 1024-byte chunks, and ByteArrayOutputStream.toString decodes with the platform
     * default charset, not ENCODING. An IOException mid-read keeps whatever was read so far; any
     * other failure returns an empty string.
     */
    public String readRawFileToString(int resId)
    {
        InputStream inputStream = null;
        try
        {
            inputStream = ((dagger.getAppContext().getResources().openRawResource(resId)));

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            byte buf[] = new byte[1024];
            int len;
            try
            {
                while ((len = inputStream.read(buf)) != -1)
                {
                    byteArrayOutputStream.write(buf, 0, len);
                }
                byteArrayOutputStream.close();
                inputStream.close();
            }
            catch (IOException e)
            {
            }

            return byteArrayOutputStream.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closes the stream even if reading threw; on the success path it is already closed,
            // and closing again has no effect.
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        return "";
    }

    /**
     * Inside NewsArticleActivity the view gets the activity's fullscreen chrome client. Elsewhere
     * it gets a client that logs page console messages, and returning true marks each message
     * handled.
     */
    private void setVideoWebChromeClient(WebView view)
    {
        Activity activity = getActivity();
        if (activity != null && activity instanceof NewsArticleActivity)
        {
            view.setWebChromeClient(((NewsArticleActivity) activity).getFullscreenWebChromeClient());
        }
        else
        {
            view.setWebChromeClient(new WebChromeClient(){
                @Override
                public boolean onConsoleMessage(ConsoleMessage cm) {
                    ScoreLogger.d(LOG_TAG, cm.message() + " -- From line "
                            + cm.lineNumber() + " of "
                            + cm.sourceId() );
                    return true;
                }
            });
        }
    }
}
