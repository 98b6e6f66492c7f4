/*
 * Describes one ban in a game, linking a team and a hero through sideloaded fields.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.GameBan;
import com.fenvedex.network.SideloadKey;

public class Dota2GameBan extends GameBan {

    @SideloadKey("team_url")
    public Dota2Team team;

    @SideloadKey("hero_url")
    public Dota2Hero hero;
    public String hero_url;

    public Dota2GameBan() {
        super();
    }

    public static final Parcelable.Creator<Dota2GameBan> CREATOR = new Parcelable.Creator<Dota2GameBan>() {
        @Override
        public Dota2GameBan createFromParcel(Parcel in) {
            return (Dota2GameBan) new Dota2GameBan().initFields(in);
        }

        @Override
        public Dota2GameBan[] newArray(int size) {
            return new Dota2GameBan[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass data and then only hero_url; the resolved team and hero objects
        // are not written, and readFromParcel reads hero_url back at the same position.
        super.writeToParcel(dest, flags);
        dest.writeString(hero_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        hero_url = in.readString();
    }

    @Override
    public Dota2Team getTeam() {
        return team;
    }

    public Dota2Hero getHero() {
        return hero;
    }
}
