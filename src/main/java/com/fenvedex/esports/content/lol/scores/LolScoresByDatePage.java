/*
 * Supplies the Parcelable creator the generic date-based scores page uses to rebuild its
 * LolGroupedMatch items.
 */
package com.fenvedex.esports.content.lol.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.scores.ScoresByDatePage;
import com.fenvedex.esports.content.lol.network.model.LolGroupedMatch;

public class LolScoresByDatePage extends ScoresByDatePage<LolGroupedMatch> {
    @Override
    protected Parcelable.Creator getGroupedMatchesCreator() {
        return LolGroupedMatch.CREATOR;
    }
}
