/*
 * Attribute keys shared by every event for its name and numeric id.
 */
package com.fenvedex.tracker.event;

public interface ScoreTrackSharedEventKeys {
  public final static String EVENT_KEY = "event";
  public final static String EVENT_ID_KEY = "event_id";
}
