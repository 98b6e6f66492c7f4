/*
 * Parcelable launch-screen ad with an id, an API URI, an optional date window and an image Asset
 * sized per screen, plus a check for whether that window covers the current time.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;

import com.fenvedex.network.model.ParcelableModel;

import java.util.Calendar;
import java.util.Date;

public class LaunchScreenAd extends ParcelableModel {
    public static final Creator<LaunchScreenAd> CREATOR = new Creator<LaunchScreenAd>() {
        @Override public LaunchScreenAd createFromParcel(final Parcel in) { final LaunchScreenAd x = new LaunchScreenAd(); x.readFromParcel(in); return x; }
        @Override public LaunchScreenAd[] newArray(final int size) { return new LaunchScreenAd[size]; }
    };

    public int id;
    public String api_uri;
    public Date start_date;
    public Date end_date;
    public Asset asset;

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(api_uri);
        // Dates are written with the inherited helper and must be read back with the matching
        // helper at the same position.
        writeDateToParcel(dest, start_date);
        writeDateToParcel(dest, end_date);
        dest.writeParcelable(asset, flags);
    }

    @Override protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        id = in.readInt();
        api_uri = in.readString();
        start_date = readDateFromParcel(in);
        end_date = readDateFromParcel(in);
        asset = in.readParcelable(Asset.class.getClassLoader());
    }

    /**
     * The ad is active from start to end inclusive, measured in device time. With a 10:00 start
     * and a 12:00 end, 12:00 counts as active and 12:01 does not. No start date means never
     * active, and no end date means active from the start onwards.
     */
    public boolean isActive() {
        if (start_date == null) {
            return false;
        }
        final Calendar now = Calendar.getInstance();
        final Calendar start = Calendar.getInstance();
        start.setTime(start_date);
        if (end_date != null) {
            final Calendar end = Calendar.getInstance();
            end.setTime(end_date);
            return !(now.before(start) || now.after(end));
        } else {
            return !(now.before(start));
        }
    }
}
