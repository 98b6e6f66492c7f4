/*
 * Builds the system notification shown for each Urban Airship push. createNotification always goes
 * through buildStandardAlert, which starts from getBuilder. getBuilder applies the icon, colour,
 * priority taken from the push, the action extender, the user's sound and vibration preferences,
 * and a delete intent. That delete intent carries the push bundle to delete_receiver, which
 * removes stored notification rows with the same url and then unregisters itself. buildInboxAlert,
 * getCommonPrefix and commonPrefix describe an inbox layout that puts the leading text shared by
 * stacked alerts on one header line.
 */
package com.fenvedex.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.sql.ScoreSql;
import com.fenvedex.util.PrefManager;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.NotificationFactory;
import com.urbanairship.util.NotificationIDGenerator;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ScoreNotificationBuilder extends NotificationFactory {

    private static final boolean disableInboxing = true;

    /**
     * Serves both as the fallback preference value and as the marker meaning "use the system
     * default sound".
     */
    private static final String DEFAULT = "Default";
    private static final String ARG_PUSH_BUNDLE = "PUSH_BUNDLE";
    private static final String NOTIFICATION_DELETED_ACTION = "NOTIFICATION_DELETED";

    /**
     * One receiver instance per builder. getDeleteIntent registers it on the application context
     * for each built notification, and it unregisters itself after handling one broadcast.
     */
    private final BroadcastReceiver delete_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the url from the bundle that getDeleteIntent put into the intent, so
            // swiping a notification away clears its stored row.
            Bundle push_bundle = intent.getExtras().getBundle(ARG_PUSH_BUNDLE);
            ScorePushMessage message = new ScorePushMessage(push_bundle);
            ScoreSql.Get().tbl_notifications.deleteNotificationsByUrl(message.getUrl());

            context.unregisterReceiver(this);
        }
    };

    public ScoreNotificationBuilder(Context context) {
        super(context);
    }

    @Override
    public Notification createNotification(PushMessage pushMessage, int notificationId) {
        return buildStandardAlert(pushMessage, notificationId).build();
    }

    @Override
    public int getNextId(PushMessage pushMessage) {
        // Ids come from the library's generator and do not depend on the message contents.
        return NotificationIDGenerator.nextID();
    }

    private NotificationCompat.Builder getBuilder(PushMessage message, int notificationId) {

        ScorePushMessage push_message = new ScorePushMessage(message.getPushBundle());

        NotificationCompat.Builder nb = new NotificationCompat.Builder(getContext());
        nb.setSmallIcon(R.drawable.notification);
        // Auto-cancel removes the notification when it is tapped; the delete intent covers
        // dismissal.
        nb.setAutoCancel(true);

        nb.setDeleteIntent(getDeleteIntent(message));
        nb.setColor(ScoreApplication.Get().getResources().getColor(R.color.notification_icon_bg_lollipop));
        // A priority of "High", in any case, maps to PRIORITY_HIGH; a missing or other value maps
        // to PRIORITY_DEFAULT.
        nb.setPriority(push_message.getPriorityInt());

        nb.extend(createNotificationActionsExtender(message, notificationId));

        // Preferences are read on every build, so a changed setting applies to the next
        // notification.
        String vibration_state = PrefManager.getString(getContext().getString(R.string.vibrations_key), DEFAULT);
        String ringtone = PrefManager.getString(getContext().getString(R.string.ringtone_key), DEFAULT);
        int defaults = Notification.DEFAULT_LIGHTS;
        // An empty ringtone means silence, since neither a sound nor DEFAULT_SOUND is set.
        // "Default" adds the system sound, and any other value is parsed as a sound Uri.
        if (!"".equals(ringtone)) {
            if (ringtone.equalsIgnoreCase(DEFAULT)) {
                defaults |= Notification.DEFAULT_SOUND;
            }
            else {
                nb.setSound(Uri.parse(ringtone));
            }
        }

        // Only the exact string "Off" disables vibration; the pattern {0} waits zero milliseconds
        // and then has no vibrate segment.
        if (vibration_state.equals("Off")) {
            nb.setVibrate(new long[] {0L});
        }
        else {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        // Lights are always included; sound and vibration defaults are added only by the branches
        // above.
        nb.setDefaults(defaults);

        return nb;
    }

    private NotificationCompat.Builder buildStandardAlert(PushMessage message, int notificationId) {
        ScorePushMessage push_message = new ScorePushMessage(message.getPushBundle());
        NotificationCompat.Builder nb = getBuilder(message, notificationId);

        nb.setContentTitle(push_message.getTitle());
        // The collapsed text comes from the bundle's alert key, while the expanded big text uses
        // the library's own getAlert.
        nb.setContentText(push_message.getAlert());

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message.getAlert());
        style.setBigContentTitle(push_message.getTitle());
        nb.setStyle(style);

        return nb;
    }

    private NotificationCompat.Builder buildInboxAlert(PushMessage message, int notificationId, ArrayList<String> old_notifications) {
        ScorePushMessage push_message = new ScorePushMessage(message.getPushBundle());
        NotificationCompat.Builder nb = getBuilder(message, notificationId);

        Context context = ScoreApplication.Get();
        // The count includes the new alert, so three stored alerts give 4; the league slug is
        // upper-cased.
        String title = context.getString(R.string.notification_inbox_title, old_notifications.size() + 1, push_message.getLeagueSlug().toUpperCase());

        nb.setContentText(message.getAlert());
        nb.setContentTitle(title);

        String new_alert = message.getAlert();

        // The shared prefix is measured against the first three stored alerts only.
        int endpos = getCommonPrefix(new_alert, old_notifications.subList(0,3));

        // ignore short common prefixes
        if (endpos < 10) {
            // With an endpos below 10, no header line is drawn and each alert is shown whole.
            endpos = 0;
        }
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        // Example: a new alert "Match update: A leads 2-0" and an old one "Match update: B leads
        // 1-0" differ at index 14. The shared text "Match update: " ends its last space at 13,
        // giving the header "Match update:" and lines " A leads 2-0" and " B leads 1-0".
        if (endpos > 0) {
            style.addLine(new_alert.substring(0, endpos));
        }

        style.addLine(new_alert.substring(endpos));

        // At most four stored alerts are listed. With seven stored, the summary reports the
        // remaining 3.
        for (int i = 0; i < 4 && i < old_notifications.size(); i++) {
            String old_alert = old_notifications.get(i);
            style.addLine(old_alert.substring(endpos));
        }
        if (old_notifications.size() > 4) {
            style.setSummaryText(context.getString(R.string.notification_inbox_summary, old_notifications.size() - 4));
        }
        style.setBigContentTitle(title);
        nb.setStyle(style);

        return nb;
    }

    /**
     * Narrows summary_base one alert at a time, so the result is the prefix shared by the new
     * alert and every alert in the list.
     */
    private static int getCommonPrefix(String new_alert, List<String> old_notifications) {
        String summary_base = new_alert;
        for (String old_alert : old_notifications) {
            int endpos = commonPrefix(summary_base, old_alert);
            summary_base = summary_base.substring(0, endpos);
        }

        // cut the common prefix back to its last space so no word is split
        return summary_base.lastIndexOf(' ');
    }

    /**
     * Counts the leading characters the two strings share: "abcx" and "abcy" give 3, and a null on
     * either side gives 0.
     */
    static int commonPrefix(String a, String b) {
        int endpos;
        if (a != null && b != null) {
            for (endpos = 0; endpos < a.length() && endpos < b.length(); endpos++) {
                if (a.charAt(endpos) != b.charAt(endpos)) {
                    break;
                }
            }
        }
        else {
            endpos = 0;
        }
        return endpos;
    }

    /**
     * Every delete intent uses the same action and request code 0. FLAG_CANCEL_CURRENT therefore
     * replaces any existing one, so the extras hold this push's bundle.
     */
    private PendingIntent getDeleteIntent(PushMessage message) {
        Intent intent = new Intent(NOTIFICATION_DELETED_ACTION);
        intent.putExtra(ARG_PUSH_BUNDLE, message.getPushBundle());
        PendingIntent pending_intent = PendingIntent.getBroadcast(ScoreApplication.Get(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Registration happens on each build so that delete_receiver is listening when the next
        // dismissal broadcast arrives.
        ScoreApplication.Get().registerReceiver(delete_receiver, new IntentFilter(NOTIFICATION_DELETED_ACTION));
        return pending_intent;
    }

}
