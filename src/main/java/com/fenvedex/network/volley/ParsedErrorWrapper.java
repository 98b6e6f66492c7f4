/*
 * Volley error that can carry a ParsedNetworkError next to its original cause; VolleyErrorListener
 * delivers the parsed error when one is set, otherwise the cause.
 */
package com.fenvedex.network.volley;

import com.android.volley.VolleyError;
import com.fenvedex.network.ParsedNetworkError;

public class ParsedErrorWrapper extends VolleyError {

    private ParsedNetworkError parsed_error;

    public ParsedErrorWrapper withParsedError(ParsedNetworkError parsed_error) {
        this.parsed_error = parsed_error;
        return this;
    }

    public ParsedNetworkError getParsedError() {
        return parsed_error;
    }
}
