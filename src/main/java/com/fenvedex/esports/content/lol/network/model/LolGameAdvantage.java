/*
 * Parcelable model holding three integers: a duration and gold and experience advantages.
 * writeToParcel and readFromParcel move these in one fixed order, after the superclass's own
 * fields, and CREATOR rebuilds an instance from a parcel through initFields.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.SideloadedModel;

public class LolGameAdvantage extends SideloadedModel {

    public int duration;
    public int gold_advantage;
    public int xp_advantage;

    public static final Parcelable.Creator<LolGameAdvantage> CREATOR = new Parcelable.Creator<LolGameAdvantage>() {

        @Override
        public LolGameAdvantage createFromParcel(Parcel source) {
            return (LolGameAdvantage) new LolGameAdvantage().initFields(source);
        }

        @Override
        public LolGameAdvantage[] newArray(int size) {
            return new LolGameAdvantage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order must match readFromParcel exactly, superclass data first; changing the
        // order or adding a field on only one side shifts every later value.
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
