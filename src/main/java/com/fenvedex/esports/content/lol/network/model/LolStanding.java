/*
 * Ties a standing to its LolTeam through the team_url sideload key and returns it from the
 * narrowed getTeam override. Parcelled instances are rebuilt through the inherited initFields.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.network.SideloadKey;

public class LolStanding extends Standing {

    @SideloadKey("team_url")
    public LolTeam team;

    @Override
    public LolTeam getTeam() {
        return team;
    }

    /**
     * Both overrides only delegate, so team is not among the fields written here.
     */
    @Override public void writeToParcel(Parcel dest, int flags) { super.writeToParcel(dest, flags); }
    @Override protected void readFromParcel(Parcel in) { super.readFromParcel(in); }

    public static final Creator<LolStanding> CREATOR = new Creator<LolStanding>() {
        @Override
        public LolStanding createFromParcel(Parcel in) {
            return (LolStanding) new LolStanding().initFields(in);
        }

        @Override
        public LolStanding[] newArray(int size) {
            return new LolStanding[size];
        }
    };
}
