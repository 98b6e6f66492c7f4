/*
 * Holds one sample of gold and experience advantage together with its duration value, all plain
 * ints with no sideloaded links.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.SideloadedModel;

public class Dota2GameAdvantage extends SideloadedModel {
    public int duration;
    public int gold_advantage;
    public int xp_advantage;

    public Dota2GameAdvantage() {
        super();
    }

    public static final Parcelable.Creator<Dota2GameAdvantage> CREATOR = new Parcelable.Creator<Dota2GameAdvantage>() {
        @Override
        public Dota2GameAdvantage createFromParcel(Parcel in) {
            // Filled through initFields on a new instance, and the cast narrows the result back to
            // this type.
            return (Dota2GameAdvantage) new Dota2GameAdvantage().initFields(in);
        }

        @Override
        public Dota2GameAdvantage[] newArray(int size) {
            return new Dota2GameAdvantage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first, then duration, gold_advantage and xp_advantage;
        // readFromParcel reads them back in that same order, and changing one side alone shifts
        // every later read.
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
}
