/*
 * Binds the generic ScoresByDatePage to CommonGroupedMatch and supplies that type's Parcelable
 * creator.
 */
package com.fenvedex.esports.content.common.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.CommonGroupedMatch;

public class CommonScoresByDatePage extends ScoresByDatePage<CommonGroupedMatch> {
    @Override
    protected Parcelable.Creator getGroupedMatchesCreator() {
        return CommonGroupedMatch.CREATOR;
    }
}
