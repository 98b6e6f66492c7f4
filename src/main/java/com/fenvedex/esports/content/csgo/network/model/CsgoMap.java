/*
 * Parcelable map model holding a raw name and its translation key; getLocalizedName resolves them
 * through the application graph's localizer.
 */
package com.fenvedex.esports.content.csgo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.model.SideloadedModel;

public class CsgoMap extends SideloadedModel {
    /**
     * Both are private and written to the parcel name first, then key, and readFromParcel must
     * keep that order.
     */
    private String name, name_translation_key;

    public static final Parcelable.Creator<CsgoMap> CREATOR = new Parcelable.Creator<CsgoMap>() {
        @Override
        public CsgoMap createFromParcel(Parcel in) {
            return (CsgoMap) new CsgoMap().initFields(in);
        }

        @Override
        public CsgoMap[] newArray(int size) {
            return new CsgoMap[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.name_translation_key);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.name = in.readString();
        this.name_translation_key = in.readString();
    }

    public String getLocalizedName() {
        // Passes the key and the raw name to translateString, fetching the localizer from the
        // static application graph on every call.
        return ScoreApplication.getGraph().getLocalizer().translateString(name_translation_key, name);
    }
}
