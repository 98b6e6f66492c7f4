/*
 * Error body for the OAuth and registration requests that maps the server's error_id string to a
 * Type and can carry an email.
 */
package com.fenvedex.network.response;

import android.text.TextUtils;

import com.fenvedex.network.ParsedNetworkError;

public class CognitoOauthErrorResponse extends ParsedNetworkError {

    public static enum Type {

        UNKNOWN(""),
        INVALID_CREDENTIALS("oauth:invalid_credentials"),
        EMAIL_VERIFICATION_REQUIRED("oauth:email_verification_required");

        private final String error_id;

        Type(String error_id) {
            this.error_id = error_id;
        }
    }

    public String error_id;

    private String email;

    /**
     * Does a linear scan over the enum values, looking for one whose id equals the field. A null
     * or empty error_id, or one that no constant matches, gives UNKNOWN.
     */
    public Type getErrorType() {
        if(!TextUtils.isEmpty(error_id)) {
            for(Type type : Type.values()) {
                if(type.error_id.equals(error_id)) return type;
            }
        }
        return Type.UNKNOWN;
    }

    /**
     * Stores an email alongside the error, to be read later through getEmail; nothing else in this
     * class uses it.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
