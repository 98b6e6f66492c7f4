/*
 * Serves one esport, one competition, four teams and three matches, opens the esport's scores
 * screen and drives its score cards. open() waits for start-up and for the cards to appear, and
 * card() climbs from a team name up to the card that encloses it. Each test presses that card's
 * combined button and idles before it touches the quick follow or quick stream button. Results are
 * read from the subscription mirror in the app graph, from the intent the activity started, or
 * from the latest dialog.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.fenvedex.esports.content.common.match.view.stream.GameStreamBottomSheetDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The score cards on an esport's scores page: quick-follow a match, and its streams (one link, or the streams sheet). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScoreCardTest {

    /**
     * Each match offers two alerts and only match_start is marked default, so a quick follow is
     * expected to subscribe to ["match_start"] alone.
     */
    private static final String ALERTS = "'subscribable_alerts':[{'key':'match_start','display':'Match start','default':true},"
            + "{'key':'match_end','display':'Match end','default':false}]";

    @Rule
    public TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        // Match 131 is upcoming, Red Wolves vs Blue Hawks, with one live stream. Match 132 is
        // finished, Grey Owls vs Red Wolves, with one game that carries two streams. Match 133 is
        // finished, Black Cats vs Blue Hawks, with an empty game_streams list.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol',"
                + "'sections':[{'key':'scores','name':'Scores','default':true}]}]")
                .put("spotlights.json", "[]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North','active':true,'ordinal':1,"
                        + "'sections':[{'key':'scores','name':'Scores','default':true}]}]")
                .put("lol/teams.json", "[{'id':101,'full_name':'Red Wolves','short_name':'RED'},"
                        + "{'id':102,'full_name':'Blue Hawks','short_name':'BLU'},{'id':103,'full_name':'Grey Owls','short_name':'GRY'},"
                        + "{'id':104,'full_name':'Black Cats','short_name':'BLK'}]")
                .put("lol/matches.json", "[{'id':131,'status':'pre-match','start_date':'today 23:00','max_games':1,"
                        + "'team1_url':'/lol/teams/101','team2_url':'/lol/teams/102','competition_url':'/lol/competitions/101',"
                        + "'live_streams':[{'source':'twitch','label':'Main','link':'https://www.twitch.tv/northleague'}]," + ALERTS + "},"
                        + "{'id':132,'status':'post-match','start_date':'today-2 18:00','max_games':1,'team1_score':1,'team2_score':0,"
                        + "'team1_url':'/lol/teams/103','team2_url':'/lol/teams/101','competition_url':'/lol/competitions/101',"
                        + "'game_streams':[{'game_url':'/lol/games/141','game_label':'Game 1','streams':["
                        + "{'source':'twitch','label':'English','link':'https://www.twitch.tv/north_en'},"
                        + "{'source':'youtube','label':'Korean','link':'https://www.youtube.com/watch?v=north_kr'}]}]," + ALERTS + "},"
                        + "{'id':133,'status':'post-match','start_date':'today-2 20:00','max_games':1,'team1_score':0,'team2_score':1,"
                        + "'team1_url':'/lol/teams/104','team2_url':'/lol/teams/102','competition_url':'/lol/competitions/101',"
                        + "'game_streams':[]," + ALERTS + "}]")
                .start();
    }

    @Test
    public void quickFollowSubscribesToTheDefaultAlerts() throws Exception {
        Activity activity = open();
        // Blue Hawks plays in both 131 and 133. find() returns the first text view in tree order,
        // and the assertions below expect that to be the card of match 131.
        View card = card(activity, "Blue Hawks");
        card.findViewById(R.id.stream_and_follow_button).performClick();
        idle();
        card.findViewById(R.id.quick_follow_button).performClick();
        // Following completes on other threads, so the mirror is polled with idling for up to 15 s
        // rather than read once.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScoreApplication.getGraph().getSubscriptionMirror().getSubscription("/lol/matches/131") != null;
            }
        });
        // Worked case: of match_start (default true) and match_end (default false), only the first
        // ends up in the subscription's alerts.
        assertEquals(Arrays.asList("match_start"),
                ScoreApplication.getGraph().getSubscriptionMirror().getSubscription("/lol/matches/131").alerts);

        // the heart again: unfollows
        card.findViewById(R.id.quick_follow_button).performClick();
        // Unfollowing is asynchronous as well; the wait ends once the mirror holds nothing for the
        // match path.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScoreApplication.getGraph().getSubscriptionMirror().getSubscription("/lol/matches/131") == null;
            }
        });
    }

    @Test
    public void quickStreamOpensTheLiveStreamOrTheSheetOfAFinishedMatch() throws Exception {
        Activity activity = open();
        View upcoming = card(activity, "Blue Hawks");
        upcoming.findViewById(R.id.stream_and_follow_button).performClick();
        idle();
        upcoming.findViewById(R.id.quick_stream_button).performClick();
        // With a single live stream no sheet opens; the activity starts a view intent for that
        // stream's link straight away.
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://www.twitch.tv/northleague", watch.getData().toString());

        // Grey Owls plays only in match 132, whose one game has two streams, so the quick stream
        // button opens the game stream sheet instead.
        View finished = card(activity, "Grey Owls");
        finished.findViewById(R.id.stream_and_follow_button).performClick();
        idle();
        finished.findViewById(R.id.quick_stream_button).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof GameStreamBottomSheetDialog);
        // The order is the game label, then each stream's label followed by its source's display
        // name: 'twitch' shows as Twitch and 'youtube' as YouTube.
        assertEquals(Arrays.asList("Game 1", "English", "Twitch", "Korean", "YouTube"), texts(sheet.getWindow().getDecorView()));
        // tap climbs from the label to its clickable row, so the Korean stream's YouTube link is
        // the one started.
        tap(sheet.getWindow().getDecorView(), "Korean");
        watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://www.youtube.com/watch?v=north_kr", watch.getData().toString());

        // a finished match without streams: no stream button, and its card's button does nothing
        View silent = card(activity, "Black Cats");
        // Match 133 has neither live nor game streams. Both quick buttons are expected to be
        // hidden and the combined button to be not clickable.
        assertEquals(View.GONE, silent.findViewById(R.id.quick_stream_button).getVisibility());
        assertEquals(View.GONE, silent.findViewById(R.id.quick_follow_button).getVisibility());
        assertFalse(silent.findViewById(R.id.stream_and_follow_button).isClickable());
    }

    /** Starts the app, waits until it has signed in (as the splash screen does), then opens the esport's scores. */
    private static Activity open() throws Exception {
        Intent intent = EsportsActivity.getIntent(RuntimeEnvironment.getApplication(), "lol", null);
        waitForStartUp();
        final Activity activity = Robolectric.buildActivity(EsportsActivity.class, intent).setup().get();
        // Cards fill in asynchronously, so no card is looked up until these team names are on
        // screen.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("Blue Hawks", "Grey Owls", "Black Cats"));
            }
        });
        return activity;
    }

    /** The score card showing that team. */
    private static View card(Activity activity, String team) {
        View view = find(activity.getWindow().getDecorView(), team);
        // findViewById also matches the view itself, so the climb stops at the first ancestor
        // holding a stream_and_follow_button. The team's text must lie inside such a card.
        while (view.findViewById(R.id.stream_and_follow_button) == null) {
            view = (View) view.getParent();
        }
        return view;
    }
}
