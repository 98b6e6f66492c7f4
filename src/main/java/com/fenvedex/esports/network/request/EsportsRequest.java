/*
 * Fetches the list of esports with a GET to the esports path, and reads the result through a small
 * wrapper.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Wrapper;

public class EsportsRequest extends NetworkRequest<Esport[]> {
    public EsportsRequest() {
        super(HttpMethod.GET);
        addPath("esports");
        setResponseType(MyWrapper.class);
    }

    /**
     * getRootModel hands back the esports field as the request's Esport[] result; the field stays
     * null if the response never filled it.
     */
    static class MyWrapper implements Wrapper {
        Esport[] esports;

        @Override
        public Esport[] getRootModel() {
            return esports;
        }
    }
}
