/*
 * Queries the news server for live blogs whose resource tag URI equals the given one, and turns
 * the response into a single article.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.model.CmsMeta;
import com.fenvedex.esports.news.network.model.NewsArticle;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Wrapper;

public class SearchLiveBlogRequest extends ModelRequest<NewsArticle> {

    public SearchLiveBlogRequest(String resource_uri) {
        super(HttpEnum.GET);
        setServer(ScoreApplication.getServer().getNewsServerUrl());
        addPath("live_blogs");
        addQueryParam("q[resource_tags_uri_eq]", resource_uri);
        setResponseType(WRO.class);
    }

    static class WRO implements Wrapper {
        public NewsArticle[] live_blogs;
        public CmsMeta meta;

        @Override
        public NewsArticle getRootModel() {
            // Yields null when the array is absent or empty. Matches after the first, and the meta
            // block, are not returned.
            return live_blogs != null && live_blogs.length > 0 ? live_blogs[0] : null;
        }
    }
}
