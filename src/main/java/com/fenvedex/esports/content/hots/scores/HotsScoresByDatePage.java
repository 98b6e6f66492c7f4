/*
 * Binds the generic by-date scores page to HotsGroupedMatch by answering the base class's request
 * for a Parcelable creator with that model's CREATOR.
 */
package com.fenvedex.esports.content.hots.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.scores.ScoresByDatePage;
import com.fenvedex.esports.content.hots.network.model.HotsGroupedMatch;

public class HotsScoresByDatePage extends ScoresByDatePage<HotsGroupedMatch> {

    @Override
    protected Parcelable.Creator getGroupedMatchesCreator() {
        return HotsGroupedMatch.CREATOR;
    }
}
