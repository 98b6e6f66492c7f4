/*
 * Extends Team with standings sideloaded from standing_urls. It keeps no players or recent
 * standing and adds nothing to the parcel beyond what Team writes.
 */
package com.fenvedex.esports.content.common.network.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.commonentity.CommonTeamActivity;
import com.fenvedex.network.SideloadKey;

@SuppressWarnings("SpellCheckingInspection")
public class CommonTeam extends Team {

    public static final Parcelable.Creator<CommonTeam> CREATOR = new Parcelable.Creator<CommonTeam>() {
        @Override
        public CommonTeam createFromParcel(Parcel source) {
            return (CommonTeam) new CommonTeam().initFields(source);
        }

        @Override
        public CommonTeam[] newArray(int size) {
            return new CommonTeam[size];
        }
    };

    @SideloadKey("standing_urls")
    public CommonStanding[] standings;

    @Override
    public Standing[] getStandings() {
        return standings;
    }

    // No players
    @Override
    public Player[] getPlayers() {
        return null;
    }

    /**
     * Returns null, so callers get no recent standing even when standings is filled.
     */
    @Override
    public Standing getRecentStanding() {
        return null;
    }

    /**
     * The match argument is unused; the intent opens the team screen for this team.
     */
    @Override
    public Intent getIntent(Context context, Match match) {
        return CommonTeamActivity.getIntent(context, this);
    }
}
