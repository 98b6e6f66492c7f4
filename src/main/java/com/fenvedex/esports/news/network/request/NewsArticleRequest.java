package com.fenvedex.esports.news.network.request;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.news.network.model.NewsArticle;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Wrapper;

/**
 * A network request for a news article or news live_blog model
 */
public class NewsArticleRequest extends NetworkRequest<NewsArticle> {

    /**
     * @param article_uri string to call the article you want (/news/pinned etc)
     */
    public NewsArticleRequest(String article_uri) {
        // The path is appended as given, so callers pass the full article path such as
        // /news/pinned.
        super(HttpMethod.GET);
        setServer(ScoreApplication.getServer().getNewsServerUrl());
        addPath(article_uri);
        ScoreApplication.getGraph().getLocalizer().addLanguageQueryParam(this);
        setResponseType(ArticleResponse.class);
    }

    /**
     * Holds the response body, where the server puts the model under either "article" or
     * "live_blog".
     */
    static class ArticleResponse implements Wrapper {
        NewsArticle article;
        NewsArticle live_blog;

        /**
         * Returns "article" when both are present, and null when neither is.
         */
        @Override
        public NewsArticle getRootModel() {
            return (article != null ? article : live_blog);
        }

    }

}
