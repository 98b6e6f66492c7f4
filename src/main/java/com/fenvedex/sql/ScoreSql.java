package com.fenvedex.sql;

import android.annotation.SuppressLint;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.util.ScoreLogger;

import java.util.ArrayList;

/**
 * Process-wide singleton that owns the one SQLiteOpenHelper. The instance is built when the class
 * loads and registers every table.
 */
public class ScoreSql {
	private static final String DATABASE_NAME = "thescore.db";
	private static final int DATABASE_VERSION = 20; /*
													 * ******
													 * Increment whenever table changes, this will drop and recreate everything
													 * ******
													 */

	private static final String ILLEGAL_STATE_NEEDS_INIT = "DbAdapter.init() needs to be called once";
	private static final String ILLEGAL_STATE_MULTIPLE_INIT = "DbAdapter.init() can only be called once";
	private final static String LOG_TAG = ScoreSql.class.getSimpleName();
	/**
	 * Eager creation runs the constructor, and so init, once per class loader.
	 */
	private static ScoreSql s_instance = new ScoreSql();

	private DatabaseHelper db_helper;
	public NotificationTable tbl_notifications = new NotificationTable();
	
	public static ScoreSql Get() {
		return s_instance;
	}

	@SuppressLint("NewApi")
	private ScoreSql() {
		// Every table must be added here. A table left out is neither created nor dropped on
		// upgrade.
		ArrayList<ScoreTable> tables = new ArrayList<ScoreTable>();
		tables.add(tbl_notifications);

		ArrayList<String> list_create = new ArrayList<String>();
		ArrayList<String> list_table_names = new ArrayList<String>();

		for (ScoreTable table : tables) {
			list_create.add(table.getCreateTableStatement());
			list_table_names.add(table.getTableName());
		}

		// The helper only stores the statements. The database file is opened on the first
		// getDatabase call.
		init(list_create, list_table_names);
	}

	/**
	 * Creates the database helper for the given create statements and table names
	 * 
	 * @throws IllegalStateException
	 *             if called more than once
	 */
	private void init(ArrayList<String> list_create, ArrayList<String> list_tables) {
		if (db_helper != null) {
			throw new IllegalStateException(ILLEGAL_STATE_MULTIPLE_INIT);
		}
		ScoreLogger.d(LOG_TAG, logThreadInfo() + "init database... This should only happen once.");
		db_helper = new DatabaseHelper(list_create, list_tables);

	}
	

	/**
	 * Get a handle to the database
	 * 
	 * @return writable Database object
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	public SQLiteDatabase getDatabase() throws SQLException {
		if (db_helper == null) {
			throw new IllegalStateException(ILLEGAL_STATE_NEEDS_INIT);
		}
		warnIfOnUiThread(false);
		// The first call opens or creates the file and runs onCreate or onUpgrade, which can be
		// slow; this is why the main-thread check comes first.
		return db_helper.getWritableDatabase();
	}
	
	public void deleteDatabase() {
		if(db_helper != null){
			db_helper.close();
			// Closes the helper before deleting so no open connection holds the file. A later
			// getDatabase recreates it through the same helper.
			ScoreApplication.Get().deleteDatabase(DATABASE_NAME);
		}else{
			throw new IllegalStateException(ILLEGAL_STATE_NEEDS_INIT);
		}
	}

	/**
	 * Log thread info to assist in debugging
	 * 
	 * @return String representing thread information
	 */
	private String logThreadInfo() {
		return "[Thread:" + Thread.currentThread().getName() + "] ";
	}

	/**
	 * Checks if the current running thread is on UI Thread and if so logs a warning
	 * 
	 * @param log_stack_trace
	 *            boolean to log out exception with stack trace of where the open occurred
	 */
	private void warnIfOnUiThread(boolean log_stack_trace) {
		// Only the main thread's looper equals the main looper. Threads without a looper get null
		// here and are not warned about.
		if (Looper.getMainLooper() == Looper.myLooper()) {
			if (log_stack_trace) {
				ScoreLogger.w(LOG_TAG, new Exception("... Database operations should not run on the main thread"));
			} else {
				ScoreLogger.w(LOG_TAG, "... Database operations should not run on the main thread");
			}
		}
	}

	private class DatabaseHelper extends SQLiteOpenHelper {
		ArrayList<String> list_create;
		ArrayList<String> list_tables;

		DatabaseHelper(ArrayList<String> list_create, ArrayList<String> list_tables) {
			super(ScoreApplication.Get(), DATABASE_NAME, null, DATABASE_VERSION);
			this.list_create = list_create;
			this.list_tables = list_tables;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			ScoreLogger.d(LOG_TAG, logThreadInfo() + "DatabaseHelper.onCreate");
			createDatabase(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			ScoreLogger.w(LOG_TAG, "Upgrading database from version " + oldVersion + " to " + newVersion
					+ ", which will destroy all old data");
            // Relies on list_create and list_tables being parallel lists of equal length, as built
            // in the constructor. Every table is dropped whatever the version gap, so an upgrade
            // loses all stored rows.
            for(int i = 0; i < list_create.size(); i++){
            	db.execSQL("DROP TABLE IF EXISTS " + list_tables.get(i));
            }
			createDatabase(db);
		}

		private void createDatabase(SQLiteDatabase db) {
			for (String statement : list_create) {
				db.execSQL(statement);
			}
		}

	}
}
