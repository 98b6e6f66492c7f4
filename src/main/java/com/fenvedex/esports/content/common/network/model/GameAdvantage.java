/*
 * Parcelable record of a gold and experience lead at a given duration, written after the
 * superclass state and restored in the same three-int order.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.SideloadedModel;

public class GameAdvantage extends SideloadedModel {

    public int duration;
    public int gold_advantage;
    public int xp_advantage;

    public GameAdvantage() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(duration);
        dest.writeInt(gold_advantage);
        dest.writeInt(xp_advantage);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        duration = in.readInt();
        gold_advantage = in.readInt();
        xp_advantage = in.readInt();
    }

    /**
     * Android rebuilds instances through CREATOR: createFromParcel starts from an empty
     * GameAdvantage, lets the inherited initFields populate it, then casts the result back.
     */
    public static final Parcelable.Creator<GameAdvantage> CREATOR = new Parcelable.Creator<GameAdvantage>() {
        @Override
        public GameAdvantage createFromParcel(Parcel in) {
            return (GameAdvantage) new GameAdvantage().initFields(in);
        }

        @Override
        public GameAdvantage[] newArray(int size) {
            return new GameAdvantage[size];
        }
    };
}
