/*
 * Maps the four supported HTTP verbs to Volley's integer method constants, which GsonRequest
 * passes to Volley.
 */
package com.fenvedex.network;

import com.android.volley.Request;

public enum HttpEnum {
    GET(Request.Method.GET), PUT(Request.Method.PUT), POST(Request.Method.POST), DELETE(Request.Method.DELETE);

    int httpMethod;

    HttpEnum(int httpMethod) {
        this.httpMethod = httpMethod;
    }

    public int getMethod() {
        return httpMethod;
    }
}
