/*
 * Keeps a count of dispatch failures and the time of the first one in persistent preferences, so
 * retry timing carries over between calls. Only the step from zero to one failures records a time;
 * clear removes both keys, so the next failure starts a new interval.
 */
package com.fenvedex.tracker.dispatch;

import android.os.SystemClock;

import com.fenvedex.util.PrefManager;

/**
 * Preference to persist retry scheduling information.
 */
public class DispatchFailurePreference {

    private static final String NUMBER_FAILURE_PREFERENCE_KEY = "com.fenvedex.tracker.dispatch.number.failure";
    private static final String FIRST_ERROR_TIME_KEY= "com.fenvedex.tracker.dispatch.first_error_time";


    /**
     * Missing key reads as zero, which callers treat as no outstanding error.
     */
    public static int getFailureNumber() {
        return PrefManager.getInt(NUMBER_FAILURE_PREFERENCE_KEY , 0);
    }

    public static void increaseFailureNumber() {
        int failureNumber = getFailureNumber() +1;
        PrefManager.save(NUMBER_FAILURE_PREFERENCE_KEY, failureNumber);
        // record the time of the first failure only
        if (failureNumber == 1) {
            setFirstErrorOccurrenceTimeMills();
        }
    }

    public static long getFirstErrorOccurrenceTimeMills() {
        return PrefManager.getLong(FIRST_ERROR_TIME_KEY, 0L);
    }

    private static void setFirstErrorOccurrenceTimeMills() {
        // Stores time since boot rather than wall-clock time, matching the elapsed-realtime base
        // used when retry alarms are set from it.
        PrefManager.save(FIRST_ERROR_TIME_KEY, SystemClock.elapsedRealtime());
    }

    public static void clear() {
        PrefManager.remove(FIRST_ERROR_TIME_KEY);
        PrefManager.remove(NUMBER_FAILURE_PREFERENCE_KEY);
    }
}
