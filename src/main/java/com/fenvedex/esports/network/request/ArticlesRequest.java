/*
 * Builds GET requests for news lists on the news server, filtered by resource tag URI and parsed
 * straight into Articles with no wrapper. The static factory pages through results using a scroll
 * id, while the public constructor filters by category instead.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.Articles;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;

import java.net.URLEncoder;

public class ArticlesRequest extends ModelRequest<Articles> {
	private ArticlesRequest() {
		super(HttpEnum.GET);
		setServer(Server.getServer().getNewsServerUrl());
		setResponseType(Articles.class);
	}
	
	/**
	 * Each call returns a fresh request with a limit of 10 and pinned items included. Passing the
	 * scroll id taken from the previous page fetches the next page.
	 */
	public static ArticlesRequest fromApiUri(String api_uri, String scroll_id) {
		final ArticlesRequest request = new ArticlesRequest();
		request.addPath("news");
		request.addQueryParam("include_pinned", "true");
		request.addQueryParam("q[resource_tags_uri_eq]", api_uri);
		request.addQueryParam("limit", "10");
		
		// A null or empty scroll id means the first page, so the parameter is left out rather than
		// sent empty.
		if(scroll_id != null && !scroll_id.isEmpty())
		{
			request.addQueryParam("infinite_scroll_id",URLEncoder.encode(scroll_id));
		}
		
		return request;
	}


	/**
	 * Unlike fromApiUri, this sends no limit and no scroll id, only the tag URI and category
	 * filters.
	 */
	public ArticlesRequest(final String resource_uri, final String article_id, final String article_type) {
		super(HttpEnum.GET);
		setServer(Server.getServer().getNewsServerUrl());
		addPath("news");
		addQueryParam("include_pinned", "true");
		addQueryParam("q[resource_tags_uri_eq]", resource_uri);
		addQueryParam("q[category_eq]", article_type);
		setResponseType(Articles.class);
		// article_id is not used yet
	}
}
