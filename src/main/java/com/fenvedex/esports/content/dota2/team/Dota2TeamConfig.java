/*
 * Dota 2 team pages use the shared team configuration, except that grouped match lists are
 * unparcelled with the Dota 2 grouped match creator.
 */
package com.fenvedex.esports.content.dota2.team;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.team.TeamConfig;
import com.fenvedex.esports.content.dota2.network.model.Dota2GroupedMatch;

public class Dota2TeamConfig extends TeamConfig {

    @Override
    public Parcelable.Creator getGroupedMatchesCreator() {
        return Dota2GroupedMatch.CREATOR;
    }
}
