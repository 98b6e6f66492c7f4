/*
 * String constants naming each section or esport the app can show, plus SUPPORTED_ESPORTS listing
 * the esport ones and a check that singles out four of them. The private constructor prevents
 * instantiation.
 */
package com.fenvedex.esports;

public class Slug {

    private Slug() {
    }

    public static final String MYSCORE = "myscore";
    public static final String GENERIC = "generic";
    public static final String TOP_NEWS = "top-news";
    public static final String VIDEO = "video";
    public static final String LOL = "lol";
    public static final String DOTA2 = "dota2";
    public static final String CSGO = "csgo";
    public static final String HOTS = "hots";
    public static final String HEARTHSTONE = "hearthstone";
    public static final String SC2 = "sc2";
    public static final String COD = "cod";
    public static final String SMASH = "smash";
    public static final String STREETFIGHTER = "streetfighter";
    public static final String OVERWATCH = "overwatch";

    /**
     * Callers get the entries in this order; MYSCORE, TOP_NEWS and VIDEO are left out, while
     * GENERIC is included.
     */
    public static final String[] SUPPORTED_ESPORTS = {
            Slug.LOL, Slug.DOTA2, Slug.CSGO, Slug.HOTS, Slug.HEARTHSTONE, Slug.SC2, Slug.COD, SMASH, STREETFIGHTER, OVERWATCH, GENERIC
    };

    public static boolean isPvpEsport(String slug) {
        // Calls equals on the constant rather than on slug, so a null slug returns false instead
        // of throwing.
        return HEARTHSTONE.equals(slug) || SC2.equals(slug) || SMASH.equals(slug) || STREETFIGHTER.equals(slug);
    }
}
