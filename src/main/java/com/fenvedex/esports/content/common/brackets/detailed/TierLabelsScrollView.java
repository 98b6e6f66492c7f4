package com.fenvedex.esports.content.common.brackets.detailed;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Holds the tier labels beside the rounds; ScrollOrchestrator keeps it scrolled with the rounds.
 */
public class TierLabelsScrollView extends ObservableScrollView {

    /**
     * Adds no behaviour of its own; the constructors only pass through so the view can be inflated
     * from XML.
     */
    public TierLabelsScrollView(Context context) {
        super(context);
    }

    public TierLabelsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TierLabelsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
