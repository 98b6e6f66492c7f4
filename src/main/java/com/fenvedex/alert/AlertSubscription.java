/*
 * Drives following and unfollowing one Followable item. It builds a multi-choice dialog of the
 * item's alerts, then sends a batch follow request with the checked keys or a batch unfollow
 * request for the item's api URI. Results come back through the Listener, and a caller-supplied
 * progress view is shown while a request is in flight and hidden in either callback. followFlags
 * holds the per-alert choices, seeded from the alert defaults and replaced by the picks after a
 * successful follow. isSubscribed reads the shared AlertMirror, while the dialog reads the item's
 * own getSubscription.
 */
package com.fenvedex.alert;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.esports.network.request.BatchFollowRequest;
import com.fenvedex.esports.network.request.BatchUnfollowRequest;
import com.fenvedex.network.Model;
import com.fenvedex.network.ModelRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstracts the logic for subscribing to Followable items in the app.
 */
public class AlertSubscription {

    /**
     * Callbacks for request outcomes; onFailure carries no detail because the callbacks below do
     * not pass the error on.
     */
    public interface Listener {
        void onFollow(Followable item);

        void onUnfollow(Followable item);

        void onFailure();
    }

    public Followable followable;
    private Listener listener;

    /**
     * One flag per alert key, in the same order as the AlertDefinition's keys.
     */
    private boolean[] followFlags;

    public AlertSubscription(Followable followable, Listener listener) {
        if (followable == null || followable.getAlerts() == null) {
            throw new IllegalArgumentException("Followable is null or doesn't have subscribable alerts.");
        }

        this.followable = followable;
        this.listener = listener;
        // Sized before the defaults are copied in, since arraycopy needs a destination at least as
        // long as the defaults array.
        this.followFlags = new boolean[followable.getAlerts().getKeys().length];
        this.setAlertSubscriptionsToDefault();
    }

    /**
     * @return true if the item has any subscribed alerts.
     */
    public boolean isSubscribed() {
        // Reads as false whenever the mirror has not loaded.
        return AlertMirror.isAvailable() && AlertMirror.getSubscription(followable.getApiUri()) != null;
    }

    /**
     * @return the boolean flags toggling for the followable's alerts.
     */
    public boolean[] getAlertSubscriptions() {
        // Returns the live array, so a caller's writes change this object's flags.
        return followFlags;
    }

    /**
     * set the boolean flags for the followable's alerts.
     */
    public void setAlertSubscriptionsToDefault() {
        boolean[] default_alerts = followable.getAlerts().getDefaultAlerts();
        System.arraycopy(default_alerts, 0, followFlags, 0, default_alerts.length);
    }

    /**
     * @return a list of supported Alerts for this Followable item.
     */
    public AlertDefinition getSupportedAlerts() {
        return followable.getAlerts();
    }

    /**
     * @return build a AlertDialog for this followable item.
     */
    public AlertDialog.Builder buildAlertDialog(final View progressBar) {
        final Subscription subscription = followable.getSubscription();
        final String[] names = followable.getAlerts().getNames();
        final String[] keys = followable.getAlerts().getKeys();
        final boolean[] picks;
        // With no existing subscription the boxes start from the defaults; otherwise each box is
        // checked when its key appears in the subscription's alert list.
        if (subscription == null) {
            picks = followable.getAlerts().getDefaultAlerts();
        } else {
            picks = followable.getAlerts().getAlertsSubscribed(subscription);
        }

        // The progress view's context builds the dialog, so progressBar must be non-null here even
        // though the request callbacks tolerate null.
        AlertDialog.Builder builder = new AlertDialog.Builder(progressBar.getContext())
                .setTitle(followable.getAlertsTitle())
                .setMultiChoiceItems(names, picks, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which, final boolean isChecked) {
                        // the dialog keeps picks up to date itself
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // just cancel
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Follows even when nothing is checked, sending an empty key list.
                        updateAlerts(keys, picks, progressBar);
                    }
                });

        // Unfollow is offered only for an item that already has a subscription.
        if (subscription != null) {
            builder.setNeutralButton(R.string.button_unfollow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    unSubscribe(progressBar);
                }
            });
        }

        return builder;
    }

    private void updateAlerts(final String[] keys, final boolean picks[], final View progressBar) {
        // turn the true/false list into what we want
        final List<String> onKeys = new ArrayList<String>();
        // Keys and picks are parallel arrays: keys {a, b, c} with picks {true, false, true} yield
        // onKeys [a, c].
        for (int i = 0; i < keys.length; ++i) {
            if (picks[i]) {
                onKeys.add(keys[i]);
            }
        }

        BatchFollowRequest mr = new BatchFollowRequest(onKeys, followable.getApiUris(), followable.getResourceUris());
        mr.addCallback(new ModelRequest.Callback<Subscription[]>() {
            @Override
            public void onSuccess(final Subscription[] payload) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                // Adopts the confirmed choices as the current flags, so later reads of
                // getAlertSubscriptions reflect what the server accepted.
                followFlags = picks;
                listener.onFollow(followable);
                ScoreAnalytics.tagFollow(AlertSubscription.this);
            }

            @Override
            public void onFailure(final Exception error) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                listener.onFailure();
            }
        });
        Model.Get().getContent(mr);

        // Shown after the request is handed to Model; each callback hides it again.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    private void unSubscribe(final View progress_bar) {

        // Unfollow sends only the single api URI, not the lists used by follow.
        BatchUnfollowRequest mr = new BatchUnfollowRequest(followable.getApiUri());
        mr.addCallback(new ModelRequest.Callback<String>() {
            @Override
            public void onSuccess(final String data) {
                if (progress_bar != null)
                    progress_bar.setVisibility(View.GONE);
                ScoreAnalytics.tagUnfollow(AlertSubscription.this);
                listener.onUnfollow(followable);
            }

            @Override
            public void onFailure(final Exception error) {
                if (progress_bar != null)
                    progress_bar.setVisibility(View.GONE);
                listener.onFailure();
            }
        });
        Model.Get().getContent(mr);

        if (progress_bar != null) {
            progress_bar.setVisibility(View.VISIBLE);
        }
    }
}
