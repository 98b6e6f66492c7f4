/*
 * Holds shared string constants: a reassignable version string, a preference key, a user-facing
 * network error message, and fully qualified exception class names.
 */
package com.fenvedex.util;

public class LibConstants {
    public static String VERSION = "1.0";
    public static final String PUSH_MESSAGE_ENABLED = "push_message_enabled";
    public static final String ERROR_NO_NETWORK = "Please Check Your Network";
    public static final String ERROR_FILE_NOT_FOUND = "java.io.FileNotFoundException";
    public static final String ERROR_REQUEST_TIMED_OUT = "java.net.SocketTimeoutException";
    public static final String ERROR_UNKNOWN_HOST = "java.net.UnknownHostException";
}
