/*
 * Abstract model of one game or map inside a match, holding its number, clock, status, winner URL
 * and notes. Subclasses supply the winning team and each side's player records. Fields are written
 * to a Parcel after the superclass's own state and read back in the same order. Status strings are
 * tested through fixed-literal predicates, and equality rests on number, clock and status.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.model.SideloadedModel;

/**
 * Represents a Game or Map within a Match.
 */
public abstract class Game extends SideloadedModel {

    public int game_number;
    public String game_time;
    public int minutes;
    public int seconds;
    public String status;
    public String winning_team_url;
    public String notes;

    public abstract Team getWinningTeam();
    public abstract PlayerGameRecord[] getTeam1PlayerGameRecords();
    public abstract PlayerGameRecord[] getTeam2PlayerGameRecords();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, so readFromParcel must also call super first; the seven
        // fields then follow in a fixed order that the reader mirrors field by field.
        super.writeToParcel(dest, flags);
        dest.writeInt(game_number);
        dest.writeString(game_time);
        dest.writeInt(minutes);
        dest.writeInt(seconds);
        dest.writeString(status);
        dest.writeString(winning_team_url);
        dest.writeString(notes);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Reads in exactly the write order; swapping two int reads, such as minutes and seconds,
        // would silently exchange their values.
        game_number = in.readInt();
        game_time = in.readString();
        minutes = in.readInt();
        seconds = in.readInt();
        status = in.readString();
        winning_team_url = in.readString();
        notes = in.readString();
    }

    public boolean isPreGame() {
        // Each status predicate calls equals on the literal, so a null status makes every one of
        // them return false instead of throwing.
        return "pre-game".equals(status);
    }

    public boolean isInGame() {
        return "in-game".equals(status);
    }

    public boolean isPostGame() {
        return "post-game".equals(status);
    }

    public boolean isPicksAndBans() {
        return "picks and bans".equals(status);
    }

    public boolean isPausedGame() {
        return "paused".equals(status);
    }

    public boolean isCancelled() {
        return "cancelled".equals(status);
    }

    public boolean isForfeit() {
        return "forfeit".equals(status);
    }

    public boolean isDisqualification() {
        return "disqualification".equals(status);
    }

    public boolean isFreeWin() {
        return "free-win".equals(status);
    }

    protected String getLocalizedString(String translationKey, String englishValue) {
        return ScoreApplication.getGraph().getLocalizer().translateString(translationKey, englishValue);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so instances of two different subclasses never
        // compare equal; game_time, winning_team_url and notes are not compared.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Game game = (Game) o;

        if (game_number != game.game_number) return false;
        if (minutes != game.minutes) return false;
        if (seconds != game.seconds) return false;
        return !(status != null ? !status.equals(game.status) : game.status != null);
    }
}
