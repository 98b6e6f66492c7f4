/*
 * Gives the Csgo team page the Parcelable creator used to rebuild its grouped matches; all other
 * team behaviour comes from TeamConfig.
 */
package com.fenvedex.esports.content.csgo.team;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.team.TeamConfig;
import com.fenvedex.esports.content.csgo.network.model.CsgoGroupedMatch;

public class CsgoTeamConfig extends TeamConfig {

    @Override
    public Parcelable.Creator getGroupedMatchesCreator() {
        return CsgoGroupedMatch.CREATOR;
    }

}
