/*
 * Builds an authorized GET for the path slug/teams/id, with no server set here. It unwraps the
 * "players" field of the response into a PlayerSnapshot array.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.PlayerSnapshot;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Wrapper;

public class GenericPlayersRequest extends ModelRequest<PlayerSnapshot[]> {

	/**
	 * The path is built in call order: slug, then the literal teams, then id. Reordering the
	 * addPath calls changes the URL.
	 */
	public GenericPlayersRequest(String slug, String id) {
		super(HttpEnum.GET);
		addPath(slug);
		addPath("teams");
		addPath(id);
		setResponseType(WRO.class);
		setAuthorizationNeeded(true);
	}

	@SuppressWarnings("unused")
	static class WRO implements Wrapper<PlayerSnapshot[]> {
		PlayerSnapshot[] players;
		
		@Override
		public PlayerSnapshot[] getRootModel() {
			return players;
		}
	}
}
