/*
 * Volley request that sends a ModelRequest's headers and body, then on Volley's worker thread
 * turns the response bytes into a typed model with the application's shared Gson instance. When
 * sending, Volley reads getHeaders, getBody and getBodyContentType. On a response,
 * parseNetworkResponse decodes the body (gunzipping if needed) and deserializes it. It unwraps any
 * Wrapper, stores the model on the ModelRequest and runs its background callback, then
 * deliverResponse hands the same model to the listener. HTTP errors may be swapped for a typed
 * ParsedVolleyError by parseNetworkError. The json field carries the last decoded body from
 * parsing into error logging.
 */
package com.fenvedex.network;

import android.content.Context;
import android.text.format.Formatter;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.network.response.Wrapper;
import com.fenvedex.util.ScoreLogger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Make a request and return a parsed object from JSON.
 */
public class GsonRequest<T> extends Request<T> {
    static final String LOG_TAG = GsonRequest.class.getSimpleName();

    /**
     * Content type for request.
     */
    private String contentType;

    /**
     * Default charset for bodies whose headers name none; it is also the one charset for which the
     * logged size is the character count.
     */
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";
    private final ModelRequest<T> request;
    private final Response.Listener<T> listener;
    private final Map<String, String> headers;
    private final byte[] postBytes;


    /**
     * Takes method, URL, headers and body as arguments instead of reading them from the
     * ModelRequest, with a 10 second initial timeout; the tag lets callers cancel by the
     * ModelRequest's cancelTag.
     */
    public GsonRequest(ModelRequest<T> request, int method, String url, Map<String, String> headers, byte[] postBytes, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.request = request;
        this.headers = headers;
        this.listener = listener;
        this.postBytes = postBytes;
        this.contentType = request.getContentType();
        setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setTag(request.cancelTag);
    }

    /**
     * Reads method, URL, headers and body from the ModelRequest itself, and uses a 2500 ms initial
     * timeout with Volley's default retry count and backoff.
     */
    public GsonRequest(ModelRequest<T> request, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(request.getHttpMethod().getMethod(), request.getUrl(), errorListener);
        this.request = request;
        this.headers = request.getHttpHdrsAsMap();
        this.listener = listener;
        this.postBytes = request.getPostBytes();
        setRetryPolicy(new DefaultRetryPolicy(2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setTag(request.cancelTag);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null header map falls back to Volley's default headers.
        return (headers != null) ? headers : super.getHeaders();
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    /**
     * Kept as a field so logGsonException can show the body that failed; it holds the last body
     * decoded by parseNetworkResponse.
     */
    String json = "";
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> requestResponse;
        Context context = ProjectParameters.getInstance().getApplication();
        // On a 304 the body comes from the cache, so the cached headers are merged in to make the
        // charset and Content-Encoding checks below match that cached body.
        if (response.notModified) {
            ScoreLogger.w(LOG_TAG, "GOT 304 on " + request.getUrl());
            Cache.Entry entry = getCacheEntry();
            if (entry != null && entry.responseHeaders != null) {
                response.headers.putAll(entry.responseHeaders);
            }
        }

        try {
            json = getJson(response);
            String charSet = HttpHeaderParser.parseCharset(response.headers);
            int size = json.length();
            // For UTF-8 the character count is logged as the size; other charsets re-encode the
            // text to count bytes, and a failure there lands in the generic catch.
            if (!(charSet.equalsIgnoreCase(DEFAULT_PARAMS_ENCODING))) {
                size = json.getBytes(charSet).length;
            }
            String logline = " response: HTTP "
                    + response.statusCode
                    + ((response.notModified) ? " (data in cache)" : "")
                    + " size: " + Formatter.formatShortFileSize(context, size);

            ScoreLogger.d(LOG_TAG, logline);
           
            T modelData = null;
            // Status 202, status 204 and a Void response type skip deserialization and succeed
            // with null model data; any other response that Gson turns into null, such as an empty
            // body, is a parse error.
            if (response.statusCode != 204 && request.responseType != Void.class && response.statusCode != 202) {
                modelData = (T) ProjectParameters.getInstance().getGson().fromJson(json, request.responseType);
                if (modelData == null) {
                   return Response.error(new ParseError(new Exception("NULL MODEL DATA")));
                }
            }
            // A Wrapper response is replaced by its root model, so listeners get the inner object
            // rather than the envelope.
            if (modelData instanceof Wrapper) {
                Wrapper wrapper = (Wrapper) modelData;
                modelData = (T) wrapper.getRootModel();
            }


            // Stored and processed here, on Volley's worker thread, before deliverResponse passes
            // the same object to the listener.
            request.setModelData(modelData);
            request.backgroundCallback();

            requestResponse = Response.success(modelData, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            logGsonException(e);
            ScoreLogger.e(LOG_TAG, "failed to parse network response: " + request.responseType);
            ScoreLogger.e(LOG_TAG, "response headers: " + response.headers.toString());
            ScoreLogger.e(LOG_TAG, json);
            requestResponse = Response.error(new ParseError(e));

        } catch (Exception e) {
            e.printStackTrace();
            ScoreLogger.e(LOG_TAG, "failed to parse network response: " + request.responseType);
            ScoreLogger.e(LOG_TAG, "response headers: " + response.headers.toString());
            ScoreLogger.e(LOG_TAG, json);
            requestResponse = Response.error(new ParseError(e));
        }

        return requestResponse;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // Only requests that declare an error response type have their error body decoded; any
        // read or JSON failure leaves the original error unchanged.
        if (request.getErrorResponseType() != null) {
            if (volleyError != null) {
                if (volleyError.networkResponse != null) {
                    if (volleyError.networkResponse.headers != null) {
                        try {
                            String json = getJson(volleyError.networkResponse);
                            ParsedVolleyError parsedError = ProjectParameters.getInstance().getGson().fromJson(json, request.getErrorResponseType());
                            if (parsedError != null) {
                                // Keeps the original Volley error, with its network response,
                                // reachable as the cause.
                                parsedError.initCause(volleyError);
                                volleyError = parsedError;
                            }
                        } catch (IOException ignored) {
                        } catch (JsonSyntaxException ignored) {
                        }
                    }
                }
            }
        }
        return volleyError;
    }

    public String getJson(NetworkResponse response) throws IOException {
        String json;
        // Charset from the Content-Type header, falling back to UTF-8.
        String charSet = HttpHeaderParser.parseCharset(response.headers, DEFAULT_PARAMS_ENCODING);

        //hack for gzip encoded responses
        if ("gzip".equalsIgnoreCase(response.headers.get("Content-Encoding"))) {

            GZIPInputStream gzipStream = null;
            try {
                gzipStream = new GZIPInputStream(new ByteArrayInputStream(response.data));
                BufferedReader br = new BufferedReader(new InputStreamReader(gzipStream, charSet));
                StringBuilder sb = new StringBuilder();
                String line;

                // readLine drops line breaks, so lines are joined with nothing between them; for
                // JSON this only removes whitespace outside strings.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }

                json = sb.toString();
                br.close();
            } finally {
                // Closing in finally also releases the gzip stream when decompression or reading
                // throws.
                if (gzipStream != null) {
                    gzipStream.close();
                }
            }
        } else {
            json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, DEFAULT_PARAMS_ENCODING));
        }

        return json;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // May be null, in which case Volley sends no body.
        return postBytes;
    }

    @Override
    public String getBodyContentType() {
        // The ModelRequest's content type wins; Volley's default is used only when it has none.
        String contentType = request.getContentType();
        if (contentType == null) {
            contentType = super.getBodyContentType();
        }
        return contentType;
    }


    private void logGsonException(JsonSyntaxException e) {
        String msg = e.getMessage();
        int locationIndicator = 0;
        try {
            // The last space-separated word of the message is read as a character position; if it
            // is not a number the position stays 0 and only the full message is logged.
            locationIndicator = Integer.parseInt(msg.substring(msg.lastIndexOf(" ") + 1));
        } catch (NumberFormatException ignored) { }

        // Logs the text between the last comma before the position and the position itself, e.g.
        // for json {"a":1,"b":x} and position 12 the comma is at index 6 and the excerpt is "b":.
        if (locationIndicator > 0 && locationIndicator < json.length()) {
            int startIndex = json.substring(0, locationIndicator - 1).lastIndexOf(",");
            CharSequence cs = json.subSequence(startIndex + 1, locationIndicator - 1);
            ScoreLogger.e(LOG_TAG, "ERROR: gson parse failed @ json " + cs + " <= " + request.getUrl());
        }
        ScoreLogger.e(LOG_TAG, "gson parse failed - " + msg + "\n" + json);
    }


    /**
     * Checked by the curl-style request logger before it prints the request body.
     */
    public boolean isBodyDebugLoggingEnabled() {
        return request.isBodyDebugLoggingEnabled();
    }

}
