/* Stand-in for the Urban Airship push SDK (not served here): push settings, the channel id and the
 * notification factory. There is no GCM here; a channel id only exists once a CHANNEL_UPDATED
 * broadcast has named one. The broadcasts BaseIntentReceiver handles are defined here. */
package com.urbanairship.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.urbanairship.push.notifications.NotificationFactory;

public class PushManager {

    public static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.OPENED";
    public static final String ACTION_CHANNEL_UPDATED = "com.urbanairship.push.CHANNEL_UPDATED";

    public static final String EXTRA_CHANNEL_ID = "com.urbanairship.push.CHANNEL_ID";
    public static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";

    static final int NO_NOTIFICATION = -1;

    private String channelId;
    private boolean pushEnabled = false;
    private boolean userNotificationsEnabled = false;
    private NotificationFactory notificationFactory;

    public String getChannelId() {
        return channelId;
    }

    /**
     * Always null in this stub, unlike the SDK, which returns the GCM registration id once
     * registered.
     */
    public String getGcmId() {
        return null;
    }

    /**
     * Only stores the flag; the SDK also updates push registration.
     */
    public void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public void setNotificationFactory(NotificationFactory factory) {
        notificationFactory = factory;
    }

    void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Posts the push as a notification when push and user notifications are on, a factory is set
     * and the push has an alert. Tapping it broadcasts ACTION_NOTIFICATION_OPENED to this app.
     *
     * @return the notification id, or NO_NOTIFICATION when none was posted.
     */
    int showNotification(Context context, PushMessage message) {
        if (!pushEnabled || !userNotificationsEnabled || notificationFactory == null || TextUtils.isEmpty(message.getAlert())) {
            return NO_NOTIFICATION;
        }

        int notificationId = notificationFactory.getNextId(message);
        Notification notification = notificationFactory.createNotification(message, notificationId);
        if (notification == null) {
            return NO_NOTIFICATION;
        }

        if (notification.contentIntent == null) {
            Intent opened = new Intent(ACTION_NOTIFICATION_OPENED)
                    .setPackage(context.getPackageName())
                    .putExtras(message.getPushBundle())
                    .putExtra(EXTRA_NOTIFICATION_ID, notificationId);
            notification.contentIntent = PendingIntent.getBroadcast(context, notificationId, opened,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notification);
        return notificationId;
    }
}
