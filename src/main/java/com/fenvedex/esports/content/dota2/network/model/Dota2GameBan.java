/*
 * One hero ban in a Dota 2 game, linking the banning team and the banned hero through sideload
 * keys. Only hero_url is added to the parent's parcel data, so neither object field is parcelled
 * here.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.GameBan;
import com.fenvedex.network.SideloadKey;

@SuppressWarnings({"WeakerAccess", "unused", "FieldCanBeLocal"})
public class Dota2GameBan extends GameBan {

    // Filled from the team_url key; getTeam returns it with the narrower Dota2Team type.
    @SideloadKey("team_url") public Dota2Team team;

    public String hero_url;
    @SideloadKey("hero_url") public Dota2Hero hero;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Parent data first, then hero_url; readFromParcel reads in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.hero_url);
    }

    @Override
    protected void readFromParcel(final Parcel source) {
        super.readFromParcel(source);
        this.hero_url = source.readString();
    }

    @Override
    public Dota2Team getTeam() {return this.team;}

    public Dota2Hero getHero() {return this.hero;}

    public static final Parcelable.Creator<Dota2GameBan> CREATOR = new Parcelable.Creator<Dota2GameBan>() {
        @Override
        public Dota2GameBan createFromParcel(final Parcel source) {
            return (Dota2GameBan) new Dota2GameBan().initFields(source);
        }

        @Override
        public Dota2GameBan[] newArray(final int size) {return new Dota2GameBan[size];}
    };
}
