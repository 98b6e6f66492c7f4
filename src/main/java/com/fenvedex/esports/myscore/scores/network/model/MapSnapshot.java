/*
 * Describes a game map by id, API path and a name stored both as raw text and as a translation
 * key. Those four values round-trip through a Parcel after the base model's data, and GameSnapshot
 * nests this class as its map field.
 */
package com.fenvedex.esports.myscore.scores.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.model.ParcelableModel;

public class MapSnapshot extends ParcelableModel {

    public int id;
    public String api_uri;

    private String name;

    private String name_translation_key;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(api_uri);
        dest.writeString(name);
        dest.writeString(name_translation_key);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        id = in.readInt();
        api_uri = in.readString();
        name = in.readString();
        name_translation_key = in.readString();
    }


    /**
     * Hands the translation key and the raw name to the localizer, fetching it from
     * ScoreApplication's graph on every call.
     */
    public String getLocalizedName() {
        return ScoreApplication.getGraph().getLocalizer().translateString(name_translation_key, name);
    }

    public static final Parcelable.Creator<MapSnapshot> CREATOR = new Parcelable.Creator<MapSnapshot>() {
        @Override
        public MapSnapshot createFromParcel(Parcel in) {
            return (MapSnapshot) new MapSnapshot().initFields(in);
        }

        @Override
        public MapSnapshot[] newArray(int size) {
            return new MapSnapshot[size];
        }
    };
}
