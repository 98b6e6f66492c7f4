/*
 * Opens the LoL esport screen on canned data with two esports and three articles, then checks that
 * the News section filters by esport and that the Videos section also filters by video. The
 * section is switched through the screen's spinner, and each check waits for expected text or
 * scans every text under the window.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertFalse;

/** An esport's News and Videos sections: its own news river, and only the articles that carry a video. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EsportNewsVideoTest {

    @Rule
    public TestApi api = new TestApi();

    /** The notices start-up fetched stay in a static field: clear them for the tests that follow. */
    @After
    public void clearNotices() {
        EsportsActivity.UserNotices = null;
    }

    @Before
    public void setUp() throws Exception {
        // Two esports, where only LoL has a Videos section. Of the three articles, two belong to
        // LoL and only article 2 has a feature_video_id.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol',"
                + "'sections':[{'key':'news','name':'News','default':true},{'key':'videos','name':'Videos','default':false}]},"
                + "{'id':2,'full_name':'Counter-Strike','short_name':'CS:GO','slug':'csgo',"
                + "'sections':[{'key':'news','name':'News','default':true}]}]")
                .put("spotlights.json", "[]")
                .put("news.json", "[{'id':1,'uri':'/news/1','title':'Roster shuffle before playoffs','esport_slug':'lol',"
                        + "'article_type':'news','published_at':'now-5h','content':'<p>Text</p>','resource_tags':[],'topic_tags':[]},"
                        + "{'id':2,'uri':'/news/2','title':'Watch: the best plays of week 3','esport_slug':'lol',"
                        + "'article_type':'news','published_at':'now-2h','feature_video_id':'v42','content':'<p>Video</p>',"
                        + "'resource_tags':[],'topic_tags':[]},"
                        + "{'id':3,'uri':'/news/3','title':'Major qualifiers drawn','esport_slug':'csgo',"
                        + "'article_type':'news','published_at':'now-1h','content':'<p>Text</p>','resource_tags':[],'topic_tags':[]}]")
                .start();
    }

    @Test
    public void newsThenVideosOfTheEsport() throws Exception {
        Activity activity = launch(EsportsActivity.class, EsportsActivity.getIntent(RuntimeEnvironment.getApplication(), "lol", null));
        waitFor(activity, "Roster shuffle before playoffs");
        waitFor(activity, "Watch: the best plays of week 3");
        // Article 3 has esport_slug csgo, so its absence shows that the river is filtered to LoL.
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Major qualifiers drawn"));

        ((Spinner) activity.findViewById(R.id.spinner_popup)).setSelection(1);
        waitFor(activity, "LoL · Videos");
        waitFor(activity, "Watch: the best plays of week 3");
        // Article 1 has no feature_video_id, so the Videos section must drop it while keeping
        // article 2.
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Roster shuffle before playoffs"));
    }
}
