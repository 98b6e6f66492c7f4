package com.fenvedex.esports;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvedex.async.OnCompleteListener;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        Activity activity = launch(EsportsActivity.getIntent(RuntimeEnvironment.getApplication(), "lol", null));
        waitFor(activity, "Roster shuffle before playoffs");
        waitFor(activity, "Watch: the best plays of week 3");
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Major qualifiers drawn"));

        ((Spinner) activity.findViewById(R.id.spinner_popup)).setSelection(1);
        waitFor(activity, "LoL · Videos");
        waitFor(activity, "Watch: the best plays of week 3");
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Roster shuffle before playoffs"));
    }

    private static Activity launch(Intent intent) throws Exception {
        final boolean[] ready = {false};
        ScoreApplication.getGraph().getAppInitializer().onComplete(new OnCompleteListener() {
            @Override
            public void onComplete() {
                ready[0] = true;
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ready[0];
            }
        });
        return Robolectric.buildActivity(EsportsActivity.class, intent).setup().get();
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            idle();
        }
        assertTrue(condition.call());
    }

    private static void waitFor(Activity activity, String text) throws Exception {
        for (int i = 0; i < 250 && !texts(activity.getWindow().getDecorView()).contains(text); i++) {
            idle();
        }
        assertTrue(text + " in " + texts(activity.getWindow().getDecorView()),
                texts(activity.getWindow().getDecorView()).contains(text));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
