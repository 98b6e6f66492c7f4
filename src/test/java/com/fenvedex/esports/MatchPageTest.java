/*
 * Tests the match page for one pre-match match. setUp serves an esport, a competition, two teams,
 * one player per team and a lineup for each, all linked by URL. Each test launches MatchActivity
 * with an intent for the slug and a match id, then waits until given text is on screen. The follow
 * test must run its two dialog rounds in order, because the second round reads the subscription
 * the first round stored in the graph's subscription mirror. Every check after a click polls with
 * waitUntil instead of asserting at once.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.fenvedex.esports.content.common.match.MatchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The match page (MatchActivity) as a score row or a notification opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h2400dp") // a tall screen, so that the page's list lays out every card
public class MatchPageTest {

    /**
     * JSON fragment spliced into the esport, competition and match entries. match_start defaults
     * to on and match_end to off, and the follow dialog's two switches are expected to start in
     * those states.
     */
    private static final String ALERTS = "'subscribable_alerts':[{'key':'match_start','display':'Match start','default':true},"
            + "{'key':'match_end','display':'Match end','default':false}]";

    @Rule
    public TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        // Each put maps a request path to the JSON it answers with, and start() comes after the
        // last put. The match reaches its teams, competition and lineups only through URLs, and
        // lineups 601 and 602 each tie one player to one team, so the rosters can be shown only
        // once all of these resolve.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol',"
                + "'sections':[{'key':'scores','name':'Scores','default':true}]," + ALERTS + "}]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North'," + ALERTS + "}]")
                .put("lol/teams.json", "[{'id':101,'full_name':'Team Alpha','short_name':'ALP','has_stats':true,'active':true},"
                        + "{'id':102,'full_name':'Team Bravo','short_name':'BRV','active':true}]")
                .put("lol/players.json", "[{'id':111,'in_game_name':'AlpAce','team_url':'/lol/teams/101','active':true},"
                        + "{'id':112,'in_game_name':'BrvBolt','team_url':'/lol/teams/102','active':true}]")
                .put("lol/match_lineups.json", "[{'id':601,'team_url':'/lol/teams/101','player_url':'/lol/players/111'},"
                        + "{'id':602,'team_url':'/lol/teams/102','player_url':'/lol/players/112'}]")
                .put("lol/matches.json", "[{'id':135,'status':'pre-match','start_date':'now+4h','max_games':3,"
                        + "'team1_url':'/lol/teams/101','team2_url':'/lol/teams/102','competition_url':'/lol/competitions/101',"
                        + "'round_label':'Week 2','game_urls':[],'team1_match_lineup_urls':['/lol/match_lineups/601'],"
                        + "'team2_match_lineup_urls':['/lol/match_lineups/602'],"
                        + "'live_streams':[{'source':'twitch','label':'Main stream','link':'https://www.twitch.tv/northleague'}],"
                        + ALERTS + "}]")
                .start();
    }

    @Test
    public void preMatchPageShowsStreamStatsAndRosters() throws Exception {
        // This intent also passes both team names, while the other tests pass only the slug and
        // the id; both names are among the texts asserted below.
        Activity activity = launch(MatchActivity.class, MatchActivity.getIntent(RuntimeEnvironment.getApplication(), "lol", "135",
                "Team Alpha", "Team Bravo"));
        // A player name can appear only after the lineup, team and player URLs have resolved, so
        // this test uses it to know the page has finished loading.
        waitFor(activity, "BrvBolt");
        List<String> shown = texts(activity.getWindow().getDecorView());
        // The list of shown texts is the failure message, so a failing run prints everything that
        // was on screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Watch Live", "Match Stats", "Head to head",
                "Team Alpha", "AlpAce", "Team Bravo", "BrvBolt")));
    }

    @Test
    public void followDialogShowsTheMatchAlertsAndSubscribesToTheChosenOnes() throws Exception {
        Activity activity = launch(MatchActivity.class, MatchActivity.getIntent(RuntimeEnvironment.getApplication(), "lol", "135"));
        waitFor(activity, "BrvBolt");
        // The click opens the follow dialog. idle() lets it show before getLatestDialog reads it.
        activity.findViewById(R.id.follow_action_button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        SwitchCompat start = alertSwitch(dialog, "Match start");
        SwitchCompat end = alertSwitch(dialog, "Match end");
        // These states come from the default flags in ALERTS.
        assertTrue(start.isChecked());
        assertFalse(end.isChecked());
        // Both switches are flipped, so a stored list of exactly ["match_end"] shows the user's
        // choice was kept and the defaults were not.
        start.setChecked(false);
        end.setChecked(true);
        dialog.findViewById(R.id.follow_button).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The subscription is keyed by the match's resource URI, which is built from the
                // slug and the id passed in the intent.
                return ScoreApplication.getGraph().getSubscriptionMirror().getSubscription("/lol/matches/135") != null;
            }
        });
        assertEquals(Arrays.asList("match_end"),
                ScoreApplication.getGraph().getSubscriptionMirror().getSubscription("/lol/matches/135").alerts);

        // a followed match: the dialog keeps the chosen alerts, offers Update and Unfollow, and Unfollow drops it
        activity.findViewById(R.id.follow_action_button).performClick();
        idle();
        dialog = ShadowDialog.getLatestDialog();
        assertFalse(alertSwitch(dialog, "Match start").isChecked());
        assertTrue(alertSwitch(dialog, "Match end").isChecked());
        assertEquals("UPDATE", ((TextView) dialog.findViewById(R.id.follow_button)).getText().toString());
        View unfollow = dialog.findViewById(R.id.unfollow_button);
        assertEquals(View.VISIBLE, unfollow.getVisibility());
        unfollow.performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends only once the mirror no longer holds an entry for the match.
                return ScoreApplication.getGraph().getSubscriptionMirror().getSubscription("/lol/matches/135") == null;
            }
        });
    }

    @Test
    public void unknownMatchShowsTheErrorView() throws Exception {
        // No match has id 999 in matches.json, so loading fails and the page shows its error text
        // and a refresh button.
        Activity activity = launch(MatchActivity.class, MatchActivity.getIntent(RuntimeEnvironment.getApplication(), "lol", "999"));
        waitFor(activity, "Something went wrong. Please try again.");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_refresh).getVisibility());
    }

    /** The switch on the dialog's alert row showing that name. */
    private static SwitchCompat alertSwitch(Dialog dialog, String name) {
        // This finds the view with that text, then looks for the switch under that view's parent.
        // It works only while the label and its switch share the same parent.
        View row = find(dialog.getWindow().getDecorView(), name);
        assertNotNull(name, row);
        return (SwitchCompat) ((View) row.getParent()).findViewById(R.id.alert_switch);
    }
}
