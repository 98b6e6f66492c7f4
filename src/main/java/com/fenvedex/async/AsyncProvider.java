package com.fenvedex.async;

import com.fenvedex.network.Network;
import com.fenvedex.network.NetworkRequest;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Caches one value and coalesces overlapping requests into one. No field here is synchronized.
 */
public abstract class AsyncProvider<T> {
    private static final long DEFAULT_TTL_MILLIS = TimeUnit.MINUTES.toMillis(5);

    private final Network network;
    private final long ttlMillis;
    private final ArrayList<NetworkRequest.Callback<T>> callbacks = new ArrayList<NetworkRequest.Callback<T>>();
    /**
     * Starts at 0, so the first check is stale even without the missing-data test.
     */
    private long lastUpdateMillis = 0;

    private boolean updateInProgress = false;

    private T data;

    /**
     * Creates a new AsyncProvider with the specified TTL
     * @param network The network the provider will use to do requests
     * @param ttlMillis Stored data younger than this is returned without a new request
     */
    public AsyncProvider(Network network, long ttlMillis) {
        this.network = network;
        this.ttlMillis = ttlMillis;
    }

    /**
     * Creates a new Async provider with default TTL
     */
    public AsyncProvider(Network network) {
        this(network, DEFAULT_TTL_MILLIS);
    }

    /**
     * Does the async task without a callback
     */
    public void getAsync() {
        // Still fetches when data is missing or stale. The result is only stored for get().
        getAsync(new NetworkRequest.Callback<T>() {
            @Override
            public void onSuccess(T data) {}

            @Override
            public void onFailure(Exception error) {}
        });
    }

    protected boolean shouldUpdate() {
        // Subclasses may override this, for example to force or suppress refreshes.
        return !hasData() || isStale();
    }

    /**
     * Does the async task with a callback and stores the result where get() can retrieve it
     * This class also pools up requests so only one of the type is active at any given time
     */
    public void getAsync(NetworkRequest.Callback<T> callback)  {
        // While a request is in flight, new callbacks wait for that request's result.
        if(updateInProgress) {
            callbacks.add(callback);
        } else if(!shouldUpdate()) {
            // Fresh data is delivered synchronously on the calling thread.
            callback.onSuccess(data);
        } else {
            updateInProgress = true;
            // TTL counts from the request start, not the response. With the 5 minute default, a
            // request sent at t=0 makes the data stale once more than 300000 ms have passed after
            // t=0.
            lastUpdateMillis = System.currentTimeMillis();
            callbacks.add(callback);

            makeRequest(new NetworkRequest.Callback<T>() {
                @Override
                public void onSuccess(T data) {
                    AsyncProvider.this.data = transformResponse(data);

                    // The list is copied and cleared before notifying. A callback that calls
                    // getAsync again then neither joins the list being iterated nor is lost.
                    ArrayList<NetworkRequest.Callback<T>> pending = new ArrayList<NetworkRequest.Callback<T>>(callbacks);
                    callbacks.clear();
                    // Cleared before the callbacks run, so a re-entrant getAsync can start a new
                    // request instead of queuing forever.
                    updateInProgress = false;
                    for(NetworkRequest.Callback c : pending) {
                        c.onSuccess(AsyncProvider.this.data);
                    }
                }

                @Override
                public void onFailure(Exception error) {
                    // Failure discards earlier data, so hasData() becomes false and the next
                    // getAsync refetches.
                    AsyncProvider.this.data = null;

                    ArrayList<NetworkRequest.Callback<T>> pending = new ArrayList<NetworkRequest.Callback<T>>(callbacks);
                    callbacks.clear();
                    updateInProgress = false;
                    for(NetworkRequest.Callback c : pending) {
                        c.onFailure(error);
                    }
                }
            });
        }
    }

    /**
     *
     * @return the stored data (null if none)
     */
    public T get() {
        return data;
    }

    /**
     *
     * @return true if there is previous stored data
     */
    public boolean hasData() {
        return data != null;
    }

    /**
     * Makes the provider's request to the server
     * @param callback the handler for the asynchronous response
     */
    protected abstract void makeRequest(NetworkRequest.Callback<T> callback);

    /**
     * By default, the data returned from makeRequest is passed into this method before it is stored or returned to the
     * get() call. By overriding this method, implementing classes can transform the data before it is stored.
     */
    protected T transformResponse(T data) {
        return data;
    }

    /// Protected Getters for subclasses

    protected Network getNetwork() {
        return network;
    }

    protected T getData() {
        return data;
    }

    /// private methods
    private boolean isStale() {
        return (System.currentTimeMillis() - lastUpdateMillis) > ttlMillis;
    }
}
