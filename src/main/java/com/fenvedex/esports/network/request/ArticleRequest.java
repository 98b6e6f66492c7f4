/*
 * Fetches a single article from the news server, using the given URI as the path. The response may
 * carry the item under either an "article" or a "live_blog" key, and WRO returns whichever is set.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.Article;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;
import com.fenvedex.network.response.Wrapper;

public class ArticleRequest extends ModelRequest<Article> {
	public ArticleRequest(final String article_uri) {
		super(HttpEnum.GET);
		setServer(Server.getServer().getNewsServerUrl());
		addPath(article_uri);
		setResponseType(WRO.class);
	}

	/**
	 * getRootModel prefers article and falls back to live_blog, so when both are set live_blog is
	 * ignored, and when neither is set the result is null.
	 */
	@SuppressWarnings("unused")
	static class WRO implements Wrapper {
		Article article;
		Article live_blog;

		@Override
		public Article getRootModel() {
			return article != null ? article : live_blog;
		}
	}
}
