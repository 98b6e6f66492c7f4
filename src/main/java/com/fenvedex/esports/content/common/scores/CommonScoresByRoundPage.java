/*
 * Binds the generic ScoresByRoundPage to CommonMatch and supplies that type's Parcelable creator.
 */
package com.fenvedex.esports.content.common.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.CommonMatch;

public class CommonScoresByRoundPage extends ScoresByRoundPage<CommonMatch> {
    @Override
    protected Parcelable.Creator getMatchesCreator() {
        return CommonMatch.CREATOR;
    }
}
