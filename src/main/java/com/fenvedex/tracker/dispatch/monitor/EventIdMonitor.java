/*
 * Keeps two persisted id lists, one for events awaiting receipt and one for events awaiting
 * dispatch, each read and changed under its own key's lock. An add prepends the id, so adding 5 to
 * "3," stores "5,3,". A get returns the stored text, or an empty string when nothing is saved.
 */
package com.fenvedex.tracker.dispatch.monitor;

import com.fenvedex.util.PrefManager;

// Pending ids are stored as a comma-terminated list in preferences; the key string doubles as the lock.
public class EventIdMonitor {
    public static final String PENDING_RECEIVE_EVENT_IDS_KEY = "pending_receive_events";
    public static final String PENDING_DISPATCH_EVENT_IDS_KEY = "pending_dispatch_events";

    public static void addPendingReceiveEventId(long eventId) {
        // The nested get re-enters this same monitor on the current thread, so no other add or
        // remove can slip in between the read and the save.
        synchronized (PENDING_RECEIVE_EVENT_IDS_KEY) {
            String toBeSaved = String.valueOf(eventId) + "," + getPendingReceiveEventIds();
            PrefManager.save(PENDING_RECEIVE_EVENT_IDS_KEY, toBeSaved);
        }
    }

    public static void removeReceivedEventId(long eventId) {
        synchronized (PENDING_RECEIVE_EVENT_IDS_KEY) {
            String saved = getPendingReceiveEventIds();
            // The leading comma lets the first id match like the rest, and substring drops it
            // again: removing 5 from "7,5,3," gives ",7,3," and then "7,3,". Every copy of the id
            // is removed.
            String toBeSaved = ("," + saved).replaceAll("," + eventId + "(?=,)", "").substring(1);
            PrefManager.save(PENDING_RECEIVE_EVENT_IDS_KEY, toBeSaved);
        }
    }

    public static String getPendingReceiveEventIds() {
        synchronized (PENDING_RECEIVE_EVENT_IDS_KEY) {
            return PrefManager.getString(PENDING_RECEIVE_EVENT_IDS_KEY, "");
        }
    }

    public static void addPendingDispatchEventId(long eventId) {
        synchronized (PENDING_DISPATCH_EVENT_IDS_KEY) {
            String toBeSaved = String.valueOf(eventId) + "," + getPendingDispatchEventIds();
            PrefManager.save(PENDING_DISPATCH_EVENT_IDS_KEY, toBeSaved);
        }
    }

    public static void removeDispatchedEventId(long eventId) {
        synchronized (PENDING_DISPATCH_EVENT_IDS_KEY) {
            String saved = getPendingDispatchEventIds();
            String toBeSaved = ("," + saved).replaceAll("," + eventId + "(?=,)", "").substring(1);
            PrefManager.save(PENDING_DISPATCH_EVENT_IDS_KEY, toBeSaved);
        }
    }

    public static String getPendingDispatchEventIds() {
        synchronized (PENDING_DISPATCH_EVENT_IDS_KEY) {
            return PrefManager.getString(PENDING_DISPATCH_EVENT_IDS_KEY, "");
        }
    }
}
