/*
 * Dota 2 scores presenter that adds nothing to ScoresPresenter and passes its context and listener
 * straight through.
 */
package com.fenvedex.esports.content.dota2.scores;

import android.content.Context;

import com.fenvedex.esports.content.common.scores.ScoresPresenter;

public class Dota2ScoresPresenter extends ScoresPresenter {

    public Dota2ScoresPresenter(Context context, Listener listener) {
        super(context, listener);
    }
}
