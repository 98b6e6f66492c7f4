package com.fenvedex.esports;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.async.OnCompleteListener;
import com.fenvedex.esports.spotlights.SpotlightCompetitionActivity;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A spotlight from the drawer: its competitions across esports, and one of them opened as that esport's page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SpotlightTest {

    private static final String SECTIONS = "[{'key':'scores','name':'Scores','default':true}]";

    @Rule
    public TestApi api = new TestApi();

    /** The notices start-up fetched stay in a static field: clear them for the tests that follow. */
    @After
    public void clearNotices() {
        EsportsActivity.UserNotices = null;
    }

    @Before
    public void setUp() throws Exception {
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol','sections':" + SECTIONS + "},"
                + "{'id':2,'full_name':'Counter-Strike','short_name':'CS:GO','slug':'csgo','sections':" + SECTIONS + "}]")
                .put("spotlights.json", "[{'id':1,'name':'Weekend spotlight','label':'Spotlight',"
                        + "'competition_urls':['/lol/competitions/101','/csgo/competitions/201']}]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North','active':true,"
                        + "'sections':" + SECTIONS + ",'current_season_url':'/lol/seasons/101'}]")
                .put("lol/seasons.json", "[{'id':101,'full_name':'Season 1','competition_url':'/lol/competitions/101'}]")
                .put("csgo/competitions.json", "[{'id':201,'full_name':'South Cup','short_name':'South','active':true,"
                        + "'sections':" + SECTIONS + ",'current_season_url':'/csgo/seasons/201'}]")
                .put("csgo/seasons.json", "[{'id':201,'full_name':'Season 1','competition_url':'/csgo/competitions/201'}]")
                .put("csgo/rounds.json", "[{'id':251,'label':'Round 1','ordinal':1,'current':true,'match_urls':['/csgo/matches/231'],"
                        + "'competition_url':'/csgo/competitions/201','season_url':'/csgo/seasons/201'}]")
                .put("csgo/teams.json", "[{'id':201,'full_name':'Iron Lions','short_name':'IRN'},"
                        + "{'id':202,'full_name':'Stone Foxes','short_name':'STN'}]")
                .put("csgo/matches.json", "[{'id':231,'status':'pre-match','start_date':'today+1 18:00','max_games':3,"
                        + "'team1_url':'/csgo/teams/201','team2_url':'/csgo/teams/202','competition_url':'/csgo/competitions/201',"
                        + "'round_label':'Round 1'}]")
                .start();
    }

    @Test
    public void spotlightListsItsCompetitionsAndOpensOne() throws Exception {
        Activity esports = launch(EsportsActivity.getIntent(RuntimeEnvironment.getApplication(), "/spotlights/1", null));
        waitFor(esports, "LoL - North League");
        waitFor(esports, "CS:GO - South Cup");

        tap(esports, "CS:GO - South Cup");
        Intent intent = shadowOf(esports).getNextStartedActivity();
        assertEquals(SpotlightCompetitionActivity.class.getName(), intent.getComponent().getClassName());
        Activity competition = launch(intent);
        waitFor(competition, "Round 1");
        waitFor(competition, "Stone Foxes");
    }

    private static void tap(Activity activity, String text) throws InterruptedException {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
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
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
