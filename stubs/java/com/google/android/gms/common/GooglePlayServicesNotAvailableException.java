/* Stand-in for Google Play services (not served here): Google Play services are missing. */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

    /**
     * The real class takes an int error code, not a message.
     */
    public GooglePlayServicesNotAvailableException(String message) {
        super(message);
    }
}
