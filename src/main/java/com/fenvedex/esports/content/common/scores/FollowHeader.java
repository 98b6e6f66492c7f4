/*
 * A list header whose text takes the followed colour whenever the subscription mirror holds a
 * subscription for its API URI, and the base header colour otherwise.
 */
package com.fenvedex.esports.content.common.scores;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.dagger.ApplicationGraph;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.framework.android.adapter.header.Header;

public class FollowHeader extends Header {

    String apiUri;

    public FollowHeader(String headerName, String apiUri){
        super(headerName);
        this.apiUri = apiUri;
    }

    @Override public int getTextColourValue(Context context) {
        // A null URI skips the lookup; the mirror is queried on every call, so the colour follows
        // the current subscription state.
        if (apiUri != null) {
            ApplicationGraph graph = ScoreApplication.getGraph();
            Subscription subscription = graph.getSubscriptionMirror().getSubscription(apiUri);
            if (subscription != null) {
                return ContextCompat.getColor(context, R.color.followed);
            }
        }
        return super.getTextColourValue(context);
    }
}
