/*
 * Base of models the user can follow, built on the server's list of subscribable alerts, which is
 * also written to and read from Parcels. Follow state comes from the app-wide subscription mirror,
 * looked up by the model's api uri. The alert helpers return arrays parallel to
 * subscribable_alerts, so index i of the flags, keys, names and subscribed states all refers to
 * the same alert. Follow and unfollow requests go through the app network. On success they update
 * the mirror, post a FollowUnfollowEvent and then call the caller's callback; failures go straight
 * to the callback.
 */
package com.fenvedex.esports.network;

import android.content.Context;
import android.os.Parcel;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.follow.FollowUnfollowEvent;
import com.fenvedex.esports.myscore.SubscriptionMirror;
import com.fenvedex.esports.myscore.network.model.Subscribable;
import com.fenvedex.esports.myscore.network.request.FollowRequest;
import com.fenvedex.esports.myscore.network.request.UnfollowRequest;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.network.NetworkRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public abstract class FollowableModel extends BaseModel {

    /**
     * May be null or empty, and then canFollow is false. The array helpers below need it non-null.
     */
    public Subscribable[] subscribable_alerts;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must be read back in the same position in readFromParcel, after the superclass fields.
        dest.writeTypedArray(subscribable_alerts, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        subscribable_alerts = in.createTypedArray(Subscribable.CREATOR);
    }

    /**
     * Whether the follow feature is currently available for this model.
     */
    public boolean canFollow() {
        // Needs an available mirror and at least one alert. The null check short-circuits before
        // length is read.
        return getSubscriptionMirror().isAvailable() && subscribable_alerts != null && subscribable_alerts.length > 0;
    }

    /**
     * Whether this model has a subscription
     */
    public boolean isSubscribed() {
        return getSubscription() != null;
    }

    public Subscription getSubscription() {
        // Not cached: each call asks the mirror, so the result reflects its latest update or
        // remove.
        return getSubscriptionMirror().getSubscription(getApiUri());
    }

    public boolean[] getSubscribableFlags() {
        boolean[] flags = new boolean[subscribable_alerts.length];
        for (int i = 0; i < flags.length; ++i) {
            flags[i] = subscribable_alerts[i].enabledByDefault;
        }
        return flags;
    }

    public String[] getSubscribableKeys() {
        String[] keys = new String[subscribable_alerts.length];
        for (int i = 0; i < keys.length; ++i) {
            keys[i] = subscribable_alerts[i].key;
        }
        return keys;
    }

    public String[] getSubscribableNames() {
        String[] names = new String[subscribable_alerts.length];
        for (int i = 0; i < names.length; ++i) {
            names[i] = subscribable_alerts[i].getLocalizedDisplay();
        }
        return names;
    }

    /**
     * Index i is true when the subscription's alert keys include the key of alert i. Keys in the
     * subscription that this model does not list are ignored.
     */
    public boolean[] getSubscribed(Subscription subscription) {
        boolean[] flags = new boolean[subscribable_alerts.length];
        for (int i = 0; i < flags.length; ++i) {
            flags[i] = subscription.alerts.contains(subscribable_alerts[i].key);
        }
        return flags;
    }

    /**
     * The alerts currently subscribed to, or the default alerts when not subscribed
     */
    public boolean[] getSubscribedAlerts() {
        Subscription subscription = getSubscription();
        // Example: alerts A (on by default) and B (off by default). When not followed this gives
        // [true, false]; when followed with only B it gives [false, true].
        return subscription == null ? getSubscribableFlags() : getSubscribed(subscription);
    }

    /**
     * Follows this model with its default alerts
     */
    public void sendDefaultSubscribeRequest(final NetworkRequest.Callback<Void> callback) {
        ArrayList<String> alertKeys = new ArrayList<>();
        boolean[] flags = getSubscribableFlags();
        // Only alerts that are on by default are sent. A model whose alerts are all off by default
        // is therefore sent with an empty key list.
        for (int i = 0; i < flags.length; ++i) {
            if (flags[i]) {
                alertKeys.add(subscribable_alerts[i].key);
            }
        }

        FollowRequest request = new FollowRequest(alertKeys, getApiUri());
        request.addCallback(new NetworkRequest.Callback<Subscription[]>() {
            @Override
            public void onSuccess(Subscription[] subscriptions) {
                // The mirror is updated before the event is posted, so listeners such as the
                // follow pages redraw with the new state.
                getSubscriptionMirror().update(subscriptions);
                EventBus.getDefault().post(new FollowUnfollowEvent(FollowableModel.this, true));
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onFailure(exception);
            }
        });
        ScoreApplication.getGraph().getNetwork().makeRequest(request);
    }

    /**
     * Unfollows this model
     */
    public void sendUnsubscribeRequest(final NetworkRequest.Callback<Void> callback) {
        UnfollowRequest request = new UnfollowRequest(getApiUri());
        request.addCallback(new NetworkRequest.Callback<Void>() {
            @Override
            public void onSuccess(Void nothing) {
                // The local subscription is removed before the event is posted, so isSubscribed is
                // already false when listeners redraw.
                getSubscriptionMirror().remove(api_uri);
                EventBus.getDefault().post(new FollowUnfollowEvent(FollowableModel.this, false));
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onFailure(exception);
            }
        });
        ScoreApplication.getGraph().getNetwork().makeRequest(request);
    }

    /**
     * Looked up on each call rather than stored, so the model holds no reference to the mirror and
     * nothing of it goes into the Parcel.
     */
    private SubscriptionMirror getSubscriptionMirror() {
        return ScoreApplication.getGraph().getSubscriptionMirror();
    }

    /**
     * Whether the subscribe button can be made available
     */
    public abstract boolean canSubscribeNow();

    /**
     * Title of the alert options dialog
     */
    public abstract String getAlertsTitle(Context context);
}
