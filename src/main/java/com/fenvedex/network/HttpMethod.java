/*
 * HTTP verbs a NetworkRequest can use; RequestLogger prints each by name.
 */
package com.fenvedex.network;

public enum HttpMethod {

    GET,
    PUT,
    POST,
    DELETE

}
