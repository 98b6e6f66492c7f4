package com.fenvedex.subscription;

import com.fenvedex.esports.network.model.EsportSnapshot;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;
import com.fenvedex.network.response.Wrapper;

/**
 * The followed esports as the older subscription pages read them (EsportSnapshot), as the first commit's request was; the
 * settings' alert lists read the same reply as SubscribedEsport through esports.network.request.SubscribedEsportsRequest.
 */
public class SubscribedEsportsRequest extends ModelRequest<EsportSnapshot[]> {
	public SubscribedEsportsRequest() {
		super(HttpEnum.GET);
		setServer(Server.getServer().getConnectServerUrl());
		addPath("api", "v1");
		addPath("esports");
		// The reply's root object carries the list under the field named like WRO.esports;
		// getRootModel hands that array out as the model.
		setResponseType(WRO.class);
		setAuthorizationNeeded(true);
	}
	
	/**
	 * The field is only ever set from the reply, not by code here, hence the suppressed warning.
	 */
	@SuppressWarnings("unused")
	private static class WRO implements Wrapper<EsportSnapshot[]> {
		EsportSnapshot[] esports;
		
		@Override
		public EsportSnapshot[] getRootModel() {
			return esports;
		}
	}
}
