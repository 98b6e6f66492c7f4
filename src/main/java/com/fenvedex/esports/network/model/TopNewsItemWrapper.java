/*
 * Wraps a news Article for a top-news list with pinned and top-news flags, and tracks whether the
 * user has opened it through one DiskCache shared by every instance. The cache is built once in
 * the static initializer; if construction throws it stays null, and then setOpened does nothing
 * while hasOpened returns false. Both use getVisitedUrl as the cache key, so they must agree on
 * which URL an article maps to.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.news.article.util.DiskCache;
import com.fenvedex.network.model.ParcelableModel;

public class TopNewsItemWrapper extends ParcelableModel {

    private static DiskCache history;

    static {
        try {
            history = new DiskCache(ScoreApplication.Get(), DiskCache.NEWS_CACHE, TopNewsItemWrapper.class.getSimpleName());
        } catch (Exception e) {
            // Leaving history null disables read tracking instead of failing class loading.
            history = null;
        }

        // close the history cache when the VM shuts down
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                if (history != null) history.closeCache();
            }
        });
    }

    public Article article;
    public boolean pinned;      // whether or not the article should be "pinned" to the top
    public boolean isTopNews;

    public TopNewsItemWrapper() { super(); }

    /**
     * isTopNews is left false here; only parcelling or direct assignment sets it.
     */
    public TopNewsItemWrapper(Article article, boolean isPinned) {
        this.article = article;
        this.pinned = isPinned;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(article, flags);
        // The two booleans are read back in the same order, pinned first.
        writeBooleanToParcel(dest, pinned);
        writeBooleanToParcel(dest, isTopNews);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        article = in.readParcelable(Article.class.getClassLoader());
        pinned = readBooleanFromParcel(in);
        isTopNews = readBooleanFromParcel(in);
    }

    public boolean isArticle() {
        return article != null;
    }

    public String getTitle() {
        return isArticle() ? article.title : "";
    }

    public String getVisitedUrl() {
        // Quick links are keyed by their link_url, other articles by uri.
        return isArticle() ? (article.isQuickLink() ? article.link_url : article.uri) : "";
    }

    public void setOpened() {
        if (history != null) history.addToCache(getVisitedUrl());
    }

    public boolean hasOpened() {
        return history != null && history.cacheContains(getVisitedUrl());
    }
    
    public static final Parcelable.Creator<TopNewsItemWrapper> CREATOR = new Parcelable.Creator<TopNewsItemWrapper>() {
        public TopNewsItemWrapper createFromParcel(Parcel source) { return (TopNewsItemWrapper) new TopNewsItemWrapper().initFields(source); }
        public TopNewsItemWrapper[] newArray(int size) { return new TopNewsItemWrapper[size]; }
    };
}
