/*
 * Loads a URL, raw HTML or an article fetched by its URI into a web view, and keeps reading state
 * across recreation. onAttach reads the arguments from one of the newInstance variants into the
 * data type and data_or_uri_to_load. onCreateView then builds a fresh web view and either loads
 * that data, or parses an article id from article_uri, fetches the article and turns it into HTML.
 * The instance is retained, so lastUrl and scrollPercent survive rotation and are used to reopen
 * the last page at the same scroll position. Without a network the refresh layout is shown, and
 * its button retries the load.
 */
package com.fenvedex.esports.content.common.news.article;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.news.article.util.ArticleHtml;
import com.fenvedex.esports.network.model.Article;
import com.fenvedex.esports.network.model.Articles;
import com.fenvedex.esports.network.request.ArticlesRequest;
import com.fenvedex.framework.android.fragment.BaseFragment;
import com.fenvedex.framework.android.view.LifecycleWebView;
import com.fenvedex.network.Model;
import com.fenvedex.network.ModelRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebviewPage extends BaseFragment implements View.OnClickListener {

    /**
     * Both URI types load their data as a URL, and the HTML type loads it as a document; the
     * quicklink type also keeps every tapped link inside the web view.
     */
    public final static int DATA_TYPE_QUICKLINK_ARTICLE = 1;
    public final static int DATA_TYPE_CUSTOM_URI = 2;
    public final static int DATA_TYPE_HTML = 3;

    private static final String DATA = "DATA";
    private static final String DATA_TYPE = "DATA_TYPE";
    private static final String LEAGUE = "LEAGUE";
    private static final String ARTICLE_URI = "ARTICLE_URI";
    private static final String ARTICLE_TYPE = "ARTICLE_TYPE";
    private static final String TITLE = "TITLE";
    private static final String RESOURCE_URI = "RESOURCE_URI";
    static final String ARG_FRAGMENT_TYPE = "ARG_FRAGMENT_TYPE";

    private LifecycleWebView webview;
    private ViewGroup webview_container;
    /**
     * Holds the last real page URL, skipping about: URLs; once it is set, it is loaded in place of
     * the original data.
     */
    private String lastUrl;
    /**
     * Set after any page finishes loading, so a later network loss no longer shows the refresh
     * layout.
     */
    private boolean has_completed_page_load;
    /**
     * Fraction of the content scrolled, saved in onPause and reapplied after the next page
     * finishes loading.
     */
    private float scrollPercent;

    private String resource_uri;
    /**
     * Holds either a URL or an HTML document, depending on data_type_state.
     */
    private String data_or_uri_to_load;
    private String article_uri;
    private String article_type;

    /**
     * Chooses both the load method and the link policy used by the web view client.
     */
    private int data_type_state;
    private int background_color;

    private boolean should_tag_analytics;

    protected ViewGroup layout_refresh;
    protected ProgressBar progress_bar;
    protected boolean is_network_available = true;

    /**
     * Defaults to a white web view background, with analytics tagging off until the arguments say
     * otherwise.
     */
    public WebviewPage () {
        //Required empty public constructor
        background_color = Color.WHITE;
        should_tag_analytics = false;
    }

    /**
     * Arguments for fetching an article: no DATA_TYPE is stored, so the page loads by parsing
     * article_uri and requesting the article.
     */
    public static WebviewPage newInstance(String article_uri, String title, String league, String article_type, String resource_uri) {
        WebviewPage instance = new WebviewPage();
        Bundle args = new Bundle();
        args.putString(ARTICLE_URI, article_uri);
        args.putString(TITLE, title);
        args.putString(LEAGUE, league);
        args.putString(ARTICLE_TYPE, article_type);
        args.putString(RESOURCE_URI, resource_uri);
        instance.setArguments(args);
        return instance;
    }

    public static WebviewPage newInstance(String title, String league, int data_type, String data) {
        WebviewPage instance = new WebviewPage();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(LEAGUE, league);
        args.putInt(DATA_TYPE, data_type);
        args.putString(DATA, data);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Also stores article_uri, which serves as the base URL for HTML data when it is an http or
     * https URI.
     */
    public static WebviewPage newInstance(String title, String league, int data_type, String data, String article_uri) {
        WebviewPage instance = newInstance(title, league, data_type, data);
        instance.getArguments().putString(ARTICLE_URI, article_uri);
        return instance;
    }

    public static WebviewPage newInstance(String title, String league, int data_type, String data, int fragment_type) {
        WebviewPage instance = newInstance(title,league,data_type,data);
        instance.getArguments().putInt(ARG_FRAGMENT_TYPE, fragment_type);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Retain the fragment in orientation changes to persist WebView state
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            article_uri = bundle.getString(ARTICLE_URI);
            article_type = bundle.getString(ARTICLE_TYPE);
            resource_uri = bundle.getString(RESOURCE_URI);
            // Data is set up here only by the variants that store DATA_TYPE; otherwise
            // data_or_uri_to_load stays empty and the article is fetched instead.
            if (bundle.containsKey(DATA_TYPE)) {
                setUpData(bundle.getInt(DATA_TYPE), bundle.getString(DATA));
            }

            if(bundle.containsKey(ARG_FRAGMENT_TYPE)) {
                should_tag_analytics = false;
                // Tagging is turned on only when the fragment type equals 4100.
                if (bundle.getInt(ARG_FRAGMENT_TYPE) == 4100) {
                    should_tag_analytics = true;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_webview, null);
        initialize(root);
        return root;
    }

    private void initialize(View view) {
        progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.VISIBLE);

        layout_refresh = (ViewGroup) view.findViewById(R.id.layout_refresh);
        View btn_refresh = layout_refresh.findViewById(R.id.btn_refresh);
        btn_refresh.setOnClickListener(this);

        webview_container = (ViewGroup) view.findViewById(R.id.web_view_container);
        // The refresh layout appears only if nothing has loaded yet and the network is down,
        // either now or after an earlier failure; is_network_available is then cleared so that no
        // load starts below.
        if (!has_completed_page_load && (!is_network_available || !Model.isNetworkAvailable(getActivity()))) {
            layout_refresh.setVisibility(View.VISIBLE);
            progress_bar.setVisibility(View.GONE);
            webview_container.setVisibility(View.GONE);
            is_network_available = false;
        }

        webview_container.setVisibility(View.VISIBLE);
        // A new web view is built each time the view is created, because the retained fragment
        // outlives its old view hierarchy.
        setupWebView(view.getContext());

        if (is_network_available) {
            getWebViewData();
        }

        webview_container.addView(webview);
    }

    private void getWebViewData() {
        // Data already in hand takes priority; the article URI is fetched only when there is no
        // data.
        if (!TextUtils.isEmpty((data_or_uri_to_load))) {
            loadWebView();
        } else if (!TextUtils.isEmpty(article_uri)) {
            String article_id = parseArticleId(article_uri);
            if (!TextUtils.isEmpty(article_id)) {
                fetchArticle(article_id);
            }
        }
    }

    /**
     * Returns the scroll offset divided by the scaled content height; for example, scrollY 600,
     * top 0, content height 2000 and scale 1 give 0.3.
     */
    private static float calculateScrollPercent(WebView webView) {
        float positionTopView = webView.getTop();
        float contentHeight = webView.getContentHeight();
        float currentScrollPosition = webView.getScrollY();
        float scale = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            scale = webView.getScaleY();
        float percentWebview = (currentScrollPosition - positionTopView) / (contentHeight * scale);
        return percentWebview;
    }

    /**
     * Reverses calculateScrollPercent and runs on the view's thread 400 ms later: 0.3 of a content
     * height of 2000, with top 0, scrolls to 600.
     */
    private static void scrollToPercent(final WebView webView, final float percent) {
        webView.postDelayed(new Runnable() {
            @Override public void run() {
                float scale = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    scale = webView.getScaleY();
                float webViewHeight = (webView.getContentHeight() * scale) - webView.getTop();
                float positionInWV = webViewHeight * percent;
                int positionY = Math.round(webView.getTop() + positionInWV);
                webView.scrollTo(0, positionY);
            }
        }, 400);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(Context context) {
        if (context != null) {
            // A previous web view is detached from its old parent and destroyed before it is
            // replaced.
            if (webview != null) {
                if (webview.getParent() != null) {
                    ((ViewGroup) webview.getParent()).removeView(webview);
                }
                webview.destroy();
            }
            webview = new LifecycleWebView(context);
            webview.setBackgroundColor(background_color);
            WebSettings web_settings = webview.getSettings();

            web_settings.setBuiltInZoomControls(false);
            web_settings.setSupportZoom(false);
            web_settings.setPluginState(WebSettings.PluginState.ON);
            web_settings.setJavaScriptEnabled(true);
            web_settings.setDomStorageEnabled(true);
            web_settings.setAllowFileAccess(true);

            webview.setWebChromeClient(new WebChromeClient() {
                  @Override
                  public void onProgressChanged(WebView view, int progress) {
                      // Progress updates can arrive after the fragment has left its activity, and
                      // they are dropped then.
                      if (getActivity() != null) {
                          getActivity().setProgress(progress * 1000);
                      }
                  }
            });

            webview.setWebViewClient(new WebViewClient() {
                  @Override
                  public boolean shouldOverrideUrlLoading(WebView view, String url) {
                      // Links whose host lacks the domain suffix open in an external app unless
                      // this is a quicklink page; all other links load here with the embedded
                      // header. Returning true stops the web view from loading the link by itself.
                      String host = Uri.parse(url).getHost();
                      if ((host == null || !host.toLowerCase(Locale.US).endsWith(".fenvedex.com")) && data_type_state != DATA_TYPE_QUICKLINK_ARTICLE) {
                          // Make URLs open in the default browser
                          Intent browser_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                          startActivity(browser_intent);
                      } else {
                          // Within our domain, load URLs within this WebView
                          webview.loadUrl(url, getExtraHttpHeadersForEmbeddedWebview());
                      }
                      return true;
                  }

                  @Override
                  public void onPageFinished(WebView view, String url) {
                      // Restores the scroll position saved in onPause; a value of zero means there
                      // is nothing to restore.
                      if (scrollPercent > 0)
                          scrollToPercent(view, scrollPercent);
                      has_completed_page_load = true;

                      // about: pages such as about:blank are not remembered, so a later reload
                      // falls back to the original data.
                      if (view.getUrl() != null && !URLUtil.isAboutUrl(view.getUrl())) {
                          lastUrl = view.getUrl();
                      }

                      has_completed_page_load = true;

                      webview_container.setVisibility(View.VISIBLE);
                      if (progress_bar != null)
                          progress_bar.setVisibility(View.GONE);
                  }
              }

            );
        }
    }

    private void loadWebView() {
        if (webview != null && !TextUtils.isEmpty(data_or_uri_to_load)) {
            // Once a page has loaded, for example when the view is rebuilt on rotation, the last
            // page is reloaded instead of the original data.
            if (lastUrl != null && !URLUtil.isAboutUrl(lastUrl)) {
                webview.loadUrl(lastUrl);
            } else {
                switch (data_type_state) {
                    case DATA_TYPE_QUICKLINK_ARTICLE:
                    case DATA_TYPE_CUSTOM_URI:
                        webview.loadUrl(data_or_uri_to_load, getExtraHttpHeadersForEmbeddedWebview());
                    break;
                    case DATA_TYPE_HTML:
                        // An http or https article URI is used as the base URL so that relative
                        // links and resources resolve; otherwise no base URL is given.
                        if (article_uri != null && (article_uri.toLowerCase(Locale.US).startsWith("http://") || article_uri.toLowerCase(Locale.US).startsWith("https://"))) {
                            // Load the HTML with the article's http(s) URI as its base URL
                            webview.loadDataWithBaseURL(article_uri, data_or_uri_to_load, "text/html", "UTF-8", null);
                        } else {
                            webview.loadDataWithBaseURL(null, data_or_uri_to_load, "text/html", "UTF-8", null);
                        }
                        break;
                    default:
                }
            }
        }
    }

    private Map<String, String> getExtraHttpHeadersForEmbeddedWebview() {
        // Header map added to URL loads made for URI data and for in-domain links.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("X-Embedded-Webview", "true");
        return extraHeaders;
    }

    public void setUpData(int data_type, String data) {
        // The type is stored even when the data is empty, so the type can change while the
        // previous data stays.
        data_type_state = data_type;
        // All three types end up storing the data in data_or_uri_to_load; any other type stores
        // nothing.
        switch (data_type_state) {
            case DATA_TYPE_QUICKLINK_ARTICLE:
            case DATA_TYPE_CUSTOM_URI:
                setUri(data);
            case DATA_TYPE_HTML:
                setHtml(data);
                break;
        }
    }

    private void setHtml(String html) {
        if (!TextUtils.isEmpty(html)) {
            data_or_uri_to_load = html;
        }
    }

    private void setUri(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            data_or_uri_to_load = uri;
        }
    }

    private String parseArticleId(String article_uri) {
        // Returns the text after the /articles/ segment, so a URI ending in /articles/123 gives
        // 123; an empty URI gives an empty id.
        String id = "";
        String key_word = "/articles/";
        if (!TextUtils.isEmpty(article_uri)) {
            id = article_uri.substring(article_uri.indexOf(key_word) + key_word.length());
        }
        return id;
    }

    private void fetchArticle(String article_id) {
        ArticlesRequest mr = new ArticlesRequest(resource_uri, article_id, article_type);
        mr.addCallback(new ModelRequest.Callback<Articles>() {
            @Override
            public void onSuccess(Articles data) {
                // Callbacks may arrive after the fragment is detached, so views are touched only
                // while it is added.
                if (WebviewPage.this.isAdded()) {
                    is_network_available = true;
                    if (data != null) {
                        onArticles(data);
                    }
                }
            }

            @Override
            public void onFailure(Exception err) {
                // Cleared even when the fragment is detached, so the next view creation shows the
                // refresh layout instead of loading, unless a page has already finished loading.
                is_network_available = false;
                if (WebviewPage.this.isAdded() && webview != null) {
                    layout_refresh.setVisibility(View.VISIBLE);
                    webview_container.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);

                }
            }
        });
        asyncModelRequest(mr);
    }

    private void onArticles(Articles articles) {
        Article[] all = articles.articles;
        // Only the first article is used; it is rendered to HTML, which replaces any stored data.
        if (all != null && all.length > 0) {
            setUpData(DATA_TYPE_HTML, ArticleHtml.createHtmlFromArticle(articles.articles[0]));
            loadWebView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResumeReflect();
        }
    }

    @Override
    public void onPause() {
        // Saved before pausing so that onPageFinished can restore the position after the view is
        // rebuilt.
        scrollPercent = calculateScrollPercent(webview);

        if (webview != null) {
            webview.onPauseReflect();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        webview_container.removeAllViews();
        webview.destroy();
        super.onDestroy();
    }

    public String getDataOrUriToLoad() {
        return data_or_uri_to_load;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Without a network the tap does nothing and the refresh layout stays visible.
                if (Model.isNetworkAvailable(getActivity())) {
                    is_network_available = true;
                    layout_refresh.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.VISIBLE);
                    getWebViewData();
                }
            break;
        }
    }

    /**
     * Returns the current web view, which is replaced each time the fragment's view is created.
     */
    public WebView getWebView() {
        return webview;
    }

    /**
     * Affects only web views built afterwards in setupWebView.
     */
    public void setBackgroundColor(int background_color) {
        this.background_color = background_color;
    }

    public void tagAnalyticsViewEvent(String event_name) {
        if (should_tag_analytics) {
            if (getArguments() != null) {
                getArguments().getString(LEAGUE).toUpperCase();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public String getFragmentTag() {
        return "";
    }
}
