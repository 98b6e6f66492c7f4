package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.PlayerSnapshot;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;
import com.fenvedex.network.response.Wrapper;

public class SubscribedPlayersRequest extends ModelRequest<PlayerSnapshot[]> {
	
	public SubscribedPlayersRequest() {
		super(HttpEnum.GET);
		setServer(Server.getServer().getConnectServerUrl());
		addPath("api", "v1");
		addPath("players");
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
