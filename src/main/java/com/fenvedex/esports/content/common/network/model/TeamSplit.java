/*
 * Parcelable tally of matches, wins and losses for a team under one situation label, rebuilt from
 * a Parcel through CREATOR.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.SideloadedModel;

public class TeamSplit extends SideloadedModel {
    public String situation;
    public int matches;
    public int wins;
    public int losses;

    public static final Parcelable.Creator<TeamSplit> CREATOR = new Parcelable.Creator<TeamSplit>() {
        @Override
        public TeamSplit createFromParcel(Parcel in) {
            // Builds an empty instance, lets initFields fill it from the Parcel, and casts the
            // result back to TeamSplit.
            return (TeamSplit) new TeamSplit().initFields(in);
        }

        @Override
        public TeamSplit[] newArray(int size) {
            return new TeamSplit[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The order situation, matches, wins, losses must stay identical in readFromParcel,
        // because Parcel values are read back by position.
        dest.writeString(situation);
        dest.writeInt(matches);
        dest.writeInt(wins);
        dest.writeInt(losses);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        situation = in.readString();
        matches = in.readInt();
        wins = in.readInt();
        losses = in.readInt();
    }
}
