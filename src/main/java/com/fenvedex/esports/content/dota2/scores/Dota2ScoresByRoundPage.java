/*
 * Binds the generic by-round scores page to Dota 2 matches by returning Dota2Match.CREATOR from
 * the creator hook the base page overrides.
 */
package com.fenvedex.esports.content.dota2.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.scores.ScoresByRoundPage;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;

public class Dota2ScoresByRoundPage extends ScoresByRoundPage<Dota2Match> {

    @Override
    protected Parcelable.Creator getMatchesCreator() {
        return Dota2Match.CREATOR;
    }

}
