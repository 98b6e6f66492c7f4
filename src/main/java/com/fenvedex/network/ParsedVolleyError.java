/*
 * Volley error reporting the HTTP status of its wrapped Volley cause's response, falling back to
 * 500 when there is no such cause or no response.
 */
package com.fenvedex.network;

import com.android.volley.VolleyError;

public abstract class ParsedVolleyError extends VolleyError {

    public int getHttpStatusCode() {
        int http_status_code = 500;

        if (getCause() != null && getCause() instanceof VolleyError) {
            VolleyError parent = (VolleyError) getCause();
            if (parent.networkResponse != null) {
                http_status_code = parent.networkResponse.statusCode;
            }
        }

        return http_status_code;
    }

}
