/*
 * Holds one set of map rounds within a game: its ordinal, round limit, halftime point, overtime
 * flag, and links to the game and to the completed rounds. It moves these values through an
 * Android Parcel. The resolved game and mapRounds objects are tagged with the key of their URL
 * field. Only the URL strings and the scalar fields are written here, after whatever the
 * superclass writes.
 */
package com.fenvedex.esports.content.csgo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

public class CsgoMapRoundSet extends SideloadedModel {

    @SideloadKey("game_url")
    public CsgoGame game;
    public String game_url;
    public int ordinal;
    public int max_map_rounds;
    public int halftime_after_round;
    public boolean overtime;

    @SideloadKey("completed_map_round_urls")
    public CsgoMapRound[] mapRounds;
    public String[] completed_map_round_urls;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order here must match the read order in readFromParcel. If a field is added or
        // moved, change both in step, or every later value is read into the wrong field.
        dest.writeInt(ordinal);
        dest.writeInt(max_map_rounds);
        dest.writeInt(halftime_after_round);
        writeBooleanToParcel(dest, overtime);
        dest.writeString(game_url);
        dest.writeStringArray(completed_map_round_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        ordinal = in.readInt();
        max_map_rounds = in.readInt();
        halftime_after_round = in.readInt();
        overtime = readBooleanFromParcel(in);
        game_url = in.readString();
        completed_map_round_urls = in.createStringArray();
    }

    public static final Parcelable.Creator<CsgoMapRoundSet> CREATOR = new Parcelable.Creator<CsgoMapRoundSet>() {

        @Override
        public CsgoMapRoundSet createFromParcel(Parcel source) {
            CsgoMapRoundSet roundSet = new CsgoMapRoundSet();
            // The result of initFields is cast back to this type, so it must return a
            // CsgoMapRoundSet or the cast throws a ClassCastException.
            return (CsgoMapRoundSet) roundSet.initFields(source);
        }

        @Override
        public CsgoMapRoundSet[] newArray(int size) {
            return new CsgoMapRoundSet[size];
        }
    };
}
