/*
 * Holds a static, process-wide copy of the user's ALERT subscriptions: fetchSubscriptions fills it
 * asynchronously, then update and remove patch it in place. A null list means it has not loaded or
 * the last load failed, so readers check for null and both mutators do nothing until a fetch has
 * succeeded.
 */
package com.fenvedex.alert;

import android.content.Context;
import android.widget.Toast;

import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.esports.network.request.AllSubscriptionsRequest;
import com.fenvedex.network.Model;
import com.fenvedex.network.ModelRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Mirrors ALERT's "subscriptions" on the client.
 */
public class AlertMirror {

    static List<Subscription> subscriptions;

    public static boolean isAvailable() {
        return subscriptions != null;
    }

    public static void fetchSubscriptions(final Context context) {
        AllSubscriptionsRequest mr = new AllSubscriptionsRequest();
        mr.addSuccess(new ModelRequest.Success<Subscription[]>() {
            @Override
            public void onSuccess(final Subscription[] payload) {
                // Wrapped in an ArrayList because an Arrays.asList list is fixed-size, and update
                // and remove must change its length.
                AlertMirror.subscriptions = new ArrayList<Subscription>(Arrays.asList(payload));
            }
        });
        mr.addFailure(new ModelRequest.Failure() {
            @Override
            public void onFailure(final Exception error) {
                AlertMirror.subscriptions = null;
                Toast.makeText(context, "Failed to connect to ALERT server!", Toast.LENGTH_LONG).show();
            }
        });
        // Asynchronous: the list changes only when a callback fires, not when this method returns.
        Model.Get().getContent(mr);
    }

    public static Subscription getSubscription(String api_key) {
        if (subscriptions != null) {
            for (Subscription subscription : subscriptions) {
                if (subscription.subscribed_to.equals(api_key))
                    return subscription;
            }
        }
        return null;
    }

    public static void update(Subscription[] deltas) {
        if (subscriptions == null)
            return;

        // A delta replaces the entry with the same subscribed_to, and an unknown one goes to the
        // front, so deltas X', Y against [X, Z] give [Y, X', Z].
        for (Subscription s : deltas) {
            boolean updated = false;
            for (int i = 0; i < subscriptions.size(); ++i) {
                if (s.subscribed_to.equals(subscriptions.get(i).subscribed_to)) {
                    subscriptions.set(i, s);
                    updated = true;
                    break;
                }
            }
            if (!updated) {
                subscriptions.add(0, s);
            }
        }
    }

    public static void remove(String deleted_api) {
        if (subscriptions == null)
            return;

        Iterator<Subscription> iterator = subscriptions.iterator();
        while (iterator.hasNext()) {
            Subscription s = iterator.next();
            // Returning right after the removal keeps the iterator from being advanced over a
            // changed list.
            if (deleted_api.equals(s.subscribed_to)) {
                subscriptions.remove(s);
                return;
            }
        }
    }
}
