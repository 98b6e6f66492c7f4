/*
 * Lists the status strings a single game can carry, to be compared against status values. Most are
 * hyphenated, but "picks and bans" uses spaces.
 */
package com.fenvedex.framework.util;

public class GameStatus {

    public static final String DISQUALIFICATION = "disqualification";
    public static final String FORFEIT = "forfeit";
    public static final String CANCELLED = "cancelled";
    public static final String FREE_WIN = "free-win";
    public static final String PRE_GAME = "pre-game";
    public static final String IN_GAME = "in-game";
    public static final String POST_GAME = "post-game";
    public static final String PAUSED = "paused";
    public static final String PICKS_AND_BANS = "picks and bans";
}
