/*
 * Opens MatchActivity for a live LoL match (134) and a finished CS:GO match (231). The tests check
 * what the game page renders from nested fixtures: team and player game records, picks and bans,
 * champions, map objects, NPC kills, gold and XP advantages, items and round sets. The LoL test
 * moves from the matchup cards to the stats tab, then taps a player's item to start
 * ItemInfoActivity. The clickable helper finds that item's image. A third test turns spoiler mode
 * off before launch and checks that no score or stats text is shown. A tall screen qualifier keeps
 * every card laid out for the text checks.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.items.ItemInfoActivity;
import com.fenvedex.esports.content.common.match.MatchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A game's page inside the match page: its matchup cards (LoL, CS:GO rounds) and its stats, and an item from there. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h4000dp") // a tall screen, so that the page's list lays out every card
public class MatchGameTest {

    /**
     * Gives each test its own fixture set, registered in setUp.
     */
    @Rule
    public TestApi api = new TestApi();

    /**
     * Runs before each test. No test waits for app start-up; each launches its activity straight
     * after the fixtures start.
     */
    @Before
    public void setUp() throws Exception {
        // Both esports list only a Scores section. In LoL game 144, blue is team 101 with record
        // 161 (gold 52000, shown as "52.0k"). Player record 181 has champion 1061 Ahri, 5/2/7, net
        // worth 12000 ("12.0k") and item slot 301, which leads to item 1051. In CS:GO game 241,
        // the three completed rounds 901–903 end at 2–1, matching team1_map_round_wins 2 and
        // team2_map_round_wins 1.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol',"
                + "'sections':[{'key':'scores','name':'Scores','default':true}]},"
                + "{'id':2,'full_name':'Counter-Strike','short_name':'CS:GO','slug':'csgo',"
                + "'sections':[{'key':'scores','name':'Scores','default':true}]}]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North'}]")
                .put("lol/teams.json", "[{'id':101,'full_name':'Team Alpha','short_name':'ALP','active':true},"
                        + "{'id':102,'full_name':'Team Bravo','short_name':'BRV','active':true}]")
                .put("lol/players.json", "[{'id':111,'in_game_name':'AlpAce','team_url':'/lol/teams/101'},"
                        + "{'id':113,'in_game_name':'BrvBolt','team_url':'/lol/teams/102'}]")
                .put("lol/matches.json", "[{'id':134,'status':'in-match','start_date':'now-1h','max_games':1,"
                        + "'team1_url':'/lol/teams/101','team2_url':'/lol/teams/102','competition_url':'/lol/competitions/101',"
                        + "'game_urls':['/lol/games/144'],'current_game_url':'/lol/games/144',"
                        + "'game_streams':[{'game_url':'/lol/games/144','game_label':'Game 1','streams':[]}]}]")
                .put("lol/games.json", "[{'id':144,'game_number':1,'status':'in-game','game_time':'20:00',"
                        + "'blue_team_url':'/lol/teams/101','red_team_url':'/lol/teams/102',"
                        + "'blue_team_game_record_url':'/lol/team_game_records/161',"
                        + "'red_team_game_record_url':'/lol/team_game_records/162',"
                        + "'blue_team_player_game_record_urls':['/lol/player_game_records/181'],"
                        + "'red_team_player_game_record_urls':['/lol/player_game_records/183'],"
                        + "'map_object_urls':['/lol/map_objects/401'],'npc_kill_urls':['/lol/npc_kills/701'],"
                        + "'game_advantage_urls':['/lol/game_advantages/501','/lol/game_advantages/502'],"
                        + "'max_gold_advantage':2500,'max_xp_advantage':1250}]")
                .put("lol/team_game_records.json", "[{'id':161,'team_url':'/lol/teams/101','kills':12,'gold':52000,"
                        + "'towers_destroyed':8,'dragon_kills':1,'pick_urls':['/lol/pick_bans/222'],'ban_urls':['/lol/pick_bans/221']},"
                        + "{'id':162,'team_url':'/lol/teams/102','kills':8,'gold':46000,'towers_destroyed':3,"
                        + "'pick_urls':['/lol/pick_bans/223'],'ban_urls':[]}]")
                .put("lol/pick_bans.json", "[{'id':221,'selection_type':'ban','selection_number':1,'ordinal':1,'status':'locked','champion_url':'/lol/champions/1063'},"
                        + "{'id':222,'selection_type':'pick','selection_number':1,'ordinal':1,'status':'locked','champion_url':'/lol/champions/1061'},"
                        + "{'id':223,'selection_type':'pick','selection_number':1,'ordinal':2,'status':'locked','champion_url':'/lol/champions/1062'}]")
                .put("lol/champions.json", "[{'id':1061,'name':'Ahri'},{'id':1062,'name':'Lee Sin'},{'id':1063,'name':'Garen'}]")
                .put("lol/map_objects.json", "[{'id':401,'type':'tower','x':1500,'y':10500,'lane':'top','status':true,'team_url':'/lol/teams/101'}]")
                .put("lol/npc_kills.json", "[{'id':701,'npc_type':'drake','npc_sub_type':'fire','game_url':'/lol/games/144','team_url':'/lol/teams/101'}]")
                .put("lol/game_advantages.json", "[{'id':501,'duration':600,'gold_advantage':500,'xp_advantage':250},"
                        + "{'id':502,'duration':1200,'gold_advantage':2500,'xp_advantage':1250}]")
                .put("lol/player_game_records.json", "[{'id':181,'team_url':'/lol/teams/101','player_url':'/lol/players/111',"
                        + "'kills':5,'deaths':2,'assists':7,'position':'Mid','item_slot_urls':['/lol/item_slots/301'],"
                        + "'champion_url':'/lol/champions/1061','player_game_record_buff_urls':[],'creep_score':210,'net_worth':12000,'level':16},"
                        + "{'id':183,'team_url':'/lol/teams/102','player_url':'/lol/players/113','kills':3,'deaths':3,'assists':4,"
                        + "'position':'Mid','champion_url':'/lol/champions/1062','player_game_record_buff_urls':[],'creep_score':190,'gold':11000,'level':15}]")
                .put("lol/item_slots.json", "[{'id':301,'item_url':'/lol/items/1051','player_game_record_url':'/lol/player_game_records/181'}]")
                .put("lol/items.json", "[{'id':1051,'name':'Long Sword','slug':'item-1051','formatted_cost':'350',"
                        + "'description':'A sample item.','item_property_urls':['/lol/item_properties/1085']}]")
                .put("lol/item_properties.json", "[{'id':1085,'name':'Attack Damage','value':'+10','ordinal':1}]")
                .put("csgo/competitions.json", "[{'id':201,'full_name':'South Cup','short_name':'South'}]")
                .put("csgo/teams.json", "[{'id':201,'full_name':'Team Delta','short_name':'DLT'},"
                        + "{'id':202,'full_name':'Team Echo','short_name':'ECH'}]")
                .put("csgo/matches.json", "[{'id':231,'status':'post-match','start_date':'today-7 18:00','max_games':1,"
                        + "'team1_url':'/csgo/teams/201','team2_url':'/csgo/teams/202','team1_score':1,'team2_score':0,"
                        + "'winning_team_url':'/csgo/teams/201','competition_url':'/csgo/competitions/201','game_urls':['/csgo/games/241'],"
                        + "'game_streams':[{'game_url':'/csgo/games/241','game_label':'Game 1','streams':[]}]}]")
                .put("csgo/games.json", "[{'id':241,'game_number':1,'status':'post-game','winning_team_url':'/csgo/teams/201',"
                        + "'team1_url':'/csgo/teams/201','team2_url':'/csgo/teams/202','map_url':'/csgo/maps/1182',"
                        + "'team1_game_record_url':'/csgo/team_game_records/261','team2_game_record_url':'/csgo/team_game_records/262',"
                        + "'team1_player_game_record_urls':[],'team2_player_game_record_urls':[],"
                        + "'team1_map_round_wins':2,'team2_map_round_wins':1,'team1_first_side':'ct','team2_first_side':'t',"
                        + "'max_map_rounds':30,'max_win_advantage':1,'map_round_set_urls':['/csgo/map_round_sets/851']}]")
                .put("csgo/maps.json", "[{'id':1182,'name':'Mirage'}]")
                .put("csgo/team_game_records.json", "[{'id':261,'team_url':'/csgo/teams/201','kills':12,'deaths':8,'kdr':1.5},"
                        + "{'id':262,'team_url':'/csgo/teams/202','kills':8,'deaths':12,'kdr':0.67}]")
                .put("csgo/map_round_sets.json", "[{'id':851,'game_url':'/csgo/games/241','ordinal':1,'max_map_rounds':15,"
                        + "'halftime_after_round':15,'overtime':false,'completed_map_round_urls':['/csgo/map_rounds/901',"
                        + "'/csgo/map_rounds/902','/csgo/map_rounds/903']}]")
                .put("csgo/map_rounds.json", "[{'id':901,'ordinal':1,'winning_team_url':'/csgo/teams/201','win_reason':'elimination',"
                        + "'side_won':'ct','team1_rounds_won':1,'team2_rounds_won':0,'team1_side':'ct','team2_side':'t','win_advantage':1},"
                        + "{'id':902,'ordinal':2,'winning_team_url':'/csgo/teams/202','win_reason':'elimination','side_won':'t',"
                        + "'team1_rounds_won':1,'team2_rounds_won':1,'team1_side':'ct','team2_side':'t','win_advantage':0},"
                        + "{'id':903,'ordinal':3,'winning_team_url':'/csgo/teams/201','win_reason':'bomb_defused','side_won':'ct',"
                        + "'team1_rounds_won':2,'team2_rounds_won':1,'team1_side':'ct','team2_side':'t','win_advantage':1}]")
                .start();
    }

    @Test
    public void gameShowsItsMatchupThenItsStatsThenAnItem() throws Exception {
        // Passes both team names along with the slug and match id.
        Activity activity = launch(MatchActivity.class, MatchActivity.getIntent(RuntimeEnvironment.getApplication(), "lol", "134",
                "Team Alpha", "Team Bravo"));
        // Waits for the "Picks and Bans" card, from pick_bans 221–223, before reading the screen.
        waitFor(activity, "Picks and Bans");
        List<String> shown = texts(activity.getWindow().getDecorView());
        // scoreboard, team stats, dragons, picks and bans, the gold / XP graphs, and the minimap of a game in progress
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("20:00", "In Progress", "Team Stats", "52.0k", "Dragons",
                "Picks", "Bans", "Gold", "XP")));
        // The minimap view exists because game 144 lists map object 401.
        assertNotNull(activity.findViewById(R.id.minimap_layout));
        // The stats pill switches the game page from matchup to player stats.
        activity.findViewById(R.id.stats_pill).performClick();
        waitFor(activity, "AlpAce");
        shown = texts(activity.getWindow().getDecorView());
        // one card per role: the two players, their champions and numbers
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Mid", "AlpAce", "Ahri", "5/2/7", "12.0k",
                "BrvBolt", "Lee Sin", "3/3/4")));

        // the player's item opens the item's page
        clickable(activity.getWindow().getDecorView(), R.id.img).performClick();
        // Tapping the item image must start the item's page.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemInfoActivity.class.getName(), next.getComponent().getClassName());
        // Builds the item page from the started intent, so it gets the same extras the match page
        // supplied.
        Activity item = Robolectric.buildActivity(ItemInfoActivity.class, next).setup().get();
        waitFor(item, "Attack Damage");
        // "Cost: 350" adds a prefix to formatted_cost. "+10" is the value of item property 1085.
        assertTrue(texts(item.getWindow().getDecorView()).containsAll(Arrays.asList("Cost: 350", "A sample item.", "+10")));
    }

    /** The first view with that id which reacts to a tap. */
    private static View clickable(View view, int id) {
        // Searches depth first and checks a view before its children, so an outer match wins over
        // one nested inside it. A view with the id but no click listener is passed over.
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view;
        }
        // Children are searched in index order; the first subtree that returns a view ends the
        // search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when neither this view nor any descendant matches. The caller above would then
        // throw on performClick.
        return null;
    }

    @Test
    public void csgoGameShowsItsRounds() throws Exception {
        // Uses the factory form without team names; the page gets them from the match itself.
        Activity activity = launch(MatchActivity.class, MatchActivity.getIntent(RuntimeEnvironment.getApplication(), "csgo", "231"));
        // "Team Stats" comes from team records 261 and 262.
        waitFor(activity, "Team Stats");
        List<String> shown = texts(activity.getWindow().getDecorView());
        // the map's scoreboard, one column per round played, the advantage graph and the team stats
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Mirage", "WINNER", "LOSER", "Win Advantage", "K/D Ratio")));
        // indexOfSubList needs these five texts next to each other and in this order. This proves
        // the round grid has one numbered column for each completed round, 901, 902 and 903.
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, Arrays.asList("Round by Round", "Round", "1", "2", "3")) >= 0);
    }

    @Test
    public void withSpoilersHiddenTheGameShowsNoScores() throws Exception {
        // The intent is built before the preference change; only the launch comes after it.
        Intent intent = MatchActivity.getIntent(RuntimeEnvironment.getApplication(), "lol", "134", "Team Alpha", "Team Bravo");
        // false turns spoilers off, so the game page is expected to hide every score.
        PrefUtils.setSpoilerMode(false);
        Activity activity = launch(MatchActivity.class, intent);
        // Waits for the hidden-scores prompt instead of game data, since nothing scored is
        // expected to appear.
        waitFor(activity, "Scores are hidden. Pull down to reveal.");
        List<String> shown = texts(activity.getWindow().getDecorView());
        // None of the texts the first test showed for this game may appear: not the team stats,
        // not the gold figure, not the stats tab.
        assertFalse(shown.toString(), shown.contains("Team Stats") || shown.contains("52.0k") || shown.contains("Stats"));
    }
}
