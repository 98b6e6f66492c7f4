/*
 * Abstract followable match carrying status, start date, scores, stream lists, and URLs for teams,
 * standings, splits, lineups, games and the winner, which subclasses resolve into objects through
 * the abstract getters. writeToParcel and readFromParcel share one order that differs from
 * declaration order, with competition_label and max_games before start_date, so both must be
 * edited together. The status predicates drive getStatusRank and canSubscribeNow.
 */
package com.fenvedex.esports.network.model.common;

import android.content.Context;
import android.os.Parcel;

import com.fenvedex.esports.network.model.GameStream;
import com.fenvedex.esports.network.model.Stream;
import com.fenvedex.esports.network.FollowableModel;

import java.util.Date;

public abstract class Match extends FollowableModel {
    public String status;
    public Date start_date;
    public String competition_label;
    public int max_games;
    public boolean tie_match;
    public int team1_score;
    public int team2_score;
    public String round_label;
    public Stream[] live_streams;
    public GameStream[] game_streams;
    public String team1_url;
    public String team2_url;
    public String team1_standing_url;
    public String team2_standing_url;
    public String team1_split_url;
    public String team2_split_url;
    public String[] team1_match_lineup_urls;
    public String[] team2_match_lineup_urls;
    public String winning_team_url;
    public String current_game_url;
    public String[] game_urls;

    public abstract Game[] getGames();

    public abstract Game getCurrentGame();

    public abstract Team getTeam1();

    public abstract Team getTeam2();

    public abstract Standing getTeam1Standing();

    public abstract Standing getTeam2Standing();

    public abstract TeamSplit getTeam1Split();

    public abstract TeamSplit getTeam2Split();

    public abstract MatchLineup[] getTeam1MatchLineups();

    public abstract MatchLineup[] getTeam2MatchLineups();

    public abstract Team getWinningTeam();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(status);
        dest.writeString(competition_label);
        dest.writeInt(max_games);
        // Dates go through the base class helper and must be read back by readDateFromParcel at
        // the same position.
        writeDateToParcel(dest, start_date);
        writeBooleanToParcel(dest, tie_match);
        dest.writeInt(team1_score);
        dest.writeInt(team2_score);
        dest.writeString(round_label);
        // Typed arrays are read back with Stream.CREATOR and GameStream.CREATOR, so the element
        // types must stay the same on both sides.
        dest.writeTypedArray(live_streams, flags);
        dest.writeTypedArray(game_streams, flags);
        dest.writeString(team1_url);
        dest.writeString(team2_url);
        dest.writeString(team1_standing_url);
        dest.writeString(team2_standing_url);
        dest.writeString(team1_split_url);
        dest.writeString(team2_split_url);
        // String arrays may be null; writeStringArray and createStringArray round-trip that as
        // null.
        dest.writeStringArray(team1_match_lineup_urls);
        dest.writeStringArray(team2_match_lineup_urls);
        dest.writeString(winning_team_url);
        dest.writeString(current_game_url);
        dest.writeStringArray(game_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        status = in.readString();
        competition_label = in.readString();
        max_games = in.readInt();
        start_date = readDateFromParcel(in);
        tie_match = readBooleanFromParcel(in);
        team1_score = in.readInt();
        team2_score = in.readInt();
        round_label = in.readString();
        live_streams = in.createTypedArray(Stream.CREATOR);
        game_streams = in.createTypedArray(GameStream.CREATOR);
        team1_url = in.readString();
        team2_url = in.readString();
        team1_standing_url = in.readString();
        team2_standing_url = in.readString();
        team1_split_url = in.readString();
        team2_split_url = in.readString();
        team1_match_lineup_urls = in.createStringArray();
        team2_match_lineup_urls = in.createStringArray();
        winning_team_url = in.readString();
        current_game_url = in.readString();
        game_urls = in.createStringArray();
    }

    /**
     * The predicates compare a constant to status, so a null status yields false rather than an
     * exception.
     */
    public boolean isPreMatch() { return "pre-match".equals(status); }

    public boolean isInMatch() { return "in-match".equals(status); }

    public boolean isPostMatch() { return "post-match".equals(status); }

    public boolean isPostponed() { return "postponed".equals(status); }

    public boolean isCancelled() { return "cancelled".equals(status); }

    /**
     * Ranks in-match 0, pre-match 1, post-match 2, postponed 3, and every other value (cancelled,
     * unknown or null) 4; e.g. a match with status "postponed" returns 3.
     */
    public int getStatusRank() { return isInMatch() ? 0 : isPreMatch() ? 1 : isPostMatch() ? 2 : isPostponed() ? 3 : 4; }

    @Override
    public String getAlertsTitle(Context context) { return "Match Alerts"; }

    @Override
    public boolean canSubscribeNow() { return !isPostMatch(); }
}
