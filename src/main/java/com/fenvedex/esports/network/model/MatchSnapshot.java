/*
 * Followable snapshot of one match: start date, status string, scores, labels and team names. The
 * status string drives both the status predicates and canSubscribeNow, which allows subscribing
 * unless the match is over.
 */
package com.fenvedex.esports.network.model;

import android.content.Context;
import android.os.Parcel;

import com.fenvedex.esports.network.FollowableModel;

import java.util.Date;

public class MatchSnapshot extends FollowableModel {

    /**
     * start_date goes through writeDateToParcel and readDateFromParcel rather than a plain Parcel
     * call.
     */
    public Date start_date;
    public String status;
    public String competition_label;
    public int max_games;
    public boolean tie_match;
    public int team1_score;
    public int team2_score;
    public String round_label;
    public String team1_short_name;
    public String team2_short_name;
    public String team1_full_name;
    public String team2_full_name;
    public String esport_full_name;

    /**
     * The parcel order here, including the date and boolean helpers, must be mirrored exactly by
     * readFromParcel.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(competition_label);
        dest.writeInt(max_games);
        dest.writeString(status);
        writeDateToParcel(dest, start_date);
        writeBooleanToParcel(dest, tie_match);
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
    protected void readFromParcel(final Parcel source) {
        super.readFromParcel(source);
        competition_label = source.readString();
        max_games = source.readInt();
        status = source.readString();
        start_date = readDateFromParcel(source);
        tie_match = readBooleanFromParcel(source);
        team1_score = source.readInt();
        team2_score = source.readInt();
        round_label = source.readString();
        team1_short_name = source.readString();
        team2_short_name = source.readString();
        team1_full_name = source.readString();
        team2_full_name = source.readString();
        esport_full_name = source.readString();
    }

    /**
     * Status checks are exact, case-sensitive comparisons; a null or unrecognised status makes all
     * five return false.
     */
    public boolean isPreMatch(){
        return "pre-match".equals(status);
    }

    public boolean isInMatch(){
        return "in-match".equals(status);
    }

    public boolean isPostMatch(){
        return "post-match".equals(status);
    }

    public boolean isPostponed(){
        return "postponed".equals(status);
    }

    public boolean isCancelled(){
        return "cancelled".equals(status);
    }


    @Override
    public String getAlertsTitle(Context context) {
        // Fixed title; the context is ignored.
        return "Match Alerts";
    }

    @Override
    public boolean canSubscribeNow() {
        // Only post-match blocks subscribing, so postponed, cancelled, null or unknown statuses
        // still return true.
        return !isPostMatch();
    }
}
