/*
 * Builds the empty-state view shown when nothing is followed, filling its texts with the item word
 * and routing its button to one listener held in a static field.
 */
package com.fenvedex.subscription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.ViewFinder;

public class NoSubscriptionPresenter {

    public interface FollowClickListener {
        public void onFollowClicked();
    }

    /**
     * Static, so one listener serves every view this class has built; the last call to
     * setOnFollowClickListener wins.
     */
    private static FollowClickListener listener;

    private static void setContextText(View root_view, int resource_id, String text) {
        TextView txtView = (TextView) ViewFinder.byId(root_view, resource_id);
        txtView.setText(text);
    }

    public static View createPresentedView(LayoutInflater inflater, String item) {
        View content_view = inflater.inflate(R.layout.content_no_subscriptions, null);
        // With no item the word items is used; it is lower-cased in the two messages and
        // upper-cased on the button, so news becomes NEWS there.
        if (item == null) {
            item = "items";
        }
        Context context = inflater.getContext();
        setContextText(content_view, R.id.txt_no_subscriptions, context.getString(R.string.no_subscriptions, item.toLowerCase()));
        setContextText(content_view, R.id.txt_subscription_instr, context.getString(R.string.subscriptions_instructions, item.toLowerCase()));
        setContextText(content_view, R.id.btn_request_subscriptions, context.getString(R.string.request_subscriptions, item.toUpperCase()));
        View btn_request_subscriptions = ViewFinder.byId(content_view, R.id.btn_request_subscriptions);
        btn_request_subscriptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after the view is built;
                // with none set the click does nothing.
                if (listener != null) {
                    listener.onFollowClicked();
                }
            }
        });
        return content_view;
    }

    public static void setOnFollowClickListener(FollowClickListener follow_listener) {
        listener = follow_listener;
    }
}
