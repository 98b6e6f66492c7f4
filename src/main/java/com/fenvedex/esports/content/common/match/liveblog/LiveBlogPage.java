package com.fenvedex.esports.content.common.match.liveblog;

import com.fenvedex.esports.news.article.ArticlePage;
import com.fenvedex.esports.news.network.model.NewsArticle;

/**
 * The live blog tab of a match: the live blog's news article shown as an article page.
 */
public class LiveBlogPage extends ArticlePage {

    /**
     * Passed with the article so the page knows it was opened from a match.
     */
    private static final String ORIGIN = "match";

    public static LiveBlogPage newInstance(NewsArticle liveBlog) {
        return (LiveBlogPage) new LiveBlogPage().withArgs(liveBlog, ORIGIN);
    }
}
