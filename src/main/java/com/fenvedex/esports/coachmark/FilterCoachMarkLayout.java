/*
 * Shows a follow-style coach mark whose text image depends on which filter it points at. Each
 * present method first records the matching drawable, then hands the anchor location and bounds to
 * the inherited presentData. The base class reads that drawable back through getTextRes and takes
 * its key from the string resource in getShownKeyRes.
 */
package com.fenvedex.esports.coachmark;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.fenvedex.esports.R;

/**
 * Coach mark pointing at the section filter (the toolbar spinner) or at the competition filter menu item.
 */
public class FilterCoachMarkLayout extends FollowCoachMarkLayout {

    private int filterTextRes;

    public FilterCoachMarkLayout(Context context) {
        super(context);
    }

    public FilterCoachMarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterCoachMarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FilterCoachMarkLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * filterTextRes has to be set before presentData runs, because the base class may call
     * getTextRes while presenting.
     */
    public void presentSectionFilterData(int[] location, Rect rect) {
        filterTextRes = R.drawable.coach_mark_section_filter_text;
        presentData(location, rect);
    }

    public void presentCompetitionFilterData(int[] location, Rect rect) {
        filterTextRes = R.drawable.coach_mark_competition_filter_text;
        presentData(location, rect);
    }

    @Override
    protected int getShownKeyRes() {
        return R.string.show_filter_coach_mark_key;
    }

    /**
     * Gives zero until one of the present methods has run, since the int field starts at its
     * default.
     */
    @Override
    protected int getTextRes() {
        return filterTextRes;
    }
}
