/*
 * Runs every TrackerEventTable operation against a separate event_v2 table by overriding only the
 * table name.
 */
package com.fenvedex.tracker.dispatch.sqlite;

public class TrackerEventTableV2 extends TrackerEventTable {
      public static final String TABLE_NAME = "event_v2";

      @Override
      protected String getTableName() {
          return TABLE_NAME;
      }
}
