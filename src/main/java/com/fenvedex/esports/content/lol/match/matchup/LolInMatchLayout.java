/*
 * Fills the expanded detail panel for one game of a match, showing either a draft (picks and bans)
 * view or an in-game/post-game view depending on the game's state. showSelectedLolGame inflates
 * the panel once and then dispatches. Each branch first sets which containers are visible, then
 * hands off to helpers that fill team names, comparison rows, the minimap legend, the advantage
 * graphs and the pick/ban icons. Any of those helpers may hide its own container when data is
 * missing. Screen order follows the match's team1/team2 rather than blue/red side, so whichever
 * side team1 played takes the first slot and that side's color. The only state this class adds is
 * the selected graph type, which survives instance-state save/restore and is reset to gold when a
 * new game is bound.
 */
package com.fenvedex.esports.content.lol.match.matchup;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.matchup.InMatchLayout;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.model.LolPickBan;
import com.fenvedex.esports.content.lol.network.model.LolPlayerGameRecord;
import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.esports.network.model.FeatureFlag;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.util.ComparisonRowDetails;
import com.fenvedex.framework.util.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Relies on the inherited gameView and match fields. gameView is assigned in showSelectedLolGame
 * and every helper below looks up views inside it, so none of them may run before that method.
 */
public class LolInMatchLayout extends InMatchLayout {

	private static final int MAX_LEVEL = 18;
	/**
	 * Bundle key under which the superclass state is nested, so this view's own Bundle can carry
	 * it alongside the graph selection.
	 */
	private static final String SUPER_SIS_KEY = "SUPER_SIS_KEY";
	private static final String SELECTED_GRAPH_TYPE = "SELECTED_GRAPH_TYPE";

	/**
	 * Resolved once in init from color resources, then passed down as team1Color or team2Color
	 * depending on which side match team1 played.
	 */
	private @ColorInt int redTeamColor;
	private @ColorInt int blueTeamColor;
	/**
	 * Holds a GraphType constant: GOLD by default, set back to GOLD by resetViewState and restored
	 * from the saved Bundle.
	 */
	private int selectedGraphType = GraphType.GOLD;

	public LolInMatchLayout(Context context) {
		super(context);
		init();
	}

	public LolInMatchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LolInMatchLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The four-argument View constructor exists only from API 21, hence the target annotation;
	 * like the other constructors it runs init after super.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public LolInMatchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	/**
	 * Every constructor calls this, so both side colors are set before any game is shown.
	 */
	private void init() {
		redTeamColor = ContextCompat.getColor(getContext(), R.color.lol_red_team_color);
		blueTeamColor = ContextCompat.getColor(getContext(), R.color.lol_blue_team_color);
	}

	// region Instance state

	@Override
	protected Parcelable onSaveInstanceState() {
		// Wraps the superclass state instead of replacing it, so onRestoreInstanceState can unwrap
		// it; both methods must use the same keys.
		final Bundle state = new Bundle();
		state.putParcelable(SUPER_SIS_KEY, super.onSaveInstanceState());
		state.putInt(SELECTED_GRAPH_TYPE, selectedGraphType);
		return state;
	}

	@Override
	protected void onRestoreInstanceState(final Parcelable state) {

		Parcelable superState = state;

		// A state that is not a Bundle is handed to super unchanged, and the graph selection keeps
		// its current value.
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			superState = bundle.getParcelable(SUPER_SIS_KEY);
			// getInt returns 0 when the key is absent, and 0 equals GraphType.GOLD, so a missing
			// entry falls back to the gold graph.
			selectedGraphType = bundle.getInt(SELECTED_GRAPH_TYPE);
		}

		super.onRestoreInstanceState(superState);
	}

	// endregion

	@Override
	protected int getGameViewResourceId() {
		return R.layout.lol_item_row_game;
	}

	@Override
	protected void showSelectedGame(final View rootView, final Game gameItem) {
		// Casts to LolGame, so any other Game subtype passed here throws ClassCastException.
		showSelectedLolGame(rootView, (LolGame) gameItem);
	}

	@Override
	protected void resetViewState(final Game gameItemToBind) {
		super.resetViewState(gameItemToBind);
		// Runs when another game is bound; resetting to GOLD stops a previous game's XP choice
		// from carrying over.
		selectedGraphType = GraphType.GOLD;
	}

	protected void showSelectedLolGame(final View rootView, final LolGame lolGame) {

		// A ViewStub replaces itself with its inflated layout, so the stub id is found only on the
		// first call. Later calls skip inflation and reuse layout_opened_game.
		if (rootView.findViewById(R.id.stub_opened_game) != null) {
			final ViewStub viewStubExpandedRow = (ViewStub) rootView.findViewById(R.id.stub_opened_game);
			viewStubExpandedRow.inflate();
		}

		gameView = rootView.findViewById(R.id.layout_opened_game);
		gameView.setVisibility(View.VISIBLE);

        // Only these state groups are handled. A game in any other state gets the panel made
        // visible with its containers left as they were.
        if (lolGame.isPicksAndBans()) {
			showPicksAndBansGame(lolGame);
        } else if (lolGame.isInGame() || lolGame.isPostGame() || lolGame.isPausedGame()) {
            showInAndPostGame(lolGame);
		}

	}

	private void showPicksAndBansGame(LolGame lolGame) {
		// The draft view hides the minimap, comparison rows and graph, leaving only the pick/ban
		// container.
		gameView.findViewById(R.id.container_picks_and_bans).setVisibility(View.VISIBLE);
		gameView.findViewById(R.id.container_minimap).setVisibility(View.GONE);
		gameView.findViewById(R.id.container_comparisons).setVisibility(View.GONE);
		gameView.findViewById(R.id.container_graph).setVisibility(View.GONE);

		// Whichever side match team1 played is passed first, with that side's color. For example,
		// team1 on red gives (red stat, blue stat, red color, blue color).
		if (match.getTeam1().id == lolGame.getBlueTeam().id) {
			updatePicksAndBansView(lolGame, lolGame.getBlueTeamStat(), lolGame.getRedTeamStat(), blueTeamColor, redTeamColor);
		} else {
			updatePicksAndBansView(lolGame, lolGame.getRedTeamStat(), lolGame.getBlueTeamStat(), redTeamColor, blueTeamColor);
		}
	}

	private void updatePicksAndBansView(LolGame lolGame, LolGame.TeamStat team1TeamGameStat, LolGame.TeamStat team2TeamGameStat, int team1Color, int team2Color) {
		// By default the live indicator is shown and the static header hidden; the else branch
		// below reverses this when there is no current pick or ban.
		gameView.findViewById(R.id.container_current_picks_and_bans_indicator).setVisibility(View.VISIBLE);
		gameView.findViewById(R.id.container_picks_and_bans_header).setVisibility(View.GONE);

		final TextView team1NameTextView = (TextView) gameView.findViewById(R.id.pick_bans_team1_name);
		team1NameTextView.setText(team1TeamGameStat.team.getLocalizedShortName().toUpperCase());

		final TextView team2NameTextView = (TextView) gameView.findViewById(R.id.pick_bans_team2_name);
		team2NameTextView.setText(team2TeamGameStat.team.getLocalizedShortName().toUpperCase());

		StringBuilder pickIndicatorString = new StringBuilder();

		// Both the team and the entry are needed. The text is built as the team short name, " - ",
		// then the pick or ban label formatted with selection_number. An entry that is neither a
		// pick nor a ban shows the name alone.
		if (lolGame.current_pick_ban_team != null && lolGame.current_pick_ban != null) {
			pickIndicatorString.append(lolGame.current_pick_ban_team.getLocalizedShortName());
			if (lolGame.current_pick_ban.isPick()) {
				pickIndicatorString.append(" - ").append(getContext().getString(R.string.common_matchup_pick_indicator_label, lolGame.current_pick_ban.selection_number));
			} else if (lolGame.current_pick_ban.isBan()) {
				pickIndicatorString.append(" - ").append(getContext().getString(R.string.common_matchup_ban_indicator_label, lolGame.current_pick_ban.selection_number));
			}

			final TextView currentPickBanIndicator = (TextView) gameView.findViewById(R.id.picks_bans_indicator);
			currentPickBanIndicator.setText(pickIndicatorString.toString());
		} else {
			gameView.findViewById(R.id.container_picks_and_bans_header).setVisibility(View.VISIBLE);
			gameView.findViewById(R.id.container_current_picks_and_bans_indicator).setVisibility(View.GONE);

		}

		// The same helper draws the draft icons for the in/post-game view.
		setupPicksAndBans(team1TeamGameStat, team2TeamGameStat, team1Color, team2Color);
	}

	private void showInAndPostGame(LolGame lolGame) {
		// All containers are made visible first because setupMinimap, setupCharts and
		// setupPicksAndBans may hide their own container; setting visibility after them would undo
		// that hiding.
		gameView.findViewById(R.id.container_minimap).setVisibility(View.VISIBLE);
		gameView.findViewById(R.id.container_comparisons).setVisibility(View.VISIBLE);
		gameView.findViewById(R.id.container_picks_and_bans).setVisibility(View.VISIBLE);
		gameView.findViewById(R.id.container_picks_and_bans_header).setVisibility(View.VISIBLE);
		// This view never shows the live pick indicator, only the static header.
		gameView.findViewById(R.id.container_current_picks_and_bans_indicator).setVisibility(View.GONE);

		gameView.findViewById(R.id.container_graph).setVisibility(View.VISIBLE);
		setupMinimap(lolGame);
		setupCharts(gameView, lolGame);

		if (match.getTeam1().id == lolGame.getBlueTeam().id) {
			updateInAndPostGameView(lolGame.getBlueTeamStat(), lolGame.getRedTeamStat(), blueTeamColor, redTeamColor);
		} else {
			updateInAndPostGameView(lolGame.getRedTeamStat(), lolGame.getBlueTeamStat(), redTeamColor, blueTeamColor);
		}
	}

	/**
	 * The minimap shows only when the flag allows it, the game is in progress (not post-game or
	 * paused), map objects exist, and every player on both sides has a slot_colour, since
	 * setupHeroLegend parses that value. Any failed condition hides the container.
	 */
	private void setupMinimap(LolGame lolGame) {
		if(FeatureFlag.HIDE_LOL_MINIMAP) {
			gameView.findViewById(R.id.container_minimap).setVisibility(View.GONE);
		}
		else if (lolGame.isInGame() && lolGame.getMapObjects() != null && lolGame.getMapObjects().length != 0) {
			LolPlayerGameRecord[] redTeamRecords = lolGame.getRedTeamStat().playerGameRecords;
			for (LolPlayerGameRecord lolPlayerGameRecord : redTeamRecords) {
				if (lolPlayerGameRecord.slot_colour == null) {
					gameView.findViewById(R.id.container_minimap).setVisibility(View.GONE);
					return;
				}
			}

			LolPlayerGameRecord[] blueTeamRecords = lolGame.getBlueTeamStat().playerGameRecords;
			for (LolPlayerGameRecord lolPlayerGameRecord : blueTeamRecords) {
				if (lolPlayerGameRecord.slot_colour == null) {
					gameView.findViewById(R.id.container_minimap).setVisibility(View.GONE);
					return;
				}
			}

			// Uses the same ordering rule as the rest of the panel: match team1 is passed first
			// with its own side color.
			if (match.getTeam1().id == lolGame.getBlueTeam().id) {
				updateHeroLegend(lolGame.getBlueTeamStat(), lolGame.getRedTeamStat(), blueTeamColor, redTeamColor);
			} else {
				updateHeroLegend(lolGame.getRedTeamStat(), lolGame.getBlueTeamStat(), redTeamColor, blueTeamColor);
			}

			LolMinimap lolMinimap = (LolMinimap) gameView.findViewById(R.id.view_minimap);
			lolMinimap.presentData(lolGame);

		} else {
			gameView.findViewById(R.id.container_minimap).setVisibility(View.GONE);
		}
	}

	/**
	 * Callers pass match team1's stat first, so the views with blue ids show team1 and the views
	 * with red ids show team2, whatever side each team actually played.
	 */
	private void updateHeroLegend(LolGame.TeamStat blueTeamStat, LolGame.TeamStat redTeamStat, int blueTeamColor, int redTeamColor) {
		// Team names
		final TextView blueLegendTeamName = (TextView) gameView.findViewById(R.id.txt_minimap_blue_team_name);
		blueLegendTeamName.setText(blueTeamStat.team.getLocalizedShortName());
		blueLegendTeamName.setTextColor(blueTeamColor);

		final TextView redLegendTeamName = (TextView) gameView.findViewById(R.id.txt_minimap_red_team_name);
		redLegendTeamName.setText(redTeamStat.team.getLocalizedShortName());
		redLegendTeamName.setTextColor(redTeamColor);

		// Hero List
		gameView.findViewById(R.id.container_minimap).setVisibility(View.VISIBLE);

		// Copies the records into an ArrayList, so sorting by ascending slot does not reorder the
		// array held by the team stat. The five legend rows then read indices 0 to 4, so each team
		// needs at least five records.
		ArrayList<LolPlayerGameRecord> blueLegendPlayers = new ArrayList<>(Arrays.asList(blueTeamStat.playerGameRecords));
		Collections.sort(blueLegendPlayers, new Comparator<LolPlayerGameRecord>() {
			@Override
			public int compare(LolPlayerGameRecord lhs, LolPlayerGameRecord rhs) {
				return lhs.slot - rhs.slot;
			}
		});
		// Blue Team Legend
		setupHeroLegend(R.id.layout_blue_hero_legend1, blueLegendPlayers.get(0));
		setupHeroLegend(R.id.layout_blue_hero_legend2, blueLegendPlayers.get(1));
		setupHeroLegend(R.id.layout_blue_hero_legend3, blueLegendPlayers.get(2));
		setupHeroLegend(R.id.layout_blue_hero_legend4, blueLegendPlayers.get(3));
		setupHeroLegend(R.id.layout_blue_hero_legend5, blueLegendPlayers.get(4));


		// Red Team Legend
		ArrayList<LolPlayerGameRecord> redLegendPlayers = new ArrayList<>(Arrays.asList(redTeamStat.playerGameRecords));
		Collections.sort(redLegendPlayers, new Comparator<LolPlayerGameRecord>() {
			@Override
			public int compare(LolPlayerGameRecord lhs, LolPlayerGameRecord rhs) {
				return lhs.slot - rhs.slot;
			}
		});
		setupHeroLegend(R.id.layout_red_hero_legend1, redLegendPlayers.get(0));
		setupHeroLegend(R.id.layout_red_hero_legend2, redLegendPlayers.get(1));
		setupHeroLegend(R.id.layout_red_hero_legend3, redLegendPlayers.get(2));
		setupHeroLegend(R.id.layout_red_hero_legend4, redLegendPlayers.get(3));
		setupHeroLegend(R.id.layout_red_hero_legend5, redLegendPlayers.get(4));
	}

	/**
	 * Expects a non-null, hex-parsable slot_colour, because parseInt throws NumberFormatException
	 * otherwise. For example, "FF0000" parses to 16711680; subtracting 16777216 gives -65536,
	 * which is 0xFFFF0000.
	 */
	private void setupHeroLegend(int legendResId, LolPlayerGameRecord player) {
		View heroLegendView = gameView.findViewById(legendResId);
		// slot_colour is an RGB hex string; subtracting 0x1000000 yields an opaque ARGB int
		heroLegendView.findViewById(R.id.view_hero_color).setBackgroundColor(Integer.parseInt(player.slot_colour, 16) - 0x1000000);

		BestFitImageView heroAvatarImageView = (BestFitImageView) heroLegendView.findViewById(R.id.img_hero);
		// Without a champion the avatar is not loaded and the image keeps whatever it showed
		// before.
		if(player.getChampion() != null) {
			heroAvatarImageView.loadBestFit(player.getChampion().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);
		}
	}

	/**
	 * The graph needs at least two advantage entries. Null, empty or single-entry data hides it,
	 * and so does the feature flag.
	 */
	private void setupCharts(final View rootView, LolGame lolGame) {
		if(FeatureFlag.HIDE_LOL_GOLD_EXP_CHART) {
			rootView.findViewById(R.id.container_graph).setVisibility(View.GONE);
		}
		else if (lolGame.getGameAdvantages() == null || lolGame.getGameAdvantages().length <= 1) {
			rootView.findViewById(R.id.container_graph).setVisibility(View.GONE);
		} else {
			BestFitImageView team1LogoImageView = (BestFitImageView) rootView.findViewById(R.id.img_team1_logo_graph);
			team1LogoImageView.loadBestFit(match.getTeam1().getLogo(), Logo.PLACEHOLDER, Logo.ERROR);

			BestFitImageView team2LogoImageView = (BestFitImageView) rootView.findViewById(R.id.img_team2_logo_graph);
			team2LogoImageView.loadBestFit(match.getTeam2().getLogo(), Logo.PLACEHOLDER, Logo.ERROR);

			// Configure Graph type selector
			rootView.findViewById(R.id.container_graph).setVisibility(View.VISIBLE);
			RadioGroup selectGraphGroup = (RadioGroup) rootView.findViewById(R.id.graph_selector);
			// Replaces any listener set on an earlier call. A checkedId matching neither button
			// keeps the current type but still reapplies visibility.
			selectGraphGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(final RadioGroup group, final int checkedId) {
					switch (checkedId) {
						case R.id.btn_selector_gold:
							selectedGraphType = GraphType.GOLD;
							break;
						case R.id.btn_selector_xp:
							selectedGraphType = GraphType.XP;
							break;
					}
					configureAdvantageGraph(rootView);
				}
			});

			// Applies the current selection at once, so a restored XP choice shows before any
			// click.
			configureAdvantageGraph(rootView);

			// Gold Advantage Graph
			LolGoldAdvantageGraph lolGoldAdvantageGraph = (LolGoldAdvantageGraph) gameView.findViewById(R.id.graph_gold_advantage);
			lolGoldAdvantageGraph.presentData((LolMatch) match, lolGame);


			// Xp Advantage Graph
			LolXpAdvantageGraph lolXpAdvantageGraph = (LolXpAdvantageGraph) gameView.findViewById(R.id.graph_xp_advantage);
			lolXpAdvantageGraph.presentData((LolMatch) match, lolGame);
		}
	}

	private void configureAdvantageGraph(View rootView) {
		// Any value other than GOLD shows the XP graph; after each call exactly one of the two
		// graphs is visible.
		if (selectedGraphType == GraphType.GOLD) {
			rootView.findViewById(R.id.graph_gold_advantage).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.graph_xp_advantage).setVisibility(View.GONE);
		} else {
			rootView.findViewById(R.id.graph_gold_advantage).setVisibility(View.GONE);
			rootView.findViewById(R.id.graph_xp_advantage).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds six comparison rows from each side's teamGameRecord, always putting team1's value and
	 * color in the first position, then draws the draft icons.
	 */
	private void updateInAndPostGameView(final LolGame.TeamStat team1TeamGameStat, final LolGame.TeamStat team2TeamGameStat, int team1Color, int team2Color) {

		final TextView team1NameTextView = (TextView) gameView.findViewById(R.id.team1_name);
		team1NameTextView.setText(team1TeamGameStat.team.getLocalizedShortName().toUpperCase());

		final TextView team2NameTextView = (TextView) gameView.findViewById(R.id.team2_name);
		team2NameTextView.setText(team2TeamGameStat.team.getLocalizedShortName().toUpperCase());

		// Gold
		ComparisonRowDetails goldComparisonRowDetails = new ComparisonRowDetails(getContext().getString(R.string.lol_matchup_comparison_gold),
				team1TeamGameStat.teamGameRecord.gold,
				team2TeamGameStat.teamGameRecord.gold,
				getFormattedString(team1TeamGameStat.teamGameRecord.gold),
				getFormattedString(team2TeamGameStat.teamGameRecord.gold),
				team1Color,
				team2Color
		);
		// Gold text comes from the inherited getFormattedString, while the count rows below use
		// String.valueOf of the raw number; each row receives both the numeric values and their
		// display text.
		UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_gold_comparison),
				goldComparisonRowDetails,
				false
		);

		// Kills
		ComparisonRowDetails killComparisonRowDetails = new ComparisonRowDetails(getContext().getString(R.string.lol_matchup_comparison_kills),
				team1TeamGameStat.teamGameRecord.kills,
				team2TeamGameStat.teamGameRecord.kills,
				String.valueOf(team1TeamGameStat.teamGameRecord.kills),
				String.valueOf(team2TeamGameStat.teamGameRecord.kills),
				team1Color,
				team2Color
		);
		UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_kill_comparison),
				killComparisonRowDetails,
				false
		);

		// Towers Destroyed
		ComparisonRowDetails towersDestroyedComparisonRowDetails = new ComparisonRowDetails(getContext().getString(R.string.lol_matchup_comparison_towers),
				team1TeamGameStat.teamGameRecord.towers_destroyed,
				team2TeamGameStat.teamGameRecord.towers_destroyed,
				String.valueOf(team1TeamGameStat.teamGameRecord.towers_destroyed),
				String.valueOf(team2TeamGameStat.teamGameRecord.towers_destroyed),
				team1Color,
				team2Color
		);
		UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_tower_comparison),
				towersDestroyedComparisonRowDetails,
				false
		);

		// Inhibitors
		ComparisonRowDetails inhibitorsComparisonRowDetails = new ComparisonRowDetails(getContext().getString(R.string.lol_matchup_comparison_inhibitors),
				team1TeamGameStat.teamGameRecord.inhibitors_destroyed,
				team2TeamGameStat.teamGameRecord.inhibitors_destroyed,
				String.valueOf(team1TeamGameStat.teamGameRecord.inhibitors_destroyed),
				String.valueOf(team2TeamGameStat.teamGameRecord.inhibitors_destroyed),
				team1Color,
				team2Color
		);
		UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_inhibitors_comparison),
				inhibitorsComparisonRowDetails,
				false
		);

		// Dragons
		ComparisonRowDetails dragonComparisonRowDetails = new ComparisonRowDetails(getContext().getString(R.string.lol_matchup_comparison_dragon),
				team1TeamGameStat.teamGameRecord.dragon_kills,
				team2TeamGameStat.teamGameRecord.dragon_kills,
				String.valueOf(team1TeamGameStat.teamGameRecord.dragon_kills),
				String.valueOf(team2TeamGameStat.teamGameRecord.dragon_kills),
				team1Color,
				team2Color
		);
		UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_dragon_comparison),
				dragonComparisonRowDetails,
				false
		);

		// Barons
		ComparisonRowDetails baronComparisonRowDetails = new ComparisonRowDetails(getContext().getString(R.string.lol_matchup_comparison_baron),
				team1TeamGameStat.teamGameRecord.baron_kills,
				team2TeamGameStat.teamGameRecord.baron_kills,
				String.valueOf(team1TeamGameStat.teamGameRecord.baron_kills),
				String.valueOf(team2TeamGameStat.teamGameRecord.baron_kills),
				team1Color,
				team2Color
		);
		UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_baron_comparison),
				baronComparisonRowDetails,
				false
		);

		// Shows the completed draft in this view through the same helper the draft view uses.
		setupPicksAndBans(team1TeamGameStat, team2TeamGameStat, team1Color, team2Color);
	}

	private void setupPicksAndBans(LolGame.TeamStat team1TeamGameStat, LolGame.TeamStat team2TeamGameStat, int team1Color, int team2Color) {
		// The whole draft container is hidden unless both teams have a non-empty bans array. After
		// that, bans[0..2] and picks[0..4] are indexed directly, so each team needs at least three
		// bans and, when picks are present, at least five picks.
		if (team1TeamGameStat.teamGameRecord.getBans() == null || team1TeamGameStat.teamGameRecord.getBans().length == 0 ||
				team2TeamGameStat.teamGameRecord.getBans() == null || team2TeamGameStat.teamGameRecord.getBans().length == 0
		) {
			gameView.findViewById(R.id.container_picks_and_bans).setVisibility(View.GONE);
		} else {

			// Bans
			setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team1_ban_1), team1TeamGameStat.teamGameRecord.bans[0], team1Color);
			setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team1_ban_2), team1TeamGameStat.teamGameRecord.bans[1], team1Color);
			setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team1_ban_3), team1TeamGameStat.teamGameRecord.bans[2], team1Color);

			setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team2_ban_1), team2TeamGameStat.teamGameRecord.bans[0], team2Color);
			setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team2_ban_2), team2TeamGameStat.teamGameRecord.bans[1], team2Color);
			setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team2_ban_3), team2TeamGameStat.teamGameRecord.bans[2], team2Color);


			// Picks
			if (team1TeamGameStat.teamGameRecord.getPicks() == null || team1TeamGameStat.teamGameRecord.getPicks().length == 0 ||
					team2TeamGameStat.teamGameRecord.getPicks() == null || team2TeamGameStat.teamGameRecord.getPicks().length == 0
					) {
				// Bans can show without picks: when either team has no picks, only the picks row
				// is hidden.
				gameView.findViewById(R.id.container_picks).setVisibility(View.GONE);
			} else {
				// Visibility is set explicitly because an earlier call on the same gameView may
				// have hidden this row.
				gameView.findViewById(R.id.container_picks).setVisibility(View.VISIBLE);
				setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team1_pick_1), team1TeamGameStat.teamGameRecord.picks[0], team1Color);
				setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team1_pick_2), team1TeamGameStat.teamGameRecord.picks[1], team1Color);
				setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team1_pick_3), team1TeamGameStat.teamGameRecord.picks[2], team1Color);
				setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team1_pick_4), team1TeamGameStat.teamGameRecord.picks[3], team1Color);
				setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team1_pick_5), team1TeamGameStat.teamGameRecord.picks[4], team1Color);

				setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team2_pick_1), team2TeamGameStat.teamGameRecord.picks[0], team2Color);
				setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team2_pick_2), team2TeamGameStat.teamGameRecord.picks[1], team2Color);
				setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team2_pick_3), team2TeamGameStat.teamGameRecord.picks[2], team2Color);
				setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team2_pick_4), team2TeamGameStat.teamGameRecord.picks[3], team2Color);
				setupPickBan((RoundedImageView) gameView.findViewById(R.id.img_team2_pick_5), team2TeamGameStat.teamGameRecord.picks[4], team2Color);
			}
		}
	}

	/**
	 * States are checked in the order upcoming, current, missed, complete. The first three show a
	 * placeholder drawable with the neutral border, complete loads the champion avatar with the
	 * team's border, and an entry in none of these states leaves the view unchanged.
	 */
	private void setupPickBan(RoundedImageView banView, LolPickBan pick, int teamColor) {

		// Neutral border color shared by the upcoming, current and missed states.
		final int pendingBanColor = ContextCompat.getColor(getContext(), R.color.pick_bans_border_color);
		if(pick.isUpcoming()) {
			banView.setImageResource(R.drawable.empty_rounded_image);
			banView.setBorderColor(pendingBanColor);
		}
		else if(pick.isCurrent()) {
			banView.setImageResource(R.drawable.icon_pick_ban_dots);
			banView.setBorderColor(pendingBanColor);
		}
		else if(pick.isMissed()) {
			banView.setImageResource(R.drawable.icon_missed_ban);
			banView.setBorderColor(pendingBanColor);
		}
		else if(pick.isComplete()) {
			// The same dark placeholder serves while loading and on a load error.
			banView.loadBestFit(pick.getChampion().avatar, R.drawable.dark_icon_placeholder, R.drawable.dark_icon_placeholder);
			banView.setBorderColor(teamColor);
		}
	}

	/**
	 * Int constants stored in selectedGraphType and saved in the instance Bundle. GOLD being 0 is
	 * what makes a missing Bundle entry read as gold.
	 */
	public static class GraphType {
		public static final int GOLD = 0;
		public static final int XP = 1;
	}
}
