/*
 * Provides one shared writable SQLite database for the tracker's tables, through a single helper
 * created when the class is first loaded.
 */
package com.fenvedex.tracker.dispatch.sqlite;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.fenvedex.util.ScoreLogger;

public class TrackerDb {
    private static final String LOG_TAG = TrackerDb.class.getSimpleName();

    private static TrackerDb instance = new TrackerDb();

    public static TrackerDb getInstance() {
        return instance;
    }

    private TrackerDbHelper dbHelper;

    private TrackerDb() {
        dbHelper = new TrackerDbHelper();
    }

    public SQLiteDatabase getDatabase() throws SQLException {
        warnIfOnUiThread();
        // May create or upgrade the database on first use, and can throw SQLException.
        return dbHelper.getWritableDatabase();
    }

    private void warnIfOnUiThread() {
        // Only logs a warning, and the database is still opened on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ScoreLogger.w(LOG_TAG, "... Database operations should not run on the main thread");
        }
    }
}
