/*
 * Tests the MyScore screen of EsportsActivity with Team Alpha already followed. setUp serves three
 * teams, two finished matches and twelve news stories, all tagged with Team Alpha, and waits for
 * start-up. It then follows the team with the same request the follow dialog sends, and only then
 * builds the activity on the MYSCORE slug. The activity field is rebuilt for every test and used
 * by the helpers. Tests switch sections through the toolbar spinner, then check feed paging, which
 * matches show in scores, and opening and unfollowing from the following list.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.fenvedex.esports.content.common.team.TeamActivity;
import com.fenvedex.esports.myscore.network.request.FollowRequest;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.network.NetworkRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyScore: the feed of what is followed (with infinite scroll), the scores of followed matches, and the followed items. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyScoreTest {

    /**
     * A single alert, so the follow request and the fixtures agree on match_start.
     */
    private static final String ALERTS = "'subscribable_alerts':[{'key':'match_start','display':'Match start','default':true}]";

    @Rule
    public TestApi api = new TestApi();

    /**
     * Set in setUp; section, list, tap and waitFor all read this activity.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Builds a JSON array of twelve stories: "[" before the first entry and "," before each
        // later one, with "]" added at the put below. Story i is published i hours ago, so Story 1
        // is the newest. Each story is tagged with /lol/teams/101, so every one of them relates to
        // the followed team.
        StringBuilder news = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            news.append(i == 1 ? "[" : ",").append("{'id':").append(i).append(",'uri':'/news/").append(i)
                    .append("','title':'Story ").append(i).append("','esport_slug':'lol','article_type':'news',")
                    .append("'published_at':'now-").append(i).append("h','content':'<p>Text</p>',")
                    .append("'resource_tags':[{'id':1,'name':'teams','uri':'/lol/teams/101'}],'topic_tags':[]}");
        }
        // Match 131 is Alpha against Bravo. Match 132 is Bravo against Charlie and does not
        // involve the followed team.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol'," + ALERTS + "}]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North'," + ALERTS + "}]")
                .put("lol/teams.json", "[{'id':101,'full_name':'Team Alpha','short_name':'ALP','active':true," + ALERTS + "},"
                        + "{'id':102,'full_name':'Team Bravo','short_name':'BRV','active':true," + ALERTS + "},"
                        + "{'id':103,'full_name':'Team Charlie','short_name':'CHA','active':true," + ALERTS + "}]")
                .put("lol/matches.json", "[{'id':131,'status':'post-match','start_date':'today-2 18:00','max_games':1,"
                        + "'team1_url':'/lol/teams/101','team2_url':'/lol/teams/102','team1_score':1,'team2_score':0,"
                        + "'winning_team_url':'/lol/teams/101','competition_url':'/lol/competitions/101'," + ALERTS + "},"
                        + "{'id':132,'status':'post-match','start_date':'today-2 20:00','max_games':1,"
                        + "'team1_url':'/lol/teams/102','team2_url':'/lol/teams/103','team1_score':1,'team2_score':0,"
                        + "'competition_url':'/lol/competitions/101'," + ALERTS + "}]")
                .put("news.json", news.append("]").toString())
                .start();
        // With the lazy application on, this call creates the application, which must exist before
        // waitForStartUp and the graph are used.
        RuntimeEnvironment.getApplication();
        waitForStartUp();
        // Following before the activity is built means the MyScore screen already has the
        // subscription when it first loads.
        followTeamAlpha();
        activity = Robolectric.buildActivity(EsportsActivity.class,
                EsportsActivity.getIntent(RuntimeEnvironment.getApplication(), Slug.MYSCORE, null)).setup().get();
        idle();
    }

    @Test
    public void feedShowsWhatIsFollowedAndLoadsMoreAtTheEnd() throws Exception {
        waitFor("Story 1");
        final RecyclerView list = list();
        // first page: ten stories and the loading row; reaching it fetches the rest (two stories and the match)
        assertEquals(11, list.getAdapter().getItemCount());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll scrolls to the last item so the loading row is laid out, which fetches
                // the next page. North League is the match's competition, so it appears once the
                // match card from that page is shown.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return texts(activity.getWindow().getDecorView()).contains("North League");
            }
        });
        // After paging, the two remaining stories and the match replace the loading row: 10 + 2 +
        // 1 = 13.
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void scoresShowOnlyFollowedMatches() throws Exception {
        section(1);
        waitFor("Team Bravo");
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Team Alpha"));
        // Team Charlie appears only in match 132, which does not involve the followed team. Its
        // absence shows that scores lists only matches of followed items.
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Team Charlie"));
    }

    @Test
    public void followingOpensAndUnfollowsAFollowedTeam() throws Exception {
        section(2);
        waitFor("Team Alpha");
        tap("Team Alpha");
        // The shadow records started intents instead of launching them, so the TeamActivity intent
        // can be read here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), started.getComponent().getClassName());

        // Takes the first follow_button in the activity's view tree; its click should open the
        // follow dialog for the team.
        activity.findViewById(R.id.follow_button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.unfollow_button).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold: the mirror has dropped the team, and the following
                // list no longer shows it.
                return ScoreApplication.getGraph().getSubscriptionMirror().getSubscription("/lol/teams/101") == null
                        && !texts(activity.getWindow().getDecorView()).contains("Team Alpha");
            }
        });
    }

    /** Follows Team Alpha as the follow dialog does: the subscription the server returns goes into the mirror. */
    private static void followTeamAlpha() throws Exception {
        // A one-element array serves as a mutable flag, because the anonymous callback can only
        // capture effectively final locals.
        final boolean[] done = {false};
        // The alert list is wrapped in a new ArrayList rather than passed as the fixed-size list
        // Arrays.asList returns.
        FollowRequest request = new FollowRequest(new ArrayList<>(Arrays.asList("match_start")), "/lol/teams/101");
        request.addCallback(new NetworkRequest.Callback<Subscription[]>() {
            public void onSuccess(Subscription[] subscriptions) {
                // Putting the server's reply into the mirror is the step that makes the team count
                // as followed on screens.
                ScoreApplication.getGraph().getSubscriptionMirror().update(subscriptions);
                done[0] = true;
            }

            public void onFailure(Exception e) {
            }
        });
        // The request runs asynchronously, and the poll below waits on the flag that onSuccess
        // sets.
        ScoreApplication.getGraph().getNetwork().makeRequest(request);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }

    /** Picks a MyScore section (0 feed, 1 scores, 2 following) in the toolbar's popup. */
    private void section(int position) throws InterruptedException {
        ((Spinner) activity.findViewById(R.id.spinner_popup)).setSelection(position);
        // Lets the work triggered by the selection change run before the test goes on.
        idle();
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.recycler);
    }

    /** A tap on the view showing that text, or on its clickable parent. */
    private void tap(String text) throws InterruptedException {
        // findShown locates the view with that text, and click taps it.
        click(findShown(activity.getWindow().getDecorView(), text));
    }

    private void waitFor(String text) throws Exception {
        // Passes this test's activity to the shared helper.
        Screens.waitFor(activity, text);
    }
}
