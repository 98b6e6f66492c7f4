/*
 * Carries one NetworkRequest through Volley. The constructor maps its method and URL and attaches
 * an error listener, and headers and body are read from the request when Volley sends it. On
 * Volley's background thread the body is decoded, gunzipped if needed, with the project's Gson
 * into the response type. Wrapper models are unwrapped, onBackground is called, and Volley later
 * hands the result to onSuccess on the main thread. Failures become a ParsedErrorWrapper that
 * holds a decoded error body when the request declares an error type.
 */
package com.fenvedex.network.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.ParsedNetworkError;
import com.fenvedex.network.response.Wrapper;
import com.fenvedex.util.ScoreLogger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class VolleyNetworkRequest<T> extends Request<T> {
    private static final String LOG_TAG = VolleyNetworkRequest.class.getSimpleName();
    private final NetworkRequest<T> request;

    public VolleyNetworkRequest(final VolleyNetwork network, final NetworkRequest network_request) {
        super(getVolleyHttpMethod(network_request.getHttpMethod()), network_request.getUrl(), new VolleyErrorListener(network, network_request));
        this.request = network_request;
    }

    // Runs on a background thread

    @SuppressWarnings("unchecked")
    @Override
    protected Response parseNetworkResponse(NetworkResponse networkResponse) {
        // On a 304 the cached entry's headers are copied over the response headers, so
        // getJsonReader and the cache header parsing below use the stored charset, encoding and
        // cache values.
        if (networkResponse.notModified) {
            ScoreLogger.w(LOG_TAG, "GOT 304 on " + request.getUrl());
            Cache.Entry e = getCacheEntry();
            if (e != null && e.responseHeaders != null) {
                networkResponse.headers.putAll(e.responseHeaders);
            }
        }

        Reader json_reader = null;
        Object model = null;

        Response response;
        try {
            // The body is decoded only when the status is neither 204 nor 202 and a non-Void type
            // is expected; otherwise model stays null and is passed on unchanged.
            if (networkResponse.statusCode != 204 && request.getResponseType() != Void.class && networkResponse.statusCode != 202) {
                json_reader = getJsonReader(networkResponse);
                model = ProjectParameters.getInstance().getGson().fromJson(json_reader, request.getResponseType());
                // A body that decodes to null, such as an empty one, fails as a ParseError before
                // onBackground can see it.
                if (model == null) {
                    return Response.error(new ParseError(new Exception("NULL MODEL DATA")));
                }
            }

            // A Wrapper is replaced by its root model, so onBackground and onSuccess get the inner
            // object and not the wrapper.
            if (model instanceof Wrapper) {
                Wrapper rootModel = (Wrapper) model;
                model = rootModel.getRootModel(); // Unwrap the root model that was specified in the wrapper
            }

            // onBackground runs inside the try, so an exception it throws is reported as a
            // ParseError.
            request.onBackground((T) model);
            response = Response.success(model, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (JsonSyntaxException e) {
            ScoreLogger.e(LOG_TAG, "Failed to parse JSON", e);
            ScoreLogger.e(LOG_TAG, "Failed to parse network response: " + request.getResponseType());
            ScoreLogger.e(LOG_TAG, "Response headers: " + networkResponse.headers.toString());
            response = Response.error(new ParseError(e));
        } catch (Exception e) {
            ScoreLogger.e(LOG_TAG, "Failed to parse network response: " + request.getResponseType(), e);
            ScoreLogger.e(LOG_TAG, "Response headers: " + networkResponse.headers.toString());
            response = Response.error(new ParseError(e));
        } finally {
            // Closing the reader closes the wrapped streams too; a failure here is only logged and
            // does not change the response.
            if (json_reader != null) {
                try {
                    json_reader.close();
                } catch (IOException e) {
                    ScoreLogger.d(LOG_TAG, "Unable to close json reader", e);
                }
            }
        }

        return response;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // An error body is decoded only when the request declares an error type and the failure
        // came with a response that has headers; errors with no response skip this step.
        boolean should_parse_error = request.getErrorResponseType() != null &&
                volleyError != null && volleyError.networkResponse != null &&
                volleyError.networkResponse.headers != null;

        ParsedErrorWrapper error = new ParsedErrorWrapper();
        // The original error is kept as the cause, so the listener can fall back to it when no
        // parsed error is set.
        error.initCause(volleyError);

        if (should_parse_error) {
            Reader json_reader = null;
            // A decoding failure is ignored and the wrapper keeps only its cause; a body that
            // decodes to null also leaves the parsed error null.
            try {
                json_reader = getJsonReader(volleyError.networkResponse);

                final ParsedNetworkError parsed_error = ProjectParameters.getInstance().getGson()
                        .fromJson(json_reader, request.getErrorResponseType());
                error = error.withParsedError(parsed_error);
            } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                // SWALLOW
            }
        }

        return error;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return request.getHeaders();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return request.getBody();
    }

    private Reader getJsonReader(NetworkResponse networkResponse) throws IOException {
        // The charset comes from the Content-Type header and defaults to UTF-8; the bytes are
        // gunzipped only when Content-Encoding equals gzip, ignoring case.
        final String charset = HttpHeaderParser.parseCharset(networkResponse.headers, "UTF-8");
        InputStream inputStream, bytesIn = new ByteArrayInputStream(networkResponse.data);
        if ("gzip".equalsIgnoreCase(networkResponse.headers.get("Content-Encoding"))) {
            inputStream = new GZIPInputStream(bytesIn);
        } else {
            inputStream = bytesIn;
        }
        return new BufferedReader(new InputStreamReader(inputStream, charset));
    }

    // Runs on the main thread
    @Override
    protected void deliverResponse(T response) {
        request.onSuccess(response);
    }

    private static int getVolleyHttpMethod(final HttpMethod http_method) {
        int volley_method;

        // Any method other than PUT, POST or DELETE is sent as GET.
        switch (http_method) {
            case PUT:
                volley_method = Method.PUT;
                break;
            case POST:
                volley_method = Method.POST;
                break;
            case DELETE:
                volley_method = Method.DELETE;
                break;
            default:
                volley_method = Method.GET;
        }

        return volley_method;
    }
}
