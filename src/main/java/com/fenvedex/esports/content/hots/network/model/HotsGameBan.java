/*
 * Describes one ban in a game, adding a hero and a team resolved through SideloadKey on top of the
 * shared GameBan data. Its parcel overrides append only hero_url after the superclass data, so
 * this class does not write the hero and team objects.
 */
package com.fenvedex.esports.content.hots.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.GameBan;
import com.fenvedex.network.SideloadKey;

public class HotsGameBan extends GameBan {
    public String hero_url;
    @SideloadKey("hero_url")
    public HotsHero hero;

    @SideloadKey("team_url")
    public HotsTeam team;

    public static final Creator<HotsGameBan> CREATOR = new Creator<HotsGameBan>() {
        public HotsGameBan createFromParcel(Parcel source) {
            return (HotsGameBan) new HotsGameBan().initFields(source);
        }

        public HotsGameBan[] newArray(int size) {
            return new HotsGameBan[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        out.writeString(hero_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        hero_url = in.readString();
    }

    /**
     * Narrows the inherited getTeam so it returns a HotsTeam.
     */
    @Override
    public HotsTeam getTeam() {
        return team;
    }

    public HotsHero getHero() {
        return hero;
    }
}
