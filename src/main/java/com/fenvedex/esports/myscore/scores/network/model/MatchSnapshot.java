/*
 * Holds one esports match as delivered in a score list, carries it between Android components as a
 * Parcelable, and presents it through the MatchWrapper interface. Its fields come in three
 * parallel sets (teams, individual players and named opponents), and each entity getter delegates
 * to one of three inner stubs chosen by getWrapperStrategy, so a caller reads one set without
 * knowing which kind of match it has. Parceling writes the superclass state first and then every
 * field in a fixed order that readFromParcel mirrors field for field. The status string drives
 * both START_DATE_COMPARATOR and the status predicates, and only matches whose slug is csgo expose
 * per-game round scores.
 */
package com.fenvedex.esports.myscore.scores.network.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.match.MatchActivity;
import com.fenvedex.esports.content.common.network.model.MatchWrapper;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Headshot;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class MatchSnapshot extends FollowableModel implements MatchWrapper {

    // Post-match games sort last, in-match games sort first, the rest by start date
    public static final Comparator<MatchSnapshot> START_DATE_COMPARATOR = new Comparator<MatchSnapshot>() {
        @Override
        public int compare(MatchSnapshot match1, MatchSnapshot match2) {
            // Post-match is tested before in-match, so the in-match tests are reached only when
            // neither match is post-match or both are.
            if (match1.isPostMatch() && !match2.isPostMatch()) {
                return 1;
            }
            if (!match1.isPostMatch() && match2.isPostMatch()) {
                return -1;
            }
            if (match1.isInMatch() && !match2.isInMatch()) {
                return -1;
            }
            if (!match1.isInMatch() && match2.isInMatch()) {
                return 1;
            }
            return match1.start_date.compareTo(match2.start_date);
        }
    };

    /**
     * Read by the comparator and getStartDate, and parceled through the superclass date helpers
     * rather than a Parcel method.
     */
    public Date start_date;
    /**
     * The status predicates compare this with exact, case-sensitive equals, so a value such as
     * "In-Match" satisfies none of them and the comparator then treats the match as neither
     * in-match nor post-match.
     */
    public String status;
    public boolean tie_match;
    public String[] alert_messages;
    public String live_blog_uri;
    /**
     * Only one of the three score pairs (team, player, opponent) is returned by getEntity1Score
     * and getEntity2Score, chosen by getWrapperStrategy; the other pairs are still parceled but
     * are not read by those getters.
     */
    public int team1_score;
    public int team2_score;
    public int player1_score;
    public int player2_score;
    public int opponent1_score;
    public int opponent2_score;
    /**
     * Feeds getGameNumber and getGameTime; when it is null, both of those return null.
     */
    public GameSnapshot current_game;
    /**
     * Reordered in place by orderGames and may be null, which the game-score getters check before
     * sorting.
     */
    public GameSnapshot[] games;
    public String esport_full_name;
    public String esport_full_name_translation_key;
    public String esport_short_name;
    public String esport_short_name_translation_key;
    public String team1_short_name;
    public String team2_short_name;
    public String team1_short_name_translation_key;
    public String team2_short_name_translation_key;
    public String player1_in_game_name;
    public String player1_in_game_name_translation_key;
    public String opponent1_name;
    public String player2_in_game_name;
    public String player2_in_game_name_translation_key;
    public String opponent2_name;
    public String round_label;
    public String round_label_translation_key;
    public String competition_label;
    public String competition_label_translation_key;

    public String team1_full_name;
    public String team1_full_name_translation_key;
    public String team2_full_name;
    public String team2_full_name_translation_key;
    /**
     * team1_url, player1_url and opponent1_url also act as the selector in getWrapperStrategy,
     * tested in that order, so a non-null team1_url picks the team fields even when player fields
     * are set too.
     */
    public String team1_url;
    public String team2_url;
    public String player1_url;
    public String player2_url;
    public String opponent1_url;
    public String opponent2_url;
    public String winning_team_url;
    public String winning_player_url;
    public String winning_opponent_url;

    /**
     * teamsWrapper prefers the light variant of each team logo and falls back to the dark one.
     */
    public Logo team1_dark_logo;
    public Logo team1_light_logo;
    public Logo team2_dark_logo;
    public Logo team2_light_logo;
    public Logo opponent1_logo;
    public Logo opponent2_logo;

    public Headshot player1_headshot;
    public Headshot player2_headshot;

    /**
     * Builds an empty instance and lets the inherited initFields fill it from the parcel; the cast
     * narrows the value that initFields returns.
     */
    public static final Creator<MatchSnapshot> CREATOR = new Creator<MatchSnapshot>() {
        @Override
        public MatchSnapshot createFromParcel(Parcel in) {
            return (MatchSnapshot) new MatchSnapshot().initFields(in);
        }

        @Override
        public MatchSnapshot[] newArray(int size) {
            return new MatchSnapshot[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(competition_label);
        dest.writeString(competition_label_translation_key);
        // Date and boolean go through superclass helpers instead of Parcel methods, and they must
        // be paired with readDateFromParcel and readBooleanFromParcel at the same position.
        writeDateToParcel(dest, start_date);
        dest.writeString(status);
        writeBooleanToParcel(dest, tie_match);
        dest.writeString(live_blog_uri);
        dest.writeString(esport_full_name);
        dest.writeString(esport_full_name_translation_key);
        dest.writeString(esport_short_name);
        dest.writeString(esport_short_name_translation_key);
        dest.writeStringArray(alert_messages);

        // Game Info
        dest.writeString(round_label);
        dest.writeString(round_label_translation_key);
        // current_game is written with writeParcelable, which records its class name, but games
        // uses writeTypedArray, which does not, so the reader has to supply GameSnapshot.CREATOR
        // itself.
        dest.writeParcelable(current_game, flags);
        dest.writeTypedArray(games, flags);

        dest.writeInt(team1_score);
        dest.writeInt(team2_score);
        dest.writeString(team1_short_name);
        dest.writeString(team1_short_name_translation_key);
        dest.writeString(team2_short_name);
        dest.writeString(team2_short_name_translation_key);
        dest.writeString(team1_full_name);
        dest.writeString(team1_full_name_translation_key);
        dest.writeString(team2_full_name);
        dest.writeString(team2_full_name_translation_key);

        dest.writeString(team1_url);
        dest.writeString(team2_url);
        dest.writeString(winning_team_url);

        dest.writeParcelable(team1_dark_logo, flags);
        dest.writeParcelable(team1_light_logo, flags);
        dest.writeParcelable(team2_dark_logo, flags);
        dest.writeParcelable(team2_light_logo, flags);

        dest.writeInt(player1_score);
        dest.writeInt(player2_score);
        dest.writeString(player1_in_game_name);
        dest.writeString(player1_in_game_name_translation_key);
        dest.writeString(player2_in_game_name);
        dest.writeString(player2_in_game_name_translation_key);

        dest.writeString(player1_url);
        dest.writeString(player2_url);
        dest.writeString(winning_player_url);

        dest.writeParcelable(player1_headshot, flags);
        dest.writeParcelable(player2_headshot, flags);

        dest.writeInt(opponent1_score);
        dest.writeInt(opponent2_score);
        dest.writeString(opponent1_name);
        dest.writeString(opponent2_name);

        dest.writeString(opponent1_url);
        dest.writeString(opponent2_url);
        dest.writeString(winning_opponent_url);

        dest.writeParcelable(opponent1_logo, flags);
        dest.writeParcelable(opponent2_logo, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // The superclass part is read first to match the write side, before any of this class's
        // fields.
        super.readFromParcel(in);
        competition_label = in.readString();
        competition_label_translation_key = in.readString();
        start_date = readDateFromParcel(in);
        status = in.readString();
        tie_match = readBooleanFromParcel(in);
        live_blog_uri = in.readString();
        esport_full_name = in.readString();
        esport_full_name_translation_key = in.readString();
        esport_short_name = in.readString();
        esport_short_name_translation_key = in.readString();
        alert_messages = in.createStringArray();

        // Game Info
        round_label = in.readString();
        round_label_translation_key = in.readString();
        // readParcelable needs a class loader that can resolve GameSnapshot from the class name
        // stored by writeParcelable.
        current_game = in.readParcelable(GameSnapshot.class.getClassLoader());
        games = in.createTypedArray(GameSnapshot.CREATOR);

        team1_score = in.readInt();
        team2_score = in.readInt();
        team1_short_name = in.readString();
        team1_short_name_translation_key = in.readString();
        team2_short_name = in.readString();
        team2_short_name_translation_key = in.readString();
        team1_full_name = in.readString();
        team1_full_name_translation_key = in.readString();
        team2_full_name = in.readString();
        team2_full_name_translation_key = in.readString();

        team1_url = in.readString();
        team2_url = in.readString();
        winning_team_url = in.readString();

        team1_dark_logo = in.readParcelable(Logo.class.getClassLoader());
        team1_light_logo = in.readParcelable(Logo.class.getClassLoader());
        team2_dark_logo = in.readParcelable(Logo.class.getClassLoader());
        team2_light_logo = in.readParcelable(Logo.class.getClassLoader());

        player1_score = in.readInt();
        player2_score = in.readInt();
        player1_in_game_name = in.readString();
        player1_in_game_name_translation_key = in.readString();
        player2_in_game_name = in.readString();
        player2_in_game_name_translation_key = in.readString();

        player1_url = in.readString();
        player2_url = in.readString();
        winning_player_url = in.readString();

        player1_headshot = in.readParcelable(Headshot.class.getClassLoader());
        player2_headshot = in.readParcelable(Headshot.class.getClassLoader());

        opponent1_score = in.readInt();
        opponent2_score = in.readInt();
        opponent1_name = in.readString();
        opponent2_name = in.readString();
        opponent1_url = in.readString();
        opponent2_url = in.readString();
        winning_opponent_url = in.readString();
        opponent1_logo = in.readParcelable(Logo.class.getClassLoader());
        opponent2_logo = in.readParcelable(Logo.class.getClassLoader());
    }

    public boolean isCsgoMatch() {
        // equalsIgnoreCase accepts "CSGO" as well as "csgo", and with the literal as receiver a
        // null slug returns false instead of throwing.
        return "csgo".equalsIgnoreCase(getSlug());
    }

    /**
     * Each predicate calls equals on the literal, so a null status makes all of them return false.
     */
    public boolean isPreMatch() {
        return "pre-match".equals(status);
    }

    public boolean isInMatch() {
        return "in-match".equals(status);
    }

    public boolean isPostMatch() {
        return "post-match".equals(status);
    }

    public boolean isPostponed() {
        return "postponed".equals(status);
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

    @Override
    public String getAlertsTitle(Context context) {
        return context.getString(R.string.followable_dialog_title_match_alerts);
    }

    @Override
    public boolean canSubscribeNow() {
        return true;
    }

    public String getLocalizedEsportShortName() {
        // Each localized getter passes the translation key together with the raw value to the
        // inherited getLocalizedString.
        return getLocalizedString(esport_short_name_translation_key, esport_short_name);
    }

    public String getLocalizedTeam1FullName() {
        return getLocalizedString(team1_full_name_translation_key, team1_full_name);
    }

    public String getLocalizedTeam2FullName() {
        return getLocalizedString(team2_full_name_translation_key, team2_full_name);
    }

    public String getLocalizedCompetitionName() {
        return getLocalizedString(competition_label_translation_key, competition_label);
    }

    /**
     * Sorts the games field itself by ascending game_number and returns that same array, so the
     * field keeps the new order; for example, numbers 3, 1, 2 become 1, 2, 3. games must be
     * non-null here, because Arrays.sort throws on a null array, which is why the score getters
     * check it first.
     */
    public GameSnapshot[] orderGames() {
        Arrays.sort(games, new Comparator<GameSnapshot>() {
            @Override
            public int compare(GameSnapshot lhs, GameSnapshot rhs) {
                return lhs.game_number - rhs.game_number;
            }
        });
        return games;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        // A match with an empty or null slug gets no listener, so its row does not respond to
        // taps.
        if (!isClickable()) return null;
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context comes from the clicked view at click time, and the match id is
                // passed as its decimal string along with the slug and both team full names.
                Intent launch = MatchActivity.getIntent(v.getContext(), getSlug(),
                    Integer.toString(MatchSnapshot.this.id), getLocalizedTeam1FullName(), getLocalizedTeam2FullName());
                v.getContext().startActivity(launch);
            }
        };
    }

    @Override
    public BestFitImageView.BestFit getEntity1Logo() {
        // Each delegating getter asks getWrapperStrategy again on every call, so a later change to
        // the url fields changes which field set is read.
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

    @Override
    public int[] getEntity1GameScores() {
        if (isCsgoMatch() && games != null) {
            // orderGames reorders the shared games field, so this array and the one from
            // getEntity2GameScores line up index for index by game number.
            GameSnapshot[] set = orderGames();
            int[] scores = new int[set.length];
            for (int i = 0; i < scores.length; i++) {
                scores[i] = set[i].team1_map_round_wins;
            }
            return scores;
        }
        return new int[0];
    }

    @Override
    public int[] getEntity2GameScores() {
        if (isCsgoMatch() && games != null) {
            GameSnapshot[] set = orderGames();
            int[] scores = new int[set.length];
            for (int i = 0; i < scores.length; i++) {
                scores[i] = set[i].team2_map_round_wins;
            }
            return scores;
        }
        return new int[0];
    }

    @Override
    public boolean hasGameScores() {
        // True for every csgo match even when games is null, in which case the score getters still
        // return empty arrays.
        return isCsgoMatch();
    }

    @Override
    public String getGameNumber() {
        // Copied to a local so the null check and the read after it use the same object.
        GameSnapshot currentGame = current_game;
        if (currentGame != null) {
            // No Context is passed in, so the application context is taken from ScoreApplication's
            // graph to format the current game number into the string resource.
            return ScoreApplication.getGraph().getAppContext().getString(R.string.common_matchup_game_number, currentGame.game_number);
        } else {
            return null;
        }
    }

    @Override
    public String getGameTime() {
        GameSnapshot currentGame = current_game;
        if (currentGame != null) {
            return currentGame.game_time;
        } else {
            return null;
        }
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
    public Date getStartDate() {
        return start_date;
    }

    @Override
    public Status getStatus() {
        // The raw status string is converted through Status.fromModelString on each call.
        return Status.fromModelString(status);
    }

    @Override
    public Standing[] getEntity1Standings() {
        // This model carries no standings, so both entity standings getters return null.
        return null;
    }

    @Override
    public Standing[] getEntity2Standings() {
        return null;
    }

    public boolean isClickable() {
        // TextUtils.isEmpty counts both null and the empty string as empty.
        return !TextUtils.isEmpty(getSlug());
    }

    /**
     * The anonymous class reads the enclosing instance's team fields at call time rather than
     * copying them, so later field changes show up here; methods not overridden fall back to
     * MatchWrapper.Stub.
     */
    private final MatchWrapper teamsWrapper = new MatchWrapper.Stub() {

        @Override
        public BestFitImageView.BestFit getEntity1Logo() {
            // The light logo wins whenever present; the dark one is used only when the light one
            // is null, and the result may still be null.
            return team1_light_logo != null ? team1_light_logo : team1_dark_logo;
        }

        @Override
        public BestFitImageView.BestFit getEntity2Logo() {
            return team2_light_logo != null ? team2_light_logo : team2_dark_logo;
        }

        @Override
        public String getEntity1LocalizedFullName() {
            return getLocalizedString(team1_full_name_translation_key, team1_full_name);
        }

        @Override
        public String getEntity2LocalizedFullName() {
            return getLocalizedString(team2_full_name_translation_key, team2_full_name);
        }

        @Override
        public String getEntity1LocalizedShortName() {
            return getLocalizedString(team1_short_name_translation_key, team1_short_name);
        }

        @Override
        public String getEntity2LocalizedShortName() {
            return getLocalizedString(team2_short_name_translation_key, team2_short_name);
        }

        @Override
        public String getEntity1RawShortName() {
            return team1_short_name;
        }

        @Override
        public String getEntity2RawShortName() {
            return team2_short_name;
        }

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
            return team1_url;
        }

        @Override
        public String getEntity2Url() {
            return team2_url;
        }

        @Override
        public String getWinningEntityUrl() {
            return winning_team_url;
        }

    };

    /**
     * A player has only one in-game name, so both short-name getters return the localized full
     * name, and headshots take the place of logos.
     */
    private final MatchWrapper playersWrapper = new MatchWrapper.Stub() {

        @Override
        public BestFitImageView.BestFit getEntity1Logo() {
            return player1_headshot;
        }

        @Override
        public BestFitImageView.BestFit getEntity2Logo() {
            return player2_headshot;
        }

        @Override
        public String getEntity1LocalizedFullName() {
            return getLocalizedString(player1_in_game_name_translation_key, player1_in_game_name);
        }

        @Override
        public String getEntity2LocalizedFullName() {
            return getLocalizedString(player2_in_game_name_translation_key, player2_in_game_name);
        }

        // Delegates to the full-name getter on this same stub, so both return the same string.
        @Override
        public String getEntity1LocalizedShortName() {
            return getEntity1LocalizedFullName();
        }

        @Override
        public String getEntity2LocalizedShortName() {
            return getEntity2LocalizedFullName();
        }

        @Override
        public String getEntity1RawShortName() {
            return player1_in_game_name;
        }

        @Override
        public String getEntity2RawShortName() {
            return player2_in_game_name;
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
            return player1_url;
        }

        @Override
        public String getEntity2Url() {
            return player2_url;
        }

        @Override
        public String getWinningEntityUrl() {
            return winning_player_url;
        }

    };

    /**
     * Opponent names have no translation key, so every name getter, localized or raw, returns the
     * opponent name as stored.
     */
    private final MatchWrapper opponentsWrapper = new MatchWrapper.Stub() {

        @Override
        public BestFitImageView.BestFit getEntity1Logo() {
            return opponent1_logo;
        }

        @Override
        public BestFitImageView.BestFit getEntity2Logo() {
            return opponent2_logo;
        }

        @Override
        public String getEntity1LocalizedFullName() {
            return opponent1_name;
        }

        @Override
        public String getEntity2LocalizedFullName() {
            return opponent2_name;
        }

        @Override
        public String getEntity1LocalizedShortName() {
            return opponent1_name;
        }

        @Override
        public String getEntity2LocalizedShortName() {
            return opponent2_name;
        }

        @Override
        public String getEntity1RawShortName() {
            return opponent1_name;
        }

        @Override
        public String getEntity2RawShortName() {
            return opponent2_name;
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
            return opponent1_url;
        }

        @Override
        public String getEntity2Url() {
            return opponent2_url;
        }

        @Override
        public String getWinningEntityUrl() {
            return winning_opponent_url;
        }

    };

    // Picks the entity source by which kind of url the match carries
    private MatchWrapper getWrapperStrategy() {
        // Only the first entity's url of each set is tested, and the order sets precedence: with
        // team1_url null and player1_url set, playersWrapper is returned.
        if (team1_url != null) {
            return teamsWrapper;
        } else if (player1_url != null) {
            return playersWrapper;
        } else if (opponent1_url != null) {
            return opponentsWrapper;
        } else {
            // When no selector url is set, a new Stub is created on each call and every getter
            // answers with that class's defaults.
            return new MatchWrapper.Stub();
        }
    }

}
