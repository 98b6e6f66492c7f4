/*
 * A standing for the hots content. Its team link is tagged with the sideload key team_url, and the
 * overriding getter returns it as a HotsTeam. CREATOR creates an empty instance and fills it from
 * a Parcel with initFields.
 */
package com.fenvedex.esports.content.hots.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.network.SideloadKey;

public class HotsStanding extends Standing {

    @SideloadKey("team_url")
    public HotsTeam team;

    @Override
    public HotsTeam getTeam() {
        return team;
    }

    public static final Parcelable.Creator<HotsStanding> CREATOR = new Parcelable.Creator<HotsStanding>() {
        @Override
        public HotsStanding createFromParcel(Parcel in) {
            return (HotsStanding) new HotsStanding().initFields(in);
        }

        @Override
        public HotsStanding[] newArray(int size) {
            return new HotsStanding[size];
        }
    };
}
