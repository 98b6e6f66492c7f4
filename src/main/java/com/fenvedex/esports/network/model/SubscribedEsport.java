/*
 * Followable esport model that Android can write to and rebuild from a Parcel. It supplies the
 * slug and the alert-dialog title that the follow code asks for.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.FollowableModel;

public class SubscribedEsport extends FollowableModel {
    public String full_name;
    public String short_name;
    public String slug;

    public static final Parcelable.Creator<SubscribedEsport> CREATOR = new Parcelable.Creator<SubscribedEsport>() {
        @Override
        public SubscribedEsport createFromParcel(Parcel in) {
            return (SubscribedEsport) new SubscribedEsport().initFields(in);
        }

        @Override
        public SubscribedEsport[] newArray(int size) {
            return new SubscribedEsport[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The order of these three strings must match readFromParcel, or the fields read back
        // swapped.
        dest.writeString(full_name);
        dest.writeString(short_name);
        dest.writeString(slug);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        full_name = in.readString();
        short_name = in.readString();
        slug = in.readString();
    }

    @Override
    public String getSlug() {
        return slug;
    }

    @Override
    public String getAlertsTitle() {
        // For example, short_name "ABC" gives "Alerts for ABC".
        return "Alerts for " + short_name;
    }
}
