/*
 * Fetches the list of esports with an authorized GET to the esports path on the project's default
 * server, and WRO returns the response's esports array as the result.
 */
package com.fenvedex.esports.myscore.network.request;

import com.fenvedex.app.ProjectParameters;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.accounts.ConnectAuthorizedNetworkRequest;
import com.fenvedex.network.response.Wrapper;

public class EsportSnapshotsRequest extends ConnectAuthorizedNetworkRequest<EsportSnapshot[]> {

    public EsportSnapshotsRequest() {
        super(HttpMethod.GET);
        // The server is set explicitly here, unlike the api/v1 requests in this package, which
        // keep the base request's server.
        setServer(ProjectParameters.getInstance().getDefaultServerUrl());
        addPath("esports");
        setResponseType(WRO.class);
    }

    static class WRO implements Wrapper<EsportSnapshot[]> {

        EsportSnapshot[] esports;


        @Override
        public EsportSnapshot[] getRootModel() {
            return esports;
        }
    }
}
