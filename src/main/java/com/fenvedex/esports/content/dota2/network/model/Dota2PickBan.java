/*
 * Dota 2 pick or ban entry that adds a hero id and hero URL to the common PickBan. It parcels
 * those two after the base fields and exposes the linked Dota2Hero as its game character.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.PickBan;
import com.fenvedex.network.SideloadKey;

public class Dota2PickBan extends PickBan {

    public int hero_id;
    public String hero_url;
    /**
     * Linked through its SideloadKey to hero_url. writeToParcel here keeps only the id and the
     * URL, not this object.
     */
    @SideloadKey ("hero_url")
    public Dota2Hero hero;

    public static final Creator<Dota2PickBan> CREATOR = new Creator<Dota2PickBan>() {
        @Override
        public Dota2PickBan createFromParcel(Parcel in) {
            // The cast assumes initFields hands back the same new instance it was called on.
            return (Dota2PickBan) new Dota2PickBan().initFields(in);
        }

        @Override
        public Dota2PickBan[] newArray(int size) {
            return new Dota2PickBan[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(hero_id);
        dest.writeString(hero_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        hero_id = in.readInt();
        hero_url = in.readString();
    }

    @Override
    public Dota2Hero getGameCharacter() {
        return hero;
    }
}
