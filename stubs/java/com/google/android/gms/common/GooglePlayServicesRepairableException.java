/* Stand-in for Google Play services (not served here): Google Play services are present but need
 * the user to repair them. */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
