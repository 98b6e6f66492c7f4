/*
 * Declares the read-only view of a match that shows two competing entities: logos, localized and
 * raw names, scores, per-game scores, game number and time, URLs, start date, status, subscription
 * and standings. Match implements it. The nested Status enum turns API status strings into
 * constants. Stub implements every method with null, zero, false or empty-array results.
 */
package com.fenvedex.esports.content.common.network.model;

import android.view.View;

import com.fenvedex.framework.android.view.BestFitImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public interface MatchWrapper {

    /**
     * Each constant carries the exact string the API uses for that status.
     */
    enum Status {
        PRE_MATCH("pre-match"),
        POSTPONED("postponed"),
        CANCELLED("cancelled"),
        DISQUALIFICATION("disqualification"),
        FORFEIT("forfeit"),
        IN_MATCH("in-match"),
        POST_MATCH("post-match");

        private String modelString;

        Status(String modelString) {
            this.modelString = modelString;
        }

        /**
         * Filled in the static block because enum constants are constructed before the enum's
         * other static fields exist, so the constructor cannot add to this map.
         */
        private static Map<String, Status> statusMap = new HashMap<>();

        static {
            for (Status status : Status.values()) {
                statusMap.put(status.modelString, status);
            }
        }

        /**
         * Unknown strings and null both return PRE_MATCH: the map has no null key, so
         * containsKey(null) is false. An input such as "live" therefore reads as pre-match.
         */
        public static Status fromModelString(String modelString) {
            return statusMap.containsKey(modelString) ? statusMap.get(modelString) : PRE_MATCH;
        }
    }

    View.OnClickListener getOnClickListener();

    BestFitImageView.BestFit getEntity1Logo();

    BestFitImageView.BestFit getEntity2Logo();

    String getEntity1LocalizedFullName();

    String getEntity1LocalizedShortName();

    String getEntity2LocalizedShortName();

    String getEntity1RawShortName();

    String getEntity2RawShortName();

    String getEntity2LocalizedFullName();

    int getEntity1Score();

    int getEntity2Score();

    int[] getEntity1GameScores();

    int[] getEntity2GameScores();

    boolean hasGameScores();

    String getGameNumber();

    String getGameTime();

    String getEntity1Url();

    String getEntity2Url();

    String getWinningEntityUrl();

    Date getStartDate();

    MatchWrapper.Status getStatus();

    boolean isSubscribed();

    Standing[] getEntity1Standings();

    Standing[] getEntity2Standings();

    /**
     * Every object-returning method returns null, every score returns 0, the boolean methods
     * return false, and the game-score methods return empty arrays. getStatus returns null here,
     * unlike fromModelString, which never does.
     */
    class Stub implements MatchWrapper {

        @Override
        public View.OnClickListener getOnClickListener() {
            return null;
        }

        @Override
        public BestFitImageView.BestFit getEntity1Logo() {
            return null;
        }

        @Override
        public BestFitImageView.BestFit getEntity2Logo() {
            return null;
        }

        @Override
        public String getEntity1LocalizedFullName() {
            return null;
        }

        @Override
        public String getEntity1LocalizedShortName() {
            return null;
        }

        @Override
        public String getEntity2LocalizedShortName() {
            return null;
        }

        @Override
        public String getEntity1RawShortName() {
            return null;
        }

        @Override
        public String getEntity2RawShortName() {
            return null;
        }

        @Override
        public String getEntity2LocalizedFullName() {
            return null;
        }

        @Override
        public int getEntity1Score() {
            return 0;
        }

        @Override
        public int getEntity2Score() {
            return 0;
        }

        /**
         * Empty arrays rather than null, matching what Match returns for the same methods.
         */
        @Override
        public int[] getEntity1GameScores() {
            return new int[0];
        }

        @Override
        public int[] getEntity2GameScores() {
            return new int[0];
        }

        @Override
        public boolean hasGameScores() {
            return false;
        }

        @Override
        public String getGameNumber() {
            return null;
        }

        @Override
        public String getGameTime() {
            return null;
        }

        @Override
        public String getEntity1Url() {
            return null;
        }

        @Override
        public String getEntity2Url() {
            return null;
        }

        @Override
        public String getWinningEntityUrl() {
            return null;
        }

        @Override
        public Date getStartDate() {
            return null;
        }

        @Override
        public MatchWrapper.Status getStatus() {
            return null;
        }

        @Override
        public boolean isSubscribed() {
            return false;
        }

        @Override
        public Standing[] getEntity1Standings() {
            return null;
        }

        @Override
        public Standing[] getEntity2Standings() {
            return null;
        }
    }
}
