/*
 * Accumulates a server base, path segments and repeatable query parameters, and joins them into a
 * URL string on demand. Nothing is encoded; values are appended exactly as given, so any escaping
 * has to happen before they are added.
 */
package com.fenvedex.network;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class NetworkUrl {

    private String server;
    /**
     * Each segment is written with its own leading slash, so a server ending in a slash yields a
     * double slash.
     */
    private List<String> path = new ArrayList<String>();
    /**
     * Each key maps to every value added under it; keys keep the order of their first addition.
     */
    private LinkedHashMap<String, List<String>> query_params = new LinkedHashMap<String, List<String>>();

    public NetworkUrl() {}

    public String getServer() {
        return server;
    }

    /**
     * Returns null, not an empty string, when no segments were added; getQueryParams does the same
     * when there are no parameters.
     */
    public String getPath() { return buildPath(); }

    public String getQueryParams() { return buildQueryParams(); }

    public NetworkUrl setServer(String server_url) {
        server = server_url;
        return this;
    }

    public NetworkUrl appendPath(String... pathElements) {
        Collections.addAll(this.path, pathElements);
        return this;
    }

    public NetworkUrl appendQueryParam(String field, String value) {
        // Creates the list on first use of a field so that later values for it append.
        if (!query_params.containsKey(field)) {
            query_params.put(field, new ArrayList<String>());
        }
        query_params.get(field).add(value);
        return this;
    }

    /**
     * appendPath("users", "42") gives "/users/42".
     */
    private String buildPath() {
        String result = null;

        if (!path.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String p : path) {
                builder.append("/").append(p);
            }
            result = builder.toString();
        }

        return result;
    }

    private String buildQueryParams() {
        String result = null;

        if (!query_params.isEmpty()) {
            StringBuilder builder = new StringBuilder("?");
            // Values are grouped by key: adding a=1, b=2, a=3 yields ?a=1&a=3&b=2.
            for (String key : query_params.keySet()) {
                for (String value : query_params.get(key)) {
                    // Length 1 means only the leading ? is present, so the first pair gets no
                    // ampersand.
                    if (builder.length() > 1) {
                        builder.append("&");
                    }

                    builder.append(key);
                    builder.append("=");

                    // A null value still emits the key with an empty value, as key=.
                    if (value != null) {
                        builder.append(value);
                    }
                }
            }
            result = builder.toString();
        }

        return result;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;

        if (object instanceof NetworkUrl) {
            NetworkUrl u = (NetworkUrl) object;
            // The server is not compared, so URLs differing only in server are equal.
            result = (path.equals(u.path) && query_params.equals(u.query_params));
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // Missing parts are skipped; with no server, the result starts with the path.
        if (server != null) builder.append(server);

        String path = buildPath();
        if (!TextUtils.isEmpty(path)) builder.append(path);

        String params = buildQueryParams();
        if (!TextUtils.isEmpty(params)) builder.append(params);

        return builder.toString();
    }

}
