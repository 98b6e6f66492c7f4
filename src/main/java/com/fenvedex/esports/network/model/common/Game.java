/*
 * Abstract base for one game within a match: number, clock fields, a status string and the winning
 * team URL, with subclasses resolving the winning Team. The status predicates compare a constant
 * against status, so a null status makes every predicate false instead of throwing.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;

import com.fenvedex.network.model.SideloadedModel;

public abstract class Game extends SideloadedModel {
    public int game_number;
    public String game_time;
    public int minutes;
    public int seconds;
    public String status;
    public String winning_team_url;

    public abstract Team getWinningTeam();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(game_number);
        dest.writeString(game_time);
        dest.writeInt(minutes);
        dest.writeInt(seconds);
        dest.writeString(status);
        dest.writeString(winning_team_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Reads mirror the write order exactly; inserting a field in one method alone would shift
        // every later value.
        game_number = in.readInt();
        game_time = in.readString();
        minutes = in.readInt();
        seconds = in.readInt();
        status = in.readString();
        winning_team_url = in.readString();
    }

    /**
     * Each predicate matches one exact lowercase status string; a value such as "Paused" matches
     * none of them.
     */
    public boolean isPreGame() { return "pre-game".equals(status); }

    public boolean isInGame() { return "in-game".equals(status); }

    public boolean isPostGame() { return "post-game".equals(status); }

    public boolean isPicksAndBans() { return "picks and bans".equals(status); }

    public boolean isPausedGame() { return "paused".equals(status); }

    public boolean isCancelled() { return "cancelled".equals(status); }

    public boolean isForfeit() { return "forfeit".equals(status); }

    public boolean isDisqualification() { return "disqualification".equals(status); }
}
