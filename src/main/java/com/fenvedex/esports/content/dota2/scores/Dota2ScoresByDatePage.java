/*
 * Binds the generic by-date scores page to Dota 2 grouped matches by returning their Parcelable
 * creator from the hook the base page overrides.
 */
package com.fenvedex.esports.content.dota2.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.scores.ScoresByDatePage;
import com.fenvedex.esports.content.dota2.network.model.Dota2GroupedMatch;

public class Dota2ScoresByDatePage extends ScoresByDatePage<Dota2GroupedMatch> {

    @Override
    protected Parcelable.Creator getGroupedMatchesCreator() {
        return Dota2GroupedMatch.CREATOR;
    }

}
