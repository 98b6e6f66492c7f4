/*
 * Renders the in-match section for Counter-Strike games: a summary row for each game and, for the
 * selected game, an expanded panel. setupGameSummary fills the row's title, map, winner and
 * status, while showSelectedCsgoGame inflates the panel once and then fills round scores, side
 * splits, the win-advantage graph and kill, death and kill/death comparisons. The panel view is
 * kept in the inherited gameView field, which the bind methods read, so it must be assigned before
 * they run. Colours are resolved once in init and shared by every comparison row and side label.
 */
package com.fenvedex.esports.content.csgo.match.matchup;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.matchup.InMatchLayout;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.util.ComparisonRowDetails;
import com.fenvedex.framework.util.UIUtils;

import java.text.DecimalFormat;

public class CsgoInMatchLayout extends InMatchLayout {

    @ColorInt
    private int team1StatColor;
    @ColorInt
    private int team2StatColor;
    @ColorInt
    private int terroristColor;
    @ColorInt
    private int counterTerroristColor;

    /**
     * Values matched case-insensitively against team1_first_side to decide which side's round wins
     * appear in the first segment.
     */
    protected static final String TERRORIST = "terrorist";
    protected static final String COUNTER_TERRORIST = "counter_terrorist";

    public CsgoInMatchLayout(Context context) {
        super(context);
        init();
    }

    public CsgoInMatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CsgoInMatchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CsgoInMatchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Each constructor calls this, so the four colours are resolved from resources once per view
     * instead of on every bind.
     */
    private void init() {
        team1StatColor = ContextCompat.getColor(getContext(), R.color.csgo_team1_stat_color);
        team2StatColor = ContextCompat.getColor(getContext(), R.color.csgo_team2_stat_color);
        terroristColor = ContextCompat.getColor(getContext(), R.color.csgo_terrorist_color);
        counterTerroristColor = ContextCompat.getColor(getContext(), R.color.csgo_counter_terrorist_color);
    }

    @Override
    protected int getGameViewResourceId() {
        return R.layout.csgo_item_row_game;
    }

    @Override
    protected void showSelectedGame(View view, Game game) {
        showSelectedCsgoGame(view, (CsgoGame) game);
    }

    @Override
    protected void setupGameSummary(View view, Game game) {
        // The cast assumes every Game given to this layout is a CsgoGame, which the Counter-Strike
        // match request supplies.
        final CsgoGame csgoGame = (CsgoGame) game;
        String winningTeam = getWinningTeam(game);
        TextView gameTitleTextView = (TextView) view.findViewById(R.id.txt_game_title);
        TextView secondaryTitle = (TextView) view.findViewById(R.id.txt_game_subtitle);
        TextView gameStatusTextView = (TextView) view.findViewById(R.id.txt_right_bottom);
        TextView winningTeamTextView = (TextView) view.findViewById(R.id.txt_right_top);
        // A free win skips the game number, map, winner and status fields and uses the free-win
        // summary layout.
        if (game.isFreeWin()) {
            showFreeWinSummary(csgoGame, view);
        } else {
            gameTitleTextView.setText(getContext().getString(R.string.csgo_schedule_game_number, game.game_number));
            // The map subtitle is only made visible when a localized name exists; it is never
            // hidden here, so a missing map leaves the subtitle as it was.
            if (csgoGame.map != null && !TextUtils.isEmpty(csgoGame.map.getLocalizedName())) {
                secondaryTitle.setVisibility(View.VISIBLE);
                secondaryTitle.setText(csgoGame.map.getLocalizedName());
            }

            if (!TextUtils.isEmpty(winningTeam)) {
                winningTeamTextView.setText(winningTeam);
                winningTeamTextView.setVisibility(View.VISIBLE);
            } else {
                winningTeamTextView.setVisibility(View.GONE);
            }

            // A game in progress shows the fixed in-progress text instead of the status that
            // getGameStatus derives.
            if (game.isInGame()) {
                gameStatusTextView.setText(R.string.common_matchup_status_in_progress);
            } else {
                gameStatusTextView.setText(getGameStatus(game));
            }
        }

    }

    private void showSelectedCsgoGame(View view, CsgoGame game) {
        // ViewStub.inflate may run only once and the stub leaves the hierarchy after inflating, so
        // the null check inflates the panel on the first selection and skips it afterwards.
        if (view.findViewById(R.id.stub_opened_game) != null) {
            ((ViewStub) view.findViewById(R.id.stub_opened_game)).inflate();
        }
        // The bind methods below all look up views through gameView, so it must be set before they
        // are called.
        gameView = view.findViewById(R.id.layout_opened_game);
        gameView.setVisibility(View.VISIBLE);
        bindGameStats(game);
        bidAdvantageGraph(game);
        bindTeamStats(game);
    }

    private void bindGameStats(CsgoGame game) {

        TextView t1RoundScoreView = (TextView) gameView.findViewById(R.id.txt_team1_score);
        TextView t2RoundScoreView = (TextView) gameView.findViewById(R.id.txt_team2_score);
        TextView t1Name = (TextView) gameView.findViewById(R.id.txt_team1_name);
        TextView t1Seg1Label = (TextView) gameView.findViewById(R.id.txt_team1_seg1_side);
        TextView t1Seg1Score = (TextView) gameView.findViewById(R.id.txt_team1_seg1_score);
        TextView t1Seg2Label = (TextView) gameView.findViewById(R.id.txt_team1_seg2_side);
        TextView t1Seg2Score = (TextView) gameView.findViewById(R.id.txt_team1_seg2_score);
        TextView t2Name = (TextView) gameView.findViewById(R.id.txt_team2_name);
        TextView t2Seg1Label = (TextView) gameView.findViewById(R.id.txt_team2_seg1_side);
        TextView t2Seg1Score = (TextView) gameView.findViewById(R.id.txt_team2_seg1_score);
        TextView t2Seg2Label = (TextView) gameView.findViewById(R.id.txt_team2_seg2_side);
        TextView t2Seg2Score = (TextView) gameView.findViewById(R.id.txt_team2_seg2_score);

        // Built before the branches so the post-game and in-progress paths can share the same
        // round-set text.
        String csgoGameRoundLabel = getContext().getString(R.string.csgo_matchup_game_round_label, game.getLocalizedLastMapRoundSetLabel());
        TextView roundLabel1 = (TextView) gameView.findViewById(R.id.txt_current_map_round_label1);
        TextView roundLabel2 = (TextView) gameView.findViewById(R.id.txt_current_map_round_label2);

        int t1RoundWins = game.team1_map_round_wins;
        int t2RoundWins = game.team2_map_round_wins;

        // Show team names
        t1Name.setText(game.team1.getLocalizedShortName());
        t2Name.setText(game.team2.getLocalizedShortName());
        // Show match details view
        gameView.findViewById(R.id.match_details).setVisibility(View.VISIBLE);
        // Show in game details
        ((TextView) gameView.findViewById(R.id.txt_team1_name)).setText(game.team1.getLocalizedShortName());
        ((TextView) gameView.findViewById(R.id.txt_team2_name)).setText(game.team2.getLocalizedShortName());


        // Check rounds total and bold any differences in wins.
        t1RoundScoreView.setText(String.valueOf(t1RoundWins));
        t2RoundScoreView.setText(String.valueOf(t2RoundWins));

        // Both scores are reset to the normal typeface first so a bold left from an earlier bind
        // does not stick; for example 16 to 12 bolds only team 1's score, and a 10 to 10 tie
        // leaves both normal.
        t1RoundScoreView.setTypeface(Typeface.DEFAULT);
        t2RoundScoreView.setTypeface(Typeface.DEFAULT);

        if (t1RoundWins > t2RoundWins) {
            t1RoundScoreView.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (t1RoundWins < t2RoundWins) {
            t2RoundScoreView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // Set round labels. Depending on whether first side selected and game started,
        // show current/total label.
        if (game.isPostGame()) {
            roundLabel1.setText(R.string.csgo_matchup_game_status_final);
            if(game.getRawLastMapRoundSetLabel() != null) {
                roundLabel2.setVisibility(View.VISIBLE);
                roundLabel2.setText(csgoGameRoundLabel);
            } else {
                roundLabel2.setVisibility(View.GONE);
            }
        } else if (game.team1_first_side != null && game.team2_first_side != null) {
            roundLabel1.setText(game.getLocalizedLastMapRoundLabel());
            if(game.getRawLastMapRoundSetLabel() != null) {
                roundLabel2.setVisibility(View.VISIBLE);
                roundLabel2.setText(csgoGameRoundLabel);
            } else {
                roundLabel2.setVisibility(View.GONE);
            }
        } else {
            roundLabel1.setText(R.string.csgo_matchup_game_status_picking);
            roundLabel2.setText(R.string.csgo_matchup_game_status_sides);
        }

        // Side splits are shown only once both teams' first sides are known; otherwise all eight
        // labels and scores are hidden.
        if (game.team1_first_side != null && game.team2_first_side != null) {
            t1Seg1Label.setVisibility(View.VISIBLE);
            t1Seg2Label.setVisibility(View.VISIBLE);
            t2Seg1Label.setVisibility(View.VISIBLE);
            t2Seg2Label.setVisibility(View.VISIBLE);
            t1Seg1Score.setVisibility(View.VISIBLE);
            t1Seg2Score.setVisibility(View.VISIBLE);
            t2Seg1Score.setVisibility(View.VISIBLE);
            t2Seg2Score.setVisibility(View.VISIBLE);
            // When team 1 started as terrorist, the first segment of both rows shows terrorist
            // wins and the second shows counter-terrorist wins; the other branch swaps the order.
            // A value matching neither constant leaves the labels visible with whatever text and
            // scores they already had.
            if (game.team1_first_side.equalsIgnoreCase(TERRORIST)) {
                setLabelText(t1Seg1Label, R.string.csgo_matchup_game_terrorist, terroristColor);
                setLabelText(t1Seg2Label, R.string.csgo_matchup_game_counter_terrorist, counterTerroristColor);
                setLabelText(t2Seg1Label, R.string.csgo_matchup_game_terrorist, terroristColor);
                setLabelText(t2Seg2Label, R.string.csgo_matchup_game_counter_terrorist, counterTerroristColor);

                t1Seg1Score.setText(String.valueOf(game.team1_terrorist_map_round_wins));
                t1Seg2Score.setText(String.valueOf(game.team1_counter_terrorist_map_round_wins));
                t2Seg1Score.setText(String.valueOf(game.team2_terrorist_map_round_wins));
                t2Seg2Score.setText(String.valueOf(game.team2_counter_terrorist_map_round_wins));
            } else if (game.team1_first_side.equalsIgnoreCase(COUNTER_TERRORIST)) {
                setLabelText(t1Seg1Label, R.string.csgo_matchup_game_counter_terrorist, counterTerroristColor);
                setLabelText(t1Seg2Label, R.string.csgo_matchup_game_terrorist, terroristColor);
                setLabelText(t2Seg1Label, R.string.csgo_matchup_game_counter_terrorist, counterTerroristColor);
                setLabelText(t2Seg2Label, R.string.csgo_matchup_game_terrorist, terroristColor);

                t1Seg1Score.setText(String.valueOf(game.team1_counter_terrorist_map_round_wins));
                t1Seg2Score.setText(String.valueOf(game.team1_terrorist_map_round_wins));
                t2Seg1Score.setText(String.valueOf(game.team2_counter_terrorist_map_round_wins));
                t2Seg2Score.setText(String.valueOf(game.team2_terrorist_map_round_wins));

            }
        } else {
            t1Seg1Label.setVisibility(View.GONE);
            t1Seg2Label.setVisibility(View.GONE);
            t2Seg1Label.setVisibility(View.GONE);
            t2Seg2Label.setVisibility(View.GONE);
            t1Seg1Score.setVisibility(View.GONE);
            t1Seg2Score.setVisibility(View.GONE);
            t2Seg1Score.setVisibility(View.GONE);
            t2Seg2Score.setVisibility(View.GONE);
        }

    }

    /**
     * Sets a side label's text and its side colour together so label and colour cannot disagree.
     */
    private void setLabelText(TextView view, @StringRes int text, @ColorInt int color) {
        view.setText(text);
        view.setTextColor(color);
    }

    /**
     * Loads both team logos next to the graph, with placeholder and error images while loading or
     * on failure, and then hands the whole game to CsgoWinAdvantageGraph to draw.
     */
    private void bidAdvantageGraph(CsgoGame game) {
        ((BestFitImageView) gameView.findViewById(R.id.img_team1_logo_graph)).loadBestFit(game.team1.getLogo(), Logo.PLACEHOLDER, Logo.ERROR);
        ((BestFitImageView) gameView.findViewById(R.id.img_team2_logo_graph)).loadBestFit(game.team2.getLogo(), Logo.PLACEHOLDER, Logo.ERROR);

        CsgoWinAdvantageGraph graph = (CsgoWinAdvantageGraph) gameView.findViewById(R.id.graph_win_advantage);

        graph.presentData(game);
    }

    private void bindTeamStats(CsgoGame game) {
        ((TextView) gameView.findViewById(R.id.team1_name)).setText(game.team1.getLocalizedShortName());

        ((TextView) gameView.findViewById(R.id.team2_name)).setText(game.team2.getLocalizedShortName());

        // Each comparison row receives the numeric values for both teams plus their display
        // strings, and uses the two team colours fixed in init.
        ComparisonRowDetails killsComparison = new ComparisonRowDetails(
                getContext().getString(R.string.csgo_matchup_comparison_kills),
                game.team1_game_record.kills,
                game.team2_game_record.kills,
                String.valueOf(game.team1_game_record.kills),
                String.valueOf(game.team2_game_record.kills),
                team1StatColor,
                team2StatColor);
        UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_kill_comparison), killsComparison, false);

        ComparisonRowDetails deathsComparison = new ComparisonRowDetails(
                getContext().getString(R.string.csgo_matchup_comparison_deaths),
                game.team1_game_record.deaths,
                game.team2_game_record.deaths,
                String.valueOf(game.team1_game_record.deaths),
                String.valueOf(game.team2_game_record.deaths),
                team1StatColor,
                team2StatColor);
        UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_death_comparison), deathsComparison, false);

        // Kill/death ratios are shown with at most two decimals in the default locale, so 1.2345
        // becomes 1.23 and 1.5 stays 1.5, while the row still gets the unrounded value.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);

        ComparisonRowDetails kdrComparison = new ComparisonRowDetails(
                getContext().getString(R.string.csgo_matchup_comparison_kdr),
                game.team1_game_record.kdr,
                game.team2_game_record.kdr,
                String.valueOf(df.format(game.team1_game_record.kdr)),
                String.valueOf(df.format(game.team2_game_record.kdr)),
                team1StatColor,
                team2StatColor);
        UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_kdr_comparison), kdrComparison, false);
    }
}
