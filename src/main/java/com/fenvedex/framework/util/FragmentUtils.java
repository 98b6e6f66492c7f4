/*
 * Holds the section tab names and adds a fragment's tag to its string form, so that child
 * fragments can be told apart when printed.
 */
package com.fenvedex.framework.util;

import android.text.TextUtils;

import com.fenvedex.esports.network.model.Section;

public class FragmentUtils {

    // tab labels of the esport sections
    public static final String FRAGMENT_SCORES = Section.SCORES;
    public static final String FRAGMENT_STANDINGS = Section.STANDINGS;
    public static final String FRAGMENT_LEADERS = Section.LEADERS;
    public static final String FRAGMENT_NEWS = Section.NEWS;

    public interface TaggedFragment {
        String getFragmentTag ();
        boolean isParentFragment ();
    }

    public static String fragmentToString (TaggedFragment fragment, String fragmentString) {
        // Skipped for parent fragments, for an empty tag, and when the tag already appears in the
        // string, compared case-insensitively. This keeps repeated calls from adding it twice.
        if (!fragment.isParentFragment() &&
                !TextUtils.isEmpty(fragment.getFragmentTag()) &&
                !fragmentString.toLowerCase().contains(fragment.getFragmentTag().toLowerCase())) {
            // remove last curly bracket
            fragmentString = fragmentString.substring(0, fragmentString.length() - 1);
            // append fragment tag
            fragmentString += " " + fragment.getFragmentTag();
            // close curly brackets
            fragmentString += "}";
        }
        return fragmentString;
    }
}
