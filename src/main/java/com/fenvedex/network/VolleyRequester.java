/*
 * Turns a model request into a Volley request, logs it as a curl command, and clears any cached
 * response for its cache key. It then queues the request, so building a requester sends the
 * request. When the response arrives, one of two listeners passes the parsed object or the error
 * back to the model through the same model request object.
 */
package com.fenvedex.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvedex.framework.util.ScoreLogger;

public class VolleyRequester<T> {
    static final String LOG_TAG = Model.class.getSimpleName();

    Model model;
    ModelRequest<T> mr;

    /**
     * The listener fields used below are set by their initializers before this body runs, so they
     * are not null here.
     */
    VolleyRequester(Model model, ModelRequest<T> mr) {
        this.model = model;
        this.mr = mr;
        String url = mr.getUrl();
        HttpEnum httpMethod = mr.getHttpMethod();
        GsonRequest<T> req = new GsonRequest<T>(mr, httpMethod.getMethod(), url, mr.getHttpHdrsAsMap(), mr.getPostBytes(), onVolleySuccess, onVolleyFailure);

        logCurlRequest(req);

        // For GET, Volley's invalidate with true fully expires the cached entry so it is not
        // served as fresh, while other methods drop the entry.
        if(httpMethod == HttpEnum.GET) {
            model.getVolleyRequestQueue().getCache().invalidate(req.getCacheKey(), true);
        } else {
            model.getVolleyRequestQueue().getCache().remove(req.getCacheKey());
        }

        model.getVolleyRequestQueue().add(req);
    }

    private void logCurlRequest(Request<T> request) {
        StringBuilder builder = new StringBuilder();
        builder.append("curl -X \"");

        // Methods other than these four leave an empty method, giving curl -X "".
        switch (request.getMethod()) {
            case Request.Method.GET:
                builder.append("GET");
                break;
            case Request.Method.POST:
                builder.append("POST");
                break;
            case Request.Method.PUT:
                builder.append("PUT");
                break;
            case Request.Method.DELETE:
                builder.append("DELETE");
                break;
        }

        builder.append("\"");

        try {
            // An empty or missing body adds no -d option.
            if (request.getBody() != null && request.getBody().length != 0) {
                builder.append(" -d ");
                builder.append("'")
                        .append(new String(request.getBody()))
                        .append("'");
            }

            for (String key : request.getHeaders().keySet()) {
                // Accept-Encoding headers are left out of the logged command.
                if (!key.equalsIgnoreCase("Accept-Encoding")) {
                    builder.append(" -H '");
                    builder.append(key);
                    builder.append(": ");
                    // Credentials are kept out of the log
                    if (key.equalsIgnoreCase("Authorization")) {
                        builder.append("<redacted>");
                    } else {
                        builder.append(request.getHeaders().get(key));
                    }
                    builder.append("'");
                }
            }
            builder.append(" \"");
            builder.append(request.getUrl());
            builder.append("\"");

            ScoreLogger.d(LOG_TAG, builder.toString());
        } catch (AuthFailureError e) {
            ScoreLogger.e(LOG_TAG, "Unable to get body of response or headers for curl logging");
        }
    }

    private Response.Listener<T> onVolleySuccess = new Response.Listener<T>() {
        @Override
        public void onResponse(T gsonObj) {
            mr.setModelData(gsonObj);
            model.setContent(mr);
        }
    };

    private Response.ErrorListener onVolleyFailure = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError err) {
            String msg = err.getMessage();
            ScoreLogger.d(LOG_TAG, err + "( volley err MSG: " + msg + ")");
            // Auth failures go to the model first and then also fall through to the general
            // failure path below.
            if (err instanceof AuthFailureError) {
                model.onAuthenticationFailure((AuthFailureError) err, this);
            }
            // Without a network response, as when no reply came back, the status code on the model
            // request is left unchanged.
            if( err.networkResponse != null ) {
                mr.setHttpStatusCode(err.networkResponse.statusCode );
            }
            mr.setModelException(err);
            model.setRequestFailed(mr);
        }
    };
}
