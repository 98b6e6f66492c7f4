/*
 * Builds the recycler content and page list for a match screen from network match data. The stats,
 * pre-match, spoiler and stream layout builders return lists of RecyclerViewmodel, with hooks that
 * subclasses override for game-specific stats and rosters. The stream builders put any live
 * streams first, then per-game VOD entries. They fall back to a no-VODs placeholder when nothing
 * was added. getPageDescriptors decides between one pre-match page and one page per game, and
 * createFragment turns each descriptor into its fragment.
 */
package com.fenvedex.esports.content.common.match;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.pager.MatchPageDescriptor;
import com.fenvedex.esports.content.common.match.pager.page.GamePage;
import com.fenvedex.esports.content.common.match.pager.page.MatchPage;
import com.fenvedex.esports.content.common.match.pager.page.PreMatchPage;
import com.fenvedex.esports.content.common.match.viewmodel.CardTitleViewmodel;
import com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonPrematchStatsViewmodel;
import com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonRosterViewmodel;
import com.fenvedex.esports.content.common.match.viewmodel.stream.CommonMultiStreamViewmodel;
import com.fenvedex.esports.content.common.match.viewmodel.stream.CommonNoStreamsViewmodel;
import com.fenvedex.esports.content.common.match.viewmodel.stream.CommonStreamViewmodel;
import com.fenvedex.esports.content.common.match.viewmodel.stream.EmbeddedStreamViewmodel;
import com.fenvedex.esports.content.common.match.viewmodel.stream.MatchupStreamViewmodel;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.MatchLineup;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.generic.match.page.StreamsPage;
import com.fenvedex.esports.network.model.GameStream;
import com.fenvedex.esports.network.model.Stream;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter.RecyclerViewmodel;
import com.fenvedex.framework.android.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class MatchConfig {

    /**
     * Picks how createStatsLayout pairs player records: true sends one opposing pair per index,
     * false sends each team's whole record array.
     */
    protected abstract boolean isRoleBased();

    /**
     * Does nothing by default; subclasses append their stats rows to recyclerViewmodels. It
     * receives either two records, with the match's team 1 player first, or a whole team's array.
     */
    protected void createStatsViewmodel(Context context, ArrayList<RecyclerViewmodel> recyclerViewmodels, Competition competition, Game game, PlayerGameRecord... playerGameRecords) {

    }

    protected CommonRosterViewmodel createRosterViewmodel(Context context, Team team, MatchLineup[] lineup, Competition competition) {
        return new CommonRosterViewmodel(context, team, lineup, competition);
    }

    @NonNull
    public List<RecyclerViewmodel> createStatsLayout(Context context, Game game, Match match) {
        ArrayList<RecyclerViewmodel> viewmodels = new ArrayList<>();

        PlayerGameRecord[] team1PGR = game.getTeam1PlayerGameRecords();
        PlayerGameRecord[] team2PGR = game.getTeam2PlayerGameRecords();

        if (isRoleBased()) {
            // Teams are compared by reference, so the pair order follows the match's team 1 only
            // when the first record holds that same Team object.
            boolean matchTeam1IsGameTeam1 = team1PGR.length > 0 && team1PGR[0].getTeam() == match.getTeam1();
            // Pairs only up to the shorter side: with 5 and 4 records, four pairs are sent and the
            // fifth team-1 record is skipped.
            for (int i = 0; i < Math.min(team1PGR.length, team2PGR.length); i++) {
                if (matchTeam1IsGameTeam1) {
                    createStatsViewmodel(context, viewmodels, match.competition, game, team1PGR[i], team2PGR[i]);
                } else {
                    createStatsViewmodel(context, viewmodels, match.competition, game, team2PGR[i], team1PGR[i]);
                }
            }
        } else {
            // The two teams' records go out in game order, team 1 then team 2, with no reordering
            // by match side.
            createStatsViewmodel(context, viewmodels, match.competition, game, team1PGR);
            createStatsViewmodel(context, viewmodels, match.competition, game, team2PGR);
        }

        return viewmodels;
    }

    @NonNull
    public List<RecyclerViewmodel> createMatchupLayout(Context context, Game game, Match match) {
        return Collections.emptyList();
    }

    @NonNull
    public List<RecyclerViewmodel> createPreMatchLayout(Context context, Match match) {
        ArrayList<RecyclerViewmodel> viewmodels = new ArrayList<>();

        // A null match yields an empty list rather than throwing.
        if (match != null) {
            // With no game and game number 0, only live streams can produce an embedded player
            // here.
            RecyclerViewmodel streamViewmodel = getEmbeddedStream(context, match, null, 0);
            if (streamViewmodel != null) {
                viewmodels.add(streamViewmodel);
            }

            // The stats card is added when at least one team has stats, then each team gets a
            // title card followed by its roster.
            if (match.getTeam1().has_stats || match.getTeam2().has_stats) {
                viewmodels.add(new CardTitleViewmodel(context.getString(R.string.pre_match_match_stats)));
                viewmodels.add(new CommonPrematchStatsViewmodel(match));
            }

            viewmodels.add(new CardTitleViewmodel(match.getTeam1().getLocalizedFullName()));
            viewmodels.add(createRosterViewmodel(context, match.getTeam1(), match.getTeam1MatchLineups(), match.competition));

            viewmodels.add(new CardTitleViewmodel(match.getTeam2().getLocalizedFullName()));
            viewmodels.add(createRosterViewmodel(context, match.getTeam2(), match.getTeam2MatchLineups(), match.competition));
        }

        return viewmodels;
    }

    public List<RecyclerViewmodel> createSpoilerLayout(Context context, Match match) {
        ArrayList<RecyclerViewmodel> viewmodels = new ArrayList<>(1);
        viewmodels.add(new RecyclerViewmodel(R.layout.layout_spoiler_mode));

        viewmodels.addAll(createStreamLayout(context, match, true));
        return viewmodels;
    }

    @NonNull
    public List<RecyclerViewmodel> createStreamLayout(Context context, Game game, Match match) {
        // The live entry is numbered by the match's current game when one exists, otherwise by the
        // requested game.
        List<RecyclerViewmodel> viewmodels = getLiveStreams(context, match, match.getCurrentGame() != null ? match.getCurrentGame().game_number : game.game_number);
        GameStream gameStream = match.getGameStream(game);
        if (gameStream != null) {
            // Stream.groupStreams decides the grouping; a group of one gets a single-stream row,
            // and a larger group gets one multi-stream row labelled from its first stream.
            List<List<Stream>> groupedStreams = new ArrayList<>(Stream.groupStreams(gameStream.streams));
            for (List<Stream> streams : groupedStreams) {
                if (streams.size() == 1) {
                    Stream stream = streams.get(0);
                    viewmodels.add(new CommonStreamViewmodel(stream, stream.getLocalizedLabel(), match, game.game_number, false));
                } else {
                    viewmodels.add(new CommonMultiStreamViewmodel(streams, streams.get(0).getLocalizedLabel(), match, game.game_number, false));
                }
            }
        }
        // Also reached when the match is not live and the game has no stream record.
        if (viewmodels.isEmpty()) {
            viewmodels.add(new CommonNoStreamsViewmodel(context.getString(R.string.common_stream_no_vods_message)));
        }

        return viewmodels;
    }

    @NonNull
    public List<RecyclerViewmodel> createStreamLayout(Context context, Match match, boolean showAll) {
        Game game = match.getCurrentGame();
        // The array is copied before reversing so match.game_streams keeps its order; after
        // reversal, index i is paired with game number i + 1.
        final ArrayList<GameStream> gameStreams = new ArrayList<>(Arrays.asList(match.game_streams));
        Collections.reverse(gameStreams);

        // With no current game, the live entry takes the count of game streams as its game number.
        List<RecyclerViewmodel> viewmodels = getLiveStreams(context, match, game != null ? game.game_number : gameStreams.size());

        // One entry for each possible game
        for (int i = 0, gameNumber = 1; i < match.max_games; i++, gameNumber++) {
            GameStream gameStream = i < gameStreams.size() ? gameStreams.get(i) : null;

            // Only showAll fills gaps: a missing or empty game stream still gets a titled row with
            // a null stream, so every possible game is listed.
            boolean addEmptyStream = showAll && (gameStream == null || gameStream.streams == null || gameStream.streams.length == 0);

            if (addEmptyStream) {
                CommonStreamViewmodel commonStreamViewmodel = new CommonStreamViewmodel(null,
                        context.getString(R.string.common_match_page_title_game, gameNumber), match, gameNumber, false);
                viewmodels.add(commonStreamViewmodel);
            } else if (gameStream != null && gameStream.streams != null) {
                List<Stream> streams = Arrays.asList(gameStream.streams);
                if (streams.size() == 1) {
                    viewmodels.add(new CommonStreamViewmodel(streams.get(0), gameStream.getLocalizedLabel(), match, gameNumber, false));
                } else if (streams.size() > 1) {
                    viewmodels.add(new CommonMultiStreamViewmodel(streams, gameStream.getLocalizedLabel(), match, gameNumber, false));
                }
            }
        }

        // In showAll mode the list always holds max_games rows when max_games is positive, so the
        // placeholder is only for the filtered view.
        if (!showAll && viewmodels.isEmpty()) {
            viewmodels.add(new CommonNoStreamsViewmodel(context.getString(R.string.common_stream_no_vods_message)));
        }

        return viewmodels;
    }

    /**
     * Returns at most one row: a single-stream or multi-stream live row, marked live by the final
     * true argument. It is empty unless the match is in progress and has live streams.
     */
    private List<RecyclerViewmodel> getLiveStreams(Context context, Match match, int nextGameNumber) {
        List<RecyclerViewmodel> viewmodels = new ArrayList<>();
        List<Stream> lives = match.isInMatch() && match.live_streams != null ? Arrays.asList(match.live_streams) : null;
        if (lives != null && lives.size() > 0) {
            if (lives.size() == 1) {
                viewmodels.add(new CommonStreamViewmodel(lives.get(0),
                        context.getString(R.string.common_stream_live_default_header), match, nextGameNumber, true));
            } else {
                viewmodels.add(new CommonMultiStreamViewmodel(lives,
                        context.getString(R.string.common_stream_live_default_header), match, nextGameNumber, true));
            }
        }
        return viewmodels;
    }

    @Nullable
    protected RecyclerViewmodel getEmbeddedStream(Context context, Match match, Game game, int gameNumber) {
        List<Stream> streams;
        final boolean isLive = match.live_streams != null && match.live_streams.length != 0;
        // Live streams take priority over the game's own streams whenever both exist.
        if (game != null && (isLive || match.getGameStream(game) != null)) {
            // Copied into a new list because Arrays.asList is backed by the match's array, and the
            // sort below would otherwise reorder it.
            streams = new ArrayList<>(Arrays.asList(isLive ? match.live_streams : match.getGameStream(game).streams));
        } else if (isLive) {
            streams = new ArrayList<>(Arrays.asList(match.live_streams));
        } else {
            return null;
        }
        // After sorting, the first stream that is YouTube or Twitch wins. A list with neither
        // returns null.
        Collections.sort(streams, Stream.YOUTUBE_SORTER);

        for (Stream stream : streams) {
            if (stream.isYoutube()) {
                return new EmbeddedStreamViewmodel(context, match, stream, gameNumber, isLive);
            } else if (stream.isTwitch()) {
                // Twitch rows are titled with the live header when live, otherwise with the game
                // title for gameNumber.
                String gameTitle = isLive ? context.getString(R.string.common_stream_live_default_header) :
                        context.getString(R.string.common_match_page_title_game, gameNumber);
                return new MatchupStreamViewmodel(stream, gameTitle, match, gameNumber, isLive);
            }
        }
        return null;
    }

    public List<MatchPageDescriptor> getPageDescriptors(Match match) {
        List<MatchPageDescriptor> pages = new ArrayList<>();
        // Matches that are pre-match, postponed, forfeited, disqualified or cancelled get a single
        // pregame page and no game pages.
        if (showPreMatch(match)) {
            pages.add(MatchPageDescriptor.pregame(match));
        } else {
            ArrayList<Game> games = new ArrayList<>();
            // Copied so that sorting leaves the match's own games array untouched; pages then run
            // in ascending game_number order.
            games.addAll(Arrays.asList(match.getGames()));
            Collections.sort(games, new Comparator<Game>() {
                @Override
                public int compare(Game lhs, Game rhs) {
                    return lhs.game_number - rhs.game_number;
                }
            });
            for (Game game : games) {
                pages.add(MatchPageDescriptor.game(game, match));
            }
        }
        return pages;
    }

    /**
     * Final so every config maps descriptors the same way; a type outside the three handled cases
     * leaves the result null.
     */
    public final BaseFragment createFragment(MatchPageDescriptor matchPage) {
        MatchPage fragment = null;
        switch (matchPage.type) {
            case GAME:
                fragment = GamePage.newInstance(matchPage.match, matchPage.game);
                break;
            case PREGAME:
                fragment = PreMatchPage.newInstance(matchPage.match);
                break;
            case STREAM:
                fragment = StreamsPage.newInstance(matchPage.match);
                break;
            default:
                break;
        }
        return fragment;
    }

    protected boolean showPreMatch(Match match) {
        return match.isPreMatch() || match.isPostponed() || match.isForfeit() || match.isDisqualification() || match.isCancelled();
    }
}
