/*
 * Writes each request to ScoreLogger twice: an info line with the method, expected response class
 * and URL, then a debug line shaped as a curl command that reproduces the call. The body is
 * included unless the request turned body logging off, and Accept-Encoding and Authorization
 * headers are left out.
 */
package com.fenvedex.network;

import com.fenvedex.util.ScoreLogger;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestLogger {

    private static final String LOG_TAG = RequestLogger.class.getSimpleName();

    public RequestLogger() {}

    public void log(NetworkRequest request) {
        // A null response type prints as the word null.
        String response_type_name = request.getResponseType() == null ? null : request.getResponseType().getSimpleName();
        ScoreLogger.i(LOG_TAG, request.getHttpMethod().toString() + " << " + response_type_name + " " + request.getUrl());

        logAsCurlCommand(request);
    }

    public void logAsCurlCommand(NetworkRequest request) {
        StringBuilder curl_log = new StringBuilder();
        curl_log.append("curl -X \"");

        // Spells out each HttpMethod constant; the text matches the constant's name.
        switch (request.getHttpMethod()) {
            case GET:
                curl_log.append("GET");
                break;
            case POST:
                curl_log.append("POST");
                break;
            case PUT:
                curl_log.append("PUT");
                break;
            case DELETE:
                curl_log.append("DELETE");
                break;
        }
        curl_log.append("\"");

        boolean suppressed_body = false;
        // A null or empty body adds nothing and is not reported as suppressed.
        if (request.getBody() != null && request.getBody().length != 0) {
            if (request.isBodyDebugLoggingEnabled()) {
                curl_log.append(" -d ");
                // Bytes are decoded with the platform default charset.
                curl_log.append("'").append(new String(request.getBody())).append("'");
            } else {
                suppressed_body = true;
            }
        }

        LinkedHashMap<String, String> headers = request.getHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Skipped in any letter case, so the Authorization value never appears in the log.
            if (entry.getKey().equalsIgnoreCase("Accept-Encoding") || entry.getKey().equalsIgnoreCase("Authorization"))
                continue;
            curl_log.append(" -H '");
            curl_log.append(entry.getKey());
            curl_log.append(": ");
            curl_log.append(entry.getValue());
            curl_log.append("'");
        }
        curl_log.append(" ");
        curl_log.append("\"").append(request.getUrl()).append("\"");
        ScoreLogger.d(LOG_TAG, curl_log.toString());

        // Logged as a separate debug line after the curl command.
        if (suppressed_body) {
            ScoreLogger.d(LOG_TAG, "Logging of request body suppressed");
        }
    }

}
