package com.fenvedex.util;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the user id (the "sub" claim) out of a JSON Web Token.
 */
public class JwtUserId {
    private static final String LOG_TAG = JwtUserId.class.getSimpleName();
    private static final String USER_ID_CLAIM = "sub";

    /**
     * @param jwt header.payload.signature, each part base64url encoded
     * @return the user id, or null if the token can't be read
     */
    public static String parse(String jwt) {
        // jwt must not be null. split takes a regex, hence the escaped dot. Only the payload is
        // read; the signature is not checked.
        String[] parts = jwt.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            // The payload is base64url without padding. Malformed input throws
            // IllegalArgumentException, which is caught below.
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8");
            // Returns null when the payload has no sub claim.
            return new JSONObject(payload).optString(USER_ID_CLAIM, null);
        } catch (IllegalArgumentException | JSONException | java.io.UnsupportedEncodingException e) {
            ScoreLogger.e(LOG_TAG, "Unable to read user id from token", e);
            return null;
        }
    }
}
