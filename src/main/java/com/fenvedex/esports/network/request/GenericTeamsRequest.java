/*
 * Builds an authorized GET for slug/teams without setting a server, and unwraps the response's
 * "teams" field into a TeamSnapshot array. The path matches GenericPlayersRequest without the
 * trailing id.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.TeamSnapshot;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Wrapper;

public class GenericTeamsRequest extends ModelRequest<TeamSnapshot[]> {

	public GenericTeamsRequest(String slug) {
		super(HttpEnum.GET);
		addPath(slug);
		addPath("teams");
		setResponseType(WRO.class);
		setAuthorizationNeeded(true);
	}
	
	@SuppressWarnings("unused")
	private static class WRO implements Wrapper<TeamSnapshot[]> {
		TeamSnapshot[] teams;
		
		@Override
		public TeamSnapshot[] getRootModel() {
			return teams;
		}
	}
}
