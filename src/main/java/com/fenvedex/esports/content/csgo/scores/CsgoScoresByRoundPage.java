/*
 * Supplies the CsgoMatch Parcelable creator to the shared scores-by-round page, so it can rebuild
 * match values from a parcel.
 */
package com.fenvedex.esports.content.csgo.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.scores.ScoresByRoundPage;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;

public class CsgoScoresByRoundPage extends ScoresByRoundPage<CsgoMatch> {

    @Override
    protected Parcelable.Creator getMatchesCreator() {
        return CsgoMatch.CREATOR;
    }
}
