/*
 * Robolectric tests of the news screens: the top-news page with its tabs, paging and follow
 * button, the article page's HTML and share action, and ArticleHtml on its own. setUp serves one
 * esport whose only section and alert are news. The news feed holds three articles (one with a
 * share url, one with a story digest and one live blog) followed by eight older notes, eleven
 * items in all. Article tests launch NewsArticleActivity by uri and use html to inspect the markup
 * last loaded into its web view.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.fenvedex.esports.content.common.news.article.util.ArticleHtml;
import com.fenvedex.esports.network.model.Article;
import com.fenvedex.esports.news.NewsArticleActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Top news, reading and sharing an article or a live blog, and the article's HTML. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NewsTest {

    @Rule
    public TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        StringBuilder older = new StringBuilder();
        // Ids 5 to 12 make eight notes. Each starts with a comma because the notes are appended
        // after the live blog, which brings the feed to eleven items, one more than the ten the
        // first page shows.
        for (int id = 5; id <= 12; id++) {
            older.append(",{'id':").append(id).append(",'uri':'/news/").append(id).append("','title':'Note ").append(id)
                    .append("','esport_slug':'lol','article_type':'news','published_at':'now-2d','resource_tags':[],'topic_tags':[]}");
        }
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol',"
                + "'sections':[{'key':'news','name':'News','default':true}],"
                + "'subscribable_alerts':[{'key':'news','display':'News','default':true}]}]")
                .put("news.json", "[{'id':1,'uri':'/news/1','title':'Team Alpha stays unbeaten','byline':'Sample Writer',"
                        + "'esport_slug':'lol','article_type':'news','published_at':'now-5h',"
                        + "'share_url':'http://news.example/news/1','content':'<p>Alpha won again.</p>',"
                        + "'resource_tags':[],'topic_tags':[]},"
                        + "{'id':3,'uri':'/news/3','title':'Alpha books its final spot','byline':'Sample Writer',"
                        + "'esport_slug':'lol','article_type':'news','published_at':'now-6h','content':'<p>Alpha beat Bravo.</p>',"
                        + "'story_digest':{'id':4,'uri':'/news/4','title':'Week 1 in short','byline':'Sample Editor',"
                        + "'published_at':'now-7h','content':'<p>Five teams stay in the race.</p>'},"
                        + "'resource_tags':[],'topic_tags':[]},"
                        + "{'id':2,'uri':'/live_blogs/2','title':'Live: week 2','byline':'Sample Writer','esport_slug':'lol',"
                        + "'article_type':'live_blog','published_at':'now-30m','content':'<p>Game 2 is under way.</p>',"
                        + "'resource_tags':[],'topic_tags':[]}" + older + "]")
                .start();
    }

    @Test
    public void topNewsListsArticlesForAllAndPerEsport() throws Exception {
        // top-news is passed where an esport slug goes, and its page is expected to show an All
        // tab and a tab for the esport.
        Activity activity = launch(EsportsActivity.getIntent(RuntimeEnvironment.getApplication(), "top-news", null));
        waitFor(activity, "All");
        waitFor(activity, "Live: week 2");
        tap(activity, "Live: week 2");
        // Tapping the entry records the live blog's uri in the article history.
        assertTrue(ScoreApplication.getGraph().getNewsArticleHistory().hasOpened("/live_blogs/2"));
        // Waits for the subscription mirror, through which the follow below is checked, to become
        // available.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScoreApplication.getGraph().getSubscriptionMirror().isAvailable();
            }
        });
        tap(activity, "lol");
        // Live blog is expected on the lol tab for article 2, the one typed live_blog.
        waitFor(activity, "Live blog");

        // follow the esport's news from the page's button
        final View fab = activity.findViewById(R.id.floating_action_button);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fab.getVisibility() == View.VISIBLE;
            }
        });
        click(fab);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.follow_button).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // /esports/1 is the uri of the lol esport, whose id is 1.
                return ScoreApplication.getGraph().getSubscriptionMirror().getSubscription("/esports/1") != null;
            }
        });
    }

    @Test
    public void topNewsPagesOnAfterAFailedPageAndStopsAtItsEnd() throws Exception {
        Activity activity = launch(EsportsActivity.getIntent(RuntimeEnvironment.getApplication(), "top-news", null));
        waitFor(activity, "Live: week 2");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvList);
        // Ten of the eleven items make up the first page.
        assertEquals(10, list.getAdapter().getItemCount());

        // the network drops as the next page is asked for
        String server = System.getProperty("esports.server_url");
        // Port 1 on the loopback address refuses the connection, so the next-page request made by
        // scrolling to the last row fails.
        System.setProperty("esports.server_url", "http://127.0.0.1:1/stub");
        list.scrollToPosition(9);
        idle();
        // The saved address is restored before retrying, so later scrolls reach the server again.
        System.setProperty("esports.server_url", server);
        // Each poll scrolls back to the top and down to row 9 again, asking for the next page anew
        // until it arrives and the count reaches eleven. This shows that a failed page does not
        // stop paging.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                list.scrollToPosition(0);
                idle();
                list.scrollToPosition(9);
                return list.getAdapter().getItemCount() == 11;
            }
        });

        // the last page has no next one: scrolling on loads nothing again
        for (int i = 0; i < 10; i++) {
            list.scrollToPosition(0);
            idle();
            list.scrollToPosition(10);
            idle();
        }
        // Still eleven after ten rounds of scrolling to the last row, index 10, so nothing past
        // the last page was added.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void articleIsShownAndShared() throws Exception {
        Activity activity = launch(NewsArticleActivity.getNewsIntent(RuntimeEnvironment.getApplication(), "/news/1", "test"));
        String html = html(activity);
        // The title as h1 and the byline in its own div come from article 1's fields, and its
        // content is copied in as it is.
        assertTrue(html, html.contains("<h1 class=\"title\">Team Alpha stays unbeaten</h1>"));
        assertTrue(html, html.contains("<div class=\"byline\">Sample Writer</div>"));
        assertTrue(html, html.contains("<p>Alpha won again.</p>"));

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_id_share));
        // The share menu item starts a chooser whose wrapped intent carries the text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text begins with the title, a newline and article 1's share_url.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Team Alpha stays unbeaten\nhttp://news.example/news/1"));
    }

    @Test
    public void articleShowsItsStoryDigestAndItsContentOnce() throws Exception {
        Activity activity = launch(NewsArticleActivity.getNewsIntent(RuntimeEnvironment.getApplication(), "/news/3", "test"));
        String html = html(activity);
        // The story digest of article 3 is rendered with an h2 title and its own content.
        assertTrue(html, html.contains("<h2 class=\"title\">Week 1 in short</h2>"));
        assertTrue(html, html.contains("<p>Five teams stay in the race.</p>"));
        // Equal first and last positions mean the article's own content appears no more than once.
        assertEquals(html, html.indexOf("<p>Alpha beat Bravo.</p>"), html.lastIndexOf("<p>Alpha beat Bravo.</p>"));
    }

    @Test
    public void liveBlogIsShownAsItCame() throws Exception {
        Activity activity = launch(NewsArticleActivity.getNewsIntent(RuntimeEnvironment.getApplication(), "/live_blogs/2", "test"));
        String html = html(activity);
        // A live blog's content follows the body tag directly, with no title markup before it.
        assertTrue(html, html.contains("<body>\n<p>Game 2 is under way.</p></body></html>"));
        assertFalse(html, html.contains("class=\"title\""));
    }

    @Test
    public void articleHtmlFillsItsTemplates() throws Exception {
        // Forces the lazily loaded application to be created before ArticleHtml runs outside any
        // activity.
        RuntimeEnvironment.getApplication();
        Article article = new Article();
        article.title = "Title";
        article.byline = "Writer";
        article.published_at = "2017-03-04T18:30:00.000Z";
        article.content = "<p>x<img src=\"a.png\" width=\"\" height=\"\"></p>";
        String html = ArticleHtml.createHtmlFromArticle(article);

        // The page links the news stylesheet and script and ends with the closing body and html
        // tags.
        assertTrue(html, html.contains("/news.css\">") && html.contains("/news.js\"></script>"));
        // The title, byline and date follow each other line by line, and the date begins with the
        // abbreviated month of published_at.
        assertTrue(html, html.contains("<h1 class=\"title\">Title</h1>\n<div class=\"byline\">Writer</div>\n<div class=\"date\">Mar"));
        // Images gain a max-width style and the empty width and height attributes are dropped,
        // which leaves two spaces before the closing bracket.
        assertTrue(html, html.contains("<img style=\"max-width:100%\" src=\"a.png\"  ></p>"));
        assertTrue(html, html.endsWith("</body></html>"));
    }

    /** The HTML the article page's web view was given. */
    private static String html(Activity activity) throws Exception {
        final WebView webView = (WebView) activity.findViewById(R.id.article_webview);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ready once the web view has been given data through loadDataWithBaseURL.
                return webView != null && shadowOf(webView).getLastLoadDataWithBaseURL() != null;
            }
        });
        // Only the most recent load is returned, so a page that loads twice is judged by its
        // second HTML.
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertNotNull(data);
        return data.data;
    }
}
