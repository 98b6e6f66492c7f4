/*
 * Tests FollowActivity's three modes: esports, teams and competitions. Each follow goes through
 * the dialog that a tap on a list row opens. Before each test, setUp registers fixtures, waits for
 * app start-up and loads the subscription mirror until it reports available. Each test calls open
 * first, because tap and waitFor use the activity field that open sets. The follow helper presses
 * the dialog's follow button and waits until the mirror holds a subscription for the expected URL
 * path.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenvedex.esports.myscore.follow.FollowActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Follow more (MyScore): pick an esport, then follow one of its teams or competitions; search teams; follow an esport. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FollowMoreTest {

    /**
     * The same single alert, on by default, is attached to the esport, its competition and both
     * teams, so each of them offers something to subscribe to.
     */
    private static final String ALERTS = "'subscribable_alerts':[{'key':'match_start','display':'Match start','default':true}]";

    @Rule
    public TestApi api = new TestApi();

    /**
     * Set by open and read by tap and waitFor, so each test must call open before using them.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Team ids 101 and 102 give the paths /lol/teams/101 and /lol/teams/102 that the tests
        // expect to be followed.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol'," + ALERTS + "}]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North'," + ALERTS + "}]")
                .put("lol/teams.json", "[{'id':101,'full_name':'Team Alpha','short_name':'ALP','active':true," + ALERTS + "},"
                        + "{'id':102,'full_name':'Team Bravo','short_name':'BRV','active':true," + ALERTS + "}]")
                .start();
        // With LazyApplication on, Robolectric creates the application only on first access. This
        // call forces it to exist before waiting for start-up.
        RuntimeEnvironment.getApplication();
        waitForStartUp();
        // as MyScore does before one follows more: only a loaded subscription mirror makes items followable
        ScoreApplication.getGraph().getSubscriptionMirror().fetchSubscriptionsIfNeeded();
        // Blocks until the mirror has loaded; following before that would find nothing followable.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScoreApplication.getGraph().getSubscriptionMirror().isAvailable();
            }
        });
    }

    @Test
    public void teamOfAnEsportIsFollowed() throws Exception {
        open(FollowActivity.FOLLOW_TYPE_TEAMS);
        waitFor("League of Legends");
        // Tapping the esport opens its team list.
        tap("League of Legends");
        // Waits for the second team, so the list has loaded before Team Alpha is tapped.
        waitFor("Team Bravo");
        tap("Team Alpha");
        // Team Alpha's id is 101, so its subscription path is /lol/teams/101.
        follow("/lol/teams/101");
    }

    @Test
    public void competitionOfAnEsportIsFollowed() throws Exception {
        open(FollowActivity.FOLLOW_TYPE_COMPETITIONS);
        waitFor("League of Legends");
        tap("League of Legends");
        waitFor("North League");
        tap("North League");
        follow("/lol/competitions/101");
    }

    @Test
    public void esportIsFollowedFromTheFirstList() throws Exception {
        open(FollowActivity.FOLLOW_TYPE_ESPORTS);
        // Checked straight after open: in esports mode the search box is not shown at all.
        assertTrue(activity.findViewById(R.id.layout_search).getVisibility() == View.GONE);
        waitFor("League of Legends");
        tap("League of Legends");
        // The esport's path uses its numeric id, 1, not its slug.
        follow("/esports/1");
    }

    @Test
    public void searchListsMatchingTeams() throws Exception {
        open(FollowActivity.FOLLOW_TYPE_TEAMS);
        waitFor("League of Legends");
        EditText edit = (EditText) activity.findViewById(R.id.edit_search);
        // Lowercase "bravo" is expected to match "Team Bravo", so the search ignores case.
        edit.setText("bravo");
        // Sends the keyboard's search action as if the user pressed it.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("Team Bravo");
        // Only the match may be listed: "Team Alpha" must be absent.
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Team Alpha"));
        tap("Team Bravo");
        follow("/lol/teams/102");
    }

    /**
     * Builds the activity from FollowActivity's own intent factory for the given mode, sets it
     * into the field for later helpers, then idles once.
     */
    private void open(int followType) throws InterruptedException {
        activity = Robolectric.buildActivity(FollowActivity.class,
                FollowActivity.getFollowIntent(RuntimeEnvironment.getApplication(), followType)).setup().get();
        idle();
    }

    /** Follow in the dialog the tap opened: the app keeps the subscription the server returned. */
    private static void follow(final String uri) throws Exception {
        // The tap must have opened a dialog; the latest one is taken as the follow dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.follow_button).performClick();
        // Waits until the mirror holds a subscription under exactly this path.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScoreApplication.getGraph().getSubscriptionMirror().getSubscription(uri) != null;
            }
        });
    }

    /** A tap on the view showing that text, or on its clickable parent. */
    private void tap(String text) throws InterruptedException {
        // Searches the whole window's view tree for the text and clicks the result.
        click(findShown(activity.getWindow().getDecorView(), text));
    }

    /**
     * Qualified with Screens because this instance method of the same name hides the statically
     * imported one.
     */
    private void waitFor(String text) throws Exception {
        Screens.waitFor(activity, text);
    }
}
