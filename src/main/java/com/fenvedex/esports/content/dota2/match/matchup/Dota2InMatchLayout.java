/*
 * Renders the expanded view of one selected Dota 2 game inside a match row. During the draft it
 * shows a picks-and-bans screen; in-game and after the game it shows a minimap, team stat
 * comparisons, advantage graphs and the draft. showSelectedDota2Game inflates the game panel once,
 * then routes by game status to showPicksAndBans or showInAndPostGame, which toggle section
 * containers and hand off to the setup helpers. Every helper orients data the same way: if the
 * match's first team has the Radiant team's id, Radiant stats and colour fill the team 1 side,
 * otherwise Dire does. The inherited gameView field must be assigned by showSelectedDota2Game
 * before any helper runs, because they all look up children through it. The chosen graph type is
 * the only state kept across redraws; it survives instance-state saves and is reset to gold when
 * the view state is reset.
 */
package com.fenvedex.esports.content.dota2.match.matchup;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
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
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.model.Dota2PickBan;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;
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
 * Extends the shared in-match layout with Dota 2 content; the match and gameView fields,
 * getSelectedGame and getFormattedString used below come from the parent class.
 */
@SuppressWarnings("unused")
public class Dota2InMatchLayout extends InMatchLayout {

    private static final int MAX_LEVEL = 25;

    /**
     * Bundle keys used by onSaveInstanceState: the parent's own saved state is nested under the
     * first, and the graph selection under the second.
     */
    private static final String SUPER_SIS_KEY = "SUPER_SIS_KEY";
    private static final String SELECTED_GRAPH_TYPE = "SELECTED_GRAPH_TYPE";

    /**
     * Resolved from colour resources in init, once per instance; every team 1 and team 2 colour
     * pair below is drawn from these two, depending on which side team 1 played.
     */
    @ColorInt private int radiantTeamColor;
    @ColorInt private int direTeamColor;

    /**
     * Which advantage graph is visible, one of the GraphType constants. The radio-group listener,
     * restore and reset write it, and configureAdvantageGraph reads it, so a user's choice
     * survives redraws of the same game.
     */
    private int selectedGraphType = GraphType.GOLD;

    /**
     * All four constructors forward to the matching superclass constructor and then call init, so
     * the team colours are ready before any game is shown.
     */
    public Dota2InMatchLayout(final Context context) {
        super(context);
        init();
    }

    public Dota2InMatchLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Dota2InMatchLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public Dota2InMatchLayout(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        radiantTeamColor = ContextCompat.getColor(getContext(), R.color.dota2_radiant_team_color);
        direTeamColor = ContextCompat.getColor(getContext(), R.color.dota2_dire_team_color);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the parent's state in a Bundle. onRestoreInstanceState must unwrap it with the
        // same key before passing state to super, or the parent would receive a Bundle it never
        // produced.
        Bundle bundle = new Bundle();

        bundle.putParcelable(SUPER_SIS_KEY, super.onSaveInstanceState());
        bundle.putInt(SELECTED_GRAPH_TYPE, selectedGraphType);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        // Non-Bundle state is passed to super untouched and leaves the graph selection as it is. A
        // Bundle without the graph key yields getInt's default of 0, which equals GraphType.GOLD.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            state = bundle.getParcelable(SUPER_SIS_KEY);
            selectedGraphType = bundle.getInt(SELECTED_GRAPH_TYPE);
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    protected int getGameViewResourceId() {
        // Layout used for each game row; it must contain the stub_opened_game ViewStub and the
        // layout_opened_game panel that showSelectedDota2Game looks up.
        return R.layout.dota2_item_row_game;
    }

    @Override
    protected void showSelectedGame(final View view, final Game game) {
        // The cast assumes every game handed to this layout is a Dota2Game; any other Game
        // subclass throws ClassCastException here.
        showSelectedDota2Game(view, (Dota2Game) game);
    }

    @Override
    protected void resetViewState(final Game selectedGame) {
        super.resetViewState(selectedGame);
        // Resetting after super means a newly selected game always opens on the gold graph, even
        // if the previous one showed XP.
        selectedGraphType = GraphType.GOLD;
    }

    /**
     * The stub check makes inflation happen once per row: after inflate the ViewStub is replaced
     * in the hierarchy, so later calls find no stub and reuse layout_opened_game. A game whose
     * status is none of picks-and-bans, in-game, post-game or paused gets the panel made visible,
     * but none of its sections are updated.
     */
    protected void showSelectedDota2Game(final View view, final Dota2Game game) {
        // Inflate the in-match view if necessary.
        if (view.findViewById(R.id.stub_opened_game) != null) {
            ViewStub stub = (ViewStub) view.findViewById(R.id.stub_opened_game);
            stub.inflate();
        }

        // Show the in-match view.
        gameView = view.findViewById(R.id.layout_opened_game);
        gameView.setVisibility(View.VISIBLE);

        // Check the status of the current game.
        if(game.isPicksAndBans()) {
            // Picks-and-bans is tested first, so a game that reports both that status and an
            // in-game status is drawn as a draft.
            showPicksAndBans(game);
        } else if (game.isInGame() || game.isPostGame() || game.isPausedGame()) {
            showInAndPostGame(game);
        }
    }

    private void showPicksAndBans(final Dota2Game game) {
        // Only the draft section stays visible; minimap, comparison and graph containers left
        // visible by an earlier in-game rendering of this panel are hidden.
        gameView.findViewById(R.id.container_minimap).setVisibility(View.GONE);
        gameView.findViewById(R.id.container_comparisons).setVisibility(View.GONE);
        gameView.findViewById(R.id.container_graph).setVisibility(View.GONE);
        gameView.findViewById(R.id.container_picks_and_bans).setVisibility(View.VISIBLE);

        // Update the team statistics of the picks and bans view.
        if (match.getTeam1().id == game.getRadiantTeam().id) {
            // Passing team 1's stats first keeps the left name label on match team 1 whichever
            // side it played. The else branch covers every case where team 1's id differs from
            // Radiant's, not only when it matches Dire.
            updatePicksAndBansView(game, game.getRadiantTeamStat(), game.getDireTeamStat());
        } else {
            updatePicksAndBansView(game, game.getDireTeamStat(), game.getRadiantTeamStat());
        }
    }

    /**
     * Starts in the live state, with the indicator shown and the static header hidden, and flips
     * to the header only when the game has no current team or no current pick/ban. For example,
     * with current team short name ABC and a current pick whose selection_number is 3, the
     * indicator reads ABC, a dash, then the pick label formatted with 3. A current entry that is
     * neither pick nor ban shows just ABC.
     */
    private void updatePicksAndBansView(final Dota2Game game, final Dota2Game.TeamStat team1Stat, final Dota2Game.TeamStat team2Stat) {
        gameView.findViewById(R.id.container_picks_and_bans_header).setVisibility(View.GONE);
        gameView.findViewById(R.id.container_current_picks_and_bans_indicator).setVisibility(View.VISIBLE);
        ((TextView) gameView.findViewById(R.id.pick_bans_team1_name)).setText(team1Stat.team.getLocalizedShortName().toUpperCase());
        ((TextView) gameView.findViewById(R.id.pick_bans_team2_name)).setText(team2Stat.team.getLocalizedShortName().toUpperCase());

        StringBuilder pickIndicatorString = new StringBuilder();
        if (game.current_pick_ban_team != null && game.current_pick_ban != null) {
            pickIndicatorString.append(game.current_pick_ban_team.getLocalizedShortName());
            if (game.current_pick_ban.isPick()) {
                pickIndicatorString.append(" - ");
                pickIndicatorString.append(getContext().getString(R.string.common_matchup_pick_indicator_label, game.current_pick_ban.selection_number));
            } else if (game.current_pick_ban.isBan()) {
                pickIndicatorString.append(" - ");
                pickIndicatorString.append(getContext().getString(R.string.common_matchup_ban_indicator_label, game.current_pick_ban.selection_number));
            }
            ((TextView) gameView.findViewById(R.id.picks_bans_indicator)).setText(pickIndicatorString.toString());
        } else {
            gameView.findViewById(R.id.container_picks_and_bans_header).setVisibility(View.VISIBLE);
            gameView.findViewById(R.id.container_current_picks_and_bans_indicator).setVisibility(View.GONE);
        }
        // The draft images are filled whichever branch ran, so the grid still appears when no
        // selection is in progress.
        setupPickAndBan(game);
    }

    private void showInAndPostGame(final Dota2Game game) {
        // All sections are made visible first because the helpers below only ever hide their own
        // containers. Without this, a section hidden for an earlier game or phase would stay
        // hidden. setupPickAndBan may still hide container_picks_and_bans again.
        gameView.findViewById(R.id.container_minimap).setVisibility(View.VISIBLE);
        gameView.findViewById(R.id.container_comparisons).setVisibility(View.VISIBLE);
        gameView.findViewById(R.id.container_picks_and_bans).setVisibility(View.VISIBLE);
        gameView.findViewById(R.id.container_graph).setVisibility(View.VISIBLE);
        // The live indicator belongs to the draft phase only, so the static header replaces it
        // here.
        gameView.findViewById(R.id.container_current_picks_and_bans_indicator).setVisibility(View.GONE);
        gameView.findViewById(R.id.container_picks_and_bans_header).setVisibility(View.VISIBLE);

        // Minimap and charts are set up before the stat rows; updateInAndPostGameView then redraws
        // the draft through setupPickAndBan.
        setupMinimap(game);
        setupCharts(gameView, game);

        // Update the team statistics of the in-match view.
        if (match.getTeam1().id == game.getRadiantTeam().id) {
            // Colours travel with the stats, so each comparison row is tinted with the side that
            // team actually played.
            updateInAndPostGameView(game.getRadiantTeamStat(), game.getDireTeamStat(), radiantTeamColor, direTeamColor);
        } else {
            updateInAndPostGameView(game.getDireTeamStat(), game.getRadiantTeamStat(), direTeamColor, radiantTeamColor);
        }
    }

    /**
     * The feature flag overrides any data. Otherwise the minimap is shown only while the game is
     * in progress, not post-game or paused, and only with at least one map object. In every other
     * case its container is hidden again after showInAndPostGame made it visible.
     */
    private void setupMinimap(final Dota2Game game) {
        if (FeatureFlag.HIDE_DOTA2_MINIMAP) {
            gameView.findViewById(R.id.container_minimap).setVisibility(View.GONE);
        } else {
            if (game.isInGame() && game.getMapObjects() != null && game.getMapObjects().length != 0) {
                final Team team1;
                final Team team2;
                final ArrayList<Dota2PlayerGameRecord> team1Stats;
                final ArrayList<Dota2PlayerGameRecord> team2Stats;
                final int team1TeamColor;
                final int team2TeamColor;
                // Check if team 1 is the Radiant team.
                if (match.getTeam1().id == game.getRadiantTeam().id) {
                    team1 = game.getRadiantTeam();
                    team2 = game.getDireTeam();
                    // The player record arrays are copied into new lists, so sorting them by slot
                    // below does not reorder the arrays held by the game.
                    team1Stats = new ArrayList<>(Arrays.asList(game.getRadiantTeamStat().playerGameRecords));
                    team2Stats = new ArrayList<>(Arrays.asList(game.getDireTeamStat().playerGameRecords));
                    team1TeamColor = radiantTeamColor;
                    team2TeamColor = direTeamColor;
                } else { // We can assume team 1 is the Dire team so we need to switch the position of each team.
                    team1 = game.getDireTeam();
                    team2 = game.getRadiantTeam();
                    team1Stats = new ArrayList<>(Arrays.asList(game.getDireTeamStat().playerGameRecords));
                    team2Stats = new ArrayList<>(Arrays.asList(game.getRadiantTeamStat().playerGameRecords));
                    team1TeamColor = direTeamColor;
                    team2TeamColor = radiantTeamColor;
                }
                // Show the map and set the team 1 and team 2 names for each indicator.
                gameView.findViewById(R.id.container_minimap).setVisibility(View.VISIBLE);
                ((TextView) gameView.findViewById(R.id.txt_minimap_team1_team_name)).setText(team1.getLocalizedShortName());
                ((TextView) gameView.findViewById(R.id.txt_minimap_team1_team_name)).setTextColor(team1TeamColor);
                ((TextView) gameView.findViewById(R.id.txt_minimap_team2_team_name)).setText(team2.getLocalizedShortName());
                ((TextView) gameView.findViewById(R.id.txt_minimap_team2_team_name)).setTextColor(team2TeamColor);

                // Sort the basis of slot in ascending order.
                Collections.sort(team1Stats, new Comparator<Dota2PlayerGameRecord>() {
                    @Override
                    public int compare(final Dota2PlayerGameRecord playerGameRecord1, final Dota2PlayerGameRecord playerGameRecord2) {
                        // Subtracting slots gives ascending order, so index 0 holds the lowest
                        // slot and goes to legend 1.
                        return playerGameRecord1.slot - playerGameRecord2.slot;
                    }
                });
                // Iterate through each player stat of Team 1 in descending order from the ending index to the starting index.
                switch (team1Stats.size()) {
                    // Cases fall through on purpose: a list of size n fills legends n down to 1.
                    // For example, size 3 fills legends 3, 2 and 1 from indices 2, 1 and 0. An
                    // empty list, or one with more than five records, fills none, and legends
                    // above the list size keep whatever they last showed.
                    case 5:
                        setupHeroLegend(R.id.layout_team1_hero_legend5, team1Stats.get(4));
                    case 4:
                        setupHeroLegend(R.id.layout_team1_hero_legend4, team1Stats.get(3));
                    case 3:
                        setupHeroLegend(R.id.layout_team1_hero_legend3, team1Stats.get(2));
                    case 2:
                        setupHeroLegend(R.id.layout_team1_hero_legend2, team1Stats.get(1));
                    case 1:
                        setupHeroLegend(R.id.layout_team1_hero_legend1, team1Stats.get(0));
                        break;
                    default:
                        // Do Nothing.
                        break;
                }
                // Sort the basis of slot in ascending order.
                Collections.sort(team2Stats, new Comparator<Dota2PlayerGameRecord>() {
                    @Override
                    public int compare(final Dota2PlayerGameRecord playerGameRecord1, final Dota2PlayerGameRecord playerGameRecord2) {
                        return playerGameRecord1.slot - playerGameRecord2.slot;
                    }
                });
                // Iterate through each player stat of Team 2 in descending order from the ending index to the starting index.
                switch (team2Stats.size()) {
                    // Same fall-through mapping as for team 1, applied to the team 2 legend views.
                    case 5:
                        setupHeroLegend(R.id.layout_team2_hero_legend5, team2Stats.get(4));
                    case 4:
                        setupHeroLegend(R.id.layout_team2_hero_legend4, team2Stats.get(3));
                    case 3:
                        setupHeroLegend(R.id.layout_team2_hero_legend3, team2Stats.get(2));
                    case 2:
                        setupHeroLegend(R.id.layout_team2_hero_legend2, team2Stats.get(1));
                    case 1:
                        setupHeroLegend(R.id.layout_team2_hero_legend1, team2Stats.get(0));
                        break;
                    default:
                        // Do Nothing.
                        break;
                }
                // The minimap is handed the whole game rather than the sorted lists, so the slot
                // ordering done above only affects the legends.
                Dota2Minimap map = (Dota2Minimap) gameView.findViewById(R.id.view_minimap);
                map.presentData(game);
            } else {
                gameView.findViewById(R.id.container_minimap).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills one hero legend entry from a player record: a colour swatch, the hero image and an
     * overlay. A null slot colour leaves the swatch as it was, and a missing hero leaves the image
     * unchanged, but the overlay is always given the record.
     */
    private void setupHeroLegend(@IdRes final int imgResId, final Dota2PlayerGameRecord playerGameRecord) {
        View view = gameView.findViewById(imgResId);
        // The colour string must be six hex digits without alpha for this arithmetic to work. For
        // example, FF0000 parses to 0xFF0000, and subtracting 0x1000000 wraps the int to
        // 0xFFFF0000, opaque red. Non-hex text makes parseInt throw NumberFormatException.
        if (playerGameRecord.slot_colour != null) {
            // Parse the RGB hex slot colour and make it fully opaque.
            view.findViewById(R.id.view_hero_color).setBackgroundColor(Integer.parseInt(playerGameRecord.slot_colour, 16) - 0x1000000);
        }
        BestFitImageView heroAvatar = (BestFitImageView) view.findViewById(R.id.img_hero);
        if(playerGameRecord.getHero() != null) {
            heroAvatar.loadBestFit(playerGameRecord.getHero().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);
        }
        Dota2HeroLegendOverlay overlay = (Dota2HeroLegendOverlay) view.findViewById(R.id.view_overlay);
        overlay.presentData(playerGameRecord);
    }

    /**
     * The flag hides the graphs outright; otherwise they need at least two advantage entries. Both
     * graphs receive data on each call, and only their visibility differs, so toggling the
     * selector just calls configureAdvantageGraph and loads nothing new.
     */
    private void setupCharts(final View view, final Dota2Game game) {
        if (FeatureFlag.HIDE_DOTA2_GOLD_EXP_CHART) {
            view.findViewById(R.id.container_graph).setVisibility(View.GONE);
        } else {
            if (game.getGameAdvantages() != null && game.getGameAdvantages().length > 1) {
                ((BestFitImageView) view.findViewById(R.id.img_team1_logo_graph)).loadBestFit(match.getTeam1().getLogo(), Logo.PLACEHOLDER, Logo.ERROR);
                ((BestFitImageView) view.findViewById(R.id.img_team2_logo_graph)).loadBestFit(match.getTeam2().getLogo(), Logo.PLACEHOLDER, Logo.ERROR);
                view.findViewById(R.id.container_graph).setVisibility(View.VISIBLE);

                RadioGroup graphSelector = (RadioGroup) view.findViewById(R.id.graph_selector);
                // Each call replaces the previous listener. The listener updates the shared
                // selection and re-applies visibility to this same view. Ids other than the two
                // buttons leave the selection unchanged but still re-apply it.
                graphSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final RadioGroup radioGroup, final @IdRes int checkedId) {
                        switch(checkedId) {
                            case R.id.btn_selector_gold:
                                selectedGraphType = GraphType.GOLD;
                                break;
                            case R.id.btn_selector_xp:
                                selectedGraphType = GraphType.XP;
                                break;
                        }
                        configureAdvantageGraph(view);
                    }
                });

                // Applies the current selection immediately, such as a value restored from saved
                // state or reset to gold, before the user touches the selector.
                configureAdvantageGraph(view);

                Dota2GoldAdvantageGraph goldAdvantageGraph = (Dota2GoldAdvantageGraph) gameView.findViewById(R.id.graph_gold_advantage);
                // Both casts assume the match held by the parent is a Dota2Match.
                goldAdvantageGraph.presentData((Dota2Match) match, game);

                Dota2XpAdvantageGraph xpAdvantageGraph = (Dota2XpAdvantageGraph) gameView.findViewById(R.id.graph_xp_advantage);
                xpAdvantageGraph.presentData((Dota2Match) match, game);

            } else {
                view.findViewById(R.id.container_graph).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any selection other than GOLD shows the XP graph; after each call exactly one of the two
     * graphs is visible.
     */
    private void configureAdvantageGraph(final View view) {
        if (selectedGraphType == GraphType.GOLD) {
            view.findViewById(R.id.graph_gold_advantage).setVisibility(View.VISIBLE);
            view.findViewById(R.id.graph_xp_advantage).setVisibility(View.GONE);

        } else {
            view.findViewById(R.id.graph_gold_advantage).setVisibility(View.GONE);
            view.findViewById(R.id.graph_xp_advantage).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing at all, not even the draft, when either team's stats are missing. Each
     * comparison row pairs the raw values with display strings: gold alone goes through
     * getFormattedString, and the counts use plain String.valueOf.
     */
    private void updateInAndPostGameView(final Dota2Game.TeamStat team1Stat, final Dota2Game.TeamStat team2Stat, final @ColorInt int team1TeamColor, final @ColorInt int team2TeamColor) {
        if (team1Stat != null && team2Stat != null) {
            ((TextView) gameView.findViewById(R.id.txt_team1_name)).setText(team1Stat.team.getLocalizedShortName().toUpperCase());
            ((TextView) gameView.findViewById(R.id.txt_team2_name)).setText(team2Stat.team.getLocalizedShortName().toUpperCase());
            ComparisonRowDetails compDetails;

            // A new ComparisonRowDetails is built for each row, so reusing the variable never
            // alters an object already passed to an earlier row.
            compDetails = new ComparisonRowDetails(
                    getContext().getString(R.string.dota2_matchup_comparison_gold),
                    team1Stat.teamGameRecord.gold,
                    team2Stat.teamGameRecord.gold,
                    getFormattedString(team1Stat.teamGameRecord.gold),
                    getFormattedString(team2Stat.teamGameRecord.gold),
                    team1TeamColor, team2TeamColor);
            UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_gold_comparison), compDetails, false);

            compDetails = new ComparisonRowDetails(
                    getContext().getString(R.string.dota2_matchup_comparison_kills),
                    team1Stat.teamGameRecord.kills,
                    team2Stat.teamGameRecord.kills,
                    String.valueOf(team1Stat.teamGameRecord.kills),
                    String.valueOf(team2Stat.teamGameRecord.kills),
                    team1TeamColor, team2TeamColor);
            UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_kill_comparison), compDetails, false);

            compDetails = new ComparisonRowDetails(
                    getContext().getString(R.string.dota2_matchup_comparison_towers),
                    team1Stat.teamGameRecord.towers_destroyed,
                    team2Stat.teamGameRecord.towers_destroyed,
                    String.valueOf(team1Stat.teamGameRecord.towers_destroyed),
                    String.valueOf(team2Stat.teamGameRecord.towers_destroyed),
                    team1TeamColor, team2TeamColor);
            UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_tower_comparison), compDetails, false);

            compDetails = new ComparisonRowDetails(
                    getContext().getString(R.string.dota2_matchup_comparison_barracks),
                    team1Stat.teamGameRecord.barracks_destroyed,
                    team2Stat.teamGameRecord.barracks_destroyed,
                    String.valueOf(team1Stat.teamGameRecord.barracks_destroyed),
                    String.valueOf(team2Stat.teamGameRecord.barracks_destroyed),
                    team1TeamColor, team2TeamColor);
            UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_barrick_comparison), compDetails, false);

            compDetails = new ComparisonRowDetails(
                    getContext().getString(R.string.dota2_matchup_comparison_roshan),
                    team1Stat.teamGameRecord.roshan_kills,
                    team2Stat.teamGameRecord.roshan_kills,
                    String.valueOf(team1Stat.teamGameRecord.roshan_kills),
                    String.valueOf(team2Stat.teamGameRecord.roshan_kills),
                    team1TeamColor, team2TeamColor);
            UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_roshan_comparison), compDetails, false);

            compDetails = new ComparisonRowDetails(
                    getContext().getString(R.string.dota2_matchup_comparison_aegis),
                    team1Stat.teamGameRecord.aegis_obtained,
                    team2Stat.teamGameRecord.aegis_obtained,
                    String.valueOf(team1Stat.teamGameRecord.aegis_obtained),
                    String.valueOf(team2Stat.teamGameRecord.aegis_obtained),
                    team1TeamColor, team2TeamColor);
            UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_aegis_comparison), compDetails, false);

            compDetails = new ComparisonRowDetails(
                    getContext().getString(R.string.dota2_matchup_comparison_cheese),
                    team1Stat.teamGameRecord.cheese_obtained,
                    team2Stat.teamGameRecord.cheese_obtained,
                    String.valueOf(team1Stat.teamGameRecord.cheese_obtained),
                    String.valueOf(team2Stat.teamGameRecord.cheese_obtained),
                    team1TeamColor, team2TeamColor);
            UIUtils.setupComparisonRow(gameView.findViewById(R.id.layout_cheese_comparison), compDetails, false);

            // Uses the parent's currently selected game rather than a game passed in, so the draft
            // shown here follows whatever getSelectedGame returns at this moment.
            setupPickAndBan((Dota2Game) getSelectedGame());
        }
    }

    /**
     * Renders the draft images and does nothing when match or game is null. Picks are drawn only
     * when both teams have at least one; otherwise just the picks row is hidden. Bans are drawn
     * only when both teams have at least one; otherwise the entire picks-and-bans container is
     * hidden, including the picks just drawn.
     */
    private void setupPickAndBan(final Dota2Game game) {
        if (match != null && game != null) {
            Dota2PickBan[] team1Bans;
            Dota2PickBan[] team1Picks;
            Dota2PickBan[] team2Bans;
            Dota2PickBan[] team2Picks;

            @ColorInt int team1TeamColor;
            @ColorInt int team2TeamColor;

            // Check if team 1 is radiant team
            if (match.getTeam1().id == game.getRadiantTeam().id) {
                team1TeamColor = radiantTeamColor;
                team2TeamColor = direTeamColor;

                // Reads the raw team game records directly, not the TeamStat wrappers used
                // elsewhere, but applies the same team 1 orientation rule.
                team1Bans = game.radiant_team_game_record.bans;
                team1Picks = game.radiant_team_game_record.picks;
                team2Bans = game.dire_team_game_record.bans;
                team2Picks = game.dire_team_game_record.picks;
            } else {
                team1TeamColor = direTeamColor;
                team2TeamColor = radiantTeamColor;

                team1Bans = game.dire_team_game_record.bans;
                team1Picks = game.dire_team_game_record.picks;
                team2Bans = game.radiant_team_game_record.bans;
                team2Picks = game.radiant_team_game_record.picks;
            }

            if (team1Picks != null && team1Picks.length != 0 && team2Picks != null && team2Picks.length != 0) {
                gameView.findViewById(R.id.container_picks).setVisibility(View.VISIBLE);
                // Same fall-through scheme as the minimap legends: length n fills image slots n
                // down to 1, and lengths above five fill nothing. Slots above the array length
                // keep their previous images.
                switch(team1Picks.length) {
                    case 5:
                        setupPickBan(R.id.img_team1_pick_5, team1Picks[4], team1TeamColor);
                    case 4:
                        setupPickBan(R.id.img_team1_pick_4, team1Picks[3], team1TeamColor);
                    case 3:
                        setupPickBan(R.id.img_team1_pick_3, team1Picks[2], team1TeamColor);
                    case 2:
                        setupPickBan(R.id.img_team1_pick_2, team1Picks[1], team1TeamColor);
                    case 1:
                        setupPickBan(R.id.img_team1_pick_1, team1Picks[0], team1TeamColor);
                        break;
                    default:
                        // Do Nothing.
                        break;
                }
                switch(team2Picks.length) {
                    case 5:
                        setupPickBan(R.id.img_team2_pick_5, team2Picks[4], team2TeamColor);
                    case 4:
                        setupPickBan(R.id.img_team2_pick_4, team2Picks[3], team2TeamColor);
                    case 3:
                        setupPickBan(R.id.img_team2_pick_3, team2Picks[2], team2TeamColor);
                    case 2:
                        setupPickBan(R.id.img_team2_pick_2, team2Picks[1], team2TeamColor);
                    case 1:
                        setupPickBan(R.id.img_team2_pick_1, team2Picks[0], team2TeamColor);
                        break;
                    default:
                        // Do Nothing.
                        break;
                }
                // Bans are only examined once picks passed their check, so missing picks leave the
                // ban images untouched.
                if (team1Bans != null && team1Bans.length != 0 && team2Bans != null && team2Bans.length != 0) {
                    switch (team1Bans.length) {
                        case 5:
                            setupPickBan(R.id.img_team1_ban_5, team1Bans[4], team1TeamColor);
                        case 4:
                            setupPickBan(R.id.img_team1_ban_4, team1Bans[3], team1TeamColor);
                        case 3:
                            setupPickBan(R.id.img_team1_ban_3, team1Bans[2], team1TeamColor);
                        case 2:
                            setupPickBan(R.id.img_team1_ban_2, team1Bans[1], team1TeamColor);
                        case 1:
                            setupPickBan(R.id.img_team1_ban_1, team1Bans[0], team1TeamColor);
                            break;
                        default:
                            // Do Nothing.
                            break;
                    }
                    switch (team2Bans.length) {
                        case 5:
                            setupPickBan(R.id.img_team2_ban_5, team2Bans[4], team2TeamColor);
                        case 4:
                            setupPickBan(R.id.img_team2_ban_4, team2Bans[3], team2TeamColor);
                        case 3:
                            setupPickBan(R.id.img_team2_ban_3, team2Bans[2], team2TeamColor);
                        case 2:
                            setupPickBan(R.id.img_team2_ban_2, team2Bans[1], team2TeamColor);
                        case 1:
                            setupPickBan(R.id.img_team2_ban_1, team2Bans[0], team2TeamColor);
                            break;
                        default:
                            // Do Nothing.
                            break;
                    }
                } else {
                    // GONE is the View constant inherited by this layout, the same value as
                    // View.GONE used elsewhere.
                    gameView.findViewById(R.id.container_picks_and_bans).setVisibility(GONE);
                }
            } else {
                gameView.findViewById(R.id.container_picks).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Draws one pick or ban slot according to its phase. Upcoming, current and missed entries all
     * get the neutral gray border, with an empty, dots or missed icon respectively. A completed
     * entry loads the hero avatar, if any, and takes the team colour. An entry in none of these
     * states, or an id not found under gameView, leaves the image as it was.
     */
    private void setupPickBan(@IdRes final int imgId, final Dota2PickBan pickBan, final @ColorInt int color) {
        RoundedImageView imageView = (RoundedImageView) gameView.findViewById(imgId);

        // Looked up on every call, even for completed entries where it goes unused.
        @ColorInt int pendingBanColor = ContextCompat.getColor(getContext(), R.color.manatee_gray);

        if (imageView != null) {

            if (pickBan.isUpcoming()) {

                imageView.setImageResource(R.drawable.empty_rounded_image);
                imageView.setBorderColor(pendingBanColor);

            } else if (pickBan.isCurrent()) {

                imageView.setImageResource(R.drawable.icon_pick_ban_dots);
                imageView.setBorderColor(pendingBanColor);

            } else if(pickBan.isMissed()) {

                imageView.setImageResource(R.drawable.icon_missed_ban);
                imageView.setBorderColor(pendingBanColor);

            } else if (pickBan.isComplete()) {

                if (pickBan.hero != null && pickBan.hero.avatar != null) {
                    // The dark placeholder doubles as the error image, so a failed load looks the
                    // same as one still loading; without a hero avatar the previous image stays.
                    imageView.loadBestFit(pickBan.hero.avatar, R.drawable.dark_icon_placeholder, R.drawable.dark_icon_placeholder);
                }
                imageView.setBorderColor(color);
            }
        }
    }

    /**
     * Int constants let the selection be saved with putInt and restored with getInt; GOLD being 0
     * also makes it the value read back when the key is absent.
     */
    public static class GraphType {
        public static final int GOLD = 0;
        public static final int XP = 1;
    }
}
