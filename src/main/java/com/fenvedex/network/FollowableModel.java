/*
 * Base for sideloaded models that a user can follow with alerts. It adds an array of subscribable
 * alerts, parcelled after the superclass fields. It asks the app-wide subscription mirror, keyed
 * by the model's API URI, whether alerts are available and what the current subscription is. The
 * getSubscribable helpers build arrays indexed the same way as subscribable_alerts, so position i
 * in each refers to the same alert.
 */
package com.fenvedex.network;

import android.os.Parcel;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.model.Subscribable;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.network.model.SideloadedModel;

public abstract class FollowableModel extends SideloadedModel
{
    public Subscribable[] subscribable_alerts;

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // Must come after super.writeToParcel so that readFromParcel, which also reads the
        // superclass first, reads the fields in the same order.
        dest.writeTypedArray(subscribable_alerts, flags);
    }

    @Override
    protected void readFromParcel(Parcel in)
    {
        super.readFromParcel(in);
        subscribable_alerts = in.createTypedArray(Subscribable.CREATOR);
    }

    /**
     * Whether the subscription Alerts feature is currently available to this user.
     */
    public boolean canAlert()
    {
        // False when the mirror is unavailable or when the model has no alerts, whether the array
        // is null or empty.
        return ScoreApplication.getGraph().getSubscriptionMirror().isAvailable() && subscribable_alerts != null && subscribable_alerts.length > 0;
    }

    /**
     * Whether this model has a subscription
     */
    public boolean isSubscribed()
    {
        return getSubscription() != null;
    }

    public Subscription getSubscription()
    {
        return ScoreApplication.getGraph().getSubscriptionMirror().getSubscription(getApiUri());
    }

    public boolean[] getSubscribableFlags()
    {
        // This helper and the next three dereference subscribable_alerts, so they require it to be
        // non-null, as it is whenever canAlert returns true.
        boolean[] flags = new boolean[subscribable_alerts.length];
        for (int i = 0; i < flags.length; ++i)
        {
            flags[i] = subscribable_alerts[i].enabledByDefault;
        }
        return flags;
    }

    public String[] getSubscribableKeys()
    {
        String[] keys = new String[subscribable_alerts.length];
        for (int i = 0; i < keys.length; ++i)
        {
            keys[i] = subscribable_alerts[i].key;
        }
        return keys;
    }

    public String[] getSubscribableNames()
    {
        String[] names = new String[subscribable_alerts.length];
        for (int i = 0; i < names.length; ++i)
        {
            names[i] = subscribable_alerts[i].display;
        }
        return names;
    }

    public boolean[] getSubscribed(Subscription subscription)
    {
        boolean[] flags = new boolean[subscribable_alerts.length];
        for (int i = 0; i < flags.length; ++i)
        {
            // For keys [a, b] and subscription alerts {b}, this yields [false, true]; the
            // subscription passed in must be non-null.
            flags[i] = subscription.alerts.contains(subscribable_alerts[i].key);
        }
        return flags;
    }

    /**
     * Whether the subscribe button can be made available
     */
    public abstract boolean canSubscribeNow();

    /**
     * Title of the alert options dialog
     */
    public abstract String getAlertsTitle();
}
