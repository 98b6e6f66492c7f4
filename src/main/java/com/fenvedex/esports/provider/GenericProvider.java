/*
 * Caches one value fetched by a subclass's makeRequest and serves it from memory until its fetch
 * is older than the time-to-live, which is five minutes by default. While a fetch runs, later
 * callers are queued, and all of them receive the same transformed result or the same error.
 */
package com.fenvedex.esports.provider;

import com.fenvedex.network.Model;
import com.fenvedex.network.ModelRequest;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public abstract class GenericProvider<T> {

    private static final long DEFAULT_TTL_MILLIS = TimeUnit.MINUTES.toMillis(5);

    private final Model model;
    private final long ttlMillis;
    private T data;
    private final ArrayList<ModelRequest.Callback<T>> callbacks = new ArrayList<>();
    private long lastUpdateMillis = 0L;
    private boolean updateInProgress = false;

    public GenericProvider(Model model, long ttlMillis) {
        this.model = model;
        this.ttlMillis = ttlMillis;
    }

    public GenericProvider(Model model) {
        this(model, DEFAULT_TTL_MILLIS);
    }

    public void getAsync(final ModelRequest.Callback<T> callback) {
        // A fetch is already running, so the callback waits in the queue and no second request is
        // made.
        if (updateInProgress) {
            callbacks.add(callback);
            return;
        }

        boolean shouldUpdate = !hasData() || isStale();
        if (!shouldUpdate) {
            callback.onSuccess(data);
            return;
        }

        updateInProgress = true;
        // The timestamp marks when the request starts. With the default five minutes and a fetch
        // that takes one minute, the data counts as fresh for four minutes after it arrives.
        lastUpdateMillis = System.currentTimeMillis();
        callbacks.add(callback);

        makeRequest(new ModelRequest.Callback<T>() {
            @Override
            public void onSuccess(T data) {
                final T transformedResponse = transformResponse(data);
                GenericProvider.this.data = transformedResponse;
                // The queue is copied and cleared, and the flag reset, before any callback runs. A
                // callback that calls getAsync again is therefore answered from the new data
                // instead of landing in a queue nobody drains.
                ArrayList<ModelRequest.Callback<T>> pending = new ArrayList<>(callbacks);
                callbacks.clear();
                updateInProgress = false;
                for (ModelRequest.Callback c : pending) {
                    //noinspection unchecked
                    c.onSuccess(transformedResponse);
                }
            }

            @Override
            public void onFailure(Exception error) {
                // Clearing the data makes the next getAsync fetch again, whatever the timestamp
                // says.
                GenericProvider.this.data = null;
                ArrayList<ModelRequest.Callback<T>> pending = new ArrayList<>(callbacks);
                callbacks.clear();
                updateInProgress = false;
                for (ModelRequest.Callback c : pending) {
                    c.onFailure(error);
                }
            }
        });
    }

    public T get() {
        return data;
    }

    public boolean hasData() {
        return data != null;
    }

    protected T transformResponse(T data) {
        return data;
    }

    protected Model getModel() {
        return model;
    }

    protected T getData() {
        return data;
    }

    private boolean isStale() {
        return System.currentTimeMillis() - lastUpdateMillis > ttlMillis;
    }

    /**
     * Must end by calling onSuccess or onFailure on the given callback. Otherwise updateInProgress
     * stays true and every later caller is queued for good.
     */
    protected abstract void makeRequest(ModelRequest.Callback<T> callback);
}
