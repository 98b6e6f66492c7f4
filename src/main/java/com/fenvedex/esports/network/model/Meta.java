/*
 * Parcelable app configuration from the server: URLs, texts and ad unit ids, alongside static
 * defaults that setLiveValues overwrites. setLiveValues copies a received Meta into those statics
 * and into the server's ad unit map, translating each API path key into a slug through a fixed
 * table. Urls and Texts are nested parcelables that Meta writes and reads as parcelables, while ad
 * unit ids are carried in a Bundle.
 */
package com.fenvedex.esports.network.model;

import android.os.Bundle;
import android.os.Parcel;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.model.ParcelableModel;

import java.util.HashMap;
import java.util.Map;

public class Meta extends ParcelableModel {
    public static final Creator<Meta> CREATOR = new Creator<Meta>() {
        @Override
        public Meta createFromParcel(final Parcel in) {
            final Meta x = new Meta(); x.readFromParcel(in); return x;
        }

        @Override
        public Meta[] newArray(final int size) {
            return new Meta[size];
        }
    };
    /**
     * Fixed lookup from API path keys, the form ad_unit_ids uses, to the slugs that key the
     * server's ad unit map. It is filled once in the static block and never changed.
     */
    private static final HashMap<String, String> ESPORT_API_TO_SLUG_MAP;
    static {
        ESPORT_API_TO_SLUG_MAP = new HashMap<String, String>();
        ESPORT_API_TO_SLUG_MAP.put("/esports/1", "lol");
        ESPORT_API_TO_SLUG_MAP.put("/esports/2", "csgo");
        ESPORT_API_TO_SLUG_MAP.put("/esports/3", "dota2");
        ESPORT_API_TO_SLUG_MAP.put("/esports/4", "hearthstone");
        ESPORT_API_TO_SLUG_MAP.put("/esports/5", "sc2");
        ESPORT_API_TO_SLUG_MAP.put("/esports/6", "cod");
        ESPORT_API_TO_SLUG_MAP.put("/esports/7", "hots");
        ESPORT_API_TO_SLUG_MAP.put("/esports/9", "streetfighter");
        ESPORT_API_TO_SLUG_MAP.put("/esports/10", "smash");
        ESPORT_API_TO_SLUG_MAP.put("/esports/11", "overwatch");
        ESPORT_API_TO_SLUG_MAP.put("/rivers/top_news", "top-news");
        ESPORT_API_TO_SLUG_MAP.put("/myscore", "myscore");
        ESPORT_API_TO_SLUG_MAP.put("/spotlights", "generic");
    }
    /**
     * Static defaults that remain in place until setLiveValues replaces them with server values.
     */
    public static String news_css_uri = "/meta/android/news.css";
    public static String news_js_uri = "/meta/android/news.js";
    public static String attributions = "http://www.gamenews.example/pages/about-android";
    public static String play_store = "https://play.google.com/store/apps/details?id=com.fenvedex.esports";
    public static String legal = "http://www.gamenews.example/pages/mobile/policies";
    /**
     * About text and its translation key. Both stay null until a Meta carrying about text is
     * applied.
     */
    public static String content;
    public static String content_translation_key;
    public HashMap<String, String> ad_unit_ids;
    public Urls urls;
    public Texts texts;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(urls, 0);
        dest.writeParcelable(texts, 0);
        // The map is copied into a Bundle of strings. A null map still writes an empty Bundle, so
        // readFromParcel always finds one at this position.
        final Bundle bundle = new Bundle();
        if (ad_unit_ids != null) {
            for (final Map.Entry<String, String> entry : ad_unit_ids.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        dest.writeBundle(bundle);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        urls = in.readParcelable(Urls.class.getClassLoader());
        texts = in.readParcelable(Texts.class.getClassLoader());
        final Bundle bundle = in.readBundle(Bundle.class.getClassLoader());
        // Creates the map only if it is absent, then adds every Bundle entry. Entries already in
        // the map are kept unless the same key appears in the Bundle.
        if (ad_unit_ids == null) {
            ad_unit_ids = new HashMap<>();
        }
        for (final String key : bundle.keySet()) {
            ad_unit_ids.put(key, bundle.getString(key));
        }
    }

    /**
     * Overwrites the static defaults from a freshly received Meta. The CSS, JS and attribution
     * URLs are copied even when null, while the play store link only replaces the default when
     * present. The about text is applied only when urls is also present, because that block sits
     * inside the urls check.
     */
    public static void setLiveValues(final Meta meta) {
        if (meta.urls != null) {
            news_css_uri = meta.urls.news_css;
            news_js_uri = meta.urls.news_js;
            attributions = meta.urls.attributions;
            if (meta.texts != null && meta.texts.about != null) {
                content = meta.texts.about;
                content_translation_key = meta.texts.about_translation_key;
            }
            if (meta.urls.play_store != null) {
                play_store = meta.urls.play_store;
            }
        }

        if (meta.ad_unit_ids != null) {
            // Each entry's API path key is first looked up in the slug table, and the value is
            // then stored under the resulting slug in the server's ad unit map.
            for (final Map.Entry<String, String> e : meta.ad_unit_ids.entrySet()) {
                ScoreApplication.getServer().moPubAdUnitID.put(ESPORT_API_TO_SLUG_MAP.get(e.getKey()), e.getValue());
            }
        }
    }

    /**
     * Link set sent by the server. Of these fields, setLiveValues reads only news_css, news_js,
     * attributions and play_store.
     */
    public static class Urls extends ParcelableModel {
        public static final Creator<Urls> CREATOR = new Creator<Urls>() {
            @Override
            public Urls createFromParcel(final Parcel in) {
                final Urls x = new Urls(); x.readFromParcel(in); return x;
            }

            @Override
            public Urls[] newArray(final int size) {
                return new Urls[size];
            }
        };
        public String copyright;
        public String privacy;
        public String terms_of_use;
        public String policies;
        public String news_css;
        public String news_js;
        public String attributions;
        public String play_store;

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // The write order differs from the field declaration order. readFromParcel mirrors
            // this order, starting with privacy, and the two must stay in step.
            super.writeToParcel(dest, flags);
            dest.writeString(privacy);
            dest.writeString(terms_of_use);
            dest.writeString(copyright);
            dest.writeString(policies);
            dest.writeString(news_css);
            dest.writeString(news_js);
            dest.writeString(attributions);
            dest.writeString(play_store);
        }

        @Override
        protected void readFromParcel(final Parcel in) {
            super.readFromParcel(in);
            privacy = in.readString();
            terms_of_use = in.readString();
            copyright = in.readString();
            policies = in.readString();
            news_css = in.readString();
            news_js = in.readString();
            attributions = in.readString();
            play_store = in.readString();
        }
    }

    /**
     * About text and its translation key, which setLiveValues applies to the static content
     * fields.
     */
    public static class Texts extends ParcelableModel {
        public static final Creator<Texts> CREATOR = new Creator<Texts>() {
            @Override
            public Texts createFromParcel(final Parcel in) {
                final Texts x = new Texts(); x.readFromParcel(in); return x;
            }

            @Override
            public Texts[] newArray(final int size) {
                return new Texts[size];
            }
        };
        public String about;
        public String about_translation_key;

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            // Text first, then key, and readFromParcel reads them back in this order.
            dest.writeString(about);
            dest.writeString(about_translation_key);
        }

        @Override
        protected void readFromParcel(final Parcel in) {
            super.readFromParcel(in);
            about = in.readString();
            about_translation_key = in.readString();
        }
    }
}
