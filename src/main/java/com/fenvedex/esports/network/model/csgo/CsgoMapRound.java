/*
 * Holds one round's ordinal, its win advantage and the side that has it, all parcelled after the
 * superclass state.
 */
package com.fenvedex.esports.network.model.csgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.SideloadedModel;

public class CsgoMapRound extends SideloadedModel {

    public static final Parcelable.Creator<CsgoMapRound> CREATOR = new Parcelable.Creator<CsgoMapRound>() {
        public CsgoMapRound createFromParcel(Parcel in) { return (CsgoMapRound) new CsgoMapRound().initFields(in); }
        public CsgoMapRound[] newArray(int size) { return new CsgoMapRound[size]; }
    };

    /**
     * Values are stored as received; this class checks neither the range of ordinal nor the sign
     * of win_advantage.
     */
    public int ordinal;
    public int win_advantage;
    public String side_with_advantage;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order is ordinal, win_advantage, side_with_advantage, and readFromParcel must match
        // it because Parcel values carry no names.
        dest.writeInt(ordinal);
        dest.writeInt(win_advantage);
        dest.writeString(side_with_advantage);
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        ordinal = in.readInt();
        win_advantage = in.readInt();
        side_with_advantage = in.readString();
    }

}
