/*
 * Runs a repeating refresh. The constructor wraps a Refreshable in a handler. scheduleAutoRefresh
 * posts one delayed empty message, and when it arrives the handler calls
 * fetchDataAndRescheduleRefresh, which has to call scheduleAutoRefresh again to keep the cycle
 * going. stopAutoRefresh drops any pending message.
 */
package com.fenvedex.framework.util;

import android.os.Handler;
import android.os.Message;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.dagger.ApplicationGraph;
import com.fenvedex.util.ScoreLogger;

import java.lang.ref.WeakReference;

public class AutoRefresher {
    private static final String LOG_TAG = AutoRefresher.class.getSimpleName();

    public interface Refreshable {
        void fetchDataAndRescheduleRefresh();
    }

    private boolean isAutoRefreshScheduled = false;
    private RefreshHandler handler;
    private ApplicationGraph dagger = ScoreApplication.getGraph();

    public AutoRefresher (Refreshable refreshable) {
        handler = new RefreshHandler(refreshable);
    }

    /**
     * Does nothing while the flag is set. The flag stays true after the message fires, so this
     * schedules nothing more until stopAutoRefresh or scheduleAutoRefresh is called.
     */
    public void startAutoRefresh () {
        if (!isAutoRefreshScheduled) {
            scheduleAutoRefresh();
        }
    }

    public void scheduleAutoRefresh () {
        ScoreLogger.i(LOG_TAG, "auto-refresh scheduled");
        // Clearing first keeps at most one message pending.
        stopAutoRefresh();
        String prefKey = dagger.getAppContext().getString(R.string.auto_refresh_rate_key);
        String defaultValue = dagger.getAppContext().getString(R.string.auto_refresh_rate_default);
        // The preference holds minutes as text, so "2.5" gives 2.5 * 60 * 1000 = 150000 ms, and -1
        // turns refresh off.
        float refreshRate = Float.parseFloat(dagger.getSharedPreferences().getString(prefKey, defaultValue));

        if (refreshRate != -1) {
            isAutoRefreshScheduled = true;
            handler.sendMessageDelayed(Message.obtain(),(long)(refreshRate * 60 * 1000));
        }
    }

    public void stopAutoRefresh () {
        isAutoRefreshScheduled = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The weak reference lets the Refreshable be collected while a message is still queued; in
     * that case the message is dropped.
     */
    private static class RefreshHandler extends Handler {
        private final WeakReference<Refreshable> refreshableWeakRef;

        public RefreshHandler (Refreshable refreshable) {
            refreshableWeakRef = new WeakReference<>(refreshable);
        }

        @Override
        public void handleMessage (Message msg) {
            Refreshable refreshable = refreshableWeakRef.get();
            if (refreshable != null) {
                refreshable.fetchDataAndRescheduleRefresh();
            }
        }
    }
}
