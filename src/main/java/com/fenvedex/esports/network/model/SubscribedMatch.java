/*
 * Followable match model carrying the competition, round, status, start date, teams and scores of
 * a followed match. It is parcelled field by field so it can pass between Android components.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.FollowableModel;

import java.util.Date;

public class SubscribedMatch extends FollowableModel {

    public String competition_label;
    public int max_games;
    public String status;
    public Date start_date;
    public boolean tie_match;

    public int team1_score;
    public int team2_score;

    public String round_label;
    public String team1_short_name;
    public String team2_short_name;
    public String team1_full_name;
    public String team2_full_name;
    public String esport_full_name;

    public static final Parcelable.Creator<SubscribedMatch> CREATOR = new Parcelable.Creator<SubscribedMatch>() {
        @Override
        public SubscribedMatch createFromParcel(Parcel in) {
            // Creates an empty match and fills it through readFromParcel.
            SubscribedMatch match = new SubscribedMatch();
            match.readFromParcel(in);
            return match;
        }

        @Override
        public SubscribedMatch[] newArray(int size) {
            return new SubscribedMatch[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The write order, including the helper-encoded date and boolean, is exactly the order
        // readFromParcel reads; one mismatch shifts every later field.
        dest.writeString(competition_label);
        dest.writeInt(max_games);
        dest.writeString(status);

        // The date and the boolean use the superclass helpers, paired with readDateFromParcel and
        // readBooleanFromParcel below.
        writeDateToParcel(dest, start_date);
        writeBooleanToParcel(dest, tie_match);

        // The team1 and team2 fields are positional pairs: team1_score belongs with
        // team1_short_name and team1_full_name.
        dest.writeInt(team1_score);
        dest.writeInt(team2_score);

        dest.writeString(round_label);
        dest.writeString(team1_short_name);
        dest.writeString(team2_short_name);
        dest.writeString(team1_full_name);
        dest.writeString(team2_full_name);
        dest.writeString(esport_full_name);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        competition_label = in.readString();
        max_games = in.readInt();

        status = in.readString();
        start_date = readDateFromParcel(in);

        tie_match = readBooleanFromParcel(in);

        team1_score = in.readInt();
        team2_score = in.readInt();

        round_label = in.readString();
        team1_short_name = in.readString();
        team2_short_name = in.readString();
        team1_full_name = in.readString();
        team2_full_name = in.readString();
        esport_full_name = in.readString();
    }

    @Override
    public String getAlertsTitle() {
        // Unlike the esport title, this one is fixed and does not include any match field.
        return "Match Alerts";
    }
}
