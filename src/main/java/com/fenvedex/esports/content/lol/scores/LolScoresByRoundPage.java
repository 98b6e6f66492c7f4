/*
 * Supplies the Parcelable creator the generic round-based scores page uses to rebuild its LolMatch
 * list.
 */
package com.fenvedex.esports.content.lol.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.scores.ScoresByRoundPage;
import com.fenvedex.esports.content.lol.network.model.LolMatch;

public class LolScoresByRoundPage extends ScoresByRoundPage<LolMatch> {
    @Override
    protected Parcelable.Creator getMatchesCreator() {
        return LolMatch.CREATOR;
    }
}
