/*
 * Holds one Dota 2 game as received from the network: each related object is named by a url string
 * and paired with an object field whose @SideloadKey names that url key. Only the two advantage
 * ints and the url strings and arrays go into a parcel, so the object fields are not carried by
 * it. Getters expose the two sides, radiant as team 1 and dire as team 2, and getDireTeamStat and
 * getRadiantTeamStat gather one side's team, records and colour into a TeamStat for display.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorRes;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.GameAdvantage;
import com.fenvedex.network.SideloadKey;

@SuppressWarnings({"WeakerAccess", "unused", "FieldCanBeLocal"})
public class Dota2Game extends Game {

    // Each url field in this class is written to the parcel; its paired object field is not.
    public String dire_team_url;
    @SideloadKey("dire_team_url") public Dota2Team dire_team;

    public String radiant_team_url;
    @SideloadKey("radiant_team_url") public Dota2Team radiant_team;

    // Filled from the winning_team_url key and returned by getWinningTeam.
    @SideloadKey("winning_team_url") public Dota2Team winning_team;

    public String current_pick_ban_team_url;
    @SideloadKey("current_pick_ban_team_url") public Dota2Team current_pick_ban_team;

    public String current_pick_ban_url;
    @SideloadKey("current_pick_ban_url") public Dota2PickBan current_pick_ban;

    public String dire_team_game_record_url;
    @SideloadKey("dire_team_game_record_url") public Dota2TeamGameRecord dire_team_game_record;

    public String radiant_team_game_record_url;
    @SideloadKey("radiant_team_game_record_url") public Dota2TeamGameRecord radiant_team_game_record;

    public String[] dire_team_game_ban_urls;
    @SideloadKey("dire_team_game_ban_urls") public Dota2GameBan[] dire_team_game_bans;

    public String[] radiant_team_game_ban_urls;
    @SideloadKey("radiant_team_game_ban_urls") public Dota2GameBan[] radiant_team_game_bans;

    // Player record urls per side; the matching object arrays back the team 1 and team 2 getters.
    public String[] dire_team_player_game_record_urls;

    @SideloadKey("dire_team_player_game_record_urls") public Dota2PlayerGameRecord[]
            dire_team_player_game_records;

    public String[] radiant_team_player_game_record_urls;

    @SideloadKey("radiant_team_player_game_record_urls") public Dota2PlayerGameRecord[]
            radiant_team_player_game_records;

    public String[] map_object_urls;
    @SideloadKey("map_object_urls") public Dota2MapObject[] map_objects;

    public String[] game_advantage_urls;
    @SideloadKey("game_advantage_urls") public GameAdvantage[] game_advantages;

    // Both ints are parcelled ahead of every url field.
    public int max_xp_advantage;
    public int max_gold_advantage;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Parent state goes first, and every write below must keep the same order as
        // readFromParcel, since a parcel is read back by position.
        super.writeToParcel(dest, flags);
        // Gold is written before xp, the reverse of the field order above; readFromParcel reads
        // gold then xp as well.
        dest.writeInt(this.max_gold_advantage);
        dest.writeInt(this.max_xp_advantage);
        dest.writeString(this.dire_team_url);
        dest.writeString(this.radiant_team_url);
        dest.writeString(this.current_pick_ban_team_url);
        dest.writeString(this.current_pick_ban_url);
        dest.writeString(this.dire_team_game_record_url);
        dest.writeString(this.radiant_team_game_record_url);
        // writeStringArray accepts null, and createStringArray reads that back as null, so a
        // missing url array survives the round trip.
        dest.writeStringArray(this.dire_team_game_ban_urls);
        dest.writeStringArray(this.radiant_team_game_ban_urls);
        dest.writeStringArray(this.dire_team_player_game_record_urls);
        dest.writeStringArray(this.radiant_team_player_game_record_urls);
        dest.writeStringArray(this.map_object_urls);
        dest.writeStringArray(this.game_advantage_urls);
    }

    @Override
    protected void readFromParcel(final Parcel source) {
        // Mirrors writeToParcel step by step; adding a field means adding it at the same position
        // in both methods.
        super.readFromParcel(source);
        this.max_gold_advantage = source.readInt();
        this.max_xp_advantage = source.readInt();
        this.dire_team_url = source.readString();
        this.radiant_team_url = source.readString();
        this.current_pick_ban_team_url = source.readString();
        this.current_pick_ban_url = source.readString();
        this.dire_team_game_record_url = source.readString();
        this.radiant_team_game_record_url = source.readString();
        this.dire_team_game_ban_urls = source.createStringArray();
        this.radiant_team_game_ban_urls = source.createStringArray();
        this.dire_team_player_game_record_urls = source.createStringArray();
        this.radiant_team_player_game_record_urls = source.createStringArray();
        this.map_object_urls = source.createStringArray();
        this.game_advantage_urls = source.createStringArray();
    }

    // Getters return the stored references themselves, so a returned array is the game's own
    // array.
    public Dota2Team getDireTeam() {return this.dire_team;}

    public Dota2Team getRadiantTeam() {return this.radiant_team;}

    @Override
    public Dota2Team getWinningTeam() {return this.winning_team;}

    @Override
    public Dota2PlayerGameRecord[] getTeam1PlayerGameRecords() {
        // Team 1 in the shared Game view is always the radiant side, and team 2 the dire side.
        return radiant_team_player_game_records;
    }

    @Override
    public Dota2PlayerGameRecord[] getTeam2PlayerGameRecords() {
        return dire_team_player_game_records;
    }

    public Dota2TeamGameRecord getDireTeamGameRecord() {return this.dire_team_game_record;}

    public Dota2TeamGameRecord getRadiantTeamGameRecord() {return this.radiant_team_game_record;}

    public Dota2GameBan[] getDireTeamGameBans() {return this.dire_team_game_bans;}

    public Dota2GameBan[] getRadiantTeamGameBans() {return this.radiant_team_game_bans;}

    public Dota2PlayerGameRecord[] getDireTeamPlayerGameRecords() {return this.dire_team_player_game_records;}

    public Dota2PlayerGameRecord[] getRadiantTeamPlayerGameRecords() {
        return this.radiant_team_player_game_records;
    }

    public Dota2MapObject[] getMapObjects() {return this.map_objects;}

    public GameAdvantage[] getGameAdvantages() {return this.game_advantages;}

    public boolean hasPicksAndBans() {
        // Both team game records must be set before calling, since their fields are read without a
        // null check; the result is true only when all four pick and ban arrays are present, even
        // if empty.
        return radiant_team_game_record.picks != null &&
               dire_team_game_record.picks != null &&
               radiant_team_game_record.bans != null && dire_team_game_record.bans != null;
    }

    public TeamStat getDireTeamStat() {
        // Builds a fresh TeamStat on each call from the current field references, so later
        // reassignment of a game field does not change a TeamStat already handed out.
        final TeamStat teamStat = new TeamStat();
        teamStat.team = getDireTeam();
        teamStat.teamGameRecord = getDireTeamGameRecord();
        teamStat.playerGameRecords = getDireTeamPlayerGameRecords();
        // A colour resource id, not a resolved colour int, so the reader needs a Context to turn
        // it into a colour.
        teamStat.teamColor = R.color.dota2_dire_team_color;
        return teamStat;
    }

    public TeamStat getRadiantTeamStat() {
        final TeamStat teamStat = new TeamStat();
        teamStat.team = getRadiantTeam();
        teamStat.teamGameRecord = getRadiantTeamGameRecord();
        teamStat.playerGameRecords = getRadiantTeamPlayerGameRecords();
        teamStat.teamColor = R.color.dota2_radiant_team_color;
        return teamStat;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Classes must match exactly, so a subclass instance never equals a Dota2Game, and the
        // parent's fields must be equal too.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }

        final Dota2Game dota2Game = (Dota2Game) o;

        // Each url is compared null-safely: two nulls count as equal, a single null as different.
        if (dire_team_url != null ? !dire_team_url.equals(dota2Game.dire_team_url) :
                dota2Game.dire_team_url != null) {
            return false;
        }
        if (radiant_team_url != null ? !radiant_team_url.equals(dota2Game.radiant_team_url) :
                dota2Game.radiant_team_url != null) {
            return false;
        }
        if (current_pick_ban_team_url != null ? !current_pick_ban_team_url.equals(dota2Game
                .current_pick_ban_team_url) : dota2Game.current_pick_ban_team_url != null) {
            return false;
        }
        // Beyond the parent, only these four url strings are compared; arrays, object fields and
        // the two advantage values do not affect equality.
        return current_pick_ban_url != null ? current_pick_ban_url.equals(dota2Game.current_pick_ban_url)
                                            : dota2Game.current_pick_ban_url == null;
    }

    // One side's team, team record, player records and colour resource, bundled so views can treat
    // either side the same way.
    public static class TeamStat {
        public Dota2Team team;
        public Dota2TeamGameRecord teamGameRecord;
        public Dota2PlayerGameRecord[] playerGameRecords;
        @ColorRes public int teamColor;
    }

    public static final Parcelable.Creator<Dota2Game> CREATOR = new Parcelable.Creator<Dota2Game>() {
        @Override
        public Dota2Game createFromParcel(final Parcel source) {return (Dota2Game) new Dota2Game().initFields(source);}

        @Override
        public Dota2Game[] newArray(final int size) {return new Dota2Game[size];}
    };
}
