/*
 * Extends Standing so that one row can belong to a player, a team or a generic opponent, each
 * sideloaded from its own URL field. Logo and name come from whichever of these is set.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.SideloadKey;

@SuppressWarnings("SpellCheckingInspection")
public class CommonStanding extends Standing {

    public static final Parcelable.Creator<CommonStanding> CREATOR = new Parcelable.Creator<CommonStanding>() {
        @Override
        public CommonStanding createFromParcel(Parcel source) {
            return (CommonStanding) new CommonStanding().initFields(source);
        }

        @Override
        public CommonStanding[] newArray(int size) {
            return new CommonStanding[size];
        }
    };

    public String opponent_url;

    public String player_url;

    @SideloadKey("team_url")
    public CommonTeam team;

    @SideloadKey("opponent_url")
    public CommonOpponent opponent;

    @SideloadKey("player_url")
    public CommonPlayer player;


    /**
     * Adds only the two URL strings to the parcel, in the order readFromParcel reads them; the
     * three sideloaded objects are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(opponent_url);
        dest.writeString(player_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        opponent_url = in.readString();
        player_url = in.readString();
    }

    @Override
    public CommonTeam getTeam() {
        return team;
    }

    /**
     * Prefers player, then team, then opponent, so a row with both a player and a team shows the
     * headshot.
     */
    @Override
    public BestFitImageView.BestFit getLogo() {
        if (player != null) {
            return player.headshot;
        }
        if (team != null) {
            return team.getLogo();
        }
        if (opponent != null) {
            return opponent.logo;
        }
        return null;
    }

    /**
     * Uses the same priority as getLogo, but with nothing set it returns an empty string, where
     * getLogo returns null.
     */
    @Override
    public String getLocalizedFullName() {
        if (player != null) {
            return player.getLocalizedInGameName();
        }
        if (team != null) {
            return team.getLocalizedFullName();
        }
        if (opponent != null) {
            return opponent.getLocalizedName();
        }
        return "";
    }

}
