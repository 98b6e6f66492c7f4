/*
 * Value holder that pairs a fragment with its label, fragment tag and section key; all are set
 * once in the constructor and there are no setters.
 */
package com.fenvedex.esports;

import android.support.v4.app.Fragment;

public class Tab {
    private Fragment fragment;
    private String label;
    private String fragmentTag;
    private String sectionKey;

    /**
     * Mind the parameter order: the fragment tag comes third and the section key fourth, even
     * though the assignments below are written in a different order.
     */
    public Tab(Fragment tabFrag, String viewName, String fragTag, String securitySectionKey) {
        fragment = tabFrag;
        label = viewName;
        sectionKey = securitySectionKey;
        fragmentTag = fragTag;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getLabel() {
        return label;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public String getSectionKey() {
        return sectionKey;
    }
}
