/*
 * Tests the older alert-list screen from start to finish against the stub server, which serves one
 * team with a single alert. A FollowRequest sent through Model follows that team. The test then
 * waits for the app's SubscriptionMirror to hold the subscription, opens SubscribedActivity on the
 * team-alerts list and taps the team. Pressing the dialog's neutral button must remove the
 * subscription from the mirror and the team from the list. Each step polls through waitUntil or
 * the Screens helpers, because results arrive asynchronously.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenvedex.esports.myscore.SubscriptionMirror;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.esports.network.request.FollowRequest;
import com.fenvedex.network.Model;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.subscription.SubscribedActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;

/** The older alert lists (subscription.SubscribedActivity): a followed team is listed and unfollowed from its alerts dialog. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SubscribedPagesTest {

    @Rule
    public TestApi api = new TestApi();

    @Test
    public void followedTeamIsListedAndUnfollowed() throws Exception {
        // The team must be served before start() so that both the list and the alerts dialog can
        // load it.
        api.put("lol/teams.json", "[{'id':101,'full_name':'Team Alpha','short_name':'ALP','esport_full_name':'League of Legends',"
                + "'subscribable_alerts':[{'key':'match_start','display':'Match start','default':true}]}]").start();
        waitForStartUp();
        // A one-element array lets the anonymous success callback set a flag that the polling
        // lambda below can read.
        final boolean[] followed = {false};
        FollowRequest follow = new FollowRequest(Arrays.asList("match_start"), "/lol/teams/101");
        follow.addSuccess(new ModelRequest.Success<Subscription[]>() {
            @Override
            public void onSuccess(Subscription[] subscriptions) {
                followed[0] = true;
            }
        });
        // Sends the follow to the stub server, and only the success callback sets the flag.
        Model.Get().getContent(follow);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return followed[0];
            }
        });
        // the app's subscription mirror, made now, loads the subscriptions from the server
        final SubscriptionMirror mirror = ScoreApplication.getGraph().getSubscriptionMirror();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Uses the same path that the FollowRequest subscribed to.
                return mirror.getSubscription("/lol/teams/101") != null;
            }
        });

        String key = RuntimeEnvironment.getApplication().getString(R.string.team_alerts_key);
        // The team-alerts string key is passed as the intent's data URI, which selects the team
        // list in the activity.
        final Activity activity = launch(SubscribedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscribedActivity.class).setData(Uri.parse(key)));
        // Waits for the esport's name to appear, which shows the list has loaded before the team
        // is tapped.
        waitFor(activity, "League of Legends");
        tap(activity, "Team Alpha");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold: the mirror has dropped the subscription and the
                // screen no longer lists the team.
                return mirror.getSubscription("/lol/teams/101") == null && !texts(activity).contains("Team Alpha");
            }
        });
    }
}
