/*
 * Describes one leaders tab as a competition plus the selected leader category; the pager builds
 * page fragments from these descriptors. The competition is parceled as a bundle through
 * Sideloader and the category as a Parcelable, and readFromParcel reads them back in the same
 * order.
 */
package com.fenvedex.esports.content.common.leaders;

import android.os.Parcel;
import android.os.Parcelable;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.network.model.LeaderCategory;
import com.fenvedex.network.response.Sideloader;

public class LeadersPageDescriptor implements PageDescriptor {
    /**
     * Rebuilds a descriptor by creating an empty one and filling it through readFromParcel.
     */
    public static final Parcelable.Creator<LeadersPageDescriptor> CREATOR = new Parcelable.Creator<LeadersPageDescriptor>() {
        @Override
        public LeadersPageDescriptor createFromParcel(Parcel parcel) {
            LeadersPageDescriptor descriptor = new LeadersPageDescriptor();
            descriptor.readFromParcel(parcel);
            return descriptor;
        }

        @Override
        public LeadersPageDescriptor[] newArray(int i) {
            return new LeadersPageDescriptor[i];
        }
    };
    public Competition competition;
    public LeaderCategory leaderCategory;

    public LeadersPageDescriptor() {
    }

    public LeadersPageDescriptor(Competition competition, LeaderCategory category) {
        this.competition = competition;
        this.leaderCategory = category;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match readFromParcel: competition bundle first, then category.
        parcel.writeBundle(Sideloader.bundleModel(competition));
        parcel.writeParcelable(leaderCategory, i);
    }

    public void readFromParcel(final Parcel parcel) {
        competition = Sideloader.unbundleModel(parcel.readBundle(Competition.class.getClassLoader()));
        leaderCategory = parcel.readParcelable(LeaderCategory.class.getClassLoader());
    }

    @Override
    public String getFragmentTag() {
        // Joins the class name, the competition's raw short name and the raw category, so the same
        // competition under two categories gets two different tags; both fields must be non-null
        // here.
        return LeadersPageDescriptor.this.getClass().getName() + ":" + competition.getRawShortName() + ":" + leaderCategory.getRawCategory();
    }

    @Override
    public String getTitle() {
        // The tab title is the competition's localized short name.
        return competition.getLocalizedShortName();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
