/*
 * Follows a push notification for match 135 into LolMatchAlertActivity, then from its matchup to
 * LolPlayerActivity and its stats tab. A second test opens LolTeamActivity and walks its tabs. It
 * gets team 1 and the competition label by fetching match 135 directly through Model. Fixtures
 * link lineups, players, standings and game records by URL paths. setUp waits for app start-up, so
 * each test starts after the app has loaded. Each page step waits for an exact text before tapping
 * on.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.request.LolMatchRequest;
import com.fenvedex.esports.content.lol.player.LolPlayerActivity;
import com.fenvedex.esports.content.lol.team.LolTeamActivity;
import com.fenvedex.esports.routed.lol.match.LolMatchAlertActivity;
import com.fenvedex.network.Model;
import com.fenvedex.network.ModelRequest;
import com.urbanairship.push.PushManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The per-game team and player pages (LolTeamActivity, LolPlayerActivity) as the matchup page of a match alert opens them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h2400dp") // a tall screen, so that the matchup page lays out the players
public class GameEntityPagesTest {

    /**
     * Gives each test its own fixture set, registered in setUp.
     */
    @Rule
    public TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        // Match 135 is upcoming and has lineups 601 and 602, which name players 111 "AlpAce" and
        // 112. Match 131 is finished and has one game with a player record for 111. Team 101 has
        // standing 121, ranked 1 in competition 101.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol'}]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North'}]")
                .put("lol/teams.json", "[{'id':101,'full_name':'Team Alpha','short_name':'ALP','coach':'Coach ALP',"
                        + "'country':'Canada','player_urls':['/lol/players/111'],'standing_urls':['/lol/standings/121'],"
                        + "'has_stats':true,'active':true},"
                        + "{'id':102,'full_name':'Team Bravo','short_name':'BRV','has_stats':true,'active':true}]")
                .put("lol/standings.json", "[{'id':121,'team_url':'/lol/teams/101','competition_url':'/lol/competitions/101',"
                        + "'wins':2,'losses':0,'ranking':1,'ranking_label':'1'}]")
                .put("lol/players.json", "[{'id':111,'in_game_name':'AlpAce','real_life_name':'Player 111','position':'Mid',"
                        + "'team_url':'/lol/teams/101','has_stats':true,'active':true},"
                        + "{'id':112,'in_game_name':'BrvBolt','team_url':'/lol/teams/102','has_stats':true,'active':true}]")
                .put("lol/match_lineups.json", "[{'id':601,'team_url':'/lol/teams/101','player_url':'/lol/players/111'},"
                        + "{'id':602,'team_url':'/lol/teams/102','player_url':'/lol/players/112'}]")
                .put("lol/matches.json", "[{'id':135,'status':'pre-match','start_date':'now+4h','max_games':3,"
                        + "'team1_url':'/lol/teams/101','team2_url':'/lol/teams/102','competition_url':'/lol/competitions/101',"
                        + "'competition_label':'North','round_label':'Week 2','game_urls':[],'team1_match_lineup_urls':['/lol/match_lineups/601'],"
                        + "'team2_match_lineup_urls':['/lol/match_lineups/602']},"
                        + "{'id':131,'status':'post-match','start_date':'today-7 18:00','max_games':1,"
                        + "'team1_url':'/lol/teams/101','team2_url':'/lol/teams/102','team1_score':1,'team2_score':0,"
                        + "'winning_team_url':'/lol/teams/101','competition_url':'/lol/competitions/101','round_label':'Week 1',"
                        + "'game_urls':['/lol/games/141']}]")
                .put("lol/games.json", "[{'id':141,'game_number':1,'status':'post-game','winning_team_url':'/lol/teams/101',"
                        + "'blue_team_url':'/lol/teams/101','red_team_url':'/lol/teams/102',"
                        + "'blue_team_player_game_record_urls':['/lol/player_game_records/181']}]")
                .put("lol/player_game_records.json", "[{'id':181,'match_url':'/lol/matches/131','team_url':'/lol/teams/101',"
                        + "'vs_team_url':'/lol/teams/102','player_url':'/lol/players/111','kills':5,'deaths':2,'assists':7}]")
                .start();
        // Blocks until the app has finished starting, so the push and the direct fetch below meet
        // a ready app.
        waitForStartUp();
    }

    @Test
    public void matchAlertMatchupOpensThePlayerPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the extras an opened push carries: alert text, alert key and a URL with the app's
        // scheme, pointing at match 135.
        Bundle push = new Bundle();
        push.putString("com.urbanairship.push.ALERT", "ALP vs BRV starts soon");
        push.putString("alert_key", "game_start");
        push.putString("url", "thescoreesports:/lol/matches/135");
        // Sends the broadcast only to this app's package, as the push library does when a
        // notification is opened.
        app.sendBroadcast(new Intent(PushManager.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName()).putExtras(push));
        // Delivers the broadcast so that its receiver can start the next activity.
        idle();
        // The receiver must have started the match alert page for the URL's match.
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(LolMatchAlertActivity.class.getName(), alert.getComponent().getClassName());

        // Launches the intent the receiver produced, so the page gets the same extras.
        Activity match = launch(alert);
        // "AlpAce" reaches the matchup through lineup 601, which points at player 111.
        waitFor(match, "AlpAce");
        tap(match, "AlpAce");
        // Tapping the player must start the per-game player page.
        Intent started = shadowOf(match).getNextStartedActivity();
        assertEquals(LolPlayerActivity.class.getName(), started.getComponent().getClassName());

        Activity player = launch(started);
        // One text holds the real name, a newline, then the team's full name and position joined
        // by " · ".
        waitFor(player, "Player 111\nTeam Alpha · Mid");
        tap(player, "Stats");
        // "K/D/A" is the header of the stats tab, filled from player game record 181.
        waitFor(player, "K/D/A");
    }

    @Test
    public void teamPageOpenedFromTheMatchShowsItsTabs() throws Exception {
        // A one-element array lets the anonymous callback store the result in a final local.
        final LolMatch[] match = {null};
        // Fetches match 135 straight from the network model, outside any page, to get the team and
        // competition objects for the team page's intent.
        Model.Get().getContent(new LolMatchRequest("lol", "135").addSuccess(new ModelRequest.Success<LolMatch>() {
            @Override
            public void onSuccess(LolMatch result) {
                match[0] = result;
            }
        }));
        // Blocks until the callback has run. If the request never succeeds, match[0] stays null.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return match[0] != null;
            }
        });

        // Team 1 of match 135 is Team Alpha. The raw competition label, "North", feeds the heading
        // checked next.
        Activity team = launch(LolTeamActivity.getIntent(RuntimeEnvironment.getApplication(), "lol",
                match[0].getTeam1(), match[0].getRawCompetitionLabel()));
        // The heading joins the competition label with the team's ranking from standing 121: rank
        // 1 shows as "(1st place)".
        waitFor(team, "North (1st place)");
        tap(team, "Roster");
        // The roster lists player 111, the only entry in the team's player_urls.
        waitFor(team, "AlpAce");
        tap(team, "Schedule");
        // Match 135 has not started yet, so the schedule tab shows an upcoming section.
        waitFor(team, "Upcoming Games");
    }
}
