/*
 * Builds an authorized GET for api/v1/players on the connect server. It reads the player list from
 * the response's "players" field through the WRO wrapper.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.SubscribedPlayer;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;
import com.fenvedex.network.response.Wrapper;

public class SubscribedPlayersRequest extends ModelRequest<SubscribedPlayer[]> {
	
	public SubscribedPlayersRequest() {
		super(HttpEnum.GET);
		setServer(Server.getServer().getConnectServerUrl());
		addPath("api", "v1");
		addPath("players");
		setResponseType(WRO.class);
		setAuthorizationNeeded(true);
	}
	
	/**
	 * getRootModel hands back the field as it is, so a response without a "players" key yields
	 * null rather than an empty array.
	 */
	@SuppressWarnings("unused")
	static class WRO implements Wrapper<SubscribedPlayer[]> {
		SubscribedPlayer[] players;
		
		@Override
		public SubscribedPlayer[] getRootModel() {
			return players;
		}
	}
}
