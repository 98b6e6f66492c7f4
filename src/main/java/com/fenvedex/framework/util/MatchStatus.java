/*
 * Lists the status strings a whole match can carry, written in hyphenated lower case.
 */
package com.fenvedex.framework.util;

public class MatchStatus {
    public static final String CANCELLED = "cancelled";
    public static final String PRE_MATCH = "pre-match";
    public static final String IN_MATCH = "in-match";
    public static final String POST_MATCH = "post-match";
    public static final String POSTPONED = "postponed";
    public static final String FORFEIT = "forfeit";
    public static final String DISQUALIFICATION = "disqualification";
}
