/*
 * Serves one esport, two teams, one player and one news article, opens the search screen and
 * checks what a query shows. search() types into the search box and fires the keyboard's search
 * action. waitFor and tap hand this activity to the shared screen helpers.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenvedex.esports.content.common.team.TeamActivity;
import com.fenvedex.esports.search.SearchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Searching teams, players and articles from the search screen the drawer opens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchTest {

    @Rule
    public TestApi api = new TestApi();

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The query "alpha" should match Team Alpha, the player AlphaAce and the article Alpha
        // stays unbeaten, but not Team Bravo. The query "zzz" matches none of these.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol'}]")
                .put("lol/teams.json", "[{'id':101,'full_name':'Team Alpha','short_name':'ALP','active':true},"
                        + "{'id':102,'full_name':'Team Bravo','short_name':'BRV','active':true}]")
                .put("lol/players.json", "[{'id':111,'in_game_name':'AlphaAce','real_life_name':'Player 111',"
                        + "'team_url':'/lol/teams/101','active':true}]")
                .put("news.json", "[{'id':1,'uri':'/news/1','title':'Alpha stays unbeaten','esport_slug':'lol',"
                        + "'article_type':'news','published_at':'now-5h','content':'<p>Text</p>',"
                        + "'resource_tags':[],'topic_tags':[]}]")
                .start();
        // The activity is built without waiting for app start-up, then idled once so its first
        // layout runs.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
    }

    @Test
    public void searchShowsTeamsPlayersAndArticlesAndOpensATeam() throws Exception {
        search("alpha");
        // Results arrive asynchronously, so each expected row is awaited on its own, up to 15 s
        // each.
        waitFor("Team Alpha");
        waitFor("AlphaAce");
        waitFor("Alpha stays unbeaten");
        // The absence is checked only after the expected rows have shown up, so a load that hasn't
        // finished cannot pass for a filtered result.
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Team Bravo"));

        tap("Team Alpha");
        // Tapping a team result should start the team screen; only the target class is checked.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void searchWithoutMatchesShowsNoResults() throws Exception {
        search("zzz");
        waitFor("No results found");
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Team Alpha"));
    }

    private void search(String text) throws InterruptedException {
        EditText edit = (EditText) activity.findViewById(R.id.edit_search);
        edit.setText(text);
        // Setting the text does not search by itself. IME_ACTION_SEARCH submits the query as the
        // keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** A tap on the view showing that text, or on its clickable parent. */
    private void tap(String text) throws InterruptedException {
        Screens.tap(activity, text);
    }

    private void waitFor(String text) throws Exception {
        Screens.waitFor(activity, text);
    }
}
