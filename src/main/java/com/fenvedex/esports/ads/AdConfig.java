/*
 * Holds ad targeting values and turns them into the keyword string of an ad request. Callers set
 * any subset of seven fields through Builder and call build(). toString then writes each non-empty
 * field as "name:value", comma separated in a fixed order, followed by the encoded location from
 * the application graph. getAdId looks up the native ad unit id from the current Server. The graph
 * is captured at construction, so an AdConfig must be built after the application has set it.
 */
package com.fenvedex.esports.ads;

import android.text.TextUtils;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.dagger.ApplicationGraph;

public class AdConfig {

    /**
     * Captured once when the config is built; toString reads the geolocation through it.
     */
    private final ApplicationGraph dagger;

    private static final String KEYWORD_LANGUAGE = "language";
    private static final String KEYWORD_LEAGUE = "league";
    private static final String KEYWORD_COMPETITION = "competition";
    private static final String KEYWORD_TAB = "tab";
    private static final String KEYWORD_PAGE = "page";
    private static final String KEYWORD_EVENT = "event";
    private static final String KEYWORD_ALERT = "alert";

    private final String language;
    private final String league;
    private final String competition;
    private final String tab;
    private final String page;
    private final String event;
    private final String alert;

    /**
     * Private, so instances come only from Builder.build().
     */
    private AdConfig(String language, String league, String competition, String tab, String page, String event, String alert) {
        this.language = language;
        this.league = league;
        this.competition = competition;
        this.tab = tab;
        this.page = page;
        this.event = event;
        this.alert = alert;
        dagger = ScoreApplication.getGraph();
    }

    public String getAdId() {
        return ScoreApplication.getServer().getMoPubNativeAdId();
    }

    /**
     * Converts the targeting fields of the ad config to a string representation. Used for the
     * keywords attribute of an ad request.
     */
    @Override
    public String toString() {
        // Fields appear in the fixed order below, whatever order they were set in; with language
        // "en" and tab "scores" and no location, the result is "language:en,tab:scores".
        StringBuilder keywords = new StringBuilder();
        insertKeyword(keywords, KEYWORD_LANGUAGE, language);
        insertKeyword(keywords, KEYWORD_LEAGUE, league);
        insertKeyword(keywords, KEYWORD_COMPETITION, competition);
        insertKeyword(keywords, KEYWORD_TAB, tab);
        insertKeyword(keywords, KEYWORD_PAGE, page);
        insertKeyword(keywords, KEYWORD_EVENT, event);
        insertKeyword(keywords, KEYWORD_ALERT, alert);

        // The location is fetched when the string is built, not when the config was built.
        String encodedLocation = dagger.getGeoLocation().encoded_location;
        if (!TextUtils.isEmpty(encodedLocation)) {
            keywords.append(encodedLocation);
        }

        //get rid of the leading comma
        return keywords.length() > 0 && keywords.charAt(0) == ',' ?
                keywords.substring(1) :
                keywords.toString();
    }

    /**
     * Skips null or empty values, and writes a comma only when something is already present, so
     * the first keyword has no separator; e.g. after "language:en", adding league "x" gives
     * "language:en,league:x".
     */
    private void insertKeyword(StringBuilder keywords, String field, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (keywords.length() > 0) {
                keywords.append(",");
            }
            keywords.append(field)
                    .append(":")
                    .append(value);
        }
    }

    /**
     * Every field starts as null, which insertKeyword treats as absent. Setters return this so
     * calls can chain, and setting a field twice keeps the last value.
     */
    public static class Builder {

        private String language = null;
        private String league = null;
        private String competition = null;
        private String tab = null;
        private String page = null;
        private String event = null;
        private String alert = null;

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder league(String league) {
            this.league = league;
            return this;
        }

        public Builder competition(String competition) {
            this.competition = competition;
            return this;
        }

        public Builder tab(String tab) {
            this.tab = tab;
            return this;
        }

        public Builder page(String page) {
            this.page = page;
            return this;
        }

        public Builder event(String event) {
            this.event = event;
            return this;
        }

        public Builder alert(String alert) {
            this.alert = alert;
            return this;
        }

        /**
         * Each call creates a new AdConfig, so one builder can produce several configs.
         */
        public AdConfig build() {
            return new AdConfig(language, league, competition, tab, page, event, alert);
        }
    }
}
