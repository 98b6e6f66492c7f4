/*
 * A Dota 2 hero that takes all its state from GameCharacter and adds only a typed CREATOR, which
 * fills a fresh instance through initFields so parcels rebuild it as a Dota2Hero.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.GameCharacter;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Dota2Hero extends GameCharacter {

    public static final Parcelable.Creator<Dota2Hero> CREATOR = new Parcelable.Creator<Dota2Hero>() {
        @Override
        public Dota2Hero createFromParcel(final Parcel source) {
            return (Dota2Hero) new Dota2Hero().initFields(source);
        }

        @Override
        public Dota2Hero[] newArray(final int size) {return new Dota2Hero[size];}
    };
}
