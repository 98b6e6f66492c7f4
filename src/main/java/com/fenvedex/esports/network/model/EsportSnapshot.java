/*
 * Followable snapshot of an esport, holding its full name, short name and slug. It parcels those
 * three strings after the superclass data, reports the slug through getSlug and allows subscribing
 * at any time.
 */
package com.fenvedex.esports.network.model;

import android.content.Context;
import android.os.Parcel;

import com.fenvedex.esports.network.FollowableModel;

public class EsportSnapshot extends FollowableModel {
    public String full_name;
    public String short_name;

    public String slug;

    public static final Creator<EsportSnapshot> CREATOR = new Creator<EsportSnapshot>() {
        @Override
        public EsportSnapshot createFromParcel(final Parcel source) {
            final EsportSnapshot ret = new EsportSnapshot();
            ret.initFields(source);
            return ret;
        }

        @Override
        public EsportSnapshot[] newArray(final int size) {
            return new EsportSnapshot[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(full_name);
        dest.writeString(short_name);
        dest.writeString(slug);
    }

    @Override
    protected void readFromParcel(final Parcel source) {
        super.readFromParcel(source);
        full_name = source.readString();
        short_name = source.readString();
        slug = source.readString();
    }

    @Override
    public String getSlug() {
        return slug;
    }
    @Override
    public String getAlertsTitle(Context context) {
        // The context is not used; a null short_name yields the text Alerts for null.
        return "Alerts for " + short_name;
    }

    @Override
    public boolean canSubscribeNow() {
        // Always true, so esport alerts are never blocked by state.
        return true;
    }
}
