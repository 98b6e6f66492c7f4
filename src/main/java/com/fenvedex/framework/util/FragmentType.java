/*
 * Holds integer codes for fragment kinds. Each section's base code ends in 00, and any page
 * variants count up from it; for example, scores is 4100, its page 4101 and its calendar page
 * 4102.
 */
package com.fenvedex.framework.util;

public class FragmentType {

    public static final int FRAGMENT_STANDINGS = 4300;
    public static final int FRAGMENT_STANDINGS_PAGE = 4301;
    public static final int FRAGMENT_STANDINGS_PAGE_WITH_FILTERS = 4302;
    public static final int FRAGMENT_SCORES = 4100;
    public static final int FRAGMENT_SCORES_PAGE = 4101;
    public static final int FRAGMENT_SCORES_PAGE_CALENDAR = 4102;
    public static final int FRAGMENT_LEADERS = 4500;
    public static final int FRAGMENT_LEADERS_PAGE = 4501;
    public static final int FRAGMENT_BRACKET = 4700;
    public static final int FRAGMENT_BRACKET_PAGE = 4701;
    public static final int FRAGMENT_NEWS = 4800;
    public static final int FRAGMENT_EVENTS = 4900;

}
