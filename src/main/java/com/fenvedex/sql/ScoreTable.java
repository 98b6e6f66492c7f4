package com.fenvedex.sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Base for a table described by its column list. Subclasses supply the columns and reuse the
 * create, insert-or-update and transaction helpers.
 */
public abstract class ScoreTable {

	protected String table_name;

	public ScoreTable(String table_name) {
		this.table_name = table_name;
	}

	public String getTableName() {
		return table_name;
	}

	public String getCreateTableStatement() {
		// Builds, for example, "CREATE TABLE notifications (_id INTEGER primary key autoincrement,
		// alert TEXT, ...);" with commas between columns and none after the last.
		StringBuilder create_statement = new StringBuilder("CREATE TABLE " + table_name + " (");
		ArrayList<BasicNameValuePair> list_columns = getColumns();
		for (int i = 0; i < list_columns.size(); i++) {
			create_statement.append(list_columns.get(i).getName());
			create_statement.append(" " + list_columns.get(i).getValue());
			if (i < list_columns.size() - 1) {
				create_statement.append(", ");
			}
		}
		return create_statement.append(");").toString();
	}

	protected abstract ArrayList<BasicNameValuePair> getColumns();

	protected void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Performs an insert or update event for a single row
	 * 
	 * @param db
	 * @param row_id
	 * @param values
	 */
	protected void insertOrUpdate(SQLiteDatabase db, BasicNameValuePair row_id, ContentValues values,
			String where_clause, String... where_params) {
		// Only the row id column is fetched, because the cursor is used just for its count. When
		// several rows match, update rewrites all of them.
		Cursor exists_cursor = db.query(table_name, new String[] { row_id.getName() }, where_clause, where_params, null,
				null, null);
		// If the query gives no cursor, nothing is written.
		if (exists_cursor != null) {
			try {
				if (exists_cursor.getCount() == 0) {
					db.insert(table_name, null, values);
				} else {
					db.update(table_name, values, where_clause, where_params);
				}
			} finally {
				closeCursor(exists_cursor);
			}
		}
	}

	/**
	 * Opens the database connection and begins a single SQLite transaction to be used for all database events in the
	 * transaction block. Requires finally block to be called with endTransaction().
	 * 
	 * @return SQLiteDatabase such that end Transaction may be called on same object.
	 */
	protected SQLiteDatabase openDbAndBeginTransaction() {
		SQLiteDatabase db = ScoreSql.Get().getDatabase();
		db.beginTransaction();
		return db;
	}

	/**
	 * Ends the current transaction on the database object.
	 * 
	 * @param db
	 */
	protected void endTransaction(SQLiteDatabase db) {
		// Does nothing once the database is no longer open. Without a prior
		// setTransactionSuccessful, ending rolls the transaction back.
		if (db != null && db.isOpen()) {
			db.endTransaction();
		}
	}
}
