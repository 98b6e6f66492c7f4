/*
 * Subscribes to a resource by sending an authorized JSON PUT to api/v1/subscriptions on the
 * connect server. The body is built by hand from the alert keys and the resource URI, and the
 * reply is unwrapped to the resulting Subscription array.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;
import com.fenvedex.network.response.Wrapper;

import java.util.List;

public class FollowRequest extends ModelRequest<Subscription[]> {
	public FollowRequest(final List<String> alerts, final String api_uri) {
		super(HttpEnum.PUT);
		setServer(Server.getServer().getConnectServerUrl());
		addPath("api", "v1");
		addPath("subscriptions");
		setAuthorizationNeeded(true);
		setResponseType(WRO.class);
		setContentType("application/json");
		setPostData(asJson(alerts, api_uri));
	}
	
	/**
	 * The same value fills both api_uri and resource_uri. For example, alerts [a, b] with uri x
	 * give {"subscriptions":[{"api_uri":"x","resource_uri":"x","alerts":["a","b"]}]}.
	 */
	private static String asJson(final List<String> alertKeys, final String api_uri) {
		final String AS_JSON = "{\"api_uri\":\"%s\",\"resource_uri\":\"%s\",\"alerts\":[%s]}";
		return "{\"subscriptions\":[" + String.format(AS_JSON, api_uri, api_uri, asJson(alertKeys)) + "]}";
	}
	
	private static String asJson(final List<String> subscribedKeys) {
		String alertListJson;
		// A null or empty list yields an empty string, which produces "alerts":[] in the body.
		if (subscribedKeys != null && subscribedKeys.size() != 0) {
			final StringBuilder alertList = new StringBuilder();
			for (final String key : subscribedKeys)
				alertList.append(",\"").append(key).append("\"");
			// Each key is prefixed with a comma, so dropping the first character removes only the
			// leading one: ,"a","b" becomes "a","b".
			alertListJson = alertList.substring(1);
		} else {
			alertListJson = "";
		}
		return alertListJson;
	}

	private static class WRO implements Wrapper {
		Subscription[] subscriptions;

		@Override
		public Subscription[] getRootModel() {
			return subscriptions;
		}
	}

}
