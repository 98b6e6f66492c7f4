/*
 * Builds paged GET requests for news rivers on the news server and parses the body directly into
 * RiverSubmissions. Instances come only from the two factories. Both share the private
 * constructor's server and response type, and they differ only in the river path segment.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.RiverSubmissions;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;

import java.net.URLEncoder;

public class RiverSubmissionsRequest extends ModelRequest<RiverSubmissions> {
	private RiverSubmissionsRequest() {
		super(HttpEnum.GET);
		setServer(Server.getServer().getNewsServerUrl());
		setResponseType(RiverSubmissions.class);
	}
	
	/**
	 * Requests rivers/top_news/news with a limit of 10. A non-empty scroll id from the previous
	 * page is URL-encoded and added so the next page is fetched.
	 */
	public static RiverSubmissionsRequest fromTopNews(String scroll_id) {
		final RiverSubmissionsRequest request = new RiverSubmissionsRequest();
		request.addPath("rivers", "top_news");
		request.addPath("news");
		request.addQueryParam("limit", "10");
				
		if(scroll_id != null && !scroll_id.isEmpty())
		{
			request.addQueryParam("infinite_scroll_id",URLEncoder.encode(scroll_id));
		}
		return request;
	}

	/**
	 * A null slug falls back to river "1", so fromRiver(null, null) requests river 1's news with a
	 * limit of 10 and no scroll id.
	 */
	public static RiverSubmissionsRequest fromRiver(final String slug, String scroll_id) {
		final RiverSubmissionsRequest request = new RiverSubmissionsRequest();
		request.addPath("/rivers", slug == null ? "1" : slug);
		request.addPath("news");
		request.addQueryParam("limit", "10");
		
		if(scroll_id != null && !scroll_id.isEmpty())
		{
			request.addQueryParam("infinite_scroll_id",URLEncoder.encode(scroll_id));
		}
		return request;
	}
}
