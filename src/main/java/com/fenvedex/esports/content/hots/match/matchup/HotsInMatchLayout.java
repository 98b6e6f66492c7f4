/*
 * Draws one Hots game's summary row and its expandable detail panel inside the shared in-match
 * layout. When a game is selected, showSelectedHotsGame inflates the detail stub on first use. It
 * then shows either a picks-and-bans view or an in/post-game view, depending on the game's state.
 * Both paths put match team 1 on the left by comparing team ids to pick blue or red stats and
 * colors. Both end in bindPickBans, which fills hero slots through fixed arrays of view ids.
 * selectedTeam and selectedStatsType survive save and restore, and are reset to team 1 and PARTIAL
 * whenever a new game is chosen.
 */
package com.fenvedex.esports.content.hots.match.matchup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.matchup.InMatchLayout;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.hots.network.model.HotsGame;
import com.fenvedex.esports.content.hots.network.model.HotsGameBattlegroundObjective;
import com.fenvedex.esports.content.hots.network.model.HotsPickBan;
import com.fenvedex.framework.util.ComparisonRowDetails;
import com.fenvedex.framework.util.DoubleComparisonRowDetails;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.response.Sideloader;

public class HotsInMatchLayout extends InMatchLayout {
    /**
     * Keys into the saved Bundle; the parent's own state is nested under SUPER_SIS_KEY so it can
     * be handed back to the parent unchanged on restore.
     */
    private static final String SUPER_SIS_KEY = "SUPER_SIS_KEY";

    private static final String SELECTED_TEAM_KEY = "SELECTED_TEAM_KEY";
    private static final String SELECTED_STATES_TYPE = "SELECTED_STATES_TYPE";

    @ColorInt private int redTeamColor;
    @ColorInt private int blueTeamColor;
    @ColorInt private int semiTransparentColor;
    @ColorInt private int pendingBanColor;

    private Team selectedTeam;

    /**
     * Five pick slots per team, where slot i shows the i-th received pick; setupPickViews always
     * touches all five.
     */
    private int[] team1Picks = new int[] { R.id.img_team1_pick_1, R.id.img_team1_pick_2,
            R.id.img_team1_pick_3, R.id.img_team1_pick_4, R.id.img_team1_pick_5 };
    private int[] team2Picks = new int[] { R.id.img_team2_pick_1, R.id.img_team2_pick_2,
            R.id.img_team2_pick_3, R.id.img_team2_pick_4, R.id.img_team2_pick_5 };

    /**
     * Four ban image slots per team, indexed by a ban's selection_number minus one rather than by
     * its position in the received array.
     */
    private int[] team1Bans = new int[] { R.id.img_team1_ban_1, R.id.img_team1_ban_2, R.id.img_team1_ban_3, R.id.img_team1_ban_4 };
    private int[] team2Bans = new int[] { R.id.img_team2_ban_1, R.id.img_team2_ban_2, R.id.img_team2_ban_3, R.id.img_team2_ban_4 };

    /**
     * Wrappers for the ban images, made visible by the ban's position in the received array, while
     * the image inside is chosen by selection number.
     */
    private int[] team1BansContainers = new int[] { R.id.img_team1_ban_1_container, R.id.img_team1_ban_2_container, R.id.img_team1_ban_3_container, R.id.img_team1_ban_4_container };
    private int[] team2BansContainers = new int[] { R.id.img_team2_ban_1_container, R.id.img_team2_ban_2_container, R.id.img_team2_ban_3_container, R.id.img_team2_ban_4_container };

    /**
     * Starts at PARTIAL; it is saved, restored and reset in this class.
     */
    private int selectedStatsType = StatsType.PARTIAL;

    public HotsInMatchLayout(Context context) {
        super(context);
        init();
    }

    public HotsInMatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotsInMatchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HotsInMatchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this after super, so all four colors are resolved before any binding
     * runs; pendingBanColor borders the empty, current and missed slots.
     */
    private void init() {
        redTeamColor = ContextCompat.getColor(getContext(), R.color.hots_red_team_color);
        blueTeamColor = ContextCompat.getColor(getContext(), R.color.hots_blue_team_color);
        semiTransparentColor = ContextCompat.getColor(getContext(), R.color.shark_gray);
        pendingBanColor = ContextCompat.getColor(getContext(), R.color.pick_bans_border_color);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // selectedTeam goes through Sideloader.bundleModel, and the parent's Parcelable is stored
        // beside it so both restore from one Bundle.
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_SIS_KEY, super.onSaveInstanceState());
        bundle.putBundle(SELECTED_TEAM_KEY, Sideloader.bundleModel(selectedTeam));
        bundle.putInt(SELECTED_STATES_TYPE, selectedStatsType);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle written by onSaveInstanceState is unwrapped; any other state goes to the
        // parent as is, and the parent always receives its own inner state.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            state = bundle.getParcelable(SUPER_SIS_KEY);
            selectedTeam = (Team) Sideloader.unbundleModel(bundle.getBundle(SELECTED_TEAM_KEY));
            selectedStatsType = bundle.getInt(SELECTED_STATES_TYPE);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void setupData(Match match) {
        super.setupData(match);
        // Keeps a team restored from saved state instead of overwriting it; only a first bind with
        // nothing restored defaults to team 1.
        if (selectedTeam == null) {
            selectedTeam = match.getTeam1();
        }
    }

    @Override
    protected int getGameViewResourceId() {
        return R.layout.hots_item_row_game;
    }

    @Override
    protected void showSelectedGame(View view, Game selectedGame) {
        HotsGame hotsGame = (HotsGame) selectedGame;
        showSelectedHotsGame(view, hotsGame);
    }

    @Override
    protected void resetViewState(Game newGame) {
        super.resetViewState(newGame);
        // Reads the match field set by an earlier setupData, so a newly chosen game starts again
        // from team 1 and the partial stats view.
        selectedTeam = match.getTeam1();
        selectedStatsType = StatsType.PARTIAL;
    }

    @Override
    protected void setupGameSummary(View root_view, Game game) {
        HotsGame hotsGame = (HotsGame) game;
        String winningTeam = getWinningTeam(game);

        TextView secondaryTitle = (TextView) root_view.findViewById(R.id.txt_game_subtitle);
        TextView gameTitleTextView = (TextView) root_view.findViewById(R.id.txt_game_title);
        TextView rightTopText = (TextView) root_view.findViewById(R.id.txt_right_top);
        TextView gameStatusTextView = (TextView) root_view.findViewById(R.id.txt_right_bottom);

        // Free wins use their own summary; otherwise the title, optional battleground, winner and
        // status are filled.
        if (game.isFreeWin()) {
            showFreeWinSummary(game, root_view);
        } else {
            gameTitleTextView.setText(getContext().getString(R.string.common_matchup_game_number, game.game_number));
            // The subtitle is only made visible here when a battleground exists.
            if (hotsGame.getBattleground() != null) {
                secondaryTitle.setVisibility(View.VISIBLE);
                secondaryTitle.setText(hotsGame.getBattleground().getLocalizedName());
            }

            if (!TextUtils.isEmpty(winningTeam)) {
                rightTopText.setText(winningTeam);
                rightTopText.setVisibility(View.VISIBLE);
            } else {
                rightTopText.setVisibility(View.GONE);
            }

            // A live game overrides the winner text set just above: the top line becomes the
            // in-progress label and the bottom shows game_time instead of getGameStatus.
            if (game.isInGame()) {
                rightTopText.setVisibility(View.VISIBLE);
                rightTopText.setText(R.string.common_matchup_status_in_progress);
                gameStatusTextView.setText(game.game_time);
            } else {
                gameStatusTextView.setText(getGameStatus(game));
            }
        }
    }

    private void showSelectedHotsGame(View view, HotsGame selectedGame) {
        // A ViewStub leaves the hierarchy once inflated, so findViewById returns null for it
        // afterwards and the stub is inflated only on the first selection.
        if (view.findViewById(R.id.stub_opened_game) != null) {
            ViewStub viewStub = ((ViewStub) view.findViewById(R.id.stub_opened_game));
            viewStub.inflate();
        }

        // gameView is the shared root that every later binding method searches, so it must be
        // assigned before either display path below runs.
        gameView = view.findViewById(R.id.layout_opened_game);
        gameView.setVisibility(View.VISIBLE);

        // Games in none of these states bind nothing further and keep whatever the panel showed
        // before.
        if (selectedGame.isPicksAndBans()) {
            showPicksAndBansGame(selectedGame);
        } else if (selectedGame.isInGame() || selectedGame.isPostGame() || selectedGame.isPausedGame()) {
            showInAndPostGame(selectedGame);
        }
    }

    private void showPicksAndBansGame(HotsGame selectedGame) {
        // During the draft only the picks-and-bans section is shown.
        gameView.findViewById(R.id.container_game_stats).setVisibility(View.GONE);
        gameView.findViewById(R.id.container_comparisons).setVisibility(View.GONE);
        gameView.findViewById(R.id.container_picks_and_bans).setVisibility(View.VISIBLE);

        // Orients sides by id: if match team 1 is the blue team, blue stats and color go left and
        // red goes right. Example: team 1 id 7 and blue id 7 give blue on the left; otherwise red
        // goes left.
        if (match.getTeam1().id == selectedGame.getBlueTeam().id) {
            updatePicksAndBansView(selectedGame, selectedGame.getBlueTeamStat(), selectedGame.getRedTeamStat(), blueTeamColor, redTeamColor);
        } else {
            updatePicksAndBansView(selectedGame, selectedGame.getRedTeamStat(), selectedGame.getBlueTeamStat(), redTeamColor, blueTeamColor);
        }
    }

    private void updatePicksAndBansView(HotsGame selectedGame, HotsGame.TeamStat team1Stats, HotsGame.TeamStat team2Stats, int team1Color, int team2Color) {
        // Shows the live indicator and hides the static header by default; the else branch below
        // swaps them when no pick or ban is in progress.
        gameView.findViewById(R.id.container_current_picks_and_bans_indicator).setVisibility(View.VISIBLE);
        gameView.findViewById(R.id.container_picks_and_bans_header).setVisibility(View.GONE);

        ((TextView) gameView.findViewById(R.id.pick_bans_team1_name)).setText(team1Stats.team.getLocalizedShortName().toUpperCase());
        ((TextView) gameView.findViewById(R.id.pick_bans_team2_name)).setText(team2Stats.team.getLocalizedShortName().toUpperCase());

        StringBuilder pickIndicatorString = new StringBuilder();

        // Example: current team short name "ABC" on a pick with selection_number 3 gives "ABC - "
        // plus the pick label formatted with 3; a turn that is neither pick nor ban shows only the
        // name.
        if (selectedGame.current_pick_ban_team != null && selectedGame.current_pick_ban != null) {
            pickIndicatorString.append(selectedGame.current_pick_ban_team.getLocalizedShortName());

            if (selectedGame.current_pick_ban.isPick()) {
                pickIndicatorString.append(" - ");
                pickIndicatorString.append(getContext().getString(R.string.common_matchup_pick_indicator_label, selectedGame.current_pick_ban.selection_number));
            } else if (selectedGame.current_pick_ban.isBan()) {
                pickIndicatorString.append(" - ");
                pickIndicatorString.append(getContext().getString(R.string.common_matchup_ban_indicator_label, selectedGame.current_pick_ban.selection_number));
            }
            ((TextView) gameView.findViewById(R.id.picks_bans_indicator)).setText(pickIndicatorString.toString());
        } else {
            gameView.findViewById(R.id.container_picks_and_bans_header).setVisibility(View.VISIBLE);
            gameView.findViewById(R.id.container_current_picks_and_bans_indicator).setVisibility(View.GONE);
        }

        // Slots are bound in both branches, whether or not a live turn exists.
        bindPickBans(team1Stats, team2Stats, team1Color, team2Color);
    }

    private void showInAndPostGame(HotsGame selectedGame) {
        // After the draft all three sections show, with the static header rather than the live
        // indicator.
        gameView.findViewById(R.id.container_game_stats).setVisibility(View.VISIBLE);
        gameView.findViewById(R.id.container_comparisons).setVisibility(View.VISIBLE);
        gameView.findViewById(R.id.container_picks_and_bans).setVisibility(View.VISIBLE);
        gameView.findViewById(R.id.container_picks_and_bans_header).setVisibility(View.VISIBLE);
        gameView.findViewById(R.id.container_current_picks_and_bans_indicator).setVisibility(View.GONE);

        // Kill icon colors follow the same id-based orientation as the stats.
        if (match.getTeam1().id == selectedGame.getBlueTeam().id) {
            ((ImageView) gameView.findViewById(R.id.img_team1_kills)).setImageResource(R.drawable.icon_swords_blue);
            ((ImageView) gameView.findViewById(R.id.img_team2_kills)).setImageResource(R.drawable.icon_swords_red);
            showSelectedGame(selectedGame, selectedGame.getBlueTeamStat(), selectedGame.getRedTeamStat(), blueTeamColor, redTeamColor);
        } else {
            ((ImageView) gameView.findViewById(R.id.img_team1_kills)).setImageResource(R.drawable.icon_swords_red);
            ((ImageView) gameView.findViewById(R.id.img_team2_kills)).setImageResource(R.drawable.icon_swords_blue);
            showSelectedGame(selectedGame, selectedGame.getRedTeamStat(), selectedGame.getBlueTeamStat(), redTeamColor, blueTeamColor);
        }
    }

    /**
     * Fills team names in both the stats header and the picks-and-bans header, then levels and
     * kills, then rebuilds the objective rows and finally the hero slots.
     */
    private void showSelectedGame(HotsGame selectedGame, HotsGame.TeamStat team1Stats, HotsGame.TeamStat team2Stats, int team1Color, int team2Color) {

        ((TextView) gameView.findViewById(R.id.txt_team1_name)).setText(team1Stats.team.getLocalizedShortName().toUpperCase());
        ((TextView) gameView.findViewById(R.id.txt_team2_name)).setText(team2Stats.team.getLocalizedShortName().toUpperCase());
        ((TextView) gameView.findViewById(R.id.team1_name)).setText(team1Stats.team.getLocalizedShortName().toUpperCase());
        ((TextView) gameView.findViewById(R.id.team2_name)).setText(team2Stats.team.getLocalizedShortName().toUpperCase());

        ((TextView) gameView.findViewById(R.id.txt_team1_level)).setText(String.valueOf(team1Stats.teamGameRecord.level));
        ((TextView) gameView.findViewById(R.id.txt_team2_level)).setText(String.valueOf(team2Stats.teamGameRecord.level));

        ((TextView) gameView.findViewById(R.id.txt_team1_kills)).setText(team1Stats.teamGameRecord.formattedKills());
        ((TextView) gameView.findViewById(R.id.txt_team2_kills)).setText(team2Stats.teamGameRecord.formattedKills());

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout objectivesContainer = (LinearLayout) gameView.findViewById(R.id.container_bg_objectives);
        // Clearing first keeps rows from piling up when the same panel is rebound for a refresh or
        // another game.
        objectivesContainer.removeAllViews();

        // comparison_type is matched ignoring case: "progress" adds a current/total row per side,
        // "opposing" adds a single value per side, and any other type adds no row.
        for (HotsGameBattlegroundObjective objective : selectedGame.getGameBattlegroundObjectives()) {
            if (objective.comparison_type.equalsIgnoreCase("progress")) {
                View objectiveRow = inflater.inflate(R.layout.item_row_comparison_progression, objectivesContainer, false);
                objectivesContainer.addView(objectiveRow);

                int leftValue;
                int leftTotal;
                int rightValue;
                int rightTotal;

                // Objective values are stored by color, so they are mapped to sides by comparing
                // the red team's id with the left team's. Example: left team is red with 2/3 and
                // blue has 1/3, giving left text "2/3" and right text "1/3".
                if (objective.red_team.id == team1Stats.team.id) {
                    leftValue = objective.red_team_current_value;
                    leftTotal = objective.red_team_total_value;
                    rightValue = objective.blue_team_current_value;
                    rightTotal = objective.blue_team_total_value;
                } else {
                    leftValue = objective.blue_team_current_value;
                    leftTotal = objective.blue_team_total_value;
                    rightValue = objective.red_team_current_value;
                    rightTotal = objective.red_team_total_value;
                }

                // The row gets both team colors plus semiTransparentColor as a third color.
                DoubleComparisonRowDetails rowDetails = new DoubleComparisonRowDetails(objective.getLocalizedLabel(), leftValue, leftTotal, rightValue, rightTotal, leftValue + "/" + leftTotal, rightValue + "/" + rightTotal, team1Color, team2Color, semiTransparentColor);
                UIUtils.setupDoubleComparisonRow(objectiveRow, rowDetails);
            } else if (objective.comparison_type.equalsIgnoreCase("opposing")) {
                View objectiveRow = inflater.inflate(R.layout.item_row_comparison, objectivesContainer, false);
                objectivesContainer.addView(objectiveRow);


                int leftValue;
                int rightValue;

                // Same color-to-side mapping as the progress case, using current values only.
                if (objective.red_team.id == team1Stats.team.id) {
                    leftValue = objective.red_team_current_value;
                    rightValue = objective.blue_team_current_value;
                } else {
                    leftValue = objective.blue_team_current_value;
                    rightValue = objective.red_team_current_value;
                }

                ComparisonRowDetails rowDetails = new ComparisonRowDetails(objective.getLocalizedLabel(), leftValue, rightValue, String.valueOf(leftValue), String.valueOf(rightValue), team1Color, team2Color);
                UIUtils.setupComparisonRow(objectiveRow, rowDetails, false);
            }
        }

        bindPickBans(team1Stats, team2Stats, team1Color, team2Color);
    }

    private void bindPickBans(HotsGame.TeamStat team1Stats, HotsGame.TeamStat team2Stats, int team1Color, int team2Color) {
        // Each flag needs both teams to have a non-null, non-empty array, so data present for only
        // one team hides that section.
        boolean shouldDisplayBans = hasBans(team1Stats, team2Stats);
        boolean shouldDisplayPicks = hasPicks(team1Stats, team2Stats);

        // When neither exists, the whole picks-and-bans container is hidden, overriding the
        // VISIBLE set by both callers.
        if (shouldDisplayBans || shouldDisplayPicks) {
            if (shouldDisplayBans) {
                gameView.findViewById(R.id.container_bans).setVisibility(View.VISIBLE);
                setupBanViews(team1BansContainers, team1Bans, team1Stats.teamGameRecord.bans, team1Color);
                setupBanViews(team2BansContainers, team2Bans, team2Stats.teamGameRecord.bans, team2Color);
            } else {
                gameView.findViewById(R.id.container_bans).setVisibility(View.GONE);
            }

            if (shouldDisplayPicks) {
                gameView.findViewById(R.id.container_picks).setVisibility(View.VISIBLE);
                setupPickViews(team1Picks, team1Stats.teamGameRecord.picks, team1Color);
                setupPickViews(team2Picks, team2Stats.teamGameRecord.picks, team2Color);
            } else {
                gameView.findViewById(R.id.container_picks).setVisibility(View.GONE);
            }
        } else {
            gameView.findViewById(R.id.container_picks_and_bans).setVisibility(View.GONE);
        }
    }

    private boolean hasBans(HotsGame.TeamStat team1Stats, HotsGame.TeamStat team2Stats) {
        return team1Stats.teamGameRecord.getBans() != null && team1Stats.teamGameRecord.getBans().length > 0
                && (team2Stats.teamGameRecord.getBans() != null && team2Stats.teamGameRecord.getBans().length > 0);
    }

    private boolean hasPicks(HotsGame.TeamStat team1Stats, HotsGame.TeamStat team2Stats) {
        return (team1Stats.teamGameRecord.getPicks() != null && team1Stats.teamGameRecord.getPicks().length > 0)
                && (team2Stats.teamGameRecord.getPicks() != null && team2Stats.teamGameRecord.getPicks().length > 0);
    }

    /**
     * Loops over the received bans, not the slots. Selection numbers 1 to 4 map to slots 0 to 3; a
     * ban numbered 5 gives position 4, which fails the bounds check and is skipped.
     */
    private void setupBanViews(int[] banViewContainers, int[] bansViews, HotsPickBan[] pickBans, int teamColor) {
        for (int i = 0; i < pickBans.length; i++) {
            HotsPickBan pickBan = pickBans[i];

            int pickBanViewPosition = pickBan.selection_number - 1; // selection numbers start at 1

            if (pickBanViewPosition < bansViews.length) {
                gameView.findViewById(banViewContainers[i]).setVisibility(View.VISIBLE);
                RoundedImageView pickBanView = (RoundedImageView) gameView.findViewById(bansViews[pickBanViewPosition]);
                setupPickBan(pickBanView, pickBan, teamColor);
            }
        }
    }

    /**
     * Loops over the five slots, not the picks, so picks beyond five are ignored. Example: three
     * picks fill slots 0 to 2 and slots 3 and 4 are shown empty.
     */
    private void setupPickViews(int[] pickBanViews, HotsPickBan[] pickBans, int teamColor) {
        for (int i = 0; i < pickBanViews.length; i++) {
            if (i >= pickBans.length) { // slots without a pick yet stay empty
                showEmptyPickBan((RoundedImageView) gameView.findViewById(pickBanViews[i]));
            } else {
                RoundedImageView pickBanView = (RoundedImageView) gameView.findViewById(pickBanViews[i]);
                setupPickBan(pickBanView, pickBans[i], teamColor);
            }
        }
    }

    /**
     * Shared empty look for unfilled, upcoming or hero-less slots: an empty image with the pending
     * border color.
     */
    private void showEmptyPickBan(RoundedImageView pickBanView) {
        pickBanView.setImageResource(R.drawable.empty_rounded_image);
        pickBanView.setBorderColor(pendingBanColor);
    }

    /**
     * States are checked in order: upcoming, current, missed, complete; a ban or pick in none of
     * them leaves the view as it was.
     */
    private void setupPickBan(RoundedImageView pickBanView, HotsPickBan pickBan, int teamColor) {
        if (pickBan.isUpcoming()) {
            showEmptyPickBan(pickBanView);
        } else if (pickBan.isCurrent()) {
            pickBanView.setImageResource(R.drawable.icon_pick_ban_dots);
            pickBanView.setBorderColor(pendingBanColor);
        } else if (pickBan.isMissed()) {
            pickBanView.setImageResource(R.drawable.icon_missed_ban);
            pickBanView.setBorderColor(pendingBanColor);
        } else if (pickBan.isComplete()) {
            if (pickBan.getHero() != null) {
                // Passes the same dark placeholder for both drawable arguments, with the team
                // color as the border.
                pickBanView.loadBestFit(pickBan.getHero().avatar, R.drawable.dark_icon_placeholder, R.drawable.dark_icon_placeholder);
                pickBanView.setBorderColor(teamColor);

                // Solid rounded background behind the hero avatar
                Drawable drawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.hots_hero_background));
                // Round background is turned on before the color is set so the fill follows the
                // image's rounded shape.
                pickBanView.setRoundBackground(true);
                pickBanView.setBackground(drawable);
            } else { // no hero to show, fall back to an empty slot
                showEmptyPickBan(pickBanView);
            }
        }
    }

    /**
     * Values for selectedStatsType, with PARTIAL as the default and the value restored after a
     * game change.
     */
    public static class StatsType {
        public static final int PARTIAL = 0;

        public static final int FULL = 1;
    }
}
