/*
 * A stream entry that extends StreamLink with its source, label and per-locale alternate links.
 * groupStreams buckets streams by raw label, and YOUTUBE_SORTER orders them. At use time
 * getLocalizedStreamLink chooses either a translated link for the device locale or the stream's
 * own link. That choice feeds the Twitch deeplink and the YouTube embed URL built by the methods
 * below. Parcelling writes the inherited link fields first, then the strings, then the translation
 * map as a count followed by entries.
 */
package com.fenvedex.esports.network.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.framework.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Stream extends StreamLink {

    private static final String TWITCH = "twitch";
    private static final String YOUTUBE = "youtube";
    private static final String WATCH_LIVE_STREAM = "Watch Live Stream";
    private static final String PICKS_BANS = "Picks & Bans";
    private static final String GAME_START = "Game Start";
    private static final String HIGHLIGHTS = "Highlights";

    private static final String YOUTUBE_EMBED_URL = "https://www.youtube.com/embed/?showinfo=0&modestbranding=1";
    private static final String YOUTUBE_LINK_SHORT = "youtu.be/";

    private static final String TWITCH_APP_PACKAGE = "tv.twitch.android.app";

    public String source;
    public String stream;

    private String label;
    private String label_translation_key;

    /**
     * Maps an API locale code to the link to use for that locale; it may be null when unparcelled
     * from JSON without the field.
     */
    private HashMap<String,StreamLink> translated_streams;

    /**
     * Streams with equal raw labels, including null, share one list, and each list keeps the input
     * array's order. Putting the list back after each add registers newly created lists;
     * re-putting an existing list is harmless.
     */
    public static Collection<List<Stream>> groupStreams(Stream[] streams) {
        // Put all streams into lists by label
        ArrayMap<String, List<Stream>> groupedStreams = new ArrayMap<>();
        for (Stream stream : streams) {
            List<Stream> streamGroup = groupedStreams.get(stream.getRawLabel());
            if (streamGroup == null) {
                streamGroup = new ArrayList<>();
            }
            streamGroup.add(stream);
            groupedStreams.put(stream.getRawLabel(), streamGroup);
        }
        return groupedStreams.values();
    }

    public Stream() {
        super();
    }

    /**
     * Sorts higher ranks first by subtracting lhs from rhs. A YouTube picks-and-bans stream ranks
     * 3, a YouTube stream 2, a Twitch picks-and-bans stream 1 and anything else 0.
     */
    public static final Comparator<Stream> YOUTUBE_SORTER = new Comparator<Stream>() {
        @Override
        public int compare(final Stream lhs, final Stream rhs) {
            return rankStream(rhs) - rankStream(lhs);
        }

        private int rankStream(final Stream stream) {
            int rank = 0;
            rank += stream.isYoutube() ? 2 : 0;
            rank += stream.isPicksAndBans() ? 1 : 0;
            return rank;
        }
    };



    public static final Parcelable.Creator<Stream> CREATOR = new Parcelable.Creator<Stream>() {
        @Override
        public Stream createFromParcel(Parcel parcel) {
            return (Stream) new Stream().initFields(parcel);
        }

        @Override
        public Stream[] newArray(int i) {
            return new Stream[i];
        }
    };

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        parcel.writeString(label);
        parcel.writeString(label_translation_key);
        parcel.writeString(source);
        parcel.writeString(stream);
        // A null map is written as count 0, so after unparcelling it becomes an empty map, not
        // null.
        if (translated_streams == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(translated_streams.size());
        for(Map.Entry<String,StreamLink> e : translated_streams.entrySet()) {
            parcel.writeString(e.getKey());
            parcel.writeParcelable(e.getValue(), flags);
        }
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        label = in.readString();
        label_translation_key = in.readString();
        source = in.readString();
        stream = in.readString();
        int size = in.readInt();
        // The StreamLink class loader is passed so the nested parcelables can be recreated.
        translated_streams = new HashMap<>(size);
        for(int i=0; i<size; i++) {
            translated_streams.put(
                    in.readString(),
                    (StreamLink) in.readParcelable(StreamLink.class.getClassLoader())

            );
        }
    }

    public boolean isTwitch(){
        return TWITCH.equalsIgnoreCase(source);
    }

    public boolean isYoutube(){
        return YOUTUBE.equalsIgnoreCase(source);
    }

    /**
     * Source and label checks ignore case and return false on null.
     */
    public boolean isLive() {
        return WATCH_LIVE_STREAM.equalsIgnoreCase(label);
    }

    public boolean isPicksAndBans() {
        return PICKS_BANS.equalsIgnoreCase(label);
    }

    public boolean isGameStart() {
        return GAME_START.equalsIgnoreCase(label);
    }
    public boolean isHighlights() {
        return HIGHLIGHTS.equalsIgnoreCase(label);
    }

    public String getRawLabel() {
        return this.label;
    }

    public String getLocalizedLabel() {
        return ScoreApplication.getGraph().getLocalizer().translateString(label_translation_key, label);
    }

    /**
     * Falls back to this stream itself, whose inherited link and deeplink are used, when there is
     * no map or no entry for the current locale code.
     */
    private StreamLink getLocalizedStreamLink() {
        final String localeCode = ScoreApplication.getGraph().getLocalizer().getApiCompliantLocaleCode(Locale.getDefault());

        if((translated_streams != null) && translated_streams.containsKey(localeCode)) {
            return translated_streams.get(localeCode);
        }
        else {
            return this;
        }
    }

    /**
     * Uses the deeplink only when the Twitch app is installed, the source is twitch and the
     * localized deeplink is non-empty; otherwise it parses the localized plain link.
     */
    public Uri parseTwitchLink(Context context) {
        StreamLink streamLink = this.getLocalizedStreamLink();
        if (hasTwitchApp(context) && isTwitch() && !TextUtils.isEmpty(streamLink.deeplink)) {
            return Uri.parse(streamLink.deeplink);
        }
        return Uri.parse(streamLink.link);
    }

    /**
     * https://www.youtube.com/embed/<...>?showinfo=0&modestbranding=1
     */
    public String getYoutubeEmbedLink() {
        String embed = getLocalizedStreamLink().link;
        Uri streamLink = Uri.parse(embed);

        Uri.Builder builder = Uri.parse(YOUTUBE_EMBED_URL).buildUpon();
        if (embed.contains(YOUTUBE_LINK_SHORT)) {
            String startTime = streamLink.getQueryParameter("t");
            if (startTime != null) {
                builder.appendQueryParameter("start", startTime);
            }
            builder.appendPath(streamLink.getLastPathSegment());
        } else {
            builder.appendPath(streamLink.getQueryParameter("v"));
        }

        return builder.build().toString();
    }

    /**
     * The channel of a twitch link: twitch.tv/<channel>
     */
    public String getTwitchChannel() {
        return Uri.parse(link).getPathSegments().get(0);
    }

    /**
     * Whether a twitch video link has the twitch.tv/videos/<id> form, rather than the old twitch.tv/<channel>/v/<id>
     */
    public boolean isNewTwitchLink() {
        // True when any path segment equals "videos", as in "/videos/123".
        return Uri.parse(link).getPathSegments().contains("videos");
    }

    public String getTwitchVod() {
        return Uri.parse(link).getLastPathSegment();
    }

    /**
     * For ".../chan/v/123" this returns "v123".
     */
    public String getOldTwitchVod() {
        return "v" + Uri.parse(link).getLastPathSegment();
    }

    private boolean hasTwitchApp(Context context) {
        return DeviceUtils.isPackageInstalled(context, TWITCH_APP_PACKAGE);
    }

    /**
     * Two streams are equal when link and label match, with nulls equal to nulls; source, stream,
     * deeplink and the translation map are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Stream stream = (Stream) o;

        if (link != null ? !link.equals(stream.link) : stream.link != null) return false;
        if (label != null ? !label.equals(stream.label) : stream.label != null) return false;

        return true;
    }
}
