/*
 * Holds the content of one feed event by adding article and player fields to the match fields
 * inherited from MatchSnapshot. It writes and reads these fields to and from a Parcel after the
 * parent's fields. Titles and esport names are resolved through getLocalizedString from a
 * translation key with the raw value as fallback. setOpened records the article's uri in the
 * app-wide article history.
 */
package com.fenvedex.esports.myscore.feed.network.model;

import android.os.Parcel;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.myscore.scores.network.model.MatchSnapshot;
import com.fenvedex.esports.news.network.model.NewsArticle;

/**
 * The content of a feed event: the match fields of a match event, the article fields of an
 * article event, or the article and player of a player news event.
 */
public class FeedData extends MatchSnapshot {
    public String title;
    public String title_translation_key;
    public String byline;
    public String uri;
    public String link_url;
    public String published_at;
    public String feature_video_id;
    public NewsArticle.ArticleImageSet feature_image;
    public boolean has_digest;
    public boolean pinned_to_top;
    public PlayerSnapshot player;

    public static final Creator<FeedData> CREATOR = new Creator<FeedData>() {
        // Builds an empty instance and fills it from the parcel through initFields.
        @Override public FeedData createFromParcel(Parcel in) { return (FeedData) new FeedData().initFields(in); }
        @Override public FeedData[] newArray(int size) { return new FeedData[size]; }
    };

    public String getTitle() {
        return getLocalizedString(title_translation_key, title);
    }

    public String getRawEsportName() {
        return esport_full_name;
    }

    public String getLocalizedEsportName() {
        return getLocalizedString(esport_full_name_translation_key, esport_full_name);
    }

    public boolean isLiveBlog() {
        // True only for a non-null uri beginning with the live-blog prefix, for example
        // "/live_blogs/12"; a null uri or an article path returns false.
        return uri != null && uri.startsWith("/live_blogs/");
    }

    public void setOpened() {
        // The history is keyed by uri, so events that share a uri also share their opened state.
        ScoreApplication.getGraph().getNewsArticleHistory().setOpened(uri);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write and read order must match exactly: the parent's fields first, then these in
        // the same sequence, so a new field has to be added at the same position in both methods.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(title_translation_key);
        dest.writeString(byline);
        dest.writeString(uri);
        dest.writeString(link_url);
        dest.writeString(published_at);
        dest.writeString(feature_video_id);
        dest.writeParcelable(feature_image, flags);
        // Booleans go through the parent's helpers, which readBooleanFromParcel reverses in the
        // same order.
        writeBooleanToParcel(dest, has_digest);
        writeBooleanToParcel(dest, pinned_to_top);
        dest.writeParcelable(player, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        title = in.readString();
        title_translation_key = in.readString();
        byline = in.readString();
        uri = in.readString();
        link_url = in.readString();
        published_at = in.readString();
        feature_video_id = in.readString();
        // Each nested parcelable is read with its own class's loader so that its creator can be
        // found.
        feature_image = in.readParcelable(NewsArticle.ArticleImageSet.class.getClassLoader());
        has_digest = readBooleanFromParcel(in);
        pinned_to_top = readBooleanFromParcel(in);
        player = in.readParcelable(PlayerSnapshot.class.getClassLoader());
    }
}
