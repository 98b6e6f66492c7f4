/*
 * Adds no fields to GameCharacter. It only supplies a CREATOR that builds a HotsHero and fills it
 * through the inherited initFields, so unparcelling yields this subtype.
 */
package com.fenvedex.esports.content.hots.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.GameCharacter;

public class HotsHero extends GameCharacter {

    public static final Creator<HotsHero> CREATOR = new Creator<HotsHero>() {
        public HotsHero createFromParcel(Parcel source) {
            return (HotsHero) new HotsHero().initFields(source);
        }

        public HotsHero[] newArray(int size) {
            return new HotsHero[size];
        }
    };
}
