package com.fenvedex.network.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvedex.network.NetworkRequest;

/**
 * An error listener to be passed to a volley request
 */
public class VolleyErrorListener implements Response.ErrorListener {

    /**
     * A reference to the volley network
     */
    private final VolleyNetwork network;

    /**
     * A reference to the network request
     */
    private final NetworkRequest request;

    public VolleyErrorListener(final VolleyNetwork network, final NetworkRequest request) {
        this.network = network;
        this.request = request;
    }

    /**
     * Resolves the error before passing it into onFailure
     * @param volley_error The error returned from sending a request through Volley
     */
    @Override
    public void onErrorResponse(VolleyError volley_error) {
        // The cause is checked too because parseNetworkError wraps every error, including auth
        // failures, in a ParsedErrorWrapper. Re-authentication is started before the request is
        // failed.
        if (volley_error instanceof AuthFailureError || volley_error.getCause() instanceof AuthFailureError) {
            network.getAccountManager().retryAuthentication(network);
            request.onFailure(volley_error);
        } else {
            Exception resolved_error = volley_error;
            if (volley_error instanceof ParsedErrorWrapper) {
                ParsedErrorWrapper error = (ParsedErrorWrapper) volley_error;
                if (error.getParsedError() != null) {
                    resolved_error = error.getParsedError();
                } else {
                    // No parsed body was available, so report the original Volley error, which
                    // parseNetworkError stored as the cause.
                    resolved_error = (VolleyError) error.getCause();
                }
            }
            request.onFailure(resolved_error);
        }
    }
}
