/*
 * Builds one authorized PUT to api/v1/subscriptions on the connect server that follows several
 * resources with the same set of alert keys. The constructor assembles the JSON body by hand, with
 * formatSubscription calling formatAlertKeys once. The reply is unwrapped through
 * SubscriptionsWrapper. On success, a non-null array is passed to AlertMirror.update.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.alert.AlertMirror;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;
import com.fenvedex.network.response.Wrapper;

import java.util.ArrayList;
import java.util.List;

public class BatchFollowRequest extends ModelRequest<Subscription[]> {

    /**
     * One subscription entry: the three slots take the api uri, the resource uri and the already
     * quoted, comma-joined alert keys.
     */
    final String FORMAT = "{\"api_uri\":\"%s\",\"resource_uri\":\"%s\",\"alerts\":[%s]}";

    public BatchFollowRequest(List<String> subscribedAlertKeys, ArrayList<String> resource_api_uris, ArrayList<String> resource_uris) {
        super(HttpEnum.PUT);

        setServer(Server.getServer().getConnectServerUrl());
        addPath("api", "v1");
        addPath("subscriptions");
        addHttpHdr("Content-Type", "application/json");

        setAuthorizationNeeded(true);

        setResponseType(SubscriptionsWrapper.class);
        setPostData("{\"subscriptions\":[" + formatSubscription(subscribedAlertKeys, resource_api_uris, resource_uris) + "]}");

        addSuccess(new Success<Subscription[]>() {
            @Override
            public void onSuccess(Subscription[] modelData) {
                if (modelData != null) {
                    AlertMirror.update(modelData);
                }
            }
        });

    }

    String formatSubscription(List<String> subscribedAlertKeys, ArrayList<String> resource_api_uris, ArrayList<String> resource_uris) {
        // A null or empty api-uri list gives the body {"subscriptions":[]}. Entries pair by index,
        // so resource_uris needs at least as many items as resource_api_uris, or get(i) throws.
        if (resource_api_uris != null && resource_api_uris.size() != 0) {
            String alerts = formatAlertKeys(subscribedAlertKeys);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < resource_api_uris.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                // For api uris [a, b], resource uris [x, y] and keys [goal], this yields
                // {"api_uri":"a","resource_uri":"x","alerts":["goal"]},{"api_uri":"b","resource_uri":"y","alerts":["goal"]}.
                sb.append(String.format(FORMAT, resource_api_uris.get(i), resource_uris.get(i), alerts));
            }
            return sb.toString();
        }
        return "";
    }

    String formatAlertKeys(List<String> subscribedAlertKeys) {
        if (subscribedAlertKeys == null || subscribedAlertKeys.size() == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String alert : subscribedAlertKeys) {
                // Each key gets a leading comma, and substring(1) drops the first one. For
                // example, [k1, k2] builds ,"k1","k2" and returns "k1","k2".
                sb.append(",\"").append(alert).append("\"");
            }
            return sb.substring(1);
        }
    }



    /**
     * setResponseType points here, so the reply's subscriptions array becomes the request's result
     * through getRootModel.
     */
    static class SubscriptionsWrapper implements Wrapper<Subscription[]> {
        Subscription[] subscriptions;
        @Override
        public Subscription[] getRootModel() {
            return subscriptions;
        }
    }
}
