/*
 * Hands out increasing event ids that persist across runs, saving each new value to preferences
 * under the given key.
 */
package com.fenvedex.tracker;

import com.fenvedex.util.PrefManager;

public class EventId {
    private String preferenceKey;
    private long id = 0L;

    public EventId(String preference_key) {
        this.preferenceKey = preference_key;
        this.id = PrefManager.getLong(preference_key, 0L);
    }

    /**
     * Synchronized so concurrent callers never receive the same id; after a fresh start the first
     * id is 1.
     */
    public synchronized long getNextEventId() {
        id += 1L;
        PrefManager.save(preferenceKey, id);

        return id;
    }
}
