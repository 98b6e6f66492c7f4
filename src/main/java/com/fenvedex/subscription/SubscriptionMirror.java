/*
 * Holds the user's subscriptions in one static list shared by all callers. fetchSubscriptions
 * replaces the list from the server, and update and remove patch it after single follow and
 * unfollow calls. A null list means nothing has loaded yet or the last fetch failed. In that state
 * lookups return null, and update and remove do nothing.
 */
package com.fenvedex.subscription;

import android.content.Context;

import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.esports.network.request.AllSubscriptionsRequest;
import com.fenvedex.network.Model;
import com.fenvedex.network.ModelRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubscriptionMirror {
    public static SubscriptionMirror singleton = new SubscriptionMirror();

    /**
     * Null until a fetch succeeds, and null again after a fetch fails.
     */
    static List<Subscription> subscriptions;

    public static boolean isAvailable() {
        return (subscriptions != null);
    }

    public static void fetchSubscriptions(Context context) {
        AllSubscriptionsRequest mr = new AllSubscriptionsRequest();
        mr.addSuccess(new ModelRequest.Success<Subscription[]>() {
            @Override
            public void onSuccess(Subscription[] payload) {
                subscriptions = new ArrayList<> (Arrays.asList(payload));
            }
        });
        mr.addFailure(new ModelRequest.Failure() {
            @Override
            public void onFailure(Exception error) {
                subscriptions = null;
            }
        });

        Model.Get().getContent(mr);
    }

    /**
     * Linear search by subscribed_to; returns null when no entry matches or nothing is loaded.
     */
    public static Subscription getSubscription(String api_key) {
        if (subscriptions != null) {
            for (Subscription sub: subscriptions) {
                if (sub.subscribed_to.equals(api_key)) return sub;
            }
        }
        return null;
    }

    public static void update(Subscription[] deltas) {
        if (subscriptions != null) {
            // Example: with targets A and B stored, deltas for B and C replace B in place and put
            // C at the front, giving C, A, B'.
            for (Subscription delta: deltas) {
                // Replace an existing subscription to the same target, otherwise prepend
                boolean found = false;
                for (int i = 0; i < subscriptions.size(); ++i) {
                    if (delta.subscribed_to.equals(subscriptions.get(i).subscribed_to)) {
                        subscriptions.set(i, delta);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    subscriptions.add(0, delta);
                }
            }
        }
    }

    public static void remove(String deleted_api) {
        if (subscriptions != null) {
            for (Subscription sub: subscriptions) {
                // Only the first match is removed; the break also ends the loop before the
                // for-each iterator can see the changed list.
                if (deleted_api.equals(sub.subscribed_to)) {
                    subscriptions.remove(sub);
                    break;
                }
            }
        }
    }
}
