/*
 * Parcelable description of one date tab, pairing the sport slug with a Schedule so the pager
 * adapter can create each page and find it again later. The fields are written and read in the
 * same order, slug then schedule. CREATOR rebuilds an instance through the empty constructor
 * followed by readFromParcel.
 */
package com.fenvedex.esports.content.common.scores;

import android.os.Parcel;
import android.os.Parcelable;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Schedule;

public class ScoresByDatePageDescriptor implements PageDescriptor {

    private static final String FRAGMENT_TAG_PREFIX = "ScoresPager:";

    public String slug;
    public Schedule schedule;

    // constructor for CREATOR instantiation
    public ScoresByDatePageDescriptor() {}

    public ScoresByDatePageDescriptor(String slug, Schedule schedule) {
        this.slug = slug;
        this.schedule = schedule;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match readFromParcel.
        dest.writeString(slug);
        dest.writeParcelable(schedule, flags);
    }

    void readFromParcel(Parcel in) {
        slug = in.readString();
        schedule = in.readParcelable(Schedule.class.getClassLoader());
    }

    public static final Parcelable.Creator<ScoresByDatePageDescriptor> CREATOR = new Parcelable.Creator<ScoresByDatePageDescriptor>() {
        @Override
        public ScoresByDatePageDescriptor createFromParcel(Parcel parcel) {
            ScoresByDatePageDescriptor x = new ScoresByDatePageDescriptor();
            x.readFromParcel(parcel);
            return x;
        }

        @Override
        public ScoresByDatePageDescriptor[] newArray(int size) {
            return new ScoresByDatePageDescriptor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getFragmentTag() {
        // The schedule's guid keeps tags unique per date, so a restored pager finds the existing
        // fragment.
        return FRAGMENT_TAG_PREFIX + schedule.guid;
    }

    @Override
    public String getTitle() {
        // A schedule starting today is titled with the localized "today" string; any other
        // schedule uses its own label.
        return schedule.startsToday() ? ScoreApplication.getGraph().getAppContext().getString(R.string.common_scores_today) : schedule.getLabel();
    }
}
