/*
 * Robolectric tests of the team and player pages against one small, cross-linked data set served
 * by TestApi. The data holds team 101 and its player 111, a standing, a finished match with one
 * game and one player record, a news article tagged with both, and a bare player of another
 * esport. Each test opens a page, waits for text from its tabs and taps between tabs through the
 * Screens helpers. The team and player tests end with follow, which succeeds only once the
 * subscription mirror holds the entity's uri.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.content.common.team.TeamActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Team page and player page (their tabs against the stand-in server), and following them from the heart. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EntityPagesTest {

    /**
     * JSON fragment spliced into the esport, competition, team, player and match objects, so each
     * of them offers one alert, match start, on by default.
     */
    private static final String ALERTS = "'subscribable_alerts':[{'key':'match_start','display':'Match start','default':true}]";

    @Rule
    public TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        // Objects refer to each other by url, such as /lol/teams/101. This lets the team page
        // reach its players, standing and matches, and the article's resource tags point at team
        // 101 and player 111.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol',"
                + "'sections':[{'key':'scores','name':'Scores','default':true}]," + ALERTS + "}]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North',"
                        + "'current_season_url':'/lol/seasons/101'," + ALERTS + "}]")
                .put("lol/seasons.json", "[{'id':101,'full_name':'Season 1','short_name':'S1',"
                        + "'competition_url':'/lol/competitions/101'}]")
                .put("lol/teams.json", "[{'id':101,'full_name':'Team Alpha','short_name':'ALP','coach':'Coach ALP',"
                        + "'country':'Canada','player_urls':['/lol/players/111'],'standing_urls':['/lol/standings/121'],"
                        + "'recent_standing_url':'/lol/standings/121','searchable':true,'active':true," + ALERTS + "},"
                        + "{'id':102,'full_name':'Team Bravo','short_name':'BRV','active':true," + ALERTS + "}]")
                .put("lol/standings.json", "[{'id':121,'team_url':'/lol/teams/101','competition_url':'/lol/competitions/101',"
                        + "'season_url':'/lol/seasons/101','wins':2,'losses':0,'ranking':1,'ranking_label':'1'}]")
                .put("lol/players.json", "[{'id':111,'in_game_name':'AlpAce','real_life_name':'Player 111',"
                        + "'position':'Mid','team_url':'/lol/teams/101','active':true,'starter':true,'has_stats':true,"
                        + "'birth_date':'2000-01-15T00:00:00.000Z','age':25,"
                        + "'recent_competition_url':'/lol/competitions/101'," + ALERTS + "}]")
                .put("hots/players.json", "[{'id':711,'in_game_name':'MikAce','active':true," + ALERTS + "}]")
                .put("lol/matches.json", "[{'id':131,'status':'post-match','start_date':'today-7 18:00','max_games':1,"
                        + "'team1_url':'/lol/teams/101','team2_url':'/lol/teams/102','team1_score':1,'team2_score':0,"
                        + "'winning_team_url':'/lol/teams/101','competition_url':'/lol/competitions/101',"
                        + "'round_label':'Week 1','game_urls':['/lol/games/141']," + ALERTS + "}]")
                .put("lol/games.json", "[{'id':141,'game_number':1,'status':'post-game','winning_team_url':'/lol/teams/101',"
                        + "'blue_team_url':'/lol/teams/101','red_team_url':'/lol/teams/102',"
                        + "'blue_team_player_game_record_urls':['/lol/player_game_records/181']}]")
                .put("lol/player_game_records.json", "[{'id':181,'match_url':'/lol/matches/131','team_url':'/lol/teams/101',"
                        + "'vs_team_url':'/lol/teams/102','player_url':'/lol/players/111','kills':5,'deaths':2,'assists':7}]")
                .put("news.json", "[{'id':1,'uri':'/news/1','title':'Team Alpha stays unbeaten','esport_slug':'lol',"
                        + "'article_type':'news','published_at':'now-5h','content':'<p>Text</p>',"
                        + "'resource_tags':[{'id':1,'name':'teams','uri':'/lol/teams/101'},"
                        + "{'id':2,'name':'players','uri':'/lol/players/111'}],'topic_tags':[]}]")
                .start();
    }

    @Test
    public void teamPageShowsItsTabsAndFollowsTheTeam() throws Exception {
        Activity activity = launch(TeamActivity.getIntent(RuntimeEnvironment.getApplication(), "lol", "101", "Team Alpha"));
        // Built from standing 121, the team's recent standing: competition 101's short name,
        // North, and ranking 1.
        waitFor(activity, "North (1st place)");
        waitFor(activity, "Team Alpha stays unbeaten");
        // Ten more idle rounds let any further news page load settle before the count below, so a
        // second copy of the single article would show as two items.
        for (int i = 0; i < 10; i++) {
            idle();
        }
        // the team's only page of news is shown once
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rvList)).getAdapter().getItemCount());
        // Match 131 finished seven days earlier, so the schedule lists it under past events.
        tap(activity, "Schedule");
        waitFor(activity, "Past Events");
        tap(activity, "Roster");
        // AlpAce is player 111, the only url in the team's player_urls.
        waitFor(activity, "AlpAce");
        follow(activity, "/lol/teams/101");
    }

    @Test
    public void playerPageShowsItsTabsAndFollowsThePlayer() throws Exception {
        Activity activity = launch(PlayerActivity.getIntent(RuntimeEnvironment.getApplication(), "lol", "111", "AlpAce"));
        // Joins player 111's real name, team 101's full name and the player's position.
        waitFor(activity, "Player 111\nTeam Alpha · Mid");
        waitFor(activity, "January 15, 2000 (Age 25)");
        // Shown because player 111 has stats and one player game record, 181, with kills, deaths
        // and assists.
        waitFor(activity, "K/D/A");
        waitFor(activity, "Team Alpha stays unbeaten");
        follow(activity, "/lol/players/111");
    }

    @Test
    public void tier2PlayerPageOpensTheStatsAndNewsTabsItCreates() throws Exception {
        // Player 711 belongs to hots, an esport absent from esports.json, and carries little more
        // than a name. Its page is still expected to build a Stats tab and a News tab that shows
        // Coming soon.
        Activity activity = launch(PlayerActivity.getIntent(RuntimeEnvironment.getApplication(), "hots", "711", "MikAce"));
        waitFor(activity, "Stats");
        tap(activity, "News");
        waitFor(activity, "Coming soon");
    }

    /** Starts the app and, as the splash screen does, waits until it has initialised (signed in) before the page opens. */
    private static Activity launch(Intent intent) throws Exception {
        // Any intent whose component does not end in TeamActivity is launched as a PlayerActivity.
        Class<? extends Activity> type = intent.getComponent().getClassName().endsWith("TeamActivity")
                ? TeamActivity.class : PlayerActivity.class;
        // The class's own launch hides the statically imported method of the same name, so the
        // call names Screens explicitly.
        return Screens.launch(type, intent);
    }

    /** Taps the heart, then Follow in the dialog: the app keeps the subscription the server returned. */
    private static void follow(Activity activity, final String uri) throws Exception {
        View heart = activity.findViewById(R.id.follow_action_button);
        // The heart must be visible before it is clicked, so a hidden heart fails here rather than
        // at the dialog.
        assertTrue(heart.getVisibility() == View.VISIBLE);
        heart.performClick();
        // The idle lets the dialog be shown, so getLatestDialog can find it.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.follow_button).performClick();
        // The wait ends only once the mirror holds a subscription for this exact uri.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScoreApplication.getGraph().getSubscriptionMirror().getSubscription(uri) != null;
            }
        });
    }
}
