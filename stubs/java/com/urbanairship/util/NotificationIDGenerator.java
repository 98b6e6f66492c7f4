/* Stand-in for the Urban Airship push SDK (not served here): hands out notification ids, one after
 * the other. */
package com.urbanairship.util;

public class NotificationIDGenerator {

    private static int nextId = 1;

    public static synchronized int nextID() {
        return nextId++;
    }
}
