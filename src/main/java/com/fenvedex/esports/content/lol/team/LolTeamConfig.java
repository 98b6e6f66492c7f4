/*
 * Team configuration whose grouped-match creator is LolGroupedMatch.CREATOR, so grouped matches
 * can be read back from a Parcel.
 */
package com.fenvedex.esports.content.lol.team;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.team.TeamConfig;
import com.fenvedex.esports.content.lol.network.model.LolGroupedMatch;

public class LolTeamConfig extends TeamConfig {
    @Override
    public Parcelable.Creator getGroupedMatchesCreator() {
        return LolGroupedMatch.CREATOR;
    }
}
