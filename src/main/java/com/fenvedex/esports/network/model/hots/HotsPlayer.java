/*
 * Hots player model that holds the player's leaders and team in two fields tagged with sideload
 * keys. Covariant overrides of the Player getters return them as Hots types. Parcelling adds
 * nothing beyond the superclass.
 */
package com.fenvedex.esports.network.model.hots;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Player;
import com.fenvedex.network.SideloadKey;

public class HotsPlayer extends Player {

    @SideloadKey("leader_urls")
    public HotsLeader[] leaders;

    @SideloadKey("team_url")
    public HotsTeam team;

    @Override
    public HotsLeader[] getLeaders() {
        return leaders;
    }

    @Override
    public HotsTeam getTeam() {
        return team;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    public static final Parcelable.Creator<HotsPlayer> CREATOR = new Parcelable.Creator<HotsPlayer>() {
        // Builds an empty player and lets the inherited initFields fill it from the parcel; the
        // cast assumes initFields hands back that same instance.
        public HotsPlayer createFromParcel(Parcel in) {
            return (HotsPlayer) new HotsPlayer().initFields(in);
        }

        public HotsPlayer[] newArray(int size) {
            return new HotsPlayer[size];
        }
    };
}
