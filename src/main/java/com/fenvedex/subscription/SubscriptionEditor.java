/*
 * Shows a multi-choice dialog of the alert types a followable item offers and sends the chosen
 * ones to the server as a follow; for an item already followed, it also offers an unfollow.
 * getPicks seeds the checkboxes from the existing subscription or from the item's default flags.
 * The OK button passes the checked keys to requestSubscribe, and the Unfollow button calls
 * requestUnsubscribe. On success, each request updates the subscription mirror from the
 * application graph, then calls the subclass hook, then tags analytics.
 */
package com.fenvedex.subscription;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.esports.network.request.FollowRequest;
import com.fenvedex.esports.network.request.UnfollowRequest;
import com.fenvedex.network.Model;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.util.ScoreLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * This class handles the event flow for Favoriting (Following) an object and defines callbacks for the result.
 */
public abstract class SubscriptionEditor {
    private static final String LOG_TAG = SubscriptionEditor.class.getSimpleName();

    protected FollowableModel followable;
    /**
     * Used only when passing values to the analytics tags.
     */
    protected boolean isOriginFeed;

    public SubscriptionEditor(FollowableModel followable, boolean isOriginFeed) {
        this.followable = followable;
        this.isOriginFeed = isOriginFeed;
    }

    /**
     * Called with the server's subscriptions after a follow succeeds, once the mirror holds them.
     */
    protected abstract void subscribeAOK(Subscription[] subscriptions);

    protected abstract void unsubscribeAOK();

    /**
     * Called on unfollow failure, before the error is logged and toasted; a failed follow has no
     * hook.
     */
    protected abstract void unsubscribedFailed(Exception err);

    protected void subscribeAnalytics(boolean[] picks) {
        ScoreAnalytics.tagFollow(followable, picks, isOriginFeed);
    }

    protected void unsubscribeAnalytics() {
        ScoreAnalytics.tagUnfollow(followable, isOriginFeed);
    }

    /**
     * The names, keys and picks arrays are matched by index: entry i is shown as names[i] and sent
     * as keys[i] when picks[i] is set.
     */
    public void getPicks(final Context context) {

        Subscription subscription = followable.getSubscription();
        final String[] names = followable.getSubscribableNames();

        final String[] keys = followable.getSubscribableKeys();
        final boolean[] picks;

        // With no subscription, the item's default flags are the starting checks; otherwise the
        // checks come from what that subscription already has.
        if (subscription == null) {
            picks = followable.getSubscribableFlags();
        } else {
            picks = followable.getSubscribed(subscription);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(followable.getAlertsTitle(context))
                .setMultiChoiceItems(names, picks, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestSubscribe(context, keys, picks);
                    }
                });

        // Unfollow is offered only for an item that already has a subscription.
        if (subscription != null) {
            builder.setNeutralButton(R.string.button_unfollow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestUnsubscribe(context);
                }
            });
        }
        builder.create().show();
    }

    private void requestSubscribe(final Context context, String[] keys, final boolean[] picks) {
        List<String> onKeys = new ArrayList<>();
        // Keeps the keys whose pick is set: keys a, b, c with picks true, false, true send a and
        // c. If no box is checked, the list is empty and is still sent.
        for (int i = 0; i < keys.length; ++i) {
            if (picks[i]) onKeys.add(keys[i]);
        }

        FollowRequest mr = new FollowRequest(onKeys, followable.getApiUri());
        mr.addCallback(new ModelRequest.Callback<Subscription[]>() {
            @Override
            public void onSuccess(Subscription[] payload) {
                // The mirror is updated before subscribeAOK so the subclass sees the current
                // subscription state.
                ScoreApplication.getGraph().getSubscriptionMirror().update(payload);
                subscribeAOK(payload);
                subscribeAnalytics(picks);
            }

            @Override
            public void onFailure(Exception error) {
                ScoreLogger.e(LOG_TAG, "subscribe failed " + error.getLocalizedMessage());
                Toast.makeText(context, "subscribe failed", Toast.LENGTH_LONG).show();
            }
        });
        Model.Get().getContent(mr);
    }

    private void requestUnsubscribe(final Context context) {
        UnfollowRequest mr = new UnfollowRequest(followable.getApiUri());
        mr.addCallback(new ModelRequest.Callback<Void>() {
            @Override
            public void onSuccess(Void nothing) {
                // Drops the subscription for this item's api_uri from the mirror before the
                // subclass hook runs.
                ScoreApplication.getGraph().getSubscriptionMirror().remove(followable.api_uri);
                unsubscribeAOK();
                unsubscribeAnalytics();
            }

            @Override
            public void onFailure(Exception error) {
                unsubscribedFailed(error);
                ScoreLogger.e(LOG_TAG, "unsubscribe failed " + error.getLocalizedMessage());
                Toast.makeText(context, "unsubscribe failed", Toast.LENGTH_LONG).show();
            }
        });
        Model.Get().getContent(mr);
    }
}
