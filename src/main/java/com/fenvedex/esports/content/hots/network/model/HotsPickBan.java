/*
 * Pick or ban entry that keeps the hero url as a plain string and a hero object filled by
 * sideloading on that key. Parceling appends hero_url after the base fields and reads it back at
 * the same position, so writes and reads must stay in matching order.
 */
package com.fenvedex.esports.content.hots.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.PickBan;
import com.fenvedex.network.SideloadKey;

public class HotsPickBan extends PickBan {

    public String hero_url;
    @SideloadKey ("hero_url")
    public HotsHero hero;

    public static final Creator<HotsPickBan> CREATOR = new Creator<HotsPickBan>() {
        @Override
        public HotsPickBan createFromParcel(Parcel in) {
            return (HotsPickBan) new HotsPickBan().initFields(in);
        }

        @Override
        public HotsPickBan[] newArray(int size) {
            return new HotsPickBan[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(hero_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        hero_url = in.readString();
    }

    /**
     * getGameCharacter and getHero return the same object.
     */
    @Override
    public HotsHero getGameCharacter() {
        return hero;
    }

    public HotsHero getHero() {
        return hero;
    }
}
