/*
 * Fetches the esports list through the network for GenericProvider, which handles caching and
 * staleness. Each response has its unsupported sections stripped before it is kept. Lookups by
 * slug scan only the cached array and never start a load.
 */
package com.fenvedex.esports.provider;

import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.request.EsportsRequest;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Network;

/**
 * Loads and caches the esports (GET /esports) through the network.
 */
public class EsportProvider extends GenericProvider<Esport[]> {

    private final Network network;

    public EsportProvider(Network network) {
        super(null);
        this.network = network;
    }

    /**
     * Loads the esports if they are missing or stale.
     */
    public void getAsync() {
        // Both callbacks are empty, so the call only fills the provider's cache.
        getAsync(new ModelRequest.Callback<Esport[]>() {
            @Override
            public void onSuccess(Esport[] esports) {
            }

            @Override
            public void onFailure(Exception error) {
            }
        });
    }

    /**
     * A linear scan that returns null when nothing is cached yet or when no slug matches.
     */
    public Esport findEsport(String slug) {
        Esport[] esports = get();
        if (esports != null) {
            for (Esport esport : esports) {
                if (esport.getSlug().equals(slug)) {
                    return esport;
                }
            }
        }
        return null;
    }

    public Esport findEsportNullable(String slug) {
        // A null slug returns null at once instead of being compared against each esport.
        return slug == null ? null : findEsport(slug);
    }

    @Override
    protected Esport[] transformResponse(Esport[] esports) {
        if (esports != null) {
            for (Esport esport : esports) {
                esport.removeUnsupportedSections();
            }
        }
        return esports;
    }

    @Override
    protected void makeRequest(ModelRequest.Callback<Esport[]> callback) {
        EsportsRequest request = new EsportsRequest();
        request.addCallback(callback);
        network.makeRequest(request);
    }
}
