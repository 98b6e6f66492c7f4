/*
 * Sends an authorized POST to api/v1/subscriptions/batch_delete that drops subscriptions by
 * resource uri, either one uri or a list. Both public constructors first run the private one for
 * the shared server, path, header and Void response setup. They then write the JSON body and
 * register a success callback that removes each uri from AlertMirror.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.alert.AlertMirror;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;

import java.util.ArrayList;

public class BatchUnfollowRequest extends ModelRequest<String> {

    private static final String UNSUBSCRIBE_FORMAT_STRING = "{\"resource_uri\":\"%s\"}";

    /**
     * Shared setup only, with no body. It is private and reached through this() from the public
     * constructors.
     */
    private BatchUnfollowRequest() {
        super(HttpEnum.POST);

        setServer(Server.getServer().getConnectServerUrl());
        addPath("api", "v1");
        addPath("subscriptions", "batch_delete");
        addHttpHdr("Content-Type", "application/json");

        setAuthorizationNeeded(true);

        setResponseType(Void.class);
    }

    public BatchUnfollowRequest(final String resourceUri) {
        this();

        // Gives the same body that the list form produces for a single entry.
        String format_string = "{\"subscriptions\":[{\"resource_uri\":\"%s\"}]}";

        setPostData(String.format(format_string, resourceUri));

        addSuccess(new Success<String>() {
            @Override
            public void onSuccess(String modelData) {
                AlertMirror.remove(resourceUri);
            }
        });
    }

    public BatchUnfollowRequest(final ArrayList<String> resourceUris) {
        this();
        StringBuilder sb = new StringBuilder();

        sb.append("{\"subscriptions\":[");
        // An empty list yields {"subscriptions":[]}. A null list throws on size().
        for (int i = 0; i < resourceUris.size(); i++) {
            if(i > 0){
                sb.append(",");
            }
            sb.append(String.format(UNSUBSCRIBE_FORMAT_STRING,resourceUris.get(i)));
        }
        setPostData(sb.append("]}").toString());

        addSuccess(new Success<String>() {
            @Override
            public void onSuccess(String modelData) {
                // Walks the same list the body was built from and calls AlertMirror.remove once
                // per uri.
                for (int i = 0; i < resourceUris.size(); i++) {
                    AlertMirror.remove(resourceUris.get(i));

                }
            }
        });
    }
}
