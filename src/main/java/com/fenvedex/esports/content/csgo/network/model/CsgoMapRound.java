/*
 * Parcelable model of one played round: who won, on which side, why, the running score and each
 * team's side. The predicates turn the win_reason and side_won strings into booleans that
 * CsgoRoundsViewmodel uses to choose a round icon.
 */
package com.fenvedex.esports.content.csgo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

public class CsgoMapRound extends SideloadedModel {

    public static final Parcelable.Creator<CsgoMapRound> CREATOR = new Parcelable.Creator<CsgoMapRound>() {
        @Override
        public CsgoMapRound createFromParcel(Parcel in) {
            return (CsgoMapRound) new CsgoMapRound().initFields(in);
        }

        @Override
        public CsgoMapRound[] newArray(int size) {
            return new CsgoMapRound[size];
        }
    };

    /**
     * Exact, case-sensitive values matched against win_reason and side_won; only TERRORIST is
     * public.
     */
    private static final String KILLS = "kills";
    private static final String BOMB_DEFUSED = "bomb-defused";
    private static final String SITE_BOMBED = "site-bombed";
    private static final String TIME_EXPIRED = "time-expired";
    public static final String TERRORIST = "terrorist";

    public int ordinal;
    public int win_advantage;
    public String win_reason;
    public String winning_team_url;
    public String side_with_advantage;
    public String side_won;
    public int team1_rounds_won;
    public int team2_rounds_won;
    public String team1_side;
    public String team2_side;

    /**
     * Sideloaded from winning_team_url; CsgoRoundsViewmodel compares it with the set's team1 by
     * reference.
     */
    @SideloadKey("winning_team_url")
    public CsgoTeam winning_team;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, then this order, which readFromParcel repeats exactly; changing
        // only one side misaligns every later field.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.ordinal);
        dest.writeInt(this.win_advantage);
        dest.writeString(this.win_reason);
        dest.writeString(this.winning_team_url);
        dest.writeString(this.side_with_advantage);
        dest.writeString(this.side_won);
        dest.writeInt(this.team1_rounds_won);
        dest.writeInt(this.team2_rounds_won);
        dest.writeString(this.team1_side);
        dest.writeString(this.team2_side);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.ordinal = in.readInt();
        this.win_advantage = in.readInt();
        this.win_reason = in.readString();
        this.winning_team_url = in.readString();
        this.side_with_advantage = in.readString();
        this.side_won = in.readString();
        this.team1_rounds_won = in.readInt();
        this.team2_rounds_won = in.readInt();
        this.team1_side = in.readString();
        this.team2_side = in.readString();
    }

    public boolean terroristWin() {
        // A null side_won yields false, so such a round counts as a non-terrorist win and gets the
        // blue icon.
        return side_won != null && side_won.equals(TERRORIST);
    }

    /**
     * Each reason predicate is false for null, and at most one of the four can be true for a round
     * because each tests a different constant.
     */
    public boolean isTimeExpired() {
        return (win_reason != null && win_reason.equals(TIME_EXPIRED));
    }

    public boolean isBombed() {
        return (win_reason != null && win_reason.equals(SITE_BOMBED));
    }

    public boolean isKilled() {
        return (win_reason != null && win_reason.equals(KILLS));
    }

    public boolean isDefused() {
        return (win_reason != null && win_reason.equals(BOMB_DEFUSED));
    }
}
