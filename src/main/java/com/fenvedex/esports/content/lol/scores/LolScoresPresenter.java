/*
 * Lol scores presenter with no behaviour of its own; it hands the context and listener unchanged
 * to ScoresPresenter.
 */
package com.fenvedex.esports.content.lol.scores;

import android.content.Context;

import com.fenvedex.esports.content.common.scores.ScoresPresenter;

public class LolScoresPresenter extends ScoresPresenter {
    public LolScoresPresenter(final Context context, final Listener listener) {
        super(context, listener);
    }
}
