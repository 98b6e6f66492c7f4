/*
 * Parcelable model that adds three int fields to what SideloadedModel writes: duration,
 * gold_advantage and xp_advantage. writeToParcel and readFromParcel must keep the same order,
 * superclass fields first and then duration, gold and xp, because a Parcel is read back strictly
 * in the sequence it was written.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.SideloadedModel;

public class Dota2GameAdvantage extends SideloadedModel {
    public int duration;
    public int gold_advantage;
    public int xp_advantage;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(duration);
        out.writeInt(gold_advantage);
        out.writeInt(xp_advantage);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        duration = in.readInt();
        gold_advantage = in.readInt();
        xp_advantage = in.readInt();
    }

    public static final Parcelable.Creator<Dota2GameAdvantage> CREATOR = new Parcelable.Creator<Dota2GameAdvantage>() {
        @Override
        public Dota2GameAdvantage createFromParcel(Parcel in) {
            // CREATOR builds an empty instance and lets initFields fill it from the parcel; the
            // cast relies on initFields returning a Dota2GameAdvantage.
            return (Dota2GameAdvantage) new Dota2GameAdvantage().initFields(in);
        }

        @Override
        public Dota2GameAdvantage[] newArray(int size) {
            return new Dota2GameAdvantage[size];
        }
    };
}
