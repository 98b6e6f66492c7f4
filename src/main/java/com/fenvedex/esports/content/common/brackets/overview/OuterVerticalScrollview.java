package com.fenvedex.esports.content.common.brackets.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The vertical scroll view around the bracket's horizontal scroll view; the swipe refresh layout watches it.
 */
public class OuterVerticalScrollview extends ScrollView {

    /**
     * Adds nothing to ScrollView; the constructors match the framework's so it can be inflated
     * from XML or built in code.
     */
    public OuterVerticalScrollview(Context context) {
        super(context);
    }

    public OuterVerticalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OuterVerticalScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
