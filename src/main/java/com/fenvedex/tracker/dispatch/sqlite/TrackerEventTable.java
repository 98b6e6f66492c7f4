/*
 * Stores events as rows of an id and its encoded text, and reads, inserts and deletes them through
 * the shared TrackerDb database. Subclasses reuse every statement by overriding getTableName.
 * Multi-row writes run inside one transaction. It is committed only when the loop completes and is
 * ended in a finally block, so a failure rolls the whole batch back.
 */
package com.fenvedex.tracker.dispatch.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class TrackerEventTable {

    private static final String TABLE_NAME = "event";
    private static final String ROW_LIMIT = "30";
    /**
     * These initializers call the overridable getTableName while the superclass part is still
     * being built. A subclass still gets its own name because its override returns a compile-time
     * constant rather than an instance field. The column constants declared at the end are static,
     * so they are set before this runs.
     */
    private final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + getTableName() + " (" +
            COLUMN_NAME_EVENT_ID + " LONG PRIMARY KEY," +
            COLUMN_NAME_DATA + " TEXT " +
            ")";

    private final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + getTableName();

    protected String getTableName() {
        return TABLE_NAME;
    }

    public String getCreateTableSql () {
        return SQL_CREATE_ENTRIES;
    }

    public String getDeleteTableSql() {
        return SQL_DELETE_ENTRIES;
    }

    public ArrayList<EventTableEntity> readEvents() {
        ArrayList<EventTableEntity> events = new ArrayList<>();
        SQLiteDatabase db = TrackerDb.getInstance().getDatabase();

        Cursor c = null;
        try {
            // Returns at most 30 rows, lowest event ids first, since the sort uses the default
            // ascending order.
            c = db.query(getTableName(),  // table
                    null,                   // columns (null: all)
                    null,                   // selection
                    null,                   // selection args
                    null,                   // group by
                    null,                   // having
                    COLUMN_NAME_EVENT_ID,   // sort order
                    ROW_LIMIT);             // limit
            // The early return still passes through the finally block, so the cursor is closed.
            if (c.isClosed() || c.getCount() == 0) {
                return events;
            }
            c.moveToFirst();
            while (!c.isAfterLast()) {
                EventTableEntity event = getEventFromCursor(c);
                events.add(event);
                c.moveToNext();
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return events;
    }

    public int insertEvents(ArrayList<EventTableEntity> events) {
        int rowsAffected = 0;
        if (events == null || events.isEmpty()) {
            return rowsAffected;
        }

        SQLiteDatabase db = openDbAndBeginTransaction();
        try {
            EventTableEntity event;
            for (int i = 0; i < events.size(); i++) {
                event = events.get(i);
                ContentValues values = getContentValues(event);
                insertOrUpdate(db, event.eventId, values);
                // Counts every event in the list, including ones skipped because their id was
                // already stored.
                rowsAffected += 1;
            }

            // Reached only when every insert returned without throwing; otherwise ending the
            // transaction rolls all of them back.
            db.setTransactionSuccessful();
        } finally {
            endTransaction(db);
        }

        return rowsAffected;
    }

    public int deleteEvents(ArrayList<EventTableEntity> events) {
        int rowsDeleted = 0;
        // Only null returns early; an empty list still opens and commits an empty transaction.
        if (events == null) {
            return rowsDeleted;
        }

        SQLiteDatabase db = openDbAndBeginTransaction();
        try {
            EventTableEntity event;
            for (int i = 0; i < events.size(); i++) {
                event = events.get(i);
                delete(db, event.eventId);
                // Counts each id, whether or not a row matched it.
                rowsDeleted += 1;
            }

            db.setTransactionSuccessful();
        } finally {
            endTransaction(db);
        }

        return rowsDeleted;
    }

    public void deleteAll() {
        SQLiteDatabase db = openDbAndBeginTransaction();
        try {
            db.delete(getTableName(), null, null);
            db.setTransactionSuccessful();
        } finally {
            // Ends the transaction directly, without the isOpen check used by endTransaction.
            db.endTransaction();
        }
    }

    private SQLiteDatabase openDbAndBeginTransaction() {
        SQLiteDatabase db = TrackerDb.getInstance().getDatabase();
        db.beginTransaction();
        return db;
    }

    private void endTransaction(SQLiteDatabase db) {
        if (db != null && db.isOpen()) {
            db.endTransaction();
        }
    }

    private ContentValues getContentValues(EventTableEntity event) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_EVENT_ID, event.eventId);
        values.put(COLUMN_NAME_DATA, event.base64EncodedContent);
        return values;
    }

    private EventTableEntity getEventFromCursor(Cursor c) {
        long id = c.getLong(c.getColumnIndex(COLUMN_NAME_EVENT_ID));
        String data = c.getString(c.getColumnIndex(COLUMN_NAME_DATA));
        return new EventTableEntity(id, data);
    }

    // Inserts only when no row with this event id exists yet.
    private long insertOrUpdate(SQLiteDatabase db, long eventId, ContentValues values) {
        // Stays 0 when a row already exists; otherwise it holds the row id from insert, which is
        // -1 if the insert fails.
        long insertedRowId = 0;
        Cursor c = db.query(getTableName(),  // table
                new String[]{COLUMN_NAME_EVENT_ID},     // columns
                COLUMN_NAME_EVENT_ID+"=?",              // selection
                new String[]{String.valueOf(eventId)},  // selection args
                null,                           // group by
                null,                           // having
                null);                          // sort order

        if (c != null) {
            int rowsFound = c.getCount();
            c.close();
            // An existing row is left as is, so re-inserting an id never changes its stored text.
            if (rowsFound == 0) {
                insertedRowId = db.insert(getTableName(),
                        null,
                        values);
            }
        }

        return insertedRowId;
    }

    private void delete(SQLiteDatabase db, long eventId) {
        db.delete(getTableName(), COLUMN_NAME_EVENT_ID + "=?", new String[]{String.valueOf(eventId)});
    }

    private static final String COLUMN_NAME_EVENT_ID  = "event_id";
    private static final String COLUMN_NAME_DATA      = "data";
}
