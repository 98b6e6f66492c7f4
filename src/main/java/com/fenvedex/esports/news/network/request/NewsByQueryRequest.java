/*
 * Builds a GET request to the news server for articles whose resource tags match one API URI, ten
 * per page, with pinned articles included, parsed straight into NewsArticles.
 */
package com.fenvedex.esports.news.network.request;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.news.network.model.NewsArticles;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;

import java.net.URLEncoder;

public class NewsByQueryRequest extends NetworkRequest<NewsArticles> {

    private NewsByQueryRequest() {
        super(HttpMethod.GET);
        setServer(ScoreApplication.getServer().getNewsServerUrl());
        setResponseType(NewsArticles.class);
        ScoreApplication.getGraph().getLocalizer().addLanguageQueryParam(this);
    }

    /**
     * A null or empty scroll_id leaves out infinite_scroll_id, so the request carries no paging
     * cursor; a non-empty one is URL-encoded so reserved characters survive the query string.
     */
    public static NewsByQueryRequest fromApiUri(String api_uri, String scroll_id) {
        NewsByQueryRequest request = new NewsByQueryRequest();
        request.addPath("news");
        request.addQueryParam("include_pinned", "true");
        request.addQueryParam("q[resource_tags_uri_eq]", api_uri);
        request.addQueryParam("limit", "10");
        if(scroll_id != null && !scroll_id.isEmpty()) {
            request.addQueryParam("infinite_scroll_id", URLEncoder.encode(scroll_id));
        }
        return request;
    }
}
