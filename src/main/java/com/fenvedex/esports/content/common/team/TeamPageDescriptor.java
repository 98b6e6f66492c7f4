/*
 * Describes one team tab as a type, a title, a team and an optional competition, and can be
 * parcelled so pager state can be restored. The static factories resolve each tab title from the
 * app context's string resources at creation. In the parcel form the competition is appended as a
 * Sideloader bundle after the base fields.
 */
package com.fenvedex.esports.content.common.team;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.entity.EntityPageDescriptor;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.network.response.Sideloader;

public class TeamPageDescriptor extends EntityPageDescriptor<Team> {

    /**
     * Null for descriptors built by TeamPagerAdapter's MyPageDescriptor, which passes no
     * competition up.
     */
    public Competition competition;

    /**
     * Rebuilds through the empty constructor and readFromParcel, so both must stay in step with
     * writeToParcel.
     */
    public static final Parcelable.Creator<TeamPageDescriptor> CREATOR = new Parcelable.Creator<TeamPageDescriptor>() {
        @Override
        public TeamPageDescriptor createFromParcel(Parcel source) {
            TeamPageDescriptor pageDescriptor = new TeamPageDescriptor();
            pageDescriptor.readFromParcel(source);
            return pageDescriptor;
        }

        @Override
        public TeamPageDescriptor[] newArray(int size) {
            return new TeamPageDescriptor[size];
        }
    };

    public static TeamPageDescriptor info(Team team, Competition competition) {
        // The title is resolved once here and kept as a plain String, so it stays in the locale
        // that was current when the descriptor was made.
        return new TeamPageDescriptor(
                EntityPageDescriptor.Type.INFO,
                ScoreApplication.getGraph().getAppContext().getString(R.string.common_team_page_title_info),
                team, competition);
    }

    public static TeamPageDescriptor news(Team team, Competition competition) {
        return new TeamPageDescriptor(
                EntityPageDescriptor.Type.NEWS,
                ScoreApplication.getGraph().getAppContext().getString(R.string.common_team_page_title_news),
                team, competition);
    }

    public static TeamPageDescriptor schedule(Team team, Competition competition) {
        return new TeamPageDescriptor(
                EntityPageDescriptor.Type.SCHEDULE,
                ScoreApplication.getGraph().getAppContext().getString(R.string.common_team_page_title_schedule),
                team, competition);
    }

    public static TeamPageDescriptor roster(Team team, Competition competition) {
        return new TeamPageDescriptor(
                EntityPageDescriptor.Type.ROSTER,
                ScoreApplication.getGraph().getAppContext().getString(R.string.common_team_page_title_roster),
                team, competition);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields; readFromParcel reads in this same order, and swapping
        // either side would misread the parcel.
        dest.writeBundle(Sideloader.bundleModel(competition));
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Competition's class loader is passed so the bundle's contents can be unmarshalled.
        competition = (Competition) Sideloader.unbundleModel(source.readBundle(Competition.class.getClassLoader()));
    }

    /**
     * Needed by CREATOR, which fills the fields from the parcel afterwards.
     */
    public TeamPageDescriptor() {
    }

    public TeamPageDescriptor(EntityPageDescriptor.Type type, String title, Team entity, Competition competition) {
        super(type, title, entity);
        this.competition = competition;
    }

}
