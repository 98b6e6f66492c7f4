package com.fenvedex.tracker.dispatch;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.fenvedex.network.NetworkRequest;
import com.fenvedex.tracker.ScoreTrackerConfig;
import com.fenvedex.util.ScoreLogger;

import java.util.concurrent.TimeUnit;

/**
 * Service to dispatch Tracker events to the backend
 */
public class ScoreTrackerDispatcherService extends IntentService {

    private final static String LOG_TAG = ScoreTrackerDispatcherService.class.getSimpleName();

    private final static String INTENT_ACTION_DISPATCH = "dispatch";
    private final static String INTENT_ACTION_RETRY_DISPATCH = "retry_dispatch";
    private final static String INTENT_ACTION_CANCEL_RETRY = "cancel_retry";

    /**
     * Static config shared by all handling. If it is null, the dispatch thread sends nothing.
     */
    private static ScoreTrackerConfig trackerConfig;

    private NetworkRequest.Callback<Void> modelRequestCallback = new NetworkRequest.Callback<Void>() {

        @Override
        public void onFailure(Exception error) {
            ScoreLogger.d(LOG_TAG, "SendRequest failed. error=" + (error == null ? "" : error));
            stopDispatch();
            DispatchFailurePreference.increaseFailureNumber();
            scheduleRetry();
        }

        @Override
        public void onSuccess(Void response) {
            ScoreLogger.d(LOG_TAG, "SendRequest successful. Reset failure number.");
            // Resets the count, so a plain dispatch intent is allowed again. Any pending retry
            // alarm is left set.
            DispatchFailurePreference.clear();
        }
    };

    public ScoreTrackerDispatcherService() {
        super("ScoreTrackerDispatcherService");
        // If the process dies before onHandleIntent returns, the intent is delivered again.
        // dispatch() returns once the thread starts.
        setIntentRedelivery(true);
    }

    /**
     * Get intent for dispatching events.
     *
     * @param context
     *         application context
     * @return intent
     */
    public static Intent getDispatchIntent(Context context) {
        Intent intent = new Intent(context, ScoreTrackerDispatcherService.class);
        intent.setAction(INTENT_ACTION_DISPATCH);
        return intent;
    }

    /**
     * Get pending intent for retrying dispatching events.
     *
     * @param context
     *         application context
     * @return pending intent
     */
    private static PendingIntent getRetryPendingIntent(Context context) {
        Intent intent = new Intent(context, ScoreTrackerDispatcherService.class);
        intent.setAction(INTENT_ACTION_RETRY_DISPATCH);
        // The same component, action and request code 0 give the same PendingIntent identity, so
        // cancel() in scheduleRetry and clearRetry matches the alarm set earlier.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    /**
     * Get intent to clear retry
     *
     * @param context
     *         application context
     * @return intent
     */
    private static Intent getClearRetryIntent(Context context) {
        Intent intent = new Intent(context, ScoreTrackerDispatcherService.class);
        intent.setAction(INTENT_ACTION_CANCEL_RETRY);
        return intent;
    }

    /**
     * Set the tracker config for the service to use for dispatching
     * @param config tracker config to use
     */
    public static void setTrackerConfig(ScoreTrackerConfig config) {
        trackerConfig = config;
    }

    /**
     * Clear any outstanding scheduled retry attempts.
     *
     * @param context
     *         application context
     */
    public static void clearRetryTimer(Context context) {
        Intent clearRetryIntent = ScoreTrackerDispatcherService.getClearRetryIntent(context);
        // Routed through the service, so the clear runs on its worker thread in order with the
        // other intents.
        context.startService(clearRetryIntent);
    }

    /**
     * The IntentService calls this method from the default worker thread with the intent that started
     * the service. When this method returns, IntentService stops the service, as appropriate.
     * <p/>
     *
     * @param intent
     *         Intent for this service
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (null != intent) {
            String action = intent.getAction();

            ScoreLogger.d(LOG_TAG, ">> onHandleIntent( action=" + action + " )");

            // A plain dispatch is dropped while failures are recorded. A retry dispatch skips this
            // check, since the count is above 0 during retries.
            if (INTENT_ACTION_DISPATCH.equals(action)) {
                if (canDispatch()) {
                    dispatch();
                }
            } else if (INTENT_ACTION_CANCEL_RETRY.equals(action)) {
                clearRetry();
            } else if (INTENT_ACTION_RETRY_DISPATCH.equals(action)) {
                dispatch();
            }
        }
    }

    /**
     * Check if tracker is allowed to dispatch
     *
     * @return true if tracker is allowed to dispatch
     */
    private boolean canDispatch() {
        // allow dispatching only if there have been no errors
        return DispatchFailurePreference.getFailureNumber() == 0;
    }

    private void dispatch() {
        ScoreTrackerDispatchThread.startDispatch(trackerConfig, modelRequestCallback);
    }

    /**
     * Stop dispatching on going request sending
     */
    private void stopDispatch() {
        ScoreTrackerDispatchThread.stopDispatch();
    }

    /**
     * Schedule a retry on the next logical retry time.
     */
    private void scheduleRetry() {
        // Get last resend error count and get the next appropriate resend time.
        Context context = getApplicationContext();
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent pending = getRetryPendingIntent(context);
        // Drops any earlier retry so only one alarm is pending.
        alarm.cancel(pending);

        // Get the time of the first error and make some diagnostic entries to track behavior.
        long firstErrorOccurredUpTimeMillis = DispatchFailurePreference.getFirstErrorOccurrenceTimeMills();
        long minutesToNextFollowup = ExponentialBackoffTimer.getExponentialBackoffTime(DispatchFailurePreference.getFailureNumber());
        long followupTimeMillis = TimeUnit.MINUTES.toMillis(minutesToNextFollowup);
        // Measured from the first failure, not from now. Example: first failure at 1,000,000 ms
        // with 3 failures picks 4 to 6 minutes; 5 minutes gives an alarm at 1,300,000 ms. A time
        // already past fires at once.
        long followupAbsoluteUpTimeMillis = firstErrorOccurredUpTimeMillis + followupTimeMillis;
        ScoreLogger.d(LOG_TAG, "scheduleRetry(): failure number= " + DispatchFailurePreference.getFailureNumber() +
                " retry pick=" + minutesToNextFollowup);
        // The wakeup variant can wake the device, and it uses the same since-boot clock as the
        // stored time.
        alarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, followupAbsoluteUpTimeMillis, pending);
        ScoreLogger.d(LOG_TAG, "scheduleRetry() in " + TimeUnit.MILLISECONDS.toSeconds(followupAbsoluteUpTimeMillis - SystemClock.elapsedRealtime()) + " seconds.");
    }

    /**
     * Clears the last resend error count (indicative of no current fatal error) and cancels the next
     * resend attempt if any.
     */
    private void clearRetry() {
        Context context = getApplicationContext();
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pending = getRetryPendingIntent(context);
        alarm.cancel(pending);
        // Resets the count so canDispatch() allows plain dispatch again.
        DispatchFailurePreference.clear();
    }

}
