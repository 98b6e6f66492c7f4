/*
 * Builds an authorized GET for api/v1/teams on the connect server. It reads the team list from the
 * response's "teams" field through the WRO wrapper.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.SubscribedTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;
import com.fenvedex.network.response.Wrapper;

public class SubscribedTeamsRequest extends ModelRequest<SubscribedTeam[]> {
	public SubscribedTeamsRequest() {
		super(HttpEnum.GET);
		setServer(Server.getServer().getConnectServerUrl());
		addPath("api", "v1");
		addPath("teams");
		setResponseType(WRO.class);
		setAuthorizationNeeded(true);
	}
	
	/**
	 * getRootModel hands back the field as it is, so a response without a "teams" key yields null
	 * rather than an empty array.
	 */
	@SuppressWarnings("unused")
	private static class WRO implements Wrapper<SubscribedTeam[]> {
		SubscribedTeam[] teams;
		
		@Override
		public SubscribedTeam[] getRootModel() {
			return teams;
		}
	}
}
