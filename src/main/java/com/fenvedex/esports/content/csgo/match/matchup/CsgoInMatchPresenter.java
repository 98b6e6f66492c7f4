/*
 * Builds the CS:GO view of a single map within a match, filling a compact summary row and, when
 * the row is opened, a detail panel. The detail panel shows team headers, a round label, total and
 * per-side round scores, a win-advantage graph, kills/deaths/KDR comparison rows and up to five
 * player cards per team. The overridden hooks supply the row layout, fill the summary, and cast
 * the generic Game to CsgoGame before building the panel, so every game passed in must be a
 * CsgoGame. The opened panel is kept in the inherited gameView field, and a tap on a player card
 * is forwarded to the inherited listener.
 */
package com.fenvedex.esports.content.csgo.match.matchup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.matchup.InMatchPresenter;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayerGameRecord;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.android.view.ViewFinder;
import com.fenvedex.framework.util.ComparisonRowDetails;
import com.fenvedex.framework.util.UIUtils;

import java.text.DecimalFormat;

/**
 * The four constructors pass their arguments to the superclass unchanged, matching the standard
 * Android view constructor signatures.
 */
public class CsgoInMatchPresenter extends InMatchPresenter {

    public CsgoInMatchPresenter(final Context context) {
        super(context);
    }

    public CsgoInMatchPresenter(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CsgoInMatchPresenter(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CsgoInMatchPresenter(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getGameViewResourceId() {
        // This layout must contain every id looked up in this class, including the
        // stub_opened_game stub that inflates into layout_opened_game.
        return R.layout.csgo_item_row_game;
    }

    @Override
    protected void showSelectedGame(View row, final Game game) {
        // tagOpenGame receives the game before the cast. The cast on the next line throws
        // ClassCastException for any game that is not a CsgoGame.
        tagOpenGame(game);
        showSelectedCsgoGame(row, (CsgoGame) game);
    }

    @Override
    protected void setupGameSummary(View row, Game game) {
        super.setupGameSummary(row, game);
        CsgoGame csgoGame = (CsgoGame) game;
        // The game number gets a "Map" prefix, so game_number 2 reads "Map 2". The map name
        // requires csgoGame.map to be non-null.
        ViewFinder.textViewById(row, R.id.txt_game_number).setText("Map " + game.game_number);
        ViewFinder.textViewById(row, R.id.txt_game_map).setText(csgoGame.map.getLocalizedName());
    }

    private void showSelectedCsgoGame(View row, final CsgoGame game) {
        // A ViewStub is replaced by its layout once inflated, so its id is only found on the first
        // opening. Later openings skip the inflate and reuse the layout_opened_game already in the
        // row.
        if (row.findViewById(R.id.stub_opened_game) != null)
            ((ViewStub) row.findViewById(R.id.stub_opened_game)).inflate();

        // The inherited gameView field holds the opened panel, and every lookup below is scoped to
        // it.
        gameView = ViewFinder.byId(row, R.id.layout_opened_game);
        gameView.setVisibility(View.VISIBLE);

        // Setup the header with team logos and names
        ViewFinder.bestFitImageViewById(gameView, R.id.img_team1_logo).loadBestFit(game.team1.logo, Logo.PLACEHOLDER, Logo.ERROR);
        ViewFinder.bestFitImageViewById(gameView, R.id.img_team2_logo).loadBestFit(game.team2.logo, Logo.PLACEHOLDER, Logo.ERROR);
        ViewFinder.textViewById(gameView, R.id.txt_team1_name).setText(game.team1.getRawShortName());
        ViewFinder.textViewById(gameView, R.id.txt_team2_name).setText(game.team2.getRawShortName());

        // Setup each team's header
        setupTeamHeader(ViewFinder.byId(gameView, R.id.layout_team1_header), game.team1);
        setupTeamHeader(ViewFinder.byId(gameView, R.id.layout_team2_header), game.team2);


        // Show current map round from live game or post-game summary
        if (game.isPostGame()) {
            // show the final score
            ViewFinder.textViewById(gameView, R.id.txt_current_map_round_label1).setText("Final");

            // Post-game: the second label shows the last round-set label in parentheses (a label
            // "X" becomes "(X)") and is hidden when there is no set label.
            if (game.getRawLastMapRoundSetLabel() != null) {
                ViewFinder.textViewById(gameView, R.id.txt_current_map_round_label2).setVisibility(View.VISIBLE);
                ViewFinder.textViewById(gameView, R.id.txt_current_map_round_label2).setText("(" + game.getRawLastMapRoundSetLabel() + ")");
            } else {
                ViewFinder.textViewById(gameView, R.id.txt_current_map_round_label2).setVisibility(View.GONE);
            }
        } else if (game.team1_first_side != null && game.team2_first_side != null) {
            // show the current map round and set
            ViewFinder.textViewById(gameView, R.id.txt_current_map_round_label1).setText(game.getRawLastMapRoundLabel());

            // A live game with both starting sides known shows the last round label first,
            // followed by the set label handled the same way as in the post-game branch.
            if (game.getRawLastMapRoundSetLabel() != null) {
                ViewFinder.textViewById(gameView, R.id.txt_current_map_round_label2).setVisibility(View.VISIBLE);
                ViewFinder.textViewById(gameView, R.id.txt_current_map_round_label2).setText("(" + game.getRawLastMapRoundSetLabel() + ")");
            } else {
                ViewFinder.textViewById(gameView, R.id.txt_current_map_round_label2).setVisibility(View.GONE);
            }
        } else {
            // Reached when the game is not post-game and at least one team's starting side is
            // null, meaning sides are still being picked.
            ViewFinder.textViewById(gameView, R.id.txt_current_map_round_label1).setText("Picking");
            ViewFinder.textViewById(gameView, R.id.txt_current_map_round_label2).setText("Sides");
        }

        // Both side colors are read once here and reused by the side labels in both orderings
        // below.
        int tColor = gameView.getResources().getColor(R.color.csgo_terrorist_color);
        int ctColor = gameView.getResources().getColor(R.color.csgo_counter_terrorist_color);

        // Set the total map scores
        ViewFinder.textViewById(gameView, R.id.txt_team1_score).setText(String.valueOf(game.team1_map_round_wins));
        ViewFinder.textViewById(gameView, R.id.txt_team2_score).setText(String.valueOf(game.team2_map_round_wins));


        // This is the same both-sides-known test used for the round label, so the per-side
        // segments appear only when that label shows a round.
        if (game.team1_first_side != null && game.team2_first_side != null) {
            ViewFinder.byId(gameView, R.id.txt_team1_seg1_side).setVisibility(View.VISIBLE);
            ViewFinder.byId(gameView, R.id.txt_team1_seg2_side).setVisibility(View.VISIBLE);
            ViewFinder.byId(gameView, R.id.txt_team2_seg1_side).setVisibility(View.VISIBLE);
            ViewFinder.byId(gameView, R.id.txt_team2_seg2_side).setVisibility(View.VISIBLE);
            ViewFinder.byId(gameView, R.id.txt_team1_seg1_score).setVisibility(View.VISIBLE);
            ViewFinder.byId(gameView, R.id.txt_team1_seg2_score).setVisibility(View.VISIBLE);
            ViewFinder.byId(gameView, R.id.txt_team2_seg1_score).setVisibility(View.VISIBLE);
            ViewFinder.byId(gameView, R.id.txt_team2_seg2_score).setVisibility(View.VISIBLE);

            // Segment 1 is a team's starting side and segment 2 the side it switches to; team 2
            // always starts on the opposite side. For example, if team 1 starts as terrorist with
            // 9 T wins and 7 CT wins, its row reads T 9 then CT 7, while team 2's row starts with
            // CT. The side strings are compared case-insensitively.
            if (game.team1_first_side.equalsIgnoreCase("terrorist")) {
                // Examine which teams started on which side, and show the correct color/label/score in each right segment
                ViewFinder.textViewById(gameView, R.id.txt_team1_seg1_side).setText("T");
                ViewFinder.textViewById(gameView, R.id.txt_team1_seg1_side).setTextColor(tColor);
                ViewFinder.textViewById(gameView, R.id.txt_team1_seg2_side).setText("CT");
                ViewFinder.textViewById(gameView, R.id.txt_team1_seg2_side).setTextColor(ctColor);

                ViewFinder.textViewById(gameView, R.id.txt_team2_seg1_side).setText("CT");
                ViewFinder.textViewById(gameView, R.id.txt_team2_seg1_side).setTextColor(ctColor);
                ViewFinder.textViewById(gameView, R.id.txt_team2_seg2_side).setText("T");
                ViewFinder.textViewById(gameView, R.id.txt_team2_seg2_side).setTextColor(tColor);

                ViewFinder.textViewById(gameView, R.id.txt_team1_seg1_score).setText(String.valueOf(game.team1_terrorist_map_round_wins));
                ViewFinder.textViewById(gameView, R.id.txt_team1_seg2_score).setText(String.valueOf(game.team1_counter_terrorist_map_round_wins));
                ViewFinder.textViewById(gameView, R.id.txt_team2_seg1_score).setText(String.valueOf(game.team2_counter_terrorist_map_round_wins));
                ViewFinder.textViewById(gameView, R.id.txt_team2_seg2_score).setText(String.valueOf(game.team2_terrorist_map_round_wins));
            } else if (game.team1_first_side.equalsIgnoreCase("counter_terrorist")) {
                ViewFinder.textViewById(gameView, R.id.txt_team1_seg1_side).setText("CT");
                ViewFinder.textViewById(gameView, R.id.txt_team1_seg1_side).setTextColor(ctColor);
                ViewFinder.textViewById(gameView, R.id.txt_team1_seg2_side).setText("T");
                ViewFinder.textViewById(gameView, R.id.txt_team1_seg2_side).setTextColor(tColor);

                ViewFinder.textViewById(gameView, R.id.txt_team2_seg1_side).setText("T");
                ViewFinder.textViewById(gameView, R.id.txt_team2_seg1_side).setTextColor(tColor);
                ViewFinder.textViewById(gameView, R.id.txt_team2_seg2_side).setText("CT");
                ViewFinder.textViewById(gameView, R.id.txt_team2_seg2_side).setTextColor(ctColor);

                ViewFinder.textViewById(gameView, R.id.txt_team1_seg1_score).setText(String.valueOf(game.team1_counter_terrorist_map_round_wins));
                ViewFinder.textViewById(gameView, R.id.txt_team1_seg2_score).setText(String.valueOf(game.team1_terrorist_map_round_wins));
                ViewFinder.textViewById(gameView, R.id.txt_team2_seg1_score).setText(String.valueOf(game.team2_terrorist_map_round_wins));
                ViewFinder.textViewById(gameView, R.id.txt_team2_seg2_score).setText(String.valueOf(game.team2_counter_terrorist_map_round_wins));
            }
        } else {
            // In the case of sides not being picked, hide all the seg scores and side labels
            ViewFinder.byId(gameView, R.id.txt_team1_seg1_side).setVisibility(View.GONE);
            ViewFinder.byId(gameView, R.id.txt_team1_seg2_side).setVisibility(View.GONE);
            ViewFinder.byId(gameView, R.id.txt_team2_seg1_side).setVisibility(View.GONE);
            ViewFinder.byId(gameView, R.id.txt_team2_seg2_side).setVisibility(View.GONE);
            ViewFinder.byId(gameView, R.id.txt_team1_seg1_score).setVisibility(View.GONE);
            ViewFinder.byId(gameView, R.id.txt_team1_seg2_score).setVisibility(View.GONE);
            ViewFinder.byId(gameView, R.id.txt_team2_seg1_score).setVisibility(View.GONE);
            ViewFinder.byId(gameView, R.id.txt_team2_seg2_score).setVisibility(View.GONE);
        }


        // Show logos in the chart
        ViewFinder.bestFitImageViewById(gameView, R.id.img_team1_logo_graph).loadBestFit(game.team1.logo, Logo.PLACEHOLDER, Logo.ERROR);
        ViewFinder.bestFitImageViewById(gameView, R.id.img_team2_logo_graph).loadBestFit(game.team2.logo, Logo.PLACEHOLDER, Logo.ERROR);

        // The view at graph_win_advantage must be a CsgoWinAdvantageGraph, which receives the
        // whole game and draws from it.
        CsgoWinAdvantageGraph graph = (CsgoWinAdvantageGraph) ViewFinder.byId(gameView, R.id.graph_win_advantage);
        graph.presentData(game);

        // Show the VS in the center with team logos and names
        ViewFinder.bestFitImageViewById(gameView, R.id.img_team1_logo_vs).loadBestFit(game.team1.logo, Logo.PLACEHOLDER, Logo.ERROR);
        ViewFinder.bestFitImageViewById(gameView, R.id.img_team2_logo_vs).loadBestFit(game.team2.logo, Logo.PLACEHOLDER, Logo.ERROR);
        ViewFinder.textViewById(gameView, R.id.txt_team1_name_vs).setText(game.team1.getRawShortName());
        ViewFinder.textViewById(gameView, R.id.txt_team2_name_vs).setText(game.team2.getRawShortName());

        // The arguments are, in order: label, team 1 value, team 2 value, team 1 display text,
        // team 2 display text, team 1 color, team 2 color. Kills and deaths are displayed as plain
        // integers.
        ComparisonRowDetails kills = new ComparisonRowDetails("Kills", game.team1_game_record.kills, game.team2_game_record.kills,
                String.valueOf(game.team1_game_record.kills), String.valueOf(game.team2_game_record.kills),
                gameView.getResources().getColor(R.color.csgo_team1_color),
                gameView.getResources().getColor(R.color.csgo_team2_color));

        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_kill_comparison), kills, false);

        ComparisonRowDetails deaths = new ComparisonRowDetails("Deaths", game.team1_game_record.deaths, game.team2_game_record.deaths,
                String.valueOf(game.team1_game_record.deaths), String.valueOf(game.team2_game_record.deaths),
                gameView.getResources().getColor(R.color.csgo_team1_color),
                gameView.getResources().getColor(R.color.csgo_team2_color));

        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_death_comparison), deaths, false);


        // A default DecimalFormat with at most two fraction digits and no minimum, so a KDR of
        // 1.256 displays as "1.26" and 1.5 as "1.5". It uses the default locale's decimal
        // separator and grouping.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        ComparisonRowDetails kdr = new ComparisonRowDetails("KDR", game.team1_game_record.kdr, game.team2_game_record.kdr,
                String.valueOf(df.format(game.team1_game_record.kdr)), String.valueOf(df.format(game.team2_game_record.kdr)),
                gameView.getResources().getColor(R.color.csgo_team1_color),
                gameView.getResources().getColor(R.color.csgo_team2_color));

        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_kdr_comparison), kdr, false);

        // show players
        // Hide all players and reshow the ones that are available
        ViewFinder.byId(gameView, R.id.layout_team1_player1).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.layout_team1_player2).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.layout_team1_player3).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.layout_team1_player4).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.layout_team1_player5).setVisibility(View.GONE);

        ViewFinder.byId(gameView, R.id.layout_team2_player1).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.layout_team2_player2).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.layout_team2_player3).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.layout_team2_player4).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.layout_team2_player5).setVisibility(View.GONE);


        // Each check uses >=, so a team with 3 records passes the first three checks and fills
        // cards 1 to 3 from indexes 0 to 2, leaving cards 4 and 5 hidden from the reset above.
        // Records beyond the fifth are never shown. The records array must not be null.
        if (game.team1_player_game_records.length >= 1) {
            ViewFinder.byId(gameView, R.id.layout_team1_player1).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_team1_player1), game.team1_player_game_records[0]);
        }
        if (game.team1_player_game_records.length >= 2) {
            ViewFinder.byId(gameView, R.id.layout_team1_player2).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_team1_player2), game.team1_player_game_records[1]);
        }
        if (game.team1_player_game_records.length >= 3) {
            ViewFinder.byId(gameView, R.id.layout_team1_player3).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_team1_player3), game.team1_player_game_records[2]);
        }
        if (game.team1_player_game_records.length >= 4) {
            ViewFinder.byId(gameView, R.id.layout_team1_player4).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_team1_player4), game.team1_player_game_records[3]);
        }
        if (game.team1_player_game_records.length >= 5) {
            ViewFinder.byId(gameView, R.id.layout_team1_player5).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_team1_player5), game.team1_player_game_records[4]);
        }

        // Team 2's cards follow the same count rule as team 1's.
        if (game.team2_player_game_records.length >= 1) {
            ViewFinder.byId(gameView, R.id.layout_team2_player1).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_team2_player1), game.team2_player_game_records[0]);
        }
        if (game.team2_player_game_records.length >= 2) {
            ViewFinder.byId(gameView, R.id.layout_team2_player2).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_team2_player2), game.team2_player_game_records[1]);
        }
        if (game.team2_player_game_records.length >= 3) {
            ViewFinder.byId(gameView, R.id.layout_team2_player3).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_team2_player3), game.team2_player_game_records[2]);
        }
        if (game.team2_player_game_records.length >= 4) {
            ViewFinder.byId(gameView, R.id.layout_team2_player4).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_team2_player4), game.team2_player_game_records[3]);
        }
        if (game.team2_player_game_records.length >= 5) {
            ViewFinder.byId(gameView, R.id.layout_team2_player5).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_team2_player5), game.team2_player_game_records[4]);
        }
    }


    /**
     * The team header uses the localized full name, while the panel header and the VS block use
     * the raw short name.
     */
    private void setupTeamHeader(View view, final CsgoTeam team) {
        ViewFinder.bestFitImageViewById(view, R.id.img_team_logo).loadBestFit(team.logo, Logo.PLACEHOLDER, Logo.ERROR);
        ViewFinder.textViewById(view, R.id.txt_team_name).setText(String.valueOf(team.getLocalizedFullName()));
    }

    private void setupPlayerView(View view, final CsgoPlayerGameRecord playerRecord) {
        // The click handler captures this record, so tapping the card passes that record's player
        // to the inherited listener. The listener must be set before any card is tapped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                listener.onPlayerClicked(playerRecord.getPlayer());
            }
        });

        BestFitImageView playerHeadshot = (BestFitImageView) ViewFinder.byId(view, R.id.img_player);
        // The silhouette drawable is used both as the loading placeholder and as the fallback on
        // error.
        playerHeadshot.loadBestFit(playerRecord.getPlayer().headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);

        ViewFinder.bestFitImageViewById(view, R.id.img_team_logo).loadBestFit(playerRecord.getTeam().logo, Logo.PLACEHOLDER, Logo.ERROR);

        // Only subscribed players get their tag colored with the Secondary color; the text color
        // is not touched for other players.
        if (playerRecord.getPlayer().isSubscribed())
            ViewFinder.textViewById(view, R.id.txt_player_tag).setTextColor(view.getContext().getResources().getColor(R.color.Secondary));

        ViewFinder.textViewById(view, R.id.txt_player_tag).setText(playerRecord.getPlayer().getRawInGameName());
        ViewFinder.textViewById(view, R.id.txt_player_real_name).setText(playerRecord.getPlayer().getLocalizedRealLifeName());

        // Player KDR uses the same two-fraction-digit formatting as the team KDR row, so both read
        // alike.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        ViewFinder.textViewById(view, R.id.txt_kdr).setText(df.format(playerRecord.kdr));
        ViewFinder.textViewById(view, R.id.txt_kills).setText(String.valueOf(playerRecord.kills));
        ViewFinder.textViewById(view, R.id.txt_deaths).setText(String.valueOf(playerRecord.deaths));
        ViewFinder.textViewById(view, R.id.txt_assists).setText(String.valueOf(playerRecord.assists));
    }
}
