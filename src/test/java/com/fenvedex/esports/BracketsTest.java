/*
 * Drives the brackets section of EsportsActivity using fixtures for two esports. The LoL
 * competition has a Group A standing, two played semifinals feeding a scheduled final, and a
 * bracket of three slots over two rounds. The Overwatch competition has one final slot with only
 * one team known. Esport-level sections list only scores, while each competition defaults to
 * brackets. Each test therefore stores a competition choice in shared preferences before launching
 * for that slug. The LoL test follows the zoom-out button into BracketOverviewActivity and taps
 * every match it draws; the Overwatch test checks that the single team is shown.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.brackets.BracketOverviewActivity;
import com.fenvedex.esports.content.common.match.MatchActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An esport's Brackets section: the group stage and the bracket tree, the zoomed-out overview, and a match from it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BracketsTest {

    /**
     * Given to every competition, so a chosen competition opens on brackets.
     */
    private static final String SECTIONS = "[{'key':'brackets','name':'Brackets','default':true}]";
    /**
     * Esport-level sections hold only scores, so brackets are reached only through a competition.
     */
    private static final String ESPORT_SECTIONS = "[{'key':'scores','name':'Scores','default':true}]";

    /**
     * Fixture rule; setUp registers every endpoint and then starts it.
     */
    @Rule
    public TestApi api = new TestApi();

    /** The notices start-up fetched stay in a static field: clear them for the tests that follow. */
    @After
    public void clearNotices() {
        EsportsActivity.UserNotices = null;
    }

    @Before
    public void setUp() throws Exception {
        // Resources link by URL. Slots point at their tier, round and match, and the two semifinal
        // slots point at final slot 1097 as their child. Matches 133 (2-0) and 134 (2-1) feed
        // final 136, still pre-match between winners 101 and 102. Standing 121 gives Red Wolves
        // 3-1 in Group A.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol','sections':" + ESPORT_SECTIONS + "},"
                + "{'id':11,'full_name':'Overwatch','short_name':'Overwatch','slug':'overwatch','sections':" + ESPORT_SECTIONS + "}]")
                .put("spotlights.json", "[]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North','active':true,'ordinal':1,"
                        + "'sections':" + SECTIONS + ",'current_season_url':'/lol/seasons/101'}]")
                .put("lol/seasons.json", "[{'id':101,'full_name':'Season 1','short_name':'S1','standings_type':'wins',"
                        + "'competition_url':'/lol/competitions/101'}]")
                .put("lol/teams.json", "[{'id':101,'full_name':'Red Wolves','short_name':'RED'},"
                        + "{'id':102,'full_name':'Blue Hawks','short_name':'BLU'},{'id':103,'full_name':'Green Owls','short_name':'GRN'},"
                        + "{'id':104,'full_name':'Gold Bears','short_name':'GLD'}]")
                .put("lol/standings.json", "[{'id':121,'team_url':'/lol/teams/101','season_url':'/lol/seasons/101',"
                        + "'group_name':'Group A','wins':3,'losses':1,'ranking':1,'ranking_label':'1'},"
                        + "{'id':122,'team_url':'/lol/teams/103','season_url':'/lol/seasons/101',"
                        + "'group_name':'Group A','wins':1,'losses':3,'ranking':2,'ranking_label':'2'}]")
                .put("lol/matches.json", "[{'id':133,'status':'post-match','start_date':'today-2 18:00','max_games':3,"
                        + "'team1_url':'/lol/teams/101','team2_url':'/lol/teams/103','team1_score':2,'team2_score':0,"
                        + "'winning_team_url':'/lol/teams/101','competition_url':'/lol/competitions/101'},"
                        + "{'id':134,'status':'post-match','start_date':'today-2 21:00','max_games':3,"
                        + "'team1_url':'/lol/teams/102','team2_url':'/lol/teams/104','team1_score':2,'team2_score':1,"
                        + "'winning_team_url':'/lol/teams/102','competition_url':'/lol/competitions/101'},"
                        + "{'id':136,'status':'pre-match','start_date':'today+2 18:00','max_games':5,"
                        + "'team1_url':'/lol/teams/101','team2_url':'/lol/teams/102','competition_url':'/lol/competitions/101'}]")
                .put("lol/brackets.json", "[{'id':1091,'label':'Playoffs','season_url':'/lol/seasons/101',"
                        + "'bracket_tier_urls':['/lol/bracket_tiers/1092'],"
                        + "'bracket_round_urls':['/lol/bracket_rounds/1093','/lol/bracket_rounds/1094']}]")
                .put("lol/bracket_tiers.json", "[{'id':1092,'ordinal':1,'label':'Upper bracket','bracket_url':'/lol/brackets/1091',"
                        + "'bracket_match_slot_urls':['/lol/bracket_match_slots/1095','/lol/bracket_match_slots/1096',"
                        + "'/lol/bracket_match_slots/1097']}]")
                .put("lol/bracket_rounds.json", "[{'id':1093,'label':'Semifinals','ordinal':1,'finals':false,'current':false,"
                        + "'bracket_url':'/lol/brackets/1091','bracket_match_slot_urls':['/lol/bracket_match_slots/1095',"
                        + "'/lol/bracket_match_slots/1096']},{'id':1094,'label':'Final','ordinal':2,'finals':true,'current':true,"
                        + "'bracket_url':'/lol/brackets/1091','bracket_match_slot_urls':['/lol/bracket_match_slots/1097']}]")
                .put("lol/bracket_match_slots.json", "[" + slot(1095, 1, "Semifinal 1", 1093, 133, "1097") + ","
                        + slot(1096, 2, "Semifinal 2", 1093, 134, "1097") + ","
                        + slot(1097, 1, "Final", 1094, 136, null) + "]")
                // a tier-2 bracket whose final waits for its second team
                .put("overwatch/competitions.json", "[{'id':1101,'full_name':'Payload League','short_name':'Payload','active':true,"
                        + "'ordinal':1,'sections':" + SECTIONS + ",'current_season_url':'/overwatch/seasons/1101'}]")
                .put("overwatch/seasons.json", "[{'id':1101,'full_name':'Season 1','short_name':'S1','standings_type':'wins',"
                        + "'competition_url':'/overwatch/competitions/1101'}]")
                .put("overwatch/teams.json", "[{'id':1101,'full_name':'Quebec Payload','short_name':'QUE'}]")
                .put("overwatch/matches.json", "[{'id':1136,'status':'pre-match','start_date':'today+2 18:00','max_games':5,"
                        + "'team1_url':'/overwatch/teams/1101','team2_url':null,'competition_url':'/overwatch/competitions/1101'}]")
                .put("overwatch/brackets.json", "[{'id':2091,'label':'Playoffs','season_url':'/overwatch/seasons/1101',"
                        + "'bracket_tier_urls':['/overwatch/bracket_tiers/1092'],'bracket_round_urls':['/overwatch/bracket_rounds/1094']}]")
                .put("overwatch/bracket_tiers.json", "[{'id':1092,'ordinal':1,'label':'Upper bracket','bracket_url':'/overwatch/brackets/2091',"
                        + "'bracket_match_slot_urls':['/overwatch/bracket_match_slots/1097']}]")
                .put("overwatch/bracket_rounds.json", "[{'id':1094,'label':'Final','ordinal':1,'finals':true,'current':true,"
                        + "'bracket_url':'/overwatch/brackets/2091','bracket_match_slot_urls':['/overwatch/bracket_match_slots/1097']}]")
                .put("overwatch/bracket_match_slots.json", "[" + slot(1097, 1, "Final", 1094, 1136, null).replace("/lol/", "/overwatch/") + "]")
                .start();
    }

    /**
     * Builds one bracket_match_slots entry with TBD placeholders and every URL under /lol/,
     * including the fixed tier 1092. A null child writes JSON null, which marks the final. For
     * example, slot(1097, 1, "Final", 1094, 136, null) points at round 1094 and match 136 with no
     * child. Callers for another slug rewrite /lol/ afterwards.
     */
    private static String slot(int id, int ordinal, String label, int round, int match, String child) {
        return "{'id':" + id + ",'ordinal':" + ordinal + ",'label':'" + label + "','blank_placeholder':false,"
                + "'placeholder_top_full':'TBD','placeholder_top_short':'TBD','placeholder_bottom_full':'TBD',"
                + "'placeholder_bottom_short':'TBD','bracket_tier_url':'/lol/bracket_tiers/1092',"
                + "'bracket_round_url':'/lol/bracket_rounds/" + round + "','match_url':'/lol/matches/" + match + "',"
                + "'child_bracket_match_slot_url':" + (child == null ? "null" : "'/lol/bracket_match_slots/" + child + "'") + "}";
    }

    @Test
    public void groupStageBracketOverviewAndMatch() throws Exception {
        // the competition chosen last time (the brackets belong to a competition, not to "All")
        RuntimeEnvironment.getApplication();
        // The key ends with the slug, and the value is a competition URI. commit writes
        // synchronously, so the launch below already reads North League, whose default section is
        // brackets.
        ScoreApplication.getGraph().getSharedPreferences().edit()
                .putString("SHARED_PREFS_KEY_ACTIVE_COMPETITION_URI:lol", "/lol/competitions/101").commit();
        Activity esports = launch(EsportsActivity.class, EsportsActivity.getIntent(RuntimeEnvironment.getApplication(), "lol", null));
        // Group A and 3-1 come from standing 121. Semifinals is round 1093's label. Gold Bears,
        // team 104, appears only in match 134 of slot 1096, so seeing it means the bracket tree
        // was drawn as well as the group stage.
        waitFor(esports, "Group A");
        waitFor(esports, "Red Wolves");
        waitFor(esports, "3-1");
        waitFor(esports, "Semifinals");
        waitFor(esports, "Gold Bears");

        // The click only starts the overview; the shadow records the intent, which is checked and
        // then built by hand.
        esports.findViewById(R.id.zoom_out_button).performClick();
        Intent overview = shadowOf(esports).getNextStartedActivity();
        assertEquals(BracketOverviewActivity.class.getName(), overview.getComponent().getClassName());
        // Building from the recorded intent carries its extras over, and setup runs the activity
        // up to resumed.
        Activity activity = Robolectric.buildActivity(BracketOverviewActivity.class, overview).setup().get();
        waitFor(activity, "North League");
        // the overview draws each match as a pill of logos; a tap opens that match
        final ViewGroup bracket = (ViewGroup) activity.findViewById(R.id.bracket);
        // Three children, one for each of slots 1095, 1096 and 1097, once the bracket has loaded.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bracket.getChildCount() == 3;
            }
        });
        // Three clicks must give three distinct ids, so the set catches both a missing match and a
        // duplicate, whatever the drawing order.
        Set<String> matches = new HashSet<>();
        for (int i = 0; i < bracket.getChildCount(); i++) {
            bracket.getChildAt(i).performClick();
            Intent match = shadowOf(activity).getNextStartedActivity();
            assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
            // The id is read as a string extra, so the expected values are strings too.
            matches.add(match.getStringExtra("MATCH_ID"));
        }
        assertEquals(new HashSet<>(Arrays.asList("133", "134", "136")), matches);
    }

    @Test
    public void tierTwoMatchWaitingForItsSecondTeamShowsTheFirst() throws Exception {
        // With lazy loading, this call creates the application before getGraph is used.
        RuntimeEnvironment.getApplication();
        // The same stored choice as the LoL test, this time for competition 1101 under the
        // overwatch key.
        ScoreApplication.getGraph().getSharedPreferences().edit()
                .putString("SHARED_PREFS_KEY_ACTIVE_COMPETITION_URI:overwatch", "/overwatch/competitions/1101").commit();
        Activity esports = launch(EsportsActivity.class, EsportsActivity.getIntent(RuntimeEnvironment.getApplication(), "overwatch", null));
        // Quebec Payload is team1 of match 1136, whose team2_url is null; the final has to show
        // the known team even though its opponent is still open.
        waitFor(esports, "Quebec Payload");
    }
}
