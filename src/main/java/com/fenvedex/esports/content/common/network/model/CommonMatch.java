/*
 * Adapts a match whose two sides may be teams, players or generic opponents to the side-neutral
 * Entity accessors of Match. Each side-neutral getter asks getWrapperStrategy for one of three
 * wrapper objects, chosen by which side-1 object is set, and that wrapper reads this instance's
 * fields at call time. The URL and score fields are flat values that this class also parcels. The
 * object fields beside them carry a SideloadKey naming their URL field and are not written to the
 * parcel here. Game, lineup, split and per-team standing getters return null for this kind of
 * match.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.Entity;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.SideloadKey;

@SuppressWarnings("SpellCheckingInspection")
public class CommonMatch extends Match {

    /**
     * Rebuilds a match by creating an empty instance, handing the parcel to initFields and casting
     * the result back to CommonMatch.
     */
    public static final Parcelable.Creator<CommonMatch> CREATOR = new Parcelable.Creator<CommonMatch>() {
        @Override
        public CommonMatch createFromParcel(Parcel source) {
            return (CommonMatch) new CommonMatch().initFields(source);
        }

        @Override
        public CommonMatch[] newArray(int size) {
            return new CommonMatch[size];
        }
    };

    /**
     * URLs and scores for player-versus-player matches. The team equivalents that the wrappers
     * read, such as team1_score and winning_team_url, are not declared in this class and come from
     * inherited state.
     */
    public String player1_url;
    public String player2_url;
    public String winning_player_url;
    public int player1_score;
    public int player2_score;
    /**
     * The same five values for matches between generic opponents.
     */
    public String opponent1_url;
    public String opponent2_url;
    public String winning_opponent_url;
    public int opponent1_score;
    public int opponent2_score;
    /**
     * Each annotated object field pairs with the URL field named in its annotation and stays null
     * until something fills it. The wrappers and getEntity1 test these objects, not the URL
     * strings.
     */
    @SideloadKey("team1_url")
    public CommonTeam team1;
    @SideloadKey("team2_url")
    public CommonTeam team2;
    @SideloadKey("winning_team_url")
    public CommonTeam winning_team;
    @SideloadKey("player1_url")
    public CommonPlayer player1;
    @SideloadKey("player2_url")
    public CommonPlayer player2;
    @SideloadKey("winning_player_url")
    public CommonPlayer winning_player;
    @SideloadKey("opponent1_url")
    public CommonOpponent opponent1;
    @SideloadKey("opponent2_url")
    public CommonOpponent opponent2;
    @SideloadKey("winning_opponent_url")
    public CommonOpponent winning_opponent;


    /**
     * Returns the wrapper for the first non-null side-1 object, checked in the order team1,
     * player1, opponent1, so a match holding both a team and a player reads as a team match.
     * Example: team1 null and player1 set gives playersWrapper, and getEntity1Score then returns
     * player1_score. Only side 1 is tested, which is why each wrapper reads its side-1 object
     * without a null check but guards side 2. With nothing set, every call builds a new Stub.
     */
    private MatchWrapper getWrapperStrategy() {
        if (this.team1 != null) {
            return teamsWrapper;
        } else if (this.player1 != null) {
            return playersWrapper;
        } else if (this.opponent1 != null) {
            return opponentsWrapper;
        } else {
            return new MatchWrapper.Stub();
        }
    }

    /**
     * Uses the same team, player, opponent order as getWrapperStrategy and returns null when no
     * side-1 object is set.
     */
    @Override
    public Entity getEntity1() {
        if (team1 != null) return team1;
        if (player1 != null) return player1;
        if (opponent1 != null) return opponent1;
        return null;
    }

    /**
     * Checks side 2 without looking at which kind of object side 1 holds.
     */
    @Override
    public Entity getEntity2() {
        if (team2 != null) return team2;
        if (player2 != null) return player2;
        if (opponent2 != null) return opponent2;
        return null;
    }

    /**
     * These side-neutral getters delegate to the wrapper chosen at call time, so they follow
     * whichever objects are set when they run rather than when the match was built.
     */
    @Override
    public BestFitImageView.BestFit getEntity1Logo() {
        return getWrapperStrategy().getEntity1Logo();
    }

    @Override
    public BestFitImageView.BestFit getEntity2Logo() {
        return getWrapperStrategy().getEntity2Logo();
    }

    @Override
    public String getEntity1LocalizedFullName() {
        return getWrapperStrategy().getEntity1LocalizedFullName();
    }

    @Override
    public String getEntity2LocalizedFullName() {
        return getWrapperStrategy().getEntity2LocalizedFullName();
    }

    @Override
    public String getEntity1LocalizedShortName() {
        return getWrapperStrategy().getEntity1LocalizedShortName();
    }

    @Override
    public String getEntity2LocalizedShortName() {
        return getWrapperStrategy().getEntity2LocalizedShortName();
    }

    @Override
    public String getEntity1RawShortName() {
        return getWrapperStrategy().getEntity1RawShortName();
    }

    @Override
    public String getEntity2RawShortName() {
        return getWrapperStrategy().getEntity2RawShortName();
    }

    @Override
    public int getEntity1Score() {
        return getWrapperStrategy().getEntity1Score();
    }

    @Override
    public int getEntity2Score() {
        return getWrapperStrategy().getEntity2Score();
    }

    /**
     * This model holds no game clock or game number, so both return null.
     */
    @Override
    public String getGameTime() {
        return null;
    }

    @Override
    public String getGameNumber() {
        return null;
    }

    @Override
    public String getEntity1Url() {
        return getWrapperStrategy().getEntity1Url();
    }

    @Override
    public String getEntity2Url() {
        return getWrapperStrategy().getEntity2Url();
    }

    @Override
    public String getWinningEntityUrl() {
        return getWrapperStrategy().getWinningEntityUrl();
    }

    @Override
    public Standing[] getEntity1Standings() {
        return getWrapperStrategy().getEntity1Standings();
    }

    @Override
    public Standing[] getEntity2Standings() {
        return getWrapperStrategy().getEntity2Standings();
    }

    /**
     * Returns the typed team fields directly, which are null for player or opponent matches.
     */
    @Override
    public Team getTeam1() {
        return team1;
    }

    @Override
    public Team getTeam2() {
        return team2;
    }

    @Override
    public Team getWinningTeam() {
        return winning_team;
    }

    /**
     * Per-team standing, split, lineup and game data are not part of this model, so these getters
     * return null and callers must handle that.
     */
    @Override
    public Standing getTeam1Standing() {
        return null;
    }

    @Override
    public Standing getTeam2Standing() {
        return null;
    }

    @Override
    public TeamSplit getTeam1Split() {
        return null;
    }

    @Override
    public TeamSplit getTeam2Split() {
        return null;
    }

    @Override
    public MatchLineup[] getTeam1MatchLineups() {
        return null;
    }

    @Override
    public MatchLineup[] getTeam2MatchLineups() {
        return null;
    }

    @Override
    public Game getCurrentGame() {
        return null;
    }

    @Override
    public Game[] getGames() {
        return null;
    }

    /**
     * Wrappers giving neutral access to team1/team2, player1/player2, opponent1/opponent2
     */
    private final MatchWrapper teamsWrapper = new MatchWrapper.Stub() {

        // Side-1 reads skip the null check because getWrapperStrategy hands out this wrapper only
        // when team1 is set. Side 2 may be missing, so its reads fall back to null.
        @Override
        public BestFitImageView.BestFit getEntity1Logo() {
            return team1.getLogo();
        }

        @Override
        public BestFitImageView.BestFit getEntity2Logo() {
            return team2 != null ? team2.getLogo() : null;
        }

        @Override
        public String getEntity1LocalizedFullName() {
            return team1.getLocalizedFullName();
        }

        @Override
        public String getEntity2LocalizedFullName() {
            return team2 != null ? team2.getLocalizedFullName() : null;
        }

        @Override
        public String getEntity1LocalizedShortName() {
            return team1.getLocalizedShortName();
        }

        @Override
        public String getEntity2LocalizedShortName() {
            return team2 != null ? team2.getLocalizedShortName() : null;
        }

        @Override
        public String getEntity1RawShortName() {
            return team1.getRawShortName();
        }

        @Override
        public String getEntity2RawShortName() {
            return team2 != null ? team2.getRawShortName() : null;
        }

        // Scores come from plain int fields, so an absent side reports the default 0 rather than
        // null.
        @Override
        public int getEntity1Score() {
            return team1_score;
        }

        @Override
        public int getEntity2Score() {
            return team2_score;
        }

        @Override
        public String getEntity1Url() {
            return team1.getApiUri();
        }

        @Override
        public String getEntity2Url() {
            return team2 != null ? team2.getApiUri() : null;
        }

        // Returns the stored winner URL string, not a value taken from a sideloaded winner object,
        // so it can be set while winning_team is null.
        @Override
        public String getWinningEntityUrl() {
            return winning_team_url;
        }

        @Override
        public Standing[] getEntity1Standings() {
            return team1.getStandings();
        }

        @Override
        public Standing[] getEntity2Standings() {
            return team2 != null ? team2.getStandings() : null;
        }
    };
    /**
     * In the player variant the headshot stands in for a logo, and the in-game name serves as both
     * full and short name, so the full-name and short-name getters return the same value.
     */
    private final MatchWrapper playersWrapper = new MatchWrapper.Stub() {

        @Override
        public BestFitImageView.BestFit getEntity1Logo() {
            return player1.headshot;
        }

        @Override
        public BestFitImageView.BestFit getEntity2Logo() {
            return player2 != null ? player2.headshot : null;
        }

        @Override
        public String getEntity1LocalizedFullName() {
            return player1.getLocalizedInGameName();
        }

        @Override
        public String getEntity2LocalizedFullName() {
            return player2 != null ? player2.getLocalizedInGameName() : null;
        }

        @Override
        public String getEntity1LocalizedShortName() {
            return player1.getLocalizedInGameName();
        }

        @Override
        public String getEntity2LocalizedShortName() {
            return player2 != null ? player2.getLocalizedInGameName() : null;
        }

        @Override
        public String getEntity1RawShortName() {
            return player1.getRawInGameName();
        }

        @Override
        public String getEntity2RawShortName() {
            return player2 != null ? player2.getRawInGameName() : null;
        }

        @Override
        public int getEntity1Score() {
            return player1_score;
        }

        @Override
        public int getEntity2Score() {
            return player2_score;
        }

        @Override
        public String getEntity1Url() {
            return player1.getApiUri();
        }

        @Override
        public String getEntity2Url() {
            return player2 != null ? player2.getApiUri() : null;
        }

        @Override
        public String getWinningEntityUrl() {
            return winning_player_url;
        }

        // Reads the standings array straight from the player, where it holds the objects
        // sideloaded from the player's standing_urls.
        @Override
        public Standing[] getEntity1Standings() {
            return player1.standings;
        }

        @Override
        public Standing[] getEntity2Standings() {
            return player2 != null ? player2.standings : null;
        }
    };
    /**
     * In the opponent variant the logo field and the localized name fill every slot. The raw short
     * name comes from getRawName, which in CommonOpponent does the same lookup as
     * getLocalizedName.
     */
    private final MatchWrapper opponentsWrapper = new MatchWrapper.Stub() {

        @Override
        public BestFitImageView.BestFit getEntity1Logo() {
            return opponent1.logo;
        }

        @Override
        public BestFitImageView.BestFit getEntity2Logo() {
            return opponent2 != null ? opponent2.logo : null;
        }

        @Override
        public String getEntity1LocalizedFullName() {
            return opponent1.getLocalizedName();
        }

        @Override
        public String getEntity2LocalizedFullName() {
            return opponent2 != null ? opponent2.getLocalizedName() : null;
        }

        @Override
        public String getEntity1LocalizedShortName() {
            return opponent1.getLocalizedName();
        }

        @Override
        public String getEntity2LocalizedShortName() {
            return opponent2 != null ? opponent2.getLocalizedName() : null;
        }

        @Override
        public String getEntity1RawShortName() {
            return opponent1.getRawName();
        }

        @Override
        public String getEntity2RawShortName() {
            return opponent2 != null ? opponent2.getRawName() : null;
        }

        @Override
        public int getEntity1Score() {
            return opponent1_score;
        }

        @Override
        public int getEntity2Score() {
            return opponent2_score;
        }

        @Override
        public String getEntity1Url() {
            return opponent1.getApiUri();
        }

        @Override
        public String getEntity2Url() {
            return opponent2 != null ? opponent2.getApiUri() : null;
        }

        @Override
        public String getWinningEntityUrl() {
            return winning_opponent_url;
        }

        @Override
        public Standing[] getEntity1Standings() {
            return opponent1.standings;
        }

        @Override
        public Standing[] getEntity2Standings() {
            return opponent2 != null ? opponent2.standings : null;
        }
    };

    /**
     * Appends this class's values after the superclass data in a fixed order that readFromParcel
     * must mirror exactly; adding, moving or dropping a line on one side only shifts every later
     * read. The sideloaded team, player and opponent objects are not written here, so a rebuilt
     * match holds only their URLs and scores until they are set again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(player1_url);
        dest.writeString(player2_url);
        dest.writeString(winning_player_url);
        dest.writeInt(player1_score);
        dest.writeInt(player2_score);
        dest.writeString(opponent1_url);
        dest.writeString(opponent2_url);
        dest.writeString(winning_opponent_url);
        dest.writeInt(opponent1_score);
        dest.writeInt(opponent2_score);
    }

    /**
     * Reads the same ten values in the order writeToParcel wrote them, after the superclass has
     * read its own part.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        player1_url = in.readString();
        player2_url = in.readString();
        winning_player_url = in.readString();
        player1_score = in.readInt();
        player2_score = in.readInt();
        opponent1_url = in.readString();
        opponent2_url = in.readString();
        winning_opponent_url = in.readString();
        opponent1_score = in.readInt();
        opponent2_score = in.readInt();
    }
}
