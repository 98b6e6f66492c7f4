/*
 * Renders the in-match details for this game type on top of the shared InMatchPresenter. The game
 * summary row gains a battleground name. Opening a game inflates an expanded panel with side
 * labels, levels, kills, battleground objective rows, fort counts, bans and a per-player stats
 * table. Control flows from showSelectedGame(View, Game) into showSelectedHotsGame, which maps the
 * blue and red data onto the match's team 1 and team 2 views, and then into the five-argument
 * overload that builds every row and ends by calling setupTeamStatsView. Two pieces of state, the
 * selected team and the partial-or-full table choice, are kept across instance-state saves. The
 * selector and toggle buttons change them and redraw only the stats table.
 */
package com.fenvedex.esports.content.hots.match.matchup;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.makeramen.RoundedImageView;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.matchup.InMatchPresenter;
import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.hots.network.model.HotsGame;
import com.fenvedex.esports.content.hots.network.model.HotsGameBattlegroundObjective;
import com.fenvedex.esports.content.hots.network.model.HotsPlayerGameRecord;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.android.view.ViewFinder;
import com.fenvedex.framework.util.ComparisonRowDetails;
import com.fenvedex.framework.util.DoubleComparisonRowDetails;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.util.StringUtils;

public class HotsInMatchPresenter extends InMatchPresenter {

    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState; the two methods must use
     * the same key for each value or restored state is lost.
     */
    private static final String SUPER_SIS_KEY = "SUPER_SIS_KEY";
    private static final String SELECTED_TEAM_KEY = "SELECTED_TEAM_KEY";
    private static final String SELECTED_STATES_TYPE = "SELECTED_STATES_TYPE";

    /**
     * Team whose player table is shown. It is set by setupData when still null, by resetViewState,
     * by the team selector buttons and by state restore. It is read by setupTeamStatsView, which
     * compares its id with the game's red team id.
     */
    private Team selectedTeam;
    /**
     * Holds one of the StatsType constants; starts at PARTIAL (0). setupTeamStatsView throws for
     * any other value, so only the toggle button, resetViewState and restore should assign it.
     */
    private int selectedStatsType = 0;

    /**
     * Plain int constants rather than an enum, so the choice can be stored with Bundle.putInt and
     * read back with getInt.
     */
    public static class StatsType {

        public static final int PARTIAL = 0;
        public static final int FULL = 1;
    }

    public HotsInMatchPresenter(Context context) {
        super(context);
    }

    public HotsInMatchPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotsInMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HotsInMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Wraps the superclass state in a Bundle together with this class's two fields, so one
     * Parcelable carries both. The selected team goes through Sideloader because it is a model
     * object, not a primitive.
     */
    @Override
    protected Parcelable onSaveInstanceState() {

        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_SIS_KEY, super.onSaveInstanceState());
        bundle.putBundle(SELECTED_TEAM_KEY, Sideloader.bundleModel(selectedTeam));
        bundle.putInt(SELECTED_STATES_TYPE, selectedStatsType);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle written by onSaveInstanceState is unpacked; any other Parcelable is handed
        // to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The superclass state must be taken out of the wrapper before calling
            // super.onRestoreInstanceState, which expects its own Parcelable and not this Bundle.
            state = bundle.getParcelable(SUPER_SIS_KEY);

            selectedTeam = (Team) Sideloader.unbundleModel(bundle.getBundle(SELECTED_TEAM_KEY));
            // getInt returns 0 (PARTIAL) when the key is absent, so an older bundle without this
            // key falls back to the partial table.
            selectedStatsType = bundle.getInt(SELECTED_STATES_TYPE);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void setupData(Match match) {
        super.setupData(match);

        // A team restored from saved state is kept; only a fresh presenter defaults to the match's
        // first team.
        if (selectedTeam == null) {
            selectedTeam = match.getTeam1();
        }
    }

    @Override
    protected int getGameViewResourceId() {
        return R.layout.hots_item_row_game;
    }

    @Override
    protected void showSelectedGame(View view, Game game) {
        showSelectedHotsGame(view, (HotsGame) game);
    }

    /**
     * Unlike setupData, this always overwrites the selection, so any switch through this path
     * starts again on team 1 with the partial table.
     */
    @Override
    protected void resetViewState(Game game) {
        super.resetViewState(game);

        selectedTeam = match.getTeam1();
        selectedStatsType = StatsType.PARTIAL;
    }

    @Override
    protected void setupGameSummary(View view, Game game) {
        super.setupGameSummary(view, game);

        HotsGame hotsGame = (HotsGame) game;

        // A game with no battleground hides the label entirely (GONE), so the row takes no space
        // instead of showing empty text.
        if (hotsGame.getBattleground() != null) {
            ViewFinder.byId(view, R.id.txt_game_battleground).setVisibility(View.VISIBLE);
            ViewFinder.textViewById(view, R.id.txt_game_battleground).setText(hotsGame.getBattleground().name);
        } else {
            ViewFinder.byId(view, R.id.txt_game_battleground).setVisibility(View.GONE);
        }
    }

    private void showSelectedHotsGame(View view, HotsGame game) {

        // Every game that gets expanded passes through tagOpenGame, inherited from the superclass,
        // before any view work happens.
        tagOpenGame(game);

        // A ViewStub can be found only until it is inflated, because inflate replaces it in the
        // hierarchy. This check makes the inflate run just once per row view, and later calls
        // reuse the inflated layout.
        if (view.findViewById(R.id.stub_opened_game) != null) {
            ((ViewStub) view.findViewById(R.id.stub_opened_game)).inflate();
        }

        // gameView is an inherited field. Setting it here is required, because every later helper,
        // including setupTeamStatsView called from click listeners, looks up views through it.
        gameView = ViewFinder.byId(view, R.id.layout_opened_game);
        gameView.setVisibility(View.VISIBLE);

        int redTeamColor = gameView.getResources().getColor(R.color.lol_red_team_color);
        int blueTeamColor = gameView.getResources().getColor(R.color.lol_blue_team_color);

        // Sides are matched by team id. Any team 1 that is not the blue team is treated as red, so
        // both branches below fill the team1 views with team 1's own stats and colours.
        boolean team1IsBlueTeam = (match.getTeam1().id == game.getBlueTeam().id);

        if (team1IsBlueTeam) {
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setText("Blue Team");
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setTextColor(blueTeamColor);

            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setText("Red Team");
            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setTextColor(redTeamColor);

            ViewFinder.imageViewById(gameView, R.id.img_team1_kills).setImageResource(R.drawable.icon_swords_blue);
            ViewFinder.imageViewById(gameView, R.id.img_team2_kills).setImageResource(R.drawable.icon_swords_red);

            // The stat and colour arguments are ordered team 1 first. For example, when team 1 is
            // blue, blueTeamStat and blueTeamColor become team1Stat and team1Color in the
            // overload.
            showSelectedGame(game, game.getBlueTeamStat(), game.getRedTeamStat(), blueTeamColor, redTeamColor);
        } else {
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setText("Red Team");
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setTextColor(redTeamColor);

            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setText("Blue Team");
            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setTextColor(blueTeamColor);

            ViewFinder.imageViewById(gameView, R.id.img_team1_kills).setImageResource(R.drawable.icon_swords_red);
            ViewFinder.imageViewById(gameView, R.id.img_team2_kills).setImageResource(R.drawable.icon_swords_blue);

            showSelectedGame(game, game.getRedTeamStat(), game.getBlueTeamStat(), redTeamColor, blueTeamColor);
        }
    }

    /**
     * An overload of the inherited showSelectedGame(View, Game), told apart by its parameter
     * types. It draws the whole expanded panel from already oriented team 1 and team 2 stats.
     */
    private void showSelectedGame(HotsGame game, HotsGame.TeamStat team1Stat, HotsGame.TeamStat team2Stat, int team1Color, int team2Color) {

        ViewFinder.bestFitImageViewById(gameView, R.id.img_team1_logo).loadBestFit(team1Stat.team.logo, Logo.PLACEHOLDER, Logo.ERROR);
        ViewFinder.bestFitImageViewById(gameView, R.id.img_team2_logo).loadBestFit(team2Stat.team.logo, Logo.PLACEHOLDER, Logo.ERROR);

        ViewFinder.textViewById(gameView, R.id.txt_team1_name).setText(team1Stat.team.getRawShortName().toUpperCase());
        ViewFinder.textViewById(gameView, R.id.txt_team2_name).setText(team2Stat.team.getRawShortName().toUpperCase());

        ViewFinder.textViewById(gameView, R.id.txt_team1_level).setText(String.valueOf(team1Stat.teamGameRecord.level));
        ViewFinder.textViewById(gameView, R.id.txt_team2_level).setText(String.valueOf(team2Stat.teamGameRecord.level));

        ViewFinder.textViewById(gameView, R.id.txt_team1_kills).setText(String.valueOf(team1Stat.teamGameRecord.formattedKills()));
        ViewFinder.textViewById(gameView, R.id.txt_team2_kills).setText(String.valueOf(team2Stat.teamGameRecord.formattedKills()));

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout containerBgObjectives = (LinearLayout) ViewFinder.byId(gameView, R.id.container_bg_objectives);
        // The container is reused when another game is opened, so old objective rows are cleared
        // before new ones are added.
        containerBgObjectives.removeAllViews();

        // Each objective adds one row in list order. A "progress" type gets a two-bar
        // current/total row, "opposing" gets a single head-to-head row, and any other
        // comparison_type, in any letter case, adds nothing.
        for (HotsGameBattlegroundObjective objective : game.getGameBattlegroundObjectives()) {

            if (objective.comparison_type.equalsIgnoreCase("progress")) {
                View progressComparisonView = layoutInflater.inflate(R.layout.item_row_comparison_progression, containerBgObjectives, false);
                containerBgObjectives.addView(progressComparisonView);

                int team1CurrentValue;
                int team1TotalValue;

                int team2CurrentValue;
                int team2TotalValue;

                // Objective values come stored by red and blue side, so they are flipped onto team
                // 1 and team 2 by comparing ids. For example, red current 2 of total 3 when team 1
                // is red gives team 1 the label "2/3".
                if (objective.getRedTeam().id == team1Stat.team.id) {
                    team1CurrentValue = objective.red_team_current_value;
                    team1TotalValue = objective.red_team_total_value;

                    team2CurrentValue = objective.blue_team_current_value;
                    team2TotalValue = objective.blue_team_total_value;
                } else {
                    team1CurrentValue = objective.blue_team_current_value;
                    team1TotalValue = objective.blue_team_total_value;

                    team2CurrentValue = objective.red_team_current_value;
                    team2TotalValue = objective.red_team_total_value;
                }

                // Both the numbers, which drive the bars, and preformatted "current/total" labels
                // are passed. The label is built by plain concatenation, so no locale formatting
                // is applied.
                DoubleComparisonRowDetails progressionRowVm =
                        new DoubleComparisonRowDetails(
                                objective.label,
                                team1CurrentValue,
                                team1TotalValue,
                                team2CurrentValue,
                                team2TotalValue,
                                team1CurrentValue + "/" + team1TotalValue,
                                team2CurrentValue + "/" + team2TotalValue,
                                team1Color,
                                team2Color);

                UIUtils.setupDoubleComparisonRow(progressComparisonView, progressionRowVm);
            } else if (objective.comparison_type.equalsIgnoreCase("opposing")) {
                View statComparisonRow = layoutInflater.inflate(R.layout.item_row_comparison, containerBgObjectives, false);
                containerBgObjectives.addView(statComparisonRow);

                int team1Score;

                int team2Score;

                // Same side mapping as the progress case, but only current values are used; total
                // values play no part in an opposing row.
                if (objective.getRedTeam().id == team1Stat.team.id) {
                    team1Score = objective.red_team_current_value;
                    team2Score = objective.blue_team_current_value;
                } else {
                    team1Score = objective.blue_team_current_value;
                    team2Score = objective.red_team_current_value;
                }

                ComparisonRowDetails statRowVm =
                        new ComparisonRowDetails(
                                objective.label,
                                team1Score,
                                team2Score,
                                String.valueOf(team1Score),
                                String.valueOf(team2Score),
                                team1Color,
                                team2Color);

                // The false argument is passed straight through to UIUtils.setupComparisonRow; its
                // effect is defined there.
                UIUtils.setupComparisonRow(statComparisonRow, statRowVm, false);
            }
        }

        // The fort row needs the battleground's total_forts, so it is hidden when there is no
        // battleground. Both teams share the same total, for example "3/4" against "4/4" when
        // total_forts is 4.
        if (game.getBattleground() != null) {
            ViewFinder.byId(gameView, R.id.layout_fort_comparison).setVisibility(View.VISIBLE);

            DoubleComparisonRowDetails fortsComparisonRowVm =
                    new DoubleComparisonRowDetails(
                            "Forts Remaining",
                            team1Stat.teamGameRecord.forts_remaining,
                            game.getBattleground().total_forts,
                            team2Stat.teamGameRecord.forts_remaining,
                            game.getBattleground().total_forts,
                            team1Stat.teamGameRecord.forts_remaining + "/" + game.getBattleground().total_forts,
                            team2Stat.teamGameRecord.forts_remaining + "/" + game.getBattleground().total_forts,
                            team1Color,
                            team2Color);

            UIUtils.setupDoubleComparisonRow(ViewFinder.byId(gameView, R.id.layout_fort_comparison), fortsComparisonRowVm);
        } else {
            ViewFinder.byId(gameView, R.id.layout_fort_comparison).setVisibility(View.GONE);
        }

        // The ban area appears only when both teams have at least one ban entry; if either list is
        // empty, the whole container is hidden.
        if (team1Stat.gameBans.length > 0 && team2Stat.gameBans.length > 0) {
            // Grey border used for ban slots whose entry exists but has no hero yet; such a slot
            // shows the dots icon instead of an avatar.
            int pendingBanColor = gameView.getResources().getColor(R.color.GraySuperLight);

            ViewFinder.byId(gameView, R.id.container_ban).setVisibility(View.VISIBLE);

            // Each slot's border is set to its team colour up front. Slots that turn out to be
            // pending are then changed to the grey colour in the blocks below.
            ViewFinder.roundedImageViewById(gameView, R.id.img_team1_ban_1).setBorderColor(team1Color);
            ViewFinder.roundedImageViewById(gameView, R.id.img_team1_ban_2).setBorderColor(team1Color);
            ViewFinder.roundedImageViewById(gameView, R.id.img_team2_ban_1).setBorderColor(team2Color);
            ViewFinder.roundedImageViewById(gameView, R.id.img_team2_ban_2).setBorderColor(team2Color);

            RoundedImageView team1ban1Logo = (RoundedImageView) ViewFinder.byId(gameView, R.id.img_team1_ban_1);

            // Only the first two entries per team are displayed. For example, one ban for team 1
            // and two for team 2 shows team 1 slot 1 and both team 2 slots, and hides team 1 slot
            // 2.
            if (team1Stat.gameBans.length >= 1) {
                team1ban1Logo.setVisibility(View.VISIBLE);

                if (team1Stat.gameBans[0].getHero() != null) {
                    // The same placeholder drawable is used while loading and on failure.
                    team1ban1Logo.loadBestFit(team1Stat.gameBans[0].getHero().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
                    team1ban1Logo.setBorderColor(team1Color);
                } else {
                    team1ban1Logo.setImageResource(R.drawable.icon_pick_ban_dots);
                    team1ban1Logo.setBorderColor(pendingBanColor);
                }
            } else {
                team1ban1Logo.setVisibility(View.GONE);
            }

            RoundedImageView team1ban2Logo = (RoundedImageView) ViewFinder.byId(gameView, R.id.img_team1_ban_2);

            if (team1Stat.gameBans.length >= 2) {
                team1ban2Logo.setVisibility(View.VISIBLE);

                if (team1Stat.gameBans[1].getHero() != null) {
                    team1ban2Logo.loadBestFit(team1Stat.gameBans[1].getHero().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
                    team1ban2Logo.setBorderColor(team1Color);
                } else {
                    team1ban2Logo.setImageResource(R.drawable.icon_pick_ban_dots);
                    team1ban2Logo.setBorderColor(pendingBanColor);
                }
            } else {
                team1ban2Logo.setVisibility(View.GONE);
            }

            RoundedImageView team2ban1Logo = (RoundedImageView) ViewFinder.byId(gameView, R.id.img_team2_ban_1);

            if (team2Stat.gameBans.length >= 1) {
                team2ban1Logo.setVisibility(View.VISIBLE);

                if (team2Stat.gameBans[0].getHero() != null) {
                    team2ban1Logo.loadBestFit(team2Stat.gameBans[0].getHero().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
                    team2ban1Logo.setBorderColor(team2Color);
                } else {
                    team2ban1Logo.setImageResource(R.drawable.icon_pick_ban_dots);
                    team2ban1Logo.setBorderColor(pendingBanColor);
                }
            } else {
                team2ban1Logo.setVisibility(View.GONE);
            }

            RoundedImageView team2ban2Logo = (RoundedImageView) ViewFinder.byId(gameView, R.id.img_team2_ban_2);

            if (team2Stat.gameBans.length >= 2) {
                team2ban2Logo.setVisibility(View.VISIBLE);

                if (team2Stat.gameBans[1].getHero() != null) {
                    team2ban2Logo.loadBestFit(team2Stat.gameBans[1].getHero().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
                    team2ban2Logo.setBorderColor(team2Color);
                } else {
                    team2ban2Logo.setImageResource(R.drawable.icon_pick_ban_dots);
                    team2ban2Logo.setBorderColor(pendingBanColor);
                }
            } else {
                team2ban2Logo.setVisibility(View.GONE);
            }
        } else {
            ViewFinder.byId(gameView, R.id.container_ban).setVisibility(View.GONE);
        }

        // Listeners are set again each time a game is opened. They read match when clicked and
        // only change the selected team before redrawing the stats table.
        ViewFinder.byId(gameView, R.id.btn_selector_team1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTeam(match.getTeam1());
            }
        });

        ViewFinder.byId(gameView, R.id.btn_selector_team2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTeam(match.getTeam2());
            }
        });


        // The selector shows the raw short name as given, while the header above upper-cases it.
        ViewFinder.textViewById(gameView, R.id.txt_selector_team1).setText(match.getTeam1().getRawShortName());
        ViewFinder.textViewById(gameView, R.id.txt_selector_team2).setText(match.getTeam2().getRawShortName());

        // The indicator under each selector takes that team's side colour; setupTeamStatsView
        // decides which indicator is visible.
        ViewFinder.byId(gameView, R.id.view_selector_indicator_team1).setBackgroundColor(team1Color);
        ViewFinder.byId(gameView, R.id.view_selector_indicator_team2).setBackgroundColor(team2Color);

        ViewFinder.byId(gameView, R.id.btn_team_stats_type_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips between the two known types; any other value is treated as corrupt state
                // and throws rather than guessing.
                if (selectedStatsType == StatsType.PARTIAL) {
                    selectedStatsType = StatsType.FULL;
                } else if (selectedStatsType == StatsType.FULL) {
                    selectedStatsType = StatsType.PARTIAL;
                } else {
                    throw new RuntimeException("unknown selected stats type " + selectedStatsType);
                }

                setupTeamStatsView();
            }
        });

        // Fills the stats table for the current selectedTeam and selectedStatsType, which may have
        // come from restored state, so a reopened game shows the last choice.
        setupTeamStatsView();
    }

    /**
     * Called from the selector buttons; redraws only the stats table and leaves the rest of the
     * panel as drawn.
     */
    private void toggleTeam(Team team) {
        selectedTeam = team;
        setupTeamStatsView();
    }

    private void setupTeamStatsView() {

        // Relies on the inherited selectedGame being the HotsGame currently shown in gameView; it
        // is read fresh on every call, including from click listeners.
        HotsGame game = (HotsGame) selectedGame;

        HotsGame.TeamStat currentTeamStat;
        int currentTeamColor;

        // A selected team that is not the red team gets the blue stats and colour, so the table
        // colour follows the side the team played in this game, not its team 1 or team 2 slot.
        if (game.getRedTeam().id == selectedTeam.id) {
            currentTeamStat = game.getRedTeamStat();
            currentTeamColor = getResources().getColor(R.color.lol_red_team_color);
        } else {
            currentTeamStat = game.getBlueTeamStat();
            currentTeamColor = getResources().getColor(R.color.lol_blue_team_color);
        }

        // The chosen selector gets the side colour and a visible indicator, and the other gets
        // GrayLight. INVISIBLE rather than GONE keeps both indicators' space, so the selector
        // layout does not shift.
        if (selectedTeam.id == match.getTeam1().id) {
            ViewFinder.textViewById(gameView, R.id.txt_selector_team1).setTextColor(currentTeamColor);
            ViewFinder.textViewById(gameView, R.id.txt_selector_team2).setTextColor(getResources().getColor(R.color.GrayLight));

            ViewFinder.byId(gameView, R.id.view_selector_indicator_team1).setVisibility(View.VISIBLE);
            ViewFinder.byId(gameView, R.id.view_selector_indicator_team2).setVisibility(View.INVISIBLE);
        } else {
            ViewFinder.textViewById(gameView, R.id.txt_selector_team1).setTextColor(getResources().getColor(R.color.GrayLight));
            ViewFinder.textViewById(gameView, R.id.txt_selector_team2).setTextColor(currentTeamColor);

            ViewFinder.byId(gameView, R.id.view_selector_indicator_team1).setVisibility(View.INVISIBLE);
            ViewFinder.byId(gameView, R.id.view_selector_indicator_team2).setVisibility(View.VISIBLE);
        }

        // Only the table being shown is refilled; the hidden one keeps whatever it last held until
        // the toggle switches to it.
        if (selectedStatsType == StatsType.PARTIAL) {
            setupPartialTeamStatsView(ViewFinder.byId(gameView, R.id.layout_partial_team_stats), currentTeamStat);
            ViewFinder.byId(gameView, R.id.layout_partial_team_stats).setVisibility(View.VISIBLE);
            ViewFinder.byId(gameView, R.id.layout_full_team_stats).setVisibility(View.GONE);
            ViewFinder.textViewById(gameView, R.id.txt_team_stats_type_toggle).setText("See All Stats");
        } else if (selectedStatsType == StatsType.FULL) {
            setupFullTeamStatsView(ViewFinder.byId(gameView, R.id.layout_full_team_stats), currentTeamStat);
            ViewFinder.byId(gameView, R.id.layout_partial_team_stats).setVisibility(View.GONE);
            ViewFinder.byId(gameView, R.id.layout_full_team_stats).setVisibility(View.VISIBLE);
            ViewFinder.textViewById(gameView, R.id.txt_team_stats_type_toggle).setText("See Fewer Stats");
        } else {
            throw new RuntimeException("unknown selected stats type " + selectedStatsType);
        }
    }

    /**
     * Reads indexes 0 to 4 directly, so playerGameRecords must hold at least five records or the
     * array access throws. Records after the fifth are never shown.
     */
    private void setupPartialTeamStatsView(View teamStatsView, HotsGame.TeamStat teamStat) {

        setupPartialPlayerView(ViewFinder.byId(teamStatsView, R.id.layout_player1), teamStat.playerGameRecords[0]);
        setupPartialPlayerView(ViewFinder.byId(teamStatsView, R.id.layout_player2), teamStat.playerGameRecords[1]);
        setupPartialPlayerView(ViewFinder.byId(teamStatsView, R.id.layout_player3), teamStat.playerGameRecords[2]);
        setupPartialPlayerView(ViewFinder.byId(teamStatsView, R.id.layout_player4), teamStat.playerGameRecords[3]);
        setupPartialPlayerView(ViewFinder.byId(teamStatsView, R.id.layout_player5), teamStat.playerGameRecords[4]);
    }

    private void setupPartialPlayerView(View playerView, final HotsPlayerGameRecord playerRecord) {

        // The listener captures this record, so a click reports the player that was bound when the
        // row was last filled.
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlayerClicked(playerRecord.getPlayer());
            }
        });

        ViewFinder.textViewById(playerView, R.id.txt_player).setText(playerRecord.getPlayer().getRawInGameName());

        BestFitImageView heroImg = ViewFinder.bestFitImageViewById(playerView, R.id.img_hero);

        // Stats are shown only once a hero is picked; each missing value shows "-". With no hero,
        // the silhouette, "Picking Hero" and dashes are shown even if stats exist.
        if (playerRecord.getHero() != null) {
            heroImg.loadBestFit(playerRecord.getHero().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);

            ViewFinder.textViewById(playerView, R.id.txt_hero).setText(playerRecord.getHero().getRawName());

            if (playerRecord.takedowns != null) {
                ViewFinder.textViewById(playerView, R.id.txt_takedowns).setText(playerRecord.takedowns);
            } else {
                ViewFinder.textViewById(playerView, R.id.txt_takedowns).setText("-");
            }

            if (playerRecord.deaths != null) {
                ViewFinder.textViewById(playerView, R.id.txt_deaths).setText(playerRecord.deaths);
            } else {
                ViewFinder.textViewById(playerView, R.id.txt_deaths).setText("-");
            }

            if (playerRecord.xp_contribution != null) {
                // The xp value is truncated to an int before formatting, so any fractional part is
                // dropped.
                ViewFinder.textViewById(playerView, R.id.txt_xp_contribution).setText(StringUtils.getFormattedString(playerRecord.xp_contribution.intValue()));
            } else {
                ViewFinder.textViewById(playerView, R.id.txt_xp_contribution).setText("-");
            }
        } else {
            heroImg.setImageResource(R.drawable.ic_silhouette);

            ViewFinder.textViewById(playerView, R.id.txt_hero).setText("Picking Hero");
            ViewFinder.textViewById(playerView, R.id.txt_takedowns).setText("-");
            ViewFinder.textViewById(playerView, R.id.txt_deaths).setText("-");
            ViewFinder.textViewById(playerView, R.id.txt_xp_contribution).setText("-");
        }
    }

    /**
     * Same five-record rule as the partial table, filling the richer full layout in the same slot
     * order.
     */
    private void setupFullTeamStatsView(View teamStatsView, HotsGame.TeamStat teamStat) {

        setupFullPlayerView(ViewFinder.byId(teamStatsView, R.id.layout_player1), teamStat.playerGameRecords[0]);
        setupFullPlayerView(ViewFinder.byId(teamStatsView, R.id.layout_player2), teamStat.playerGameRecords[1]);
        setupFullPlayerView(ViewFinder.byId(teamStatsView, R.id.layout_player3), teamStat.playerGameRecords[2]);
        setupFullPlayerView(ViewFinder.byId(teamStatsView, R.id.layout_player4), teamStat.playerGameRecords[3]);
        setupFullPlayerView(ViewFinder.byId(teamStatsView, R.id.layout_player5), teamStat.playerGameRecords[4]);
    }

    private void setupFullPlayerView(View playerView, final HotsPlayerGameRecord playerRecord) {

        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlayerClicked(playerRecord.getPlayer());
            }
        });

        BestFitImageView heroImg = ViewFinder.bestFitImageViewById(playerView, R.id.img_hero);

        if (playerRecord.getHero() != null) {

            heroImg.loadBestFit(playerRecord.getHero().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);

            // Names are written only in landscape; in other orientations those text views are left
            // as the layout or an earlier fill left them.
            if (UIUtils.inLandscapeMode(playerView.getContext())) {
                ViewFinder.textViewById(playerView, R.id.txt_player).setText(playerRecord.getPlayer().getRawInGameName());
                ViewFinder.textViewById(playerView, R.id.txt_hero).setText(playerRecord.getHero().getRawName());
            }

            if (playerRecord.takedowns != null) {
                ViewFinder.textViewById(playerView, R.id.txt_takedowns).setText(playerRecord.takedowns);
            } else {
                ViewFinder.textViewById(playerView, R.id.txt_takedowns).setText("-");
            }

            if (playerRecord.deaths != null) {
                ViewFinder.textViewById(playerView, R.id.txt_deaths).setText(playerRecord.deaths);
            } else {
                ViewFinder.textViewById(playerView, R.id.txt_deaths).setText("-");
            }

            if (playerRecord.xp_contribution != null) {
                ViewFinder.textViewById(playerView, R.id.txt_xp_contribution).setText(StringUtils.getFormattedString(playerRecord.xp_contribution.intValue()));
            } else {
                ViewFinder.textViewById(playerView, R.id.txt_xp_contribution).setText("-");
            }

            // Siege damage, hero damage and role each follow the same rule: a null value shows
            // "-", anything else is truncated with intValue and passed through
            // StringUtils.getFormattedString.
            if (playerRecord.siege_damage != null) {
                ViewFinder.textViewById(playerView, R.id.txt_siege_damage).setText(StringUtils.getFormattedString(playerRecord.siege_damage.intValue()));
            } else {
                ViewFinder.textViewById(playerView, R.id.txt_siege_damage).setText("-");
            }

            if (playerRecord.hero_damage != null) {
                ViewFinder.textViewById(playerView, R.id.txt_hero_damage).setText(StringUtils.getFormattedString(playerRecord.hero_damage.intValue()));
            } else {
                ViewFinder.textViewById(playerView, R.id.txt_hero_damage).setText("-");
            }

            if (playerRecord.role != null) {
                ViewFinder.textViewById(playerView, R.id.txt_role).setText(StringUtils.getFormattedString(playerRecord.role.intValue()));
            } else {
                ViewFinder.textViewById(playerView, R.id.txt_role).setText("-");
            }
        } else {
            // With no hero, every numeric column is dashed whatever the record holds, matching the
            // partial table's pending state.
            heroImg.setImageResource(R.drawable.ic_silhouette);

            if (UIUtils.inLandscapeMode(playerView.getContext())) {
                ViewFinder.textViewById(playerView, R.id.txt_player).setText(playerRecord.getPlayer().getRawInGameName());
                ViewFinder.textViewById(playerView, R.id.txt_hero).setText("Picking Hero");
            }

            ViewFinder.textViewById(playerView, R.id.txt_takedowns).setText("-");
            ViewFinder.textViewById(playerView, R.id.txt_deaths).setText("-");
            ViewFinder.textViewById(playerView, R.id.txt_xp_contribution).setText("-");
            ViewFinder.textViewById(playerView, R.id.txt_siege_damage).setText("-");
            ViewFinder.textViewById(playerView, R.id.txt_hero_damage).setText("-");
            ViewFinder.textViewById(playerView, R.id.txt_role).setText("-");
        }
    }
}
