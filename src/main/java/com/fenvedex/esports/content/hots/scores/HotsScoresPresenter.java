/*
 * Adds no behavior to ScoresPresenter; it only forwards the context and listener to the parent
 * constructor.
 */
package com.fenvedex.esports.content.hots.scores;

import android.content.Context;

import com.fenvedex.esports.content.common.scores.ScoresPresenter;

public class HotsScoresPresenter extends ScoresPresenter {
    public HotsScoresPresenter(Context context, Listener listener) {
        super(context, listener);
    }
}
