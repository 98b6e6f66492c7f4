/*
 * Models one esports match as delivered by the network layer: a raw status string, series and team
 * scores, team, standing, split, lineup, game and competition references held as API URLs, plus
 * live and per-game stream lists. Parcel support writes these fields after the superclass's in one
 * fixed order and reads them back in the same order. The MatchWrapper display getters delegate to
 * the abstract getTeam1 and getTeam2, which subclasses resolve from the URLs. Status is parsed on
 * every call through MatchWrapper.Status, and that parsed status decides which stream click
 * listener is built and whether alerts may be subscribed.
 */
package com.fenvedex.esports.content.common.network.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.Config;
import com.fenvedex.esports.content.common.match.MatchActivity;
import com.fenvedex.esports.content.common.match.view.stream.GameStreamBottomSheetDialog;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.GameStream;
import com.fenvedex.esports.network.model.Stream;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.SideloadKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Abstract because the resolved teams, standings, splits, lineups and games come only from
 * subclasses; the fields here keep only their URLs.
 */
public abstract class Match extends FollowableModel implements MatchWrapper {

    public String status;
    private String competition_label;
    private String competition_label_translation_key;
    public int max_games;
    public Date start_date;
    public boolean tie_match;
    public int team1_score;
    public int team2_score;
    private String round_label;
    private String round_label_translation_key;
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
    /**
     * The annotation ties this object to competition_url; neither parcel method writes or reads
     * this object, so after unparceling only competition_url is restored.
     */
    @SideloadKey("competition_url")
    public Competition competition;
    public String competition_url;

    /**
     * Field order here is the wire format and must stay identical to readFromParcel; super goes
     * first so the superclass's fields come before these.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(status);
        dest.writeString(competition_label);
        dest.writeString(competition_label_translation_key);
        dest.writeInt(max_games);
        // Dates and booleans go through the superclass helpers, so they must be read back with the
        // matching readDateFromParcel and readBooleanFromParcel calls.
        writeDateToParcel(dest, start_date);
        writeBooleanToParcel(dest, tie_match);
        dest.writeInt(team1_score);
        dest.writeInt(team2_score);
        dest.writeString(round_label);
        dest.writeString(round_label_translation_key);
        // writeTypedArray also records a null array, so a null live_streams or game_streams comes
        // back as null from createTypedArray.
        dest.writeTypedArray(live_streams, flags);
        dest.writeTypedArray(game_streams, flags);
        dest.writeString(team1_url);
        dest.writeString(team2_url);
        dest.writeString(team1_standing_url);
        dest.writeString(team2_standing_url);
        dest.writeString(team1_split_url);
        dest.writeString(team2_split_url);
        dest.writeStringArray(team1_match_lineup_urls);
        dest.writeStringArray(team2_match_lineup_urls);
        dest.writeString(winning_team_url);
        dest.writeString(current_game_url);
        dest.writeStringArray(game_urls);
        dest.writeString(competition_url);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; inserting or moving one field shifts every
     * later value.
     */
    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        status = in.readString();
        competition_label = in.readString();
        competition_label_translation_key = in.readString();
        max_games = in.readInt();
        start_date = readDateFromParcel(in);
        tie_match = readBooleanFromParcel(in);
        team1_score = in.readInt();
        team2_score = in.readInt();
        round_label = in.readString();
        round_label_translation_key = in.readString();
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
        competition_url = in.readString();
    }

    /**
     * The click opens MatchActivity for this match only when Find.bySlug returns a config for the
     * match's slug; with no config the click does nothing.
     */
    @Override
    public View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Config config = Find.bySlug(getSlug());
                if (config != null) {
                    Intent intent = MatchActivity.getIntent(v.getContext(), Match.this);
                    v.getContext().startActivity(intent);
                }
            }
        };
    }

    /**
     * Returns a listener for the stream button, or null when no stream fits. A post-match listener
     * uses per-game streams, and a pre-match or in-match listener uses the first live stream with
     * a link. Matches with any other status always get null.
     */
    public View.OnClickListener getStreamOnClickListener() {
        if (isPostMatch() && game_streams != null) {
            // Arrays.asList is backed by game_streams, so it is copied into an ArrayList before
            // reversing; reversing the view directly would reorder the field itself.
            List<GameStream> gameStreams = new ArrayList<>(Arrays.asList(game_streams));
            Collections.reverse(gameStreams);

            // After the reversal the loop takes the first entry with streams, and gameNumber is
            // its position in the reversed list. For game_streams [A, B, C] the order becomes [C,
            // B, A]; if C has no streams and B has two, the listener is built for B with
            // gameNumber 2.
            for (int i = 0; i < gameStreams.size(); i++) {
                final GameStream stream = gameStreams.get(i);
                final int gameNumber = i + 1;
                // Entries with a null or empty streams array are skipped, so a listener is only
                // built for a game that has something to open.
                if (stream.streams != null && stream.streams.length > 0) {
                    return new View.OnClickListener() {
                        // The stream list is captured when the listener is built, so later changes
                        // to game_streams do not affect an existing listener.
                        private final List<Stream> streams = Arrays.asList(stream.streams);

                        @Override
                        public void onClick(View v) {
                            // With exactly one stream the link is opened directly through
                            // ACTION_VIEW. With several, a bottom sheet lists them under the
                            // game's label.
                            if (streams.size() == 1) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri uri = streams.get(0).parseTwitchLink(v.getContext());
                                intent.setData(uri);
                                // The analytics tag is sent before startActivity and carries the
                                // computed game number, the stream's raw label, the link and the
                                // "quick_menu" origin.
                                ScoreApplication.getGraph().getScoreAnalytics().tagStreamLinkClick(getSlug(), getApiUri(), gameNumber, streams.get(0).getRawLabel(), uri.toString(), "quick_menu");
                                v.getContext().startActivity(intent);
                            } else {
                                new GameStreamBottomSheetDialog(v.getContext())
                                        .setPageId(getApiUri())
                                        .setSlug(getSlug())
                                        .setTitle(stream.getLocalizedLabel())
                                        .setStreams(streams)
                                        .setGameNumber(gameNumber)
                                        .setOrigin("quick_menu")
                                        .show();
                            }
                        }
                    };
                }
            }
        } else if (isInMatch() || isPreMatch()) {
            // Only the first live stream with a non-null link is used; later live streams are
            // ignored.
            if (live_streams != null) {
                for (final Stream liveStream : live_streams) {
                    if (liveStream.link != null) {
                        return new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri uri = liveStream.parseTwitchLink(v.getContext());
                                intent.setData(uri);
                                // Computed at click time as the number of game streams plus one,
                                // so two game streams give game 3 and a null array gives game 1.
                                int gameNumber = (game_streams != null ? game_streams.length : 0) + 1;
                                ScoreApplication.getGraph().getScoreAnalytics().tagStreamLinkClick(getSlug(), getApiUri(), gameNumber, liveStream.getRawLabel(), uri.toString(), "quick_menu");
                                v.getContext().startActivity(intent);
                            }
                        };
                    }
                }
            }
        }
        // Reached for statuses other than pre-match, in-match and post-match, and also when no
        // stream qualified.
        return null;
    }

    /**
     * These entity getters call getTeam1 or getTeam2 without a null check, so a subclass must have
     * the team resolved before they are used.
     */
    @Override
    public BestFitImageView.BestFit getEntity1Logo() {
        return getTeam1().getLogo();
    }

    @Override
    public BestFitImageView.BestFit getEntity2Logo() {
        return getTeam2().getLogo();
    }

    @Override
    public String getEntity1LocalizedFullName() {
        return getTeam1().getLocalizedFullName();
    }

    @Override
    public String getEntity2LocalizedFullName() {
        return getTeam2().getLocalizedFullName();
    }

    @Override
    public String getEntity1LocalizedShortName() {
        return getTeam1().getLocalizedShortName();
    }

    @Override
    public String getEntity2LocalizedShortName() {
        return getTeam2().getLocalizedShortName();
    }

    @Override
    public String getEntity1RawShortName() {
        return getTeam1().getRawShortName();
    }

    @Override
    public String getEntity2RawShortName() {
        return getTeam2().getRawShortName();
    }

    @Override
    public int getEntity1Score() {
        return team1_score;
    }

    @Override
    public int getEntity2Score() {
        return team2_score;
    }

    /**
     * This level has no per-game scores, so both arrays are empty and hasGameScores reports false.
     */
    @Override
    public int[] getEntity1GameScores() {
        return new int[0];
    }

    @Override
    public int[] getEntity2GameScores() {
        return new int[0];
    }

    @Override
    public boolean hasGameScores() {
        return false;
    }

    /**
     * With a current game, the number is formatted into the common_matchup_game_number string.
     * Without one, it falls back to the game_1 string.
     */
    @Override
    public String getGameNumber() {
        Game game = getCurrentGame();
        return (game != null) ?
                ScoreApplication.getGraph().getAppContext().getString(R.string.common_matchup_game_number, game.game_number) :
                ScoreApplication.getGraph().getAppContext().getString(R.string.game_1);
    }

    @Override
    public String getGameTime() {
        Game game = getCurrentGame();
        // Shows "0:00" when there is no current game.
        return (game != null) ? game.game_time : "0:00";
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

    @Override
    public Date getStartDate() {
        return start_date;
    }

    /**
     * The raw string is parsed on every call. A null or unrecognised value maps to PRE_MATCH, so
     * every status check below treats it as pre-match.
     */
    @Override
    public Status getStatus() {
        return Status.fromModelString(status);
    }

    /**
     * Orders statuses as in-match 0, pre-match 1, post-match 2 and postponed 3. Cancelled,
     * disqualification and forfeit all share rank 4.
     */
    public int getStatusRank() {
        int rank;
        switch (getStatus()) {
            case IN_MATCH:
                rank = 0;
                break;
            case PRE_MATCH:
                rank = 1;
                break;
            case POST_MATCH:
                rank = 2;
                break;
            case POSTPONED:
                rank = 3;
                break;
            default: // for other statuses
                rank = 4;
        }
        return rank;
    }

    public boolean isInMatch() {
        return getStatus() == Status.IN_MATCH;
    }

    public boolean isPreMatch() {
        return getStatus() == Status.PRE_MATCH;
    }

    public boolean isPostMatch() {
        return getStatus() == Status.POST_MATCH;
    }

    public boolean isCancelled() {
        return getStatus() == Status.CANCELLED;
    }

    public boolean isPostponed() {
        return getStatus() == Status.POSTPONED;
    }

    public boolean isDisqualification() {
        return getStatus() == Status.DISQUALIFICATION;
    }

    public boolean isForfeit() {
        return getStatus() == Status.FORFEIT;
    }

    /**
     * True for in-match, post-match, disqualification and forfeit. False for pre-match, postponed,
     * cancelled and any unrecognised status, since that parses as pre-match.
     */
    public boolean hasSpoilers() {
        return !isPreMatch() && !isPostponed() && !isCancelled();
    }

    @Override
    public String getAlertsTitle(Context context) {
        return context.getString(R.string.followable_dialog_title_match_alerts);
    }

    /**
     * Alerts can be subscribed only before or during the match.
     */
    @Override
    public boolean canSubscribeNow() {
        return isPreMatch() || isInMatch();
    }

    public abstract Team getWinningTeam();
    public abstract Team getTeam1();
    public abstract Team getTeam2();
    public abstract Standing getTeam1Standing();
    public abstract Standing getTeam2Standing();
    public abstract TeamSplit getTeam1Split();
    public abstract TeamSplit getTeam2Split();
    public abstract MatchLineup[] getTeam1MatchLineups();
    public abstract MatchLineup[] getTeam2MatchLineups();
    public abstract Game getCurrentGame();
    public abstract Game[] getGames();

    public Entity getEntity1() {
        return getTeam1();
    }

    public Entity getEntity2() {
        return getTeam2();
    }

    public String getRawCompetitionLabel() {
        return competition_label;
    }

    /**
     * Both labels pass their translation key together with the raw label to the superclass
     * getLocalizedString.
     */
    public String getLocalizedCompetitionLabel() {
        return getLocalizedString(competition_label_translation_key, competition_label);
    }

    public String getLocalizedRoundLabel() {
        return getLocalizedString(round_label_translation_key, round_label);
    }

    /**
     * Returns the first game stream whose game_url equals the game's API URI, or null when
     * game_streams is null or nothing matches. The game argument must be non-null.
     */
    public GameStream getGameStream(Game game) {
        if (game_streams == null) return null;
        for (GameStream stream : game_streams) {
            if (stream.game_url.equals(game.getApiUri())) {
                return stream;
            }
        }
        return null;
    }

    /**
     * Equality requires the same runtime class and superclass equality, then compares max_games,
     * both scores, status, winning_team_url and competition_url.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Match match = (Match) o;

        if (max_games != match.max_games) return false;
        if (team1_score != match.team1_score) return false;
        if (team2_score != match.team2_score) return false;
        if (status != null ? !status.equals(match.status) : match.status != null) return false;
        if (winning_team_url != null ? !winning_team_url.equals(match.winning_team_url) : match.winning_team_url != null)
            return false;
        // Only the counts of game_urls are compared, with null counted as 0, so two matches whose
        // game URL arrays differ only in content still compare equal.
        if ((game_urls == null ? 0 : game_urls.length) != (match.game_urls == null ? 0 : match.game_urls.length)) return false;
        return competition_url != null ? competition_url.equals(match.competition_url) : match.competition_url == null;

    }

}
