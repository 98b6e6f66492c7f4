/*
 * Keeps an in-memory list of the user's subscriptions loaded by a network request, plus a counter
 * that callers compare to detect local changes. The list is set only by the request's success
 * callback and is cleared on failure, so isAvailable reflects whether a copy is held. update and
 * remove change the list in place and bump the counter, and they do nothing while no list is held.
 */
package com.fenvedex.esports.myscore;

import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.esports.myscore.network.request.AllSubscriptionsRequest;
import com.fenvedex.network.Network;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.util.ScoreLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class SubscriptionMirror {
    /**
     * Null until a fetch succeeds, and null again after a failed one.
     */
    List<Subscription> subscriptions;
    /**
     * Raised by each update call on a loaded list and by each remove that finds a match; fetching
     * never changes it.
     */
    long transactionId;
    Network network;

    @Inject
    public SubscriptionMirror(Network network) {
        this.network = network;
        fetchSubscriptions();
        ScoreLogger.d("Construct ", toString());
    }

    public boolean isAvailable() {
        return subscriptions != null;
    }

    public long getCheckPoint() {
        return transactionId;
    }

    /**
     * Pass a value taken earlier from getCheckPoint.
     */
    public boolean hasChangedSince(long lastCheck) {
        return transactionId != lastCheck;
    }

    public int tally(String prefix) {
        int cnt = 0;
        if (subscriptions != null) {
            for (Subscription s : subscriptions) {
                // Substring match: a prefix of "/leagues/" counts every entry whose subscribed_to
                // contains it.
                if (s.subscribed_to.contains(prefix)) {
                    cnt++;
                }
            }
        }
        return cnt;
    }

    public void fetchSubscriptionsIfNeeded() {
        if(!isAvailable()) {
            fetchSubscriptions();
        }
    }

    private void fetchSubscriptions() {
        AllSubscriptionsRequest request = new AllSubscriptionsRequest();
        request.addSuccess(new NetworkRequest.Success<Subscription[]>() {
            @Override
            public void onSuccess(Subscription[] payload) {
                subscriptions = new ArrayList<>(Arrays.asList(payload));
            }
        });
        request.addFailure(new NetworkRequest.Failure() {
            @Override
            public void onFailure(Exception error) {
                subscriptions = null;
            }
        });
        network.makeRequest(request);
    }

    public Subscription getSubscription(String apiUri) {

        if (subscriptions != null) {
            for(Subscription s : subscriptions) {
                if(s.subscribed_to.equals(apiUri)) return s;
            }
        }
        return null;
    }

    /**
     * For each delta, a linear scan replaces the entry with the same subscribed_to; if none
     * matches, the delta goes to index 0. The counter rises once per call, even when deltas is
     * empty. If deltas holds the same subscribed_to twice, the first is inserted and the second
     * then replaces it.
     */
    public void update(Subscription[] deltas) {
        if (subscriptions != null) {
            // Replace an existing subscription in place, otherwise insert it at the front
            deltas:
            for(Subscription s : deltas) {
                int i = 0;
                while(i<subscriptions.size()) {
                    if(s.subscribed_to.equals(subscriptions.get(i).subscribed_to)) {
                        subscriptions.set(i, s);
                        continue deltas;
                    }
                    i++;
                }
                subscriptions.add(0, s);
            }
            transactionId++;
        }
    }

    public void remove(String deleted_api) {
        if (subscriptions != null) {
            for(Subscription s : subscriptions) {
                if(deleted_api.equals(s.subscribed_to)) {
                    subscriptions.remove(s);
                    transactionId++;
                    // Stops after the first match; continuing the for-each after a remove would
                    // throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }
}
