/*
 * Error body with a single error field, which toString returns as it is, even when that is null.
 */
package com.fenvedex.network.response;

import com.fenvedex.network.ParsedVolleyError;

public class GenericServerError extends ParsedVolleyError {
    
    public String error;

    @Override
    public String toString() {
        return error;
    }
}
