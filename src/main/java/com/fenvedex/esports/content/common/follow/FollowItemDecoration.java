package com.fenvedex.esports.content.common.follow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;

import com.fenvedex.esports.R;
import com.fenvedex.recycler.DividerItemDecoration;

/**
 * A thin divider line between the rows of the follow lists, inset on the left.
 */
public class FollowItemDecoration extends DividerItemDecoration {

    public FollowItemDecoration(Context context) {
        // The divider colour comes from resources so it follows the theme's resource values.
        super(1, new ColorDrawable(ContextCompat.getColor(context, R.color.default_divider_color)));
        // getDimensionPixelSize converts the dimension to whole pixels for the left inset.
        withLeftPadding(context.getResources().getDimensionPixelSize(R.dimen.following_divider_inset_margin));
    }
}
