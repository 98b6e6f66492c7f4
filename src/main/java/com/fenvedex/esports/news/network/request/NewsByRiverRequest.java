/*
 * Builds GET requests for a news river. The private constructor fixes the news server, the
 * NewsRiver response type and the language query parameter, and each factory adds the path
 * segments rivers, a slug and news, plus a limit of ten and optional filters. The top-news
 * variants use the fixed slug top_news, and the video variants add the video_article filter.
 * Paging works by passing back the infinite_scroll_id from the previous response.
 */
package com.fenvedex.esports.news.network.request;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.news.network.model.NewsRiver;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;

import java.net.URLEncoder;

/**
 * A network request for news articles
 */
public class NewsByRiverRequest extends NetworkRequest<NewsRiver> {

    /**
     * Private so every instance gets its path and paging from one of the factories below.
     */
    private NewsByRiverRequest() {
        super(HttpMethod.GET);
        String server = ScoreApplication.getServer().getNewsServerUrl();
        setServer(server);
        setResponseType(NewsRiver.class);
        ScoreApplication.getGraph().getLocalizer().addLanguageQueryParam(this);
    }

    /**
     * Same as fromVideoRiver with the fixed slug top_news, giving segments rivers, top_news, news
     * with limit 10 and the video filter.
     */
    public static NewsByRiverRequest fromVideo(String scroll_id) {
        NewsByRiverRequest request = new NewsByRiverRequest();
        request.addPath("rivers", "top_news");
        request.addPath("news");
        request.addQueryParam("limit", "10");
        request.addQueryParam("q%5Bvideo_article%5D", "true");
        // A null or empty scroll_id omits the cursor; otherwise it is URL-encoded before being
        // added.
        if (scroll_id != null && !scroll_id.isEmpty()) request.addQueryParam("infinite_scroll_id", URLEncoder.encode(scroll_id));
        return request;
    }

    public static NewsByRiverRequest fromVideoRiver(String slug, String scroll_id) {
        NewsByRiverRequest request = new NewsByRiverRequest();
        request.addPath("rivers", slug);
        request.addPath("news");
        request.addQueryParam("limit", "10");
        request.addQueryParam("q%5Bvideo_article%5D", "true");
        if (scroll_id != null && !scroll_id.isEmpty()) request.addQueryParam("infinite_scroll_id", URLEncoder.encode(scroll_id));
        return request;
    }

    /**
     * Same request as fromRiver("top_news", scroll_id).
     */
    public static NewsByRiverRequest fromTopNews(String scroll_id) {
        NewsByRiverRequest request = new NewsByRiverRequest();
        request.addPath("rivers", "top_news");
        request.addPath("news");
        request.addQueryParam("limit", "10");
        if (scroll_id != null && !scroll_id.isEmpty()) request.addQueryParam("infinite_scroll_id", URLEncoder.encode(scroll_id));
        return request;
    }

    public static NewsByRiverRequest fromRiver(String slug, String scroll_id) {
        NewsByRiverRequest request = new NewsByRiverRequest();
        request.addPath("rivers", slug);
        request.addPath("news");
        request.addQueryParam("limit", "10");
        if (scroll_id != null && !scroll_id.isEmpty()) request.addQueryParam("infinite_scroll_id", URLEncoder.encode(scroll_id));
        return request;
    }

}
