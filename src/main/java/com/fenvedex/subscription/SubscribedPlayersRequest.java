package com.fenvedex.subscription;

import com.fenvedex.esports.network.model.PlayerSnapshot;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;
import com.fenvedex.network.response.Wrapper;

/**
 * The followed players as the older subscription pages read them (PlayerSnapshot), as the first commit's request was; the
 * settings' alert lists read the same reply as SubscribedPlayer through esports.network.request.SubscribedPlayersRequest.
 */
public class SubscribedPlayersRequest extends ModelRequest<PlayerSnapshot[]> {
	
	public SubscribedPlayersRequest() {
		super(HttpEnum.GET);
		setServer(Server.getServer().getConnectServerUrl());
		addPath("api", "v1");
		addPath("players");
		// The reply's root object carries the list under the field named like WRO.players;
		// getRootModel hands that array out as the model.
		setResponseType(WRO.class);
		setAuthorizationNeeded(true);
	}
	
	/**
	 * The field is only ever set from the reply, not by code here, hence the suppressed warning.
	 */
	@SuppressWarnings("unused")
	static class WRO implements Wrapper<PlayerSnapshot[]> {
		PlayerSnapshot[] players;
		
		@Override
		public PlayerSnapshot[] getRootModel() {
			return players;
		}
	}
}
