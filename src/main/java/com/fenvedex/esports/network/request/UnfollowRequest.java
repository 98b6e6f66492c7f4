/*
 * Removes a subscription by POSTing an authorized JSON body to api/v1/subscriptions/batch_delete
 * on the connect server. The response body is not modeled.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;

public class UnfollowRequest extends ModelRequest<Void> {
	private UnfollowRequest() {
		super(HttpEnum.POST);
		setServer(Server.getServer().getConnectServerUrl());
		addPath("api", "v1");
		addPath("subscriptions", "batch_delete");
		setAuthorizationNeeded(true);
		setResponseType(Void.class);
	}

	/**
	 * Chains to the private constructor for the URL and authorization, then adds a body that lists
	 * one resource_uri. For example, "x" gives {"subscriptions":[{"resource_uri":"x"}]}.
	 */
	public UnfollowRequest(final String api_uri) {
		this();
		setContentType("application/json");
		final String AS_JSON = "{\"subscriptions\":[{\"resource_uri\":\"%s\"}]}";
		setPostData(String.format(AS_JSON, api_uri));
	}

}
