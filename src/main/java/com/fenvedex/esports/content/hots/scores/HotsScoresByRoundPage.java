/*
 * Binds the generic by-round scores page to HotsMatch by returning that model's Parcelable creator
 * when the base class asks for one.
 */
package com.fenvedex.esports.content.hots.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.scores.ScoresByRoundPage;
import com.fenvedex.esports.content.hots.network.model.HotsMatch;

public class HotsScoresByRoundPage extends ScoresByRoundPage<HotsMatch> {

    @Override
    protected Parcelable.Creator getMatchesCreator() {
        return HotsMatch.CREATOR;
    }
}
