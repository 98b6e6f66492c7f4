/*
 * Checks that a spotlight's competitions, drawn from two esports, are listed under one screen, and
 * that tapping one opens the spotlight competition page. setUp loads the api rule with JSON
 * replies keyed by path, then starts it. The test launches the activity for "/spotlights/1" and
 * waits for the competition labels. It then taps one and launches the recorded intent by hand to
 * check the next page.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.content.Intent;

import com.fenvedex.esports.spotlights.SpotlightCompetitionActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A spotlight from the drawer: its competitions across esports, and one of them opened as that esport's page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SpotlightTest {

    /**
     * The same single default "scores" section is given to both esports and both competitions.
     */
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
        // Only the CS:GO side has rounds, teams and matches, because only its competition gets
        // opened. There, competition 201's current season leads to current round 251, whose match
        // 231 pits team 201 against team 202.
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
        // Each label joins the esport's short_name and the competition's full_name, so "LoL" and
        // "North League" give "LoL - North League".
        waitFor(esports, "LoL - North League");
        waitFor(esports, "CS:GO - South Cup");

        tap(esports, "CS:GO - South Cup");
        // The shadow only records the started intent and opens nothing, so the test launches it
        // itself below.
        Intent intent = shadowOf(esports).getNextStartedActivity();
        assertEquals(SpotlightCompetitionActivity.class.getName(), intent.getComponent().getClassName());
        Activity competition = launch(intent);
        // "Round 1" comes from round 251's label, and "Stone Foxes" is match 231's team2.
        waitFor(competition, "Round 1");
        waitFor(competition, "Stone Foxes");
    }
}
