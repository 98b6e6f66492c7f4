/*
 * Hots team model linking its standings and players through two array fields tagged with sideload
 * keys. Covariant overrides of Team's getters return them as Hots types, and the parcel methods
 * only delegate to the superclass.
 */
package com.fenvedex.esports.network.model.hots;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Team;
import com.fenvedex.network.SideloadKey;

public class HotsTeam extends Team {
    @SideloadKey("standing_urls")
    public HotsStanding[] standings;

    @SideloadKey("player_urls")
    public HotsPlayer[] players;

    @Override
    public HotsStanding[] getStandings() {
        return standings;
    }

    @Override
    public HotsPlayer[] getPlayers() {
        return players;
    }

    /**
     * Adds nothing to the inherited parcel layout; a new field needs a matching write here and a
     * read in readFromParcel, in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    public static final Parcelable.Creator<HotsTeam> CREATOR = new Parcelable.Creator<HotsTeam>() {
        public HotsTeam createFromParcel(Parcel in) {
            return (HotsTeam) new HotsTeam().initFields(in);
        }

        public HotsTeam[] newArray(int size) {
            return new HotsTeam[size];
        }
    };
}
