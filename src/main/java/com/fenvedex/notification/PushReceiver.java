/*
 * Handles push callbacks from the Urban Airship library. When a channel registers, its id is sent
 * to the push alert manager as the device token. Each received push is stored in the notifications
 * table. When the user taps a notification, openAlert reads the alert type and url from the push
 * bundle, tags analytics and routes by url segments. News types open the news screen, and other
 * types go through openMatchAlert to a per-game match screen. Each screen is started on a new task
 * with its parent stack built behind it.
 */
package com.fenvedex.notification;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.routed.common.news.RoutedNewsActivity;
import com.fenvedex.esports.routed.csgo.match.CsgoMatchAlertActivity;
import com.fenvedex.esports.routed.dota2.match.Dota2MatchAlertActivity;
import com.fenvedex.esports.routed.hots.match.HotsMatchAlertActivity;
import com.fenvedex.esports.routed.lol.match.LolMatchAlertActivity;
import com.fenvedex.network.model.Device;
import com.fenvedex.sql.ScoreSql;
import com.fenvedex.util.ScoreLogger;
import com.urbanairship.UAirship;
import com.urbanairship.push.BaseIntentReceiver;
import com.urbanairship.push.PushMessage;

public class PushReceiver extends BaseIntentReceiver {

    /**
     * Tag for openMatchAlert's log line; the other callbacks log under a fixed library tag
     * instead.
     */
    private static final String LOG_TAG = PushReceiver.class.getSimpleName();

    /**
     * Public keys and alert type values shared with other classes; ALERT_TYPE_NEWS is the one
     * openAlert compares against.
     */
    public static final String ALERT_EXTRA_ID = "alert_extra_id";
    public static final String ALERT_EXTRA_TYPE = "alert_extra_type";
    public static final String ALERT_EXTRA_LEAGUE = "alert_extra_league";
    public static final String ALERT_TYPE_EVENT = "game_start";
    public static final String ALERT_TYPE_NEWS = "breaking_news";
    /**
     * Bundle keys read in openAlert; they must match the keys the push sender uses, or url and
     * type read as null and nothing opens.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_PARENT = "parent";
    private static final String KEY_ALERT = "alert_key";

    @Override
    protected void onChannelRegistrationSucceeded(Context context, String channelId) {
        UAirship airship = UAirship.shared();
        ScoreLogger.i("UrbanAirship", "onChannelRegistrationSucceeded\n\t CHANNELid=" + airship.getPushManager().getChannelId() + "\n\t GCMid=" + airship.getPushManager().getGcmId());
        // The channel id is passed as both Device arguments, and no callback is given for the
        // registration result.
        ScoreApplication.getGraph().getPushAlertManager().registerPushToken(new Device(channelId, channelId), null);
    }

    @Override
    protected void onChannelRegistrationFailed(Context context) {
        UAirship airship = UAirship.shared();
        ScoreLogger.i("UrbanAirship", "onChannelRegistrationFailed\n\t CHANNELid=" + airship.getPushManager().getChannelId() + "\n\t GCMid=" + airship.getPushManager().getGcmId());
    }

    @Override
    protected void onPushReceived(Context context, PushMessage message, int notificationId) {
        ScoreLogger.i("UrbanAirship", "Received push notification. Alert: " + message.getAlert() + " [NotificationID=" + notificationId + "]");
        logPushExtras(message);
        // Every foreground push is stored; openAlert later deletes stored rows by url when a match
        // alert is opened.
        addToNotificationTable(message);
    }

    @Override
    protected void onBackgroundPushReceived(Context context, PushMessage message) {
        ScoreLogger.i("UrbanAirship", "onBackgroundPushReceived" + message.getAlert());
    }

    @Override
    protected boolean onNotificationOpened(Context context, PushMessage message, int notificationId) {
        ScoreLogger.i("UrbanAirship", "User clicked notification. Message: " + message.getAlert());
        logPushExtras(message);
        openAlert(context, message);
        // Reports the open as handled, because openAlert has already started any screen it needs.
        return true;
    }

    @Override
    protected boolean onNotificationActionOpened(Context context, PushMessage message, int notificationId, String buttonId, boolean isForeground) {
        // Action buttons get no custom handling here.
        return false;
    }

    private void openAlert(Context context, PushMessage message) {
        if(message == null) return;

        String type = message.getPushBundle().getString(KEY_ALERT);
        String url = message.getPushBundle().getString(KEY_URL);
        // Analytics are tagged before the url checks, so opens that route nowhere are still
        // counted.
        ScoreAnalytics.tagPushAlertOpened(type, url);

        if (url != null) {
            // For example, an accepted scheme followed by lol/matches/123 splits into [scheme,
            // "lol", "matches", "123"]; segment 1 is the league slug and segment 3 is the id.
            String[] args = url.split("/");

            String scheme = args[0];
            // Routing needs at least three segments, one of the two schemes compared
            // case-insensitively, and a non-null type; otherwise the tap opens nothing.
            if (url != null && args.length > 2 && (scheme.equalsIgnoreCase("thescoreesports:") || scheme.equalsIgnoreCase("thescore:")) && type != null) {
                if (type.equalsIgnoreCase(ALERT_TYPE_NEWS)
                        || type.equalsIgnoreCase("team_news")
                        || type.equalsIgnoreCase("player_news"))
                {
                    // News screens receive segments 1 and 2 rejoined, e.g. "lol/matches" from the
                    // example above.
                    String esports_app_args = args[1] + "/" + args[2];
                    Intent intent = RoutedNewsActivity.getIntent(context, esports_app_args);
                    // A broadcast receiver context is not an activity, so NEW_TASK is required to
                    // start one. TaskStackBuilder adds the declared parent activities so Back
                    // leads into the app.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    TaskStackBuilder.create(context).addNextIntentWithParentStack(intent).startActivities();
                } else {
                    // Deletion runs before the length check, so stored rows for this url are
                    // removed even when the url is too short to route.
                    ScoreSql.Get().tbl_notifications.deleteNotificationsByUrl(url);

                    // Match alerts need a fourth segment for the id; with fewer segments nothing
                    // opens.
                    if (args.length < 4) return;
                    final String league_slug = args[1];
                    final String id = args[3];
                    openMatchAlert(context, league_slug, id, type);
                }
            }
        }
    }

    private void addToNotificationTable(PushMessage message) {
        ScoreSql.Get().tbl_notifications.insertNotification(message);
    }

    private void logPushExtras(PushMessage push_message) {
    }

    /**
     * Chooses the match screen by league slug, compared case-insensitively. An unknown slug is
     * logged and no activity starts. It is package-visible and static so it can be called without
     * a receiver instance.
     */
    static void openMatchAlert(Context context, String slug, String id, String alert_type) {
        Intent intent;
        if ("lol".equalsIgnoreCase(slug)) {
            intent = LolMatchAlertActivity.getIntent(context, slug, id, alert_type);
        } else if ("dota2".equalsIgnoreCase(slug)) {
            intent = Dota2MatchAlertActivity.getIntent(context, slug, id, alert_type);
        } else if ("csgo".equalsIgnoreCase(slug)) {
            intent = CsgoMatchAlertActivity.getIntent(context, slug, id, alert_type);
        } else if ("hots".equalsIgnoreCase(slug)) {
            intent = HotsMatchAlertActivity.getIntent(context, slug, id, alert_type);
        } else {
            ScoreLogger.i(LOG_TAG, "invalid slug (" + slug + ") in openMatchAlert");
            return;
        }
        // Same flags and parent-stack launch as the news route in openAlert.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder.create(context).addNextIntentWithParentStack(intent).startActivities();
    }

}
