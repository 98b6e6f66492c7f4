/*
 * Builds an authorized GET request to api/v1/subscriptions, whose response is read into the nested
 * WRO type. The subscriptions array held in WRO becomes the request's result.
 */
package com.fenvedex.esports.myscore.network.request;

import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.accounts.ConnectAuthorizedNetworkRequest;
import com.fenvedex.network.response.Wrapper;

public class AllSubscriptionsRequest extends ConnectAuthorizedNetworkRequest<Subscription[]> {
    public AllSubscriptionsRequest() {
        super(HttpMethod.GET);
        addPath("api", "v1", "subscriptions");
        setResponseType(WRO.class);
    }

    /**
     * WRO implements the raw Wrapper type, so the Subscription[] return type is not checked
     * against a type argument.
     */
    static class WRO implements Wrapper {

        Subscription[] subscriptions;

        @Override
        public Subscription[] getRootModel() {
            return subscriptions;
        }

    }
}
