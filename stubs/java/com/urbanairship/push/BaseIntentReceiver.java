/* Stand-in for the Urban Airship push SDK (not served here): the app's push receiver base. On a
 * broadcast it hands the push or the opened notification to the hooks:
 * - com.urbanairship.push.RECEIVED (extras = the push): onPushReceived(id) when PushManager posted
 *   a notification for it, else onBackgroundPushReceived;
 * - com.urbanairship.push.OPENED (extras = the push + com.urbanairship.push.NOTIFICATION_ID):
 *   onNotificationOpened;
 * - com.urbanairship.push.CHANNEL_UPDATED (extra com.urbanairship.push.CHANNEL_ID): the channel id
 *   is stored and onChannelRegistrationSucceeded is called, or onChannelRegistrationFailed without one. */
package com.urbanairship.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.UAirship;

public abstract class BaseIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        PushManager pushManager = UAirship.shared().getPushManager();

        if (PushManager.ACTION_PUSH_RECEIVED.equals(action)) {
            PushMessage message = new PushMessage(intent.getExtras());
            int notificationId = pushManager.showNotification(context, message);
            if (notificationId == PushManager.NO_NOTIFICATION) {
                onBackgroundPushReceived(context, message);
            } else {
                onPushReceived(context, message, notificationId);
            }
        } else if (PushManager.ACTION_NOTIFICATION_OPENED.equals(action)) {
            PushMessage message = new PushMessage(intent.getExtras());
            // The returned flag is ignored here, unlike in the real receiver.
            onNotificationOpened(context, message, intent.getIntExtra(PushManager.EXTRA_NOTIFICATION_ID, PushManager.NO_NOTIFICATION));
        } else if (PushManager.ACTION_CHANNEL_UPDATED.equals(action)) {
            String channelId = intent.getStringExtra(PushManager.EXTRA_CHANNEL_ID);
            if (channelId != null) {
                pushManager.setChannelId(channelId);
                onChannelRegistrationSucceeded(context, channelId);
            } else {
                onChannelRegistrationFailed(context);
            }
        }
    }

    protected abstract void onChannelRegistrationSucceeded(Context context, String channelId);

    protected abstract void onChannelRegistrationFailed(Context context);

    protected abstract void onPushReceived(Context context, PushMessage message, int notificationId);

    protected abstract void onBackgroundPushReceived(Context context, PushMessage message);

    protected abstract boolean onNotificationOpened(Context context, PushMessage message, int notificationId);

    /**
     * This stub never calls it; the real receiver does when an action button is tapped.
     */
    protected abstract boolean onNotificationActionOpened(Context context, PushMessage message, int notificationId, String buttonId, boolean isForeground);
}
