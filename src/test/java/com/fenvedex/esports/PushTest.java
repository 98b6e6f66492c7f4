/*
 * Sends push broadcasts to the app and checks what follows. A received push is stored in the
 * notifications table under its URL and posted as a system notification. An opened push starts an
 * alert screen chosen by the URL's esport and resource type, with EsportsActivity started beneath
 * it; lastStarted reads both. The fixtures serve a live lol match with game, pick-ban, champion
 * and advantage records, a live csgo match with player records, and one news article. Each test
 * builds the screen that was started and waits for its text.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvedex.esports.routed.common.news.RoutedNewsActivity;
import com.fenvedex.esports.routed.csgo.match.CsgoMatchAlertActivity;
import com.fenvedex.esports.routed.lol.match.LolMatchAlertActivity;
import com.fenvedex.sql.ScoreSql;
import com.urbanairship.push.PushManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.List;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push alert: PushReceiver stores and shows it; opening it opens the match or the article. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushTest {

    /**
     * URLs in the app's own scheme, followed by a resource path.
     */
    private static final String MATCH_URL = "thescoreesports:/lol/matches/131";
    private static final String NEWS_URL = "thescoreesports:/news/1";

    @Rule
    public TestApi api = new TestApi();

    private Application app;

    @Before
    public void setUp() throws Exception {
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol'}]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North'}]")
                .put("lol/teams.json", "[{'id':101,'full_name':'Team Alpha','short_name':'ALP','active':true},"
                        + "{'id':102,'full_name':'Team Bravo','short_name':'BRV','active':true}]")
                .put("lol/matches.json", "[{'id':131,'status':'in-progress','start_date':'now-1h','max_games':3,"
                        + "'team1_url':'/lol/teams/101','team2_url':'/lol/teams/102','team1_score':0,'team2_score':0,"
                        + "'competition_url':'/lol/competitions/101','round_label':'Week 1','game_urls':['/lol/games/141'],"
                        + "'team1_match_lineup_urls':[],'team2_match_lineup_urls':[]}]")
                .put("lol/games.json", "[{'id':141,'game_number':1,'status':'in-game','game_time':'12:00',"
                        + "'blue_team_url':'/lol/teams/101','red_team_url':'/lol/teams/102',"
                        + "'game_advantage_urls':['/lol/game_advantages/501'],'current_pick_ban_url':'/lol/pick_bans/221'}]")
                .put("lol/pick_bans.json", "[{'id':221,'selection_type':'pick','champion_url':'/lol/champions/1061'}]")
                .put("lol/champions.json", "[{'id':1061,'name':'Ahri','ability_urls':['/lol/abilities/1100']}]")
                .put("lol/abilities.json", "[{'id':1100,'name':'Orb of Deception'}]")
                .put("lol/game_advantages.json", "[{'id':501,'duration':600,'gold_advantage':500,'xp_advantage':250}]")
                .put("csgo/teams.json", "[{'id':201,'full_name':'Team Delta','short_name':'DLT'},"
                        + "{'id':202,'full_name':'Team Echo','short_name':'ECH'}]")
                .put("csgo/players.json", "[{'id':211,'in_game_name':'DltAim','team_url':'/csgo/teams/201'}]")
                .put("csgo/matches.json", "[{'id':231,'status':'in-match','start_date':'now-1h','max_games':1,"
                        + "'team1_url':'/csgo/teams/201','team2_url':'/csgo/teams/202','game_urls':['/csgo/games/241'],"
                        + "'current_game_url':'/csgo/games/241'}]")
                .put("csgo/games.json", "[{'id':241,'game_number':1,'status':'in-game',"
                        + "'team1_url':'/csgo/teams/201','team2_url':'/csgo/teams/202',"
                        + "'team1_game_record_url':'/csgo/team_game_records/261','team2_game_record_url':'/csgo/team_game_records/262',"
                        + "'team1_player_game_record_urls':['/csgo/player_game_records/281'],'team2_player_game_record_urls':[]}]")
                .put("csgo/team_game_records.json", "[{'id':261,'team_url':'/csgo/teams/201','kills':21},"
                        + "{'id':262,'team_url':'/csgo/teams/202','kills':14}]")
                .put("csgo/player_game_records.json", "[{'id':281,'team_url':'/csgo/teams/201','player_url':'/csgo/players/211',"
                        + "'kills':21,'deaths':14,'assists':3,'kdr':1.5}]")
                .put("news.json", "[{'id':1,'uri':'/news/1','title':'Team Alpha stays unbeaten','esport_slug':'lol',"
                        + "'article_type':'news','published_at':'now-5h','content':'<p>Alpha won again.</p>',"
                        + "'resource_tags':[],'topic_tags':[]}]")
                .start();
        // Kept for broadcast, lastStarted and the notification checks. Fetching it also creates
        // the lazy application before waitForStartUp.
        app = RuntimeEnvironment.getApplication();
        waitForStartUp();
    }

    @Test
    public void matchAlertIsStoredShownAndOpensTheMatch() throws Exception {
        // A received push is stored by its URL and also posted as a notification.
        broadcast(PushManager.ACTION_PUSH_RECEIVED, push("ALP vs BRV is starting", "game_start", MATCH_URL));
        assertEquals(Arrays.asList("ALP vs BRV is starting"), ScoreSql.Get().tbl_notifications.getNotificationsByUrl(MATCH_URL));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Exactly one notification is posted for this single push.
        assertEquals(1, shown.size());
        assertEquals("ALP vs BRV is starting", shadowOf(shown.get(0)).getContentText().toString());

        // The same bundle is sent as an opened notification, as when the user taps it.
        broadcast(PushManager.ACTION_NOTIFICATION_OPENED, push("ALP vs BRV is starting", "game_start", MATCH_URL));
        Intent started = lastStarted();
        assertEquals(LolMatchAlertActivity.class.getName(), started.getComponent().getClassName());
        // opening a match alert clears the alerts stored for that match
        assertTrue(ScoreSql.Get().tbl_notifications.getNotificationsByUrl(MATCH_URL).isEmpty());

        // The started intent is only recorded, so the screen is built here to check that it shows
        // the match.
        Activity activity = Robolectric.buildActivity(LolMatchAlertActivity.class, started).setup().get();
        waitFor(activity, "ALP vs BRV");
    }

    @Test
    public void csgoMatchAlertShowsTheLiveGamesPlayers() throws Exception {
        // Opening works without a prior received broadcast; nothing is stored first in this test.
        broadcast(PushManager.ACTION_NOTIFICATION_OPENED, push("DLT vs ECH is live", "game_start", "thescoreesports:/csgo/matches/231"));
        Activity activity = Robolectric.buildActivity(CsgoMatchAlertActivity.class, lastStarted()).setup().get();
        waitFor(activity, "DLT vs ECH");
        // DltAim is the player on the current game's player record 281, so it appears once the
        // game's records load.
        waitFor(activity, "DltAim");
    }

    @Test
    public void newsAlertOpensTheArticle() throws Exception {
        broadcast(PushManager.ACTION_PUSH_RECEIVED, push("Team Alpha stays unbeaten", "breaking_news", NEWS_URL));
        broadcast(PushManager.ACTION_NOTIFICATION_OPENED, push("Team Alpha stays unbeaten", "breaking_news", NEWS_URL));
        Intent started = lastStarted();
        assertEquals(RoutedNewsActivity.class.getName(), started.getComponent().getClassName());
        // Unlike a match alert, opening a news alert leaves its stored entry in place.
        assertEquals(Arrays.asList("Team Alpha stays unbeaten"), ScoreSql.Get().tbl_notifications.getNotificationsByUrl(NEWS_URL));

        Activity activity = Robolectric.buildActivity(RoutedNewsActivity.class, started).setup().get();
        waitFor(activity, "NEWS");
    }

    @Test
    public void matchAlertForAnUnknownEsportOrWithoutIdOpensNothing() throws Exception {
        // One URL names an esport with no served data, and the other has no match id. For both,
        // opening starts nothing and receiving stores nothing.
        for (String url : Arrays.asList("thescoreesports:/overwatch/matches/5", "thescoreesports:/lol/matches")) {
            broadcast(PushManager.ACTION_PUSH_RECEIVED, push("Match is starting", "game_start", url));
            broadcast(PushManager.ACTION_NOTIFICATION_OPENED, push("Match is starting", "game_start", url));
            // Null means neither the alert screen nor its parent was started.
            assertNull(shadowOf(app).getNextStartedActivity());
            assertTrue(ScoreSql.Get().tbl_notifications.getNotificationsByUrl(url).isEmpty());
        }
    }

    private static Bundle push(String alert, String alertKey, String url) {
        Bundle push = new Bundle();
        // The alert text goes under the push library's alert key. alert_key and url are the extras
        // the receiver routes on.
        push.putString("com.urbanairship.push.ALERT", alert);
        push.putString("alert_key", alertKey);
        push.putString("url", url);
        return push;
    }

    private void broadcast(String action, Bundle push) throws InterruptedException {
        // setPackage makes the broadcast explicit to the app's own package, and idle() lets the
        // receiver finish before the test checks.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtras(push));
        idle();
    }

    /** The screen opened on top of its parent stack (the most recently started activity). */
    private Intent lastStarted() {
        // Each call removes one recorded intent. The first returns the alert screen, and the
        // second must be EsportsActivity, so after this no intent from this open is left for later
        // checks.
        Intent top = shadowOf(app).getNextStartedActivity();
        assertEquals(EsportsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        return top;
    }
}
