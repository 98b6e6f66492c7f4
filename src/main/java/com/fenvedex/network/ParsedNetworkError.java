/*
 * Base exception for error responses, exposing a public error message field.
 */
package com.fenvedex.network;

public class ParsedNetworkError extends Exception {

    public String error;

    public ParsedNetworkError() {}

}
