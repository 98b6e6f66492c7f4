/*
 * Builds an authorized GET for the connect server's api/v1/subscriptions endpoint. The body is
 * parsed into the nested WRO wrapper, and getRootModel unwraps it to an array of Subscription
 * models.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;
import com.fenvedex.network.response.Wrapper;

public class AllSubscriptionsRequest extends ModelRequest<Subscription[]> {
	public AllSubscriptionsRequest() {
		super(HttpEnum.GET);
		setServer(Server.getServer().getConnectServerUrl());
		addPath("api", "v1");
		addPath("subscriptions");
		setResponseType(WRO.class);
		setAuthorizationNeeded(true);
	}
	
	/**
	 * Holds the response's top-level "subscriptions" field, and getRootModel returns it unchanged,
	 * so a response without that key yields null rather than an empty array.
	 */
	@SuppressWarnings("unused")
	static class WRO implements Wrapper {
		Subscription[] subscriptions;

		@Override
		public Subscription[] getRootModel() {
			return subscriptions;
		}
	}
}
