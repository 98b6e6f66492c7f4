/*
 * Holds two strings, set only by the constructor and returned unchanged by its two getters.
 */
package com.fenvedex.util;

public class KeyValuePair {
    private String first;
    private String second;

    /**
     * Null arguments are stored as given, without checks.
     */
    public KeyValuePair(String key, String value) {
        this.first = key;
        this.second = value;
    }

    public String getKey() {
        return this.first;
    }

    public String getValue() {
        return this.second;
    }
}
