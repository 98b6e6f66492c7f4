/*
 * Holds an event as a mutable map from attribute names to boxed values, with typed put and get
 * helpers that subclasses use to fill it. The event name and id live in the same map under the
 * shared key constants. getAttributes returns the live map itself, so changes made through it show
 * up in the event.
 */
package com.fenvedex.tracker.event;

import java.util.HashMap;

public class ScoreTrackEvent {
  /**
   * Each key holds one value, and putting again under the same key overwrites it whatever its
   * type.
   */
  private HashMap<String, Object> attributes = new HashMap<String, Object>();

  public int getInt(String key) {
    Object ans = attributes.get(key);
    // Absent keys yield 0. A present value of a different boxed type throws ClassCastException,
    // e.g. a value stored with putLong and read with getInt.
    return ans != null ? (Integer) attributes.get(key) : 0;
  }

  public double getDouble(String key) {
    Object ans = attributes.get(key);
    return ans != null ? (Double) attributes.get(key) : 0;
  }

  public long getLong(String key) {
    Object ans = attributes.get(key);
    return ans != null ? (Long) attributes.get(key) : 0;
  }

  public boolean getBoolean(String key) {
    Object ans = attributes.get(key);
    return ans != null ? (Boolean) attributes.get(key) : false;
  }

  public String getString(String key) {
    return (String) attributes.get(key);
  }

  public String[] getStringArray(String key) {
    return (String[]) attributes.get(key);
  }

  public String getEventName() {
    return getString(ScoreTrackSharedEventKeys.EVENT_KEY);
  }

  public void setEventName(String event_name) {
    putOriginalString(ScoreTrackSharedEventKeys.EVENT_KEY, event_name);
  }

  public void putDouble(String key, double value){
    attributes.put(key, value);
  }

  public void putInt(String key, int value) {
    attributes.put(key, value);
  }

  public void putLong(String key, long value) {
    attributes.put(key, value);
  }

  public void putBoolean(String key, boolean value) {
    attributes.put(key, new Boolean(value));
  }

  // Strings go through normalization before we use them
  public void putString(String key, String value) {
    if (value != null) {
      // Example: "New York-City" is stored as "new_york_city". toLowerCase follows the device's
      // default locale.
      attributes.put(key, normalizeString(value));
    } else {
      attributes.remove(key);
    }
  }

  public void putStringArray(String key, String[] values) {
    if (values != null) {
      // Builds a new array, so the caller's array is left unchanged. Null entries stay null at the
      // same index.
      String[] lowercase_values = new String[values.length];

      for (int i = 0; i < values.length; ++i) {
        if (values[i] != null) {
          lowercase_values[i] = normalizeString(values[i]);
        }
      }

      attributes.put(key, lowercase_values);
    } else {
      attributes.remove(key);
    }
  }

  // This string will not EVER go through normalization
  public void putOriginalString(String key, String value) {
    if (value != null) {
      attributes.put(key, value);
    } else {
      attributes.remove(key);
    }
  }

  /**
   * Copies every entry and replaces existing keys, including the event name or id if the map has
   * them. Values are not normalized.
   */
  public void putMap(HashMap<String, Object> data) {
    if(data != null) {
      attributes.putAll(data);
    }
  }

  public long getEventId() {
    return getLong(ScoreTrackSharedEventKeys.EVENT_ID_KEY);
  }

  public void setEventId(long event_id) {
    // Stored as a boxed Long, which getEventId reads back through getLong; it returns 0 when no id
    // was set.
    attributes.put(ScoreTrackSharedEventKeys.EVENT_ID_KEY, event_id);
  }

  public HashMap<String, Object> getAttributes() { return attributes; }
  public boolean exists(String key) { return attributes.containsKey(key); }

  public static String normalizeString(String str) {
    // The character replacement covers only literal spaces and hyphens. Tabs and other separators
    // pass through unchanged.
    return str == null ? null : str.toLowerCase().replace(' ', '_').replace('-', '_');
  }
}
