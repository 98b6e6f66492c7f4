package com.fenvedex.framework.util;

import android.text.TextUtils;

public class FragmentUtils {

    public interface TaggedFragment {
        String getFragmentTag ();
        boolean isParentFragment ();
    }

    public static String fragmentToString (TaggedFragment fragment, String fragmentString) {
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
