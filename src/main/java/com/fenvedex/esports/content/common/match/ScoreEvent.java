/*
 * Carries the match just presented to EventBus subscribers; MatchPresenter posts one each update.
 */
package com.fenvedex.esports.content.common.match;

import com.fenvedex.esports.content.common.network.model.Match;

public class ScoreEvent {

    public Match match;

    public ScoreEvent(Match match) {
        this.match = match;
    }
}
