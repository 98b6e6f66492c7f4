/*
 * Opens the tracker database with the application context and creates both event tables on first
 * open.
 */
package com.fenvedex.tracker.dispatch.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvedex.app.ProjectParameters;

public class TrackerDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this triggers onUpgrade on devices holding an older version.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "ScoreTracker.db";

    public TrackerDbHelper() {
        super(ProjectParameters.getInstance().getApplication(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(new TrackerEventTable().getCreateTableSql());
        db.execSQL(new TrackerEventTableV2().getCreateTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables, discarding every stored event, and then recreates
        // them empty.
        db.execSQL(new TrackerEventTable().getDeleteTableSql());
        db.execSQL(new TrackerEventTableV2().getDeleteTableSql());
        onCreate(db);
    }
}
