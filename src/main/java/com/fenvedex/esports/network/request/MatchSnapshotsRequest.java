/*
 * Builds an authorized GET for api/v1/matches on the connect server and unwraps the response's
 * top-level "matches" field into a MatchSnapshot array.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.MatchSnapshot;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;
import com.fenvedex.network.response.Wrapper;

public class MatchSnapshotsRequest extends ModelRequest<MatchSnapshot[]> {
	public MatchSnapshotsRequest() {
		super(HttpEnum.GET);
		setServer(Server.getServer().getConnectServerUrl());
		addPath("api", "v1");
		addPath("matches");
		setResponseType(WRO.class);
		setAuthorizationNeeded(true);
	}

	/**
	 * Returns the field as deserialized, so a response without "matches" yields null rather than
	 * an empty array.
	 */
	@SuppressWarnings("unused")
	static class WRO implements Wrapper<MatchSnapshot[]> {
		MatchSnapshot[] matches;
		
		@Override
		public MatchSnapshot[] getRootModel() {
			return matches;
		}
	}
}
