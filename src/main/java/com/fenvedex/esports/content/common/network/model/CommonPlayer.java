/*
 * Extends Player with standings sideloaded from standing_urls and sends grouped-match requests and
 * navigation to the player variants. Only the URL list is added to the parcel.
 */
package com.fenvedex.esports.content.common.network.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.commonentity.CommonPlayerActivity;
import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.network.SideloadKey;

@SuppressWarnings("SpellCheckingInspection")
public class CommonPlayer extends Player {

    public static final Parcelable.Creator<CommonPlayer> CREATOR = new Parcelable.Creator<CommonPlayer>() {
        @Override
        public CommonPlayer createFromParcel(Parcel source) {
            return (CommonPlayer) new CommonPlayer().initFields(source);
        }

        @Override
        public CommonPlayer[] newArray(int size) {
            return new CommonPlayer[size];
        }
    };

    public String[] standing_urls;

    @SideloadKey("standing_urls")
    public CommonStanding[] standings;

    /**
     * Writes standing_urls after the superclass data, at the position where readFromParcel reads
     * it back. The standings objects themselves are not parceled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringArray(standing_urls);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        standing_urls = in.createStringArray();
    }

    /**
     * This model holds no leaders or team, so both getters return null.
     */
    @Override
    public Leader[] getLeaders() {
        return null;
    }

    @Override
    public Team getTeam() {
        return null;
    }

    @Override
    public Standing[] getStandings() {
        return standings;
    }

    @Override
    public GroupedMatchesRequest constructGroupedMatchesRequest(String slug, String id) {
        return GroupedMatchesRequest.playerGroupedMatchesRequest(slug, id);
    }

    /**
     * Ignores the match argument and opens the player screen for this player.
     */
    @Override
    public Intent getIntent(Context context, Match match) {
        return CommonPlayerActivity.getIntent(context, this);
    }
}
