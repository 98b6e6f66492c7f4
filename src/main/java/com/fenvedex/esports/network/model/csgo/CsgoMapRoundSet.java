/*
 * Describes one set of rounds inside a game: its ordinal, round limit, overtime flag, the parent
 * game's URL and the URLs of completed rounds. The URL strings are parcelled, but game and
 * mapRounds, the objects sideloaded from them, are not.
 */
package com.fenvedex.esports.network.model.csgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

public class CsgoMapRoundSet extends SideloadedModel {

    public static final Parcelable.Creator<CsgoMapRoundSet> CREATOR = new Parcelable.Creator<CsgoMapRoundSet>() {
        public CsgoMapRoundSet createFromParcel(Parcel in) { return (CsgoMapRoundSet) new CsgoMapRoundSet().initFields(in); }
        public CsgoMapRoundSet[] newArray(int size) { return new CsgoMapRoundSet[size]; }
    };

    public int ordinal;
    public int max_map_rounds;
    public boolean overtime;

    public String game_url;
    @SideloadKey("game_url")
    public CsgoGame game;

    /**
     * The sideloaded array is named mapRounds rather than after its key, so code that looks it up
     * by field name has to use mapRounds.
     */
    public String[] completed_map_round_urls;
    @SideloadKey("completed_map_round_urls")
    public CsgoMapRound[] mapRounds;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(ordinal);
        dest.writeInt(max_map_rounds);
        // The boolean goes through the inherited writeBooleanToParcel helper, and readFromParcel
        // must read it at the same position with readBooleanFromParcel.
        writeBooleanToParcel(dest, overtime);
        dest.writeString(game_url);
        dest.writeStringArray(completed_map_round_urls);
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        ordinal = in.readInt();
        max_map_rounds = in.readInt();
        overtime = readBooleanFromParcel(in);
        game_url = in.readString();
        // A null array of completed round URLs is read back as null, not as an empty array.
        completed_map_round_urls = in.createStringArray();
    }

}
