package com.fenvedex.subscription;

import com.fenvedex.esports.network.model.TeamSnapshot;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;
import com.fenvedex.network.response.Wrapper;

/**
 * The followed teams as the older subscription pages read them (TeamSnapshot), as the first commit's request was; the
 * settings' alert lists read the same reply as SubscribedTeam through esports.network.request.SubscribedTeamsRequest.
 */
public class SubscribedTeamsRequest extends ModelRequest<TeamSnapshot[]> {
	public SubscribedTeamsRequest() {
		super(HttpEnum.GET);
		setServer(Server.getServer().getConnectServerUrl());
		addPath("api", "v1");
		addPath("teams");
		// The reply's root object carries the list under the field named like WRO.teams;
		// getRootModel hands that array out as the model.
		setResponseType(WRO.class);
		setAuthorizationNeeded(true);
	}
	
	/**
	 * The field is only ever set from the reply, not by code here, hence the suppressed warning.
	 */
	@SuppressWarnings("unused")
	private static class WRO implements Wrapper<TeamSnapshot[]> {
		TeamSnapshot[] teams;
		
		@Override
		public TeamSnapshot[] getRootModel() {
			return teams;
		}
	}
}
