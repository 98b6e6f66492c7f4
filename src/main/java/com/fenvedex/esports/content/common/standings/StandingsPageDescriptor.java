/*
 * Parcelable tab descriptor for a single competition in the standings pager. It writes the
 * competition to the parcel as a Sideloader bundle and reads it back the same way. The fragment
 * tag and the tab title are derived from the competition's short names.
 */
package com.fenvedex.esports.content.common.standings;

import android.os.Parcel;
import android.os.Parcelable;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.network.response.Sideloader;

public class StandingsPageDescriptor implements PageDescriptor {

    public Competition competition;

    /**
     * The no-argument constructor is used by CREATOR, which fills the competition through
     * readFromParcel.
     */
    public StandingsPageDescriptor() {

    }

    public StandingsPageDescriptor(Competition competition) {
        this.competition = competition;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(Sideloader.bundleModel(competition));
    }

    public void readFromParcel(Parcel in) {
        // The competition's class loader is passed so the bundle can rebuild the model class.
        competition = (Competition) Sideloader.unbundleModel(in.readBundle(Competition.class.getClassLoader()));
    }

    /**
     * The tag is built from the raw short name, so two competitions with the same raw short name
     * get the same tag.
     */
    public String getFragmentTag() {
        return "StandingsPager:" + competition.getRawShortName();
    }

    public String getTitle() {
        return competition.getLocalizedShortName();
    }

    /**
     * Rebuilds a descriptor by creating an empty instance and then reading the parcel into it.
     */
    public static final Parcelable.Creator<StandingsPageDescriptor> CREATOR = new Parcelable.Creator<StandingsPageDescriptor>() {
        @Override
        public StandingsPageDescriptor createFromParcel(Parcel parcel) {
            StandingsPageDescriptor x = new StandingsPageDescriptor();
            x.readFromParcel(parcel);
            return x;
        }

        @Override
        public StandingsPageDescriptor[] newArray(int size) {
            return new StandingsPageDescriptor[size];
        }
    };
}
