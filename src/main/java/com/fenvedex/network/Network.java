/*
 * Contract for sending, canceling and clearing cached NetworkRequests and checking connectivity.
 */
package com.fenvedex.network;

public interface Network {

    boolean isAvailable();

    <T> void makeRequest(NetworkRequest<T> request);

    void cancelRequest(NetworkRequest request);

    void clearCache();

}
