/*
 * Opens the team and opponent pages against fixtures for Overwatch, which plays team against team,
 * and Hearthstone, which plays opponent against opponent. Night Owls have a past match 531 against
 * Day Larks, a future match 532 against Dusk Bats, and one news article tagged with their URI.
 * Quickdraw has one past match against Slowhand. Each test launches through the activity's own
 * getIntent with only the data its caller would hold.
 */
package com.fenvedex.esports;

import android.app.Activity;

import com.fenvedex.esports.content.common.commonentity.CommonOpponentActivity;
import com.fenvedex.esports.content.common.commonentity.CommonTeamActivity;
import com.fenvedex.esports.content.common.network.model.CommonOpponent;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import static com.fenvedex.esports.Screens.*;

/** Tier-2 and PvP entity pages (CommonEntityConfig): a team's and an opponent's last and next games, and their news. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CommonEntityTest {

    /**
     * Fixture rule; setUp registers each endpoint and then starts it.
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
        // Overwatch matches link team URLs, while Hearthstone matches link opponent URLs and
        // opponent scores.
        api.put("esports.json", "[{'id':5,'full_name':'Overwatch','short_name':'OW','slug':'overwatch',"
                + "'sections':[{'key':'scores','name':'Scores','default':true}]},"
                + "{'id':6,'full_name':'Hearthstone','short_name':'HS','slug':'hearthstone',"
                + "'sections':[{'key':'scores','name':'Scores','default':true}]}]")
                .put("overwatch/competitions.json", "[{'id':501,'full_name':'Open Division','short_name':'Open'}]")
                .put("overwatch/teams.json", "[{'id':501,'full_name':'Night Owls','short_name':'NOW'},"
                        + "{'id':502,'full_name':'Day Larks','short_name':'DLK'},{'id':503,'full_name':'Dusk Bats','short_name':'DSK'}]")
                .put("overwatch/matches.json", "[{'id':531,'status':'post-match','start_date':'today-3 18:00','max_games':3,"
                        + "'team1_url':'/overwatch/teams/501','team2_url':'/overwatch/teams/502','team1_score':2,'team2_score':1,"
                        + "'winning_team_url':'/overwatch/teams/501','competition_url':'/overwatch/competitions/501'},"
                        + "{'id':532,'status':'pre-match','start_date':'today+3 18:00','max_games':3,"
                        + "'team1_url':'/overwatch/teams/503','team2_url':'/overwatch/teams/501',"
                        + "'competition_url':'/overwatch/competitions/501'}]")
                .put("hearthstone/competitions.json", "[{'id':601,'full_name':'Card Masters','short_name':'Masters'}]")
                .put("hearthstone/opponents.json", "[{'id':601,'name':'Quickdraw'},{'id':602,'name':'Slowhand'}]")
                .put("hearthstone/matches.json", "[{'id':631,'status':'post-match','start_date':'today-1 18:00','max_games':5,"
                        + "'opponent1_url':'/hearthstone/opponents/601','opponent2_url':'/hearthstone/opponents/602',"
                        + "'opponent1_score':3,'opponent2_score':1,'winning_opponent_url':'/hearthstone/opponents/601',"
                        + "'competition_url':'/hearthstone/competitions/601'}]")
                .put("news.json", "[{'id':1,'uri':'/news/1','title':'Night Owls win the Open','esport_slug':'overwatch',"
                        + "'article_type':'news','published_at':'now-5h','content':'<p>Text</p>',"
                        + "'resource_tags':[{'id':1,'name':'teams','uri':'/overwatch/teams/501'}],'topic_tags':[]}]")
                .start();
    }

    @Test
    public void teamPageShowsLastAndNextGamesAndNews() throws Exception {
        // as search opens a tier-2 team: slug, id and name only
        Activity activity = launch(CommonTeamActivity.getIntent(RuntimeEnvironment.getApplication(), "overwatch", "501", "Night Owls"));
        // Last Game is match 531, which Night Owls won 2-1 over Day Larks. Next Game is 532, where
        // Night Owls are team2, so Dusk Bats, team1, is the side shown.
        waitFor(activity, "Last Game");
        waitFor(activity, "Day Larks");
        waitFor(activity, "Next Game");
        waitFor(activity, "Dusk Bats");
        // The article appears under News through its resource tag /overwatch/teams/501.
        tap(activity, "News");
        waitFor(activity, "Night Owls win the Open");
    }

    @Test
    public void opponentPageShowsItsLastGame() throws Exception {
        // With lazy loading, this call creates the application before the model and intent are
        // built.
        RuntimeEnvironment.getApplication();
        // Built by hand with id, URI and name, as a caller holding the model would pass it.
        CommonOpponent opponent = new CommonOpponent();
        opponent.id = 601;
        opponent.api_uri = "/hearthstone/opponents/601";
        opponent.name = "Quickdraw";
        Activity activity = launch(CommonOpponentActivity.getIntent(RuntimeEnvironment.getApplication(), opponent));
        waitFor(activity, "Last Game");
        // Slowhand appears only in match 631, so seeing it shows the opponent's matches were
        // loaded.
        waitFor(activity, "Slowhand");
    }
}
