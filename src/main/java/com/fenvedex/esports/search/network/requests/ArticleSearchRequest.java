/*
 * Builds a GET request to the search/articles path and parses the reply as a NewsArticle array.
 * The search text goes in the q query parameter, percent-encoded by Uri.encode.
 */
package com.fenvedex.esports.search.network.requests;

import android.net.Uri;

import com.fenvedex.esports.news.network.model.NewsArticle;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;

public class ArticleSearchRequest extends NetworkRequest<NewsArticle[]> {

    public ArticleSearchRequest(String searchText) {
        super(HttpMethod.GET);
        addPath("search");
        addPath("articles");
        addQueryParam("q", Uri.encode(searchText));
        setResponseType(NewsArticle[].class);
    }

}
