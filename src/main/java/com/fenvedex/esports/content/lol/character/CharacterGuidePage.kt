/*
 * Shows a news article as a guide page in a WebView. The article is fetched by id, then turned
 * into HTML from raw resource templates and loaded with a site base URL. onResume fetches when no
 * article is held, and presents it only while the WebView has no history, so coming back to the
 * page keeps the user's browsing. The guide id and article are saved in the instance state and
 * restored in onCreateView. The back button and the WebViewClient share a flag: going back to the
 * generated page rebuilds it and then clears history.
 */
package com.fenvedex.esports.content.lol.character

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.webkit.WebViewClient

import com.fenvedex.esports.R
import com.fenvedex.esports.ScoreApplication
import com.fenvedex.esports.databinding.LolCharacterGuidePageBinding
import com.fenvedex.esports.network.model.Meta
import com.fenvedex.esports.news.network.model.NewsArticle
import com.fenvedex.esports.news.network.request.NewsArticleRequest
import com.fenvedex.framework.android.fragment.BaseFragment
import com.fenvedex.framework.util.DateRangePicker
import com.fenvedex.network.Network
import com.fenvedex.network.NetworkRequest

import java.io.ByteArrayOutputStream

class CharacterGuidePage : BaseFragment() {
    private val network: Network = dagger.network

    /**
     * Set only by newInstance or restored state; onResume, fetchData and onSaveInstanceState read
     * it, so it must be set before the fragment resumes.
     */
    private lateinit var guideId: String
    private lateinit var binding: LolCharacterGuidePageBinding

    /**
     * Stays null until a fetch succeeds or state is restored; dataIsReady is true exactly when
     * this is non-null.
     */
    private var article: NewsArticle? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        if (savedInstanceState != null) {
            guideId = savedInstanceState.getString(GUIDE_ID_EXTRA, "")
            article = savedInstanceState.getParcelable(ARTICLE_EXTRA)
        }

        binding = LolCharacterGuidePageBinding.inflate(inflater, container, false).apply {

            // Set by the back button when it reloads the article; the page load then clears the history
            var clearHistory = false

            btnRefresh.setOnClickListener { webview.reload() }
            btnForward.setOnClickListener { webview.goForward() }
            btnBack.setOnClickListener(object : View.OnClickListener {

                override fun onClick(it: View) {
                    // This is the previous history entry's URL, or "" at the first entry; ""
                    // matches neither test below, so goBack is called.
                    val url = with(webview.copyBackForwardList()) {
                        if (currentIndex > 0) {
                            getItemAtIndex(currentIndex - 1).url
                        } else {
                            ""
                        }
                    }

                    // A data or about:blank entry counts as the generated article. It is rebuilt
                    // rather than navigated back to. The flag is set right after the load call
                    // because the load runs asynchronously, so onPageFinished still sees it.
                    if (url.contains("data:text/html") || url.contains("about:blank")) {
                        loadArticle(this@apply)
                        clearHistory = true
                    } else {
                        webview.goBack()
                    }
                }
            })

            webview.webViewClient = object : WebViewClient() {

                // Loaded once per client; started in onPageStarted and cancelled in
                // onPageFinished.
                val loadAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.btn_refresh_rotation_animation)

                // Every link is loaded in this same WebView, and returning true stops any other
                // handling.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.loadUrl(url)
                    return true
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    // Refresh cannot be tapped while a page loads, and becomes tappable again in
                    // onPageFinished.
                    btnRefresh.isClickable = false
                    btnRefresh.startAnimation(loadAnimation)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    btnRefresh.isClickable = true
                    loadAnimation.cancel()

                    // Runs once after the rebuilt article finishes loading, so the external pages
                    // visited before it drop out of the back and forward list.
                    if (clearHistory) {
                        clearHistory = false
                        view.clearHistory()
                    }

                    setNavButtonState()
                }

                // Updates the buttons as soon as the new page is visible, before loading is
                // finished.
                override fun onPageCommitVisible(view: WebView, url: String) {
                    setNavButtonState()
                }

                // Each arrow is tinted white and tappable when that direction is possible, and
                // charcoal grey and untappable when it is not.
                private fun setNavButtonState() {
                    DrawableCompat.setTint(btnForward.drawable, navButtonColor(webview.canGoForward()))
                    btnForward.isClickable = webview.canGoForward()


                    DrawableCompat.setTint(btnBack.drawable, navButtonColor(webview.canGoBack()))
                    btnBack.isClickable = webview.canGoBack()
                }

                private fun navButtonColor(enabled: Boolean): Int =
                        ContextCompat.getColor(context, if (enabled) R.color.white else R.color.charcoal_grey)


            }
            webview.settings.apply {
                // JavaScript lets the script linked from the header template run inside the page.
                setJavaScriptEnabled(true)
                setDomStorageEnabled(true)
                setAllowFileAccess(true)
                builtInZoomControls = false
                setSupportZoom(false)
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        binding.webview.onResume()

        if (dataIsReady()) {
            // An empty history means nothing has been shown yet, such as after a restore with a
            // saved article. A non-empty history means the user's current page stays as it is.
            if (binding.webview.copyBackForwardList().size == 0) {
                presentData()
            }
        } else {
            fetchData()
        }
    }

    override fun pageViewAnalytics() {
    }

    override fun onPause() {
        binding.webview.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.webview.destroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(GUIDE_ID_EXTRA, guideId)
        outState.putParcelable(ARTICLE_EXTRA, article)
    }

    private fun dataIsReady(): Boolean = article != null

    private fun fetchData() {
        if (!dataIsReady()) {
            binding.progressBar.visibility = View.VISIBLE
            binding.layoutError.root.visibility = View.GONE
            binding.webview.visibility = View.GONE
        }

        network.makeRequest(NewsArticleRequest("/news/$guideId")
                .addSuccess(object : NetworkRequest.Success<NewsArticle> {
                    override fun onSuccess(it: NewsArticle) {
                        // Ignores the result if the fragment is no longer added, so views of a
                        // detached fragment are not touched.
                        if (isAdded) {
                            article = it
                            presentData()
                        }
                    }
                }).addFailure(object : NetworkRequest.Failure {
                    override fun onFailure(it: Exception) {
                        // The spinner is visible only during a first load, so a failed fetch shows
                        // the error layout only when there is no article to show yet.
                        if (binding.progressBar.visibility == View.VISIBLE) {
                            binding.layoutError.root.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                            binding.webview.visibility = View.GONE
                        }
                    }
                }).withFragment(this))
    }

    private fun presentData() {
        binding.layoutError.root.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.webview.visibility = View.VISIBLE
        loadArticle(binding)
    }


    internal fun loadArticle(receiver: LolCharacterGuidePageBinding) {
        with(receiver.webview) {
            // The base URL lets relative links and resources in the article resolve against the
            // article's path on the site.
            loadDataWithBaseURL("http://www.thescoreesports.com${article?.uri}", createHtml(), "text/html", "UTF-8", null)
        }
    }

    private fun createHtml(): String =

            with(StringBuilder()) {
                append(createHeader())
                // The main article goes first. The digest is appended after it only when the
                // article has one, using its own template.
                processArticle(this, article, articleContent)

                if (article?.story_digest != null) {
                    processArticle(this, article?.story_digest, digestContent)
                }

                append("</body></html>")
                return toString()
            }


    private fun processArticle(result: StringBuilder, newsArticle: NewsArticle?, htmlTemplate: String) {

        newsArticle?.apply {

            topic_tag_sponsor?.logo?.apply {
                // The logo uses the largest image available: h84, then h48, then h24, or "" if
                // none of these is set.
                result.append(String.format(sponsor, topic_tag_sponsor.text, h84 ?: h48 ?: h24 ?: ""))
            }

            // Arguments fill the template in order: title, formatted publish date, byline,
            // content. The template's format specifiers must match this order.
            result.append(String.format(
                    htmlTemplate,
                    title,
                    DateRangePicker.getDate_dd_yy_hh_mm(published_at),
                    byline,
                    content))
        }
    }

    private fun createHeader(): String {

        val serverUrl = ScoreApplication.getServer().getServerUrl()

        // The header template takes the stylesheet URL first and the script URL second, both built
        // on the current server URL.
        return String.format(header, serverUrl + Meta.news_css_uri, serverUrl + Meta.news_js_uri)
    }


    /**
     * Each of these getters reads the raw resource again every time it is used; nothing is cached.
     */
    private val header: String
        get() = getHtml(R.raw.news_article_header)

    private val sponsor: String
        get() = getHtml(R.raw.news_article_sponsor)

    private val digestContent: String
        get() = getHtml(R.raw.news_article_digest)

    private val articleContent: String
        get() = getHtml(R.raw.news_article_article)


    /**
     * Reads the whole resource in 1024-byte chunks. toString decodes the bytes with the platform's
     * default charset, and use closes both streams even when a read fails.
     */
    private fun getHtml(rawResId: Int): String {

        dagger.appContext.resources.openRawResource(rawResId).use { input ->
            ByteArrayOutputStream().use({ byteArrayOutputStream ->
                val buf = ByteArray(1024)
                var len = input.read(buf)
                while (len != -1) {
                    byteArrayOutputStream.write(buf, 0, len)
                    len = input.read(buf)
                }
                return byteArrayOutputStream.toString()
            })
        }
    }


    companion object {

        private val GUIDE_ID_EXTRA = "GUIDE_ID"
        private val ARTICLE_EXTRA = "ARTICLE"

        @JvmStatic
        fun newInstance(guideId: String) = CharacterGuidePage().apply {
            this.guideId = guideId
        }
    }
}
