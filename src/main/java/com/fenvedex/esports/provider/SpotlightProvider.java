/*
 * Fetches the spotlights through the network for GenericProvider, which does the caching. Unlike
 * the esports provider, it does not override transformResponse.
 */
package com.fenvedex.esports.provider;

import com.fenvedex.esports.network.model.Spotlight;
import com.fenvedex.esports.network.request.SpotlightsRequest;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Network;

/**
 * Loads and caches the spotlights (GET /spotlights) through the network.
 */
public class SpotlightProvider extends GenericProvider<Spotlight[]> {

    private final Network network;

    public SpotlightProvider(Network network) {
        super(null);
        this.network = network;
    }

    /**
     * Loads the spotlights if they are missing or stale.
     */
    public void getAsync() {
        // Both callbacks are empty, so the call only fills the cache and reports nothing back to
        // the caller.
        getAsync(new ModelRequest.Callback<Spotlight[]>() {
            @Override
            public void onSuccess(Spotlight[] spotlights) {
            }

            @Override
            public void onFailure(Exception error) {
            }
        });
    }

    @Override
    protected void makeRequest(ModelRequest.Callback<Spotlight[]> callback) {
        SpotlightsRequest request = new SpotlightsRequest();
        request.addCallback(callback);
        network.makeRequest(request);
    }
}
