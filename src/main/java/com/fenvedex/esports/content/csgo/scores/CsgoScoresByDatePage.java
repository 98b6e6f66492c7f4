/*
 * Supplies the Csgo grouped-match Parcelable creator to the shared scores-by-date page, so that
 * page can rebuild CsgoGroupedMatch values from a parcel.
 */
package com.fenvedex.esports.content.csgo.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.scores.ScoresByDatePage;
import com.fenvedex.esports.content.csgo.network.model.CsgoGroupedMatch;

public class CsgoScoresByDatePage extends ScoresByDatePage<CsgoGroupedMatch> {

    @Override
    protected Parcelable.Creator getGroupedMatchesCreator() {
        return CsgoGroupedMatch.CREATOR;
    }
}
