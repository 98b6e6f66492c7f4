/*
 * Hots standing model that adds one team field, tagged with the team_url sideload key and returned
 * through a covariant override of Standing.getTeam.
 */
package com.fenvedex.esports.network.model.hots;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Standing;
import com.fenvedex.network.SideloadKey;

public class HotsStanding extends Standing {
    @SideloadKey("team_url")
    public HotsTeam team;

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

    /**
     * Creates an empty standing and has the inherited initFields fill it; the cast assumes that
     * call returns the same object.
     */
    public static final Parcelable.Creator<HotsStanding> CREATOR = new Parcelable.Creator<HotsStanding>() {
        public HotsStanding createFromParcel(Parcel in) {
            return (HotsStanding) new HotsStanding().initFields(in);
        }

        public HotsStanding[] newArray(int size) {
            return new HotsStanding[size];
        }
    };
}
