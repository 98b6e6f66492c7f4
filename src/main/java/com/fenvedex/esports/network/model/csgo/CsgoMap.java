/*
 * A sideloaded map record whose only field of its own is name, which is parcelled after the
 * superclass data.
 */
package com.fenvedex.esports.network.model.csgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.SideloadedModel;

public class CsgoMap extends SideloadedModel {

    public static final Parcelable.Creator<CsgoMap> CREATOR = new Parcelable.Creator<CsgoMap>() {
        public CsgoMap createFromParcel(Parcel in) { return (CsgoMap) new CsgoMap().initFields(in); }
        public CsgoMap[] newArray(int size) { return new CsgoMap[size]; }
    };

    public String name;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // name is written last and read last; a null name comes back as null through writeString
        // and readString.
        dest.writeString(name);
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
    }

}
