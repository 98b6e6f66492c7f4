/* Stand-in for the Facebook Android SDK (not served here): the method of a Graph API request. */
package com.facebook;

/**
 * Only GET here; the SDK also has POST and DELETE.
 */
public enum HttpMethod {
    GET
}
