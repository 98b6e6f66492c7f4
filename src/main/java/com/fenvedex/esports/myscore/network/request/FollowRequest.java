/*
 * Builds an authorized PUT to api/v1/subscriptions that follows one or more resources with chosen
 * alert keys. Both public constructors chain to the private one for method, path and response
 * type, and then encode a body. Each resource becomes a map of api_uri, resource_uri (the same
 * value) and alerts, Gson serializes the list, and it is wrapped as {"subscriptions":[...]}. The
 * resulting subscriptions come back through WRO.
 */
package com.fenvedex.esports.myscore.network.request;

import com.google.gson.Gson;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.accounts.ConnectAuthorizedNetworkRequest;
import com.fenvedex.network.response.Wrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class FollowRequest extends ConnectAuthorizedNetworkRequest<Subscription[]> {

    private static final String ALERTS_KEY = "alerts";
    private static final String API_URI_KEY = "api_uri";
    private static final String RESOURCE_URI_KEY = "resource_uri";

    /**
     * One Gson instance per request, used by both body builders.
     */
    private Gson gson = new Gson();

    private FollowRequest() {
        super(HttpMethod.PUT);
        addPath("api", "v1");
        addPath("subscriptions");
        setResponseType(WRO.class);
    }

    // Sends a batch of subscriptions, keyed by api_uri
    public FollowRequest(HashMap<String, ArrayList<String>> subscriptions) {
        this();
        String json = getSubscriptionJson(subscriptions);
        // A null or empty map yields no JSON, so setBody is skipped and no body is set here.
        if (json != null) {
            setBody(json.getBytes());
        }
    }

    // Sends a single subscription
    public FollowRequest(ArrayList<String> alerts, String api_uri) {
        this();
        // Always produces a one-element subscriptions array for the given uri.
        setBody(getSubscriptionJson(alerts, api_uri).getBytes());
    }

    private String getSubscriptionJson(HashMap<String, ArrayList<String>> subscriptions) {
        if (subscriptions == null
                || subscriptions.isEmpty()) {
            return null;
        }

        StringBuilder postDataBuilder = new StringBuilder("{\"subscriptions\":");
        ArrayList<HashMap<String, Object>> allSubscriptions = new ArrayList<>();
        // Entries follow HashMap key order, so array order is not fixed; for example, {a:[x],
        // b:[]} gives two entries, one per key.
        for (String api_uri : subscriptions.keySet()) {
            ArrayList<String> alertKeys = subscriptions.get(api_uri);
            allSubscriptions.add(prepareSubscription(api_uri, alertKeys));
        }
        // Only the list goes through Gson; the outer object is joined on by hand around it.
        postDataBuilder.append(gson.toJson(allSubscriptions));
        postDataBuilder.append("}");

        return postDataBuilder.toString();
    }

    private String getSubscriptionJson(ArrayList<String> alertKeys, String api_uri) {
        ArrayList<HashMap<String, Object>> allSubscriptions = new ArrayList<>();
        allSubscriptions.add(prepareSubscription(api_uri, alertKeys));
        return "{\"subscriptions\":" + gson.toJson(allSubscriptions) + "}";
    }

    private HashMap<String, Object> prepareSubscription(String api_uri, ArrayList<String> alertKeys){
        HashMap<String, Object> subscription = new HashMap<>();
        subscription.put(API_URI_KEY, api_uri);
        subscription.put(RESOURCE_URI_KEY, api_uri);
        subscription.put(ALERTS_KEY, alertKeys);
        return subscription;
    }


    private static class WRO implements Wrapper {
        Subscription[] subscriptions;

        @Override
        public Subscription[] getRootModel() {
            return subscriptions;
        }
    }

}
