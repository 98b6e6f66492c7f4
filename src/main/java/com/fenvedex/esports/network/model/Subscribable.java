/*
 * Describes one alert option a user can subscribe to: a key, a display label and whether it starts
 * enabled, parcelled in that same order by the write and read methods.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.network.model.ParcelableModel;

public class Subscribable extends ParcelableModel {
    public static final String BREAKING_NEWS = "breaking_news";
    public static final String PLAYER_NEWS   = "player_news";
    public static final String TEAM_NEWS     = "team_news";

    public String key;
    public String display;
    /**
     * Gson maps the JSON field "default", a Java keyword, onto this flag.
     */
    @SerializedName("default") public boolean enabledByDefault;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(key);
        dest.writeString(display);
        writeBooleanToParcel(dest, enabledByDefault);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        key = in.readString();
        display = in.readString();
        enabledByDefault = readBooleanFromParcel(in);
    }

    @Override
    public boolean equals(Object another) {
        // Equality looks only at key, so two options with the same key but different labels or
        // defaults compare equal; key must be non-null on the receiving object.
        return (another instanceof Subscribable) ? key.equals(((Subscribable) another).key) : false;
    }

    public static final Parcelable.Creator<Subscribable> CREATOR = new Parcelable.Creator<Subscribable>() {
        public Subscribable createFromParcel(Parcel source) { return (Subscribable) new Subscribable().initFields(source); }
        public Subscribable[] newArray(int size) { return new Subscribable[size]; }
    };
}
