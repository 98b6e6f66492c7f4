/*
 * Builds an authorized GET for api/v1/esports on the connect server and unwraps the response's
 * "esports" field into a SubscribedEsport array. It follows the same wrapper pattern as the other
 * subscribed-list requests, differing only in its path segment and field name.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.SubscribedEsport;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;
import com.fenvedex.network.response.Wrapper;

public class SubscribedEsportsRequest extends ModelRequest<SubscribedEsport[]> {
	public SubscribedEsportsRequest() {
		super(HttpEnum.GET);
		setServer(Server.getServer().getConnectServerUrl());
		addPath("api", "v1");
		addPath("esports");
		setResponseType(WRO.class);
		setAuthorizationNeeded(true);
	}
	
	@SuppressWarnings("unused")
	private static class WRO implements Wrapper<SubscribedEsport[]> {
		SubscribedEsport[] esports;
		
		@Override
		public SubscribedEsport[] getRootModel() {
			return esports;
		}
	}
}
