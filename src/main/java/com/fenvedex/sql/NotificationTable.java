/*
 * Stores pushed notifications in a SQLite table named notifications, one row per distinct alert
 * text, and reads or deletes them by URL. The column pairs feed getColumns, which ScoreTable turns
 * into the CREATE statement, and getContentValues maps a ScorePushMessage onto the same columns.
 * insertNotification writes inside a transaction opened by ScoreTable and ended in its finally
 * block, while the URL lookups go straight to the shared database from ScoreSql.
 */
package com.fenvedex.sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvedex.notification.ScorePushMessage;
import com.urbanairship.push.PushMessage;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.message.BasicNameValuePair;

public class NotificationTable extends ScoreTable {
    /**
	 * Column Names / Settings
	 */

	protected static final BasicNameValuePair KEY_ROW_ID = new BasicNameValuePair("_id", "INTEGER primary key autoincrement");
	/**
	 * Each pair holds a column name and its SQL type, which the create statement joins as, for
	 * example, alert TEXT.
	 */
	protected static final BasicNameValuePair ALERT = new BasicNameValuePair("alert", "TEXT");
	protected static final BasicNameValuePair ALERT_KEY = new BasicNameValuePair("alert_key", "TEXT");
	protected static final BasicNameValuePair URL = new BasicNameValuePair("url", "TEXT");
	protected static final BasicNameValuePair PRIORITY = new BasicNameValuePair("priority", "TEXT");
	protected static final BasicNameValuePair TIMESTAMP = new BasicNameValuePair("timestamp", "TEXT");
	protected static final BasicNameValuePair PARENT = new BasicNameValuePair("parent", "TEXT");
	protected static final BasicNameValuePair SCHEME = new BasicNameValuePair("scheme", "TEXT");

	/**
	 * Table setup
	 */

	public NotificationTable() {
		super("notifications");
	}

	@Override
	protected ArrayList<BasicNameValuePair> getColumns() {
		// The order here sets the column order in the CREATE TABLE statement; a change to this
		// list reaches existing installs only when ScoreSql drops and recreates its tables.
		ArrayList<BasicNameValuePair> list_columns = new ArrayList<BasicNameValuePair>();
		list_columns.add(KEY_ROW_ID);
		list_columns.add(ALERT);
		list_columns.add(ALERT_KEY);
		list_columns.add(URL);
		list_columns.add(PRIORITY);
		list_columns.add(TIMESTAMP);
		list_columns.add(PARENT);
		list_columns.add(SCHEME);
		return list_columns;
	}

	/**
	 * The _id column is left out, so SQLite assigns it on insert and an update keeps the existing
	 * id.
	 */
	protected ContentValues getContentValues(ScorePushMessage notification) {
		ContentValues values = new ContentValues();
		values.put(ALERT_KEY.getName(), notification.getAlertKey());
		values.put(ALERT.getName(), notification.getAlert());
		values.put(URL.getName(), notification.getUrl());
		values.put(PRIORITY.getName(), notification.getPriority());
		values.put(TIMESTAMP.getName(), notification.getTimestamp());
		values.put(PARENT.getName(), notification.getParent());
		values.put(SCHEME.getName(), notification.getScheme());
		return values;
	}

	/**
	 * Reads and Saves Notifications to the Database. Should be performed off UI Thread
	 */

	public void insertNotification(PushMessage message) {
		final SQLiteDatabase db = openDbAndBeginTransaction();
		ScorePushMessage notification = new ScorePushMessage(message.getPushBundle());
		try {
			ContentValues values = getContentValues(notification);
			// Upsert keyed on the alert text: a second message with the same alert overwrites that
			// row's fields instead of adding a row.
			insertOrUpdate(db, KEY_ROW_ID, values, ALERT.getName() + "=?", notification.getAlert());
			// Without this mark, endTransaction in the finally block rolls the insert or update
			// back.
			db.setTransactionSuccessful();
		} finally {
			endTransaction(db);
		}
	}

	/**
	 * Collect the Notifications from Database. Should be performed off UI Thread
	 */
	public ArrayList<String> getNotificationsByUrl (String url) {
		ArrayList<String> notifications = new ArrayList<String>();
		SQLiteDatabase db = ScoreSql.Get().getDatabase();
		// LIKE uses the url as its pattern, so any % or _ inside it match as wildcards; no ORDER
		// BY is given.
		Cursor cursor = db.query(table_name, null, URL.getName() + " LIKE ?", new String[] { url }, null,
				null, null);
		if (cursor != null) {
			try {
				if (cursor.getCount() != 0) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						String text = cursor.getString(cursor.getColumnIndex(ALERT.getName()));
						notifications.add(text);
						cursor.moveToNext();
					}
				}
			} finally {
				closeCursor(cursor);
			}
		}
		// Returns the alert texts in the reverse of the cursor's row order, or an empty list if
		// nothing matched or the cursor was null.
		Collections.reverse(notifications);
		return notifications;
	}

	public int deleteNotificationsByUrl (String url) {
		SQLiteDatabase db = ScoreSql.Get().getDatabase();
		int number_rows_deleted = db.delete(table_name, URL.getName() + " LIKE ?", new String[] { url });
		return number_rows_deleted;
	}

}
