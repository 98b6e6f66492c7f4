/*
 * Draws the opened-game panel of a League of Legends match row, choosing between a picks-and-bans
 * layout and an in-game/post-game layout from the game's state. The entry point is
 * showSelectedGame: it inflates the panel once, stores it in the inherited gameView field, and
 * then calls the helpers for one layout. Every helper looks up views through gameView, so that
 * field must be set before any of them runs. The inherited match supplies team order, logos and
 * lineups, and the inherited listener receives player clicks. The only state this class adds is
 * the chosen advantage graph, which survives instance-state saving and is reset for each new game.
 */
package com.fenvedex.esports.content.lol.match.matchup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.matchup.InMatchPresenter;
import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.esports.network.model.FeatureFlag;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.content.common.network.model.Ability;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Item;
import com.fenvedex.esports.content.common.network.model.ItemSlot;
import com.fenvedex.esports.content.common.network.model.PlayerAbilityLevel;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.model.LolPickBan;
import com.fenvedex.esports.content.lol.network.model.LolPlayerGameRecord;
import com.fenvedex.esports.content.lol.network.model.LolSummonerSpell;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.android.view.ViewFinder;
import com.fenvedex.framework.util.ComparisonRowDetails;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Fills in the LoL-specific hooks of InMatchPresenter, which are the row layout and how an opened
 * game is drawn. Team 1 is always the match's first team and is shown on the left, whichever map
 * side it plays that game.
 */
public class LolInMatchPresenter extends InMatchPresenter {

    /**
     * Plain int constants rather than an enum, because the chosen value is stored in a Bundle with
     * putInt and compared with ==.
     */
    public static class GraphType {
        public static final int GOLD = 0;
        public static final int XP = 1;
    }

    /**
     * Key under which the superclass's own saved state is nested inside this class's Bundle.
     */
    private static final String SUPER_SIS_KEY = "SUPER_SIS_KEY";
    /**
     * Key for selectedGraphType in the saved Bundle; a missing key reads back as 0, which is GOLD.
     */
    private static final String SELECTED_GRAPH_TYPE = "SELECTED_GRAPH_TYPE";

    /**
     * Highest ability level that setupAbility will colour. Level n colours the nth tagged box, so
     * levels 1..18 map to list indexes 0..17.
     */
    private static final int MAX_LEVEL = 18;

    /**
     * Which advantage graph is visible. The two selector click listeners write it, setupCharts
     * reads it on every redraw, resetViewState sets it back to GOLD, and it is carried through
     * onSaveInstanceState and onRestoreInstanceState.
     */
    private int selectedGraphType = GraphType.GOLD;

    /**
     * Standard view constructors, each forwarding to the matching superclass constructor so the
     * view can be created in code or inflated from XML with style attributes.
     */
    public LolInMatchPresenter(Context context) {
        super(context);
    }

    public LolInMatchPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LolInMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LolInMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Wraps the superclass state in a Bundle so that the graph choice can be saved next to it;
     * onRestoreInstanceState undoes this wrapping.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_SIS_KEY, super.onSaveInstanceState());

        bundle.putInt(SELECTED_GRAPH_TYPE, selectedGraphType);

        return bundle;
    }

    /**
     * Restores state saved by onSaveInstanceState. Any state that is not a Bundle goes to the
     * superclass unchanged, and selectedGraphType then keeps its current value.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            // The superclass must get back its own nested state, not the wrapper Bundle, or it
            // would not recognise what it saved.
            state = bundle.getParcelable(SUPER_SIS_KEY);

            selectedGraphType = bundle.getInt(SELECTED_GRAPH_TYPE);
        }

        super.onRestoreInstanceState(state);
    }

    /**
     * Layout used for each game row; it holds the ViewStub that showSelectedLolGame inflates.
     */
    @Override
    protected int getGameViewResourceId() {
        return R.layout.lol_item_row_game;
    }

    /**
     * Tags the opened game first and then casts it, so a game that is not a LolGame throws
     * ClassCastException after tagging.
     */
    @Override
    protected void showSelectedGame(View view, Game game) {
        tagOpenGame(game);
        showSelectedLolGame(view, (LolGame) game);
    }

    /**
     * Runs the superclass reset first, then makes a newly opened game start on the gold graph
     * instead of the last graph chosen.
     */
    @Override
    protected void resetViewState(Game game) {
        super.resetViewState(game);

        selectedGraphType = GraphType.GOLD;
    }

    /**
     * Shows the panel inside a game row and fills it. A game in none of the checked states gets a
     * visible panel whose content is left as it was.
     */
    protected void showSelectedLolGame(View view, LolGame game) {

        // A ViewStub removes itself from the hierarchy when inflated, so after the first call this
        // lookup returns null and the panel is inflated only once per row.
        if (view.findViewById(R.id.stub_opened_game) != null) {
            ViewStub stub = (ViewStub) view.findViewById(R.id.stub_opened_game);
            stub.inflate();
        }

        // Assigned before branching because every helper below reads gameView rather than taking
        // the row view as a parameter.
        gameView = ViewFinder.byId(view, R.id.layout_opened_game);

        gameView.setVisibility(View.VISIBLE);

        // Picks-and-bans is checked first; in-game, post-game and paused games share one layout.
        if (game.isPicksAndBans()) {
            showPicksAndBansGame(game);
        } else if (game.isInGame() || game.isPostGame() || game.isPausedGame()) {
            showInAndPostGame(game);
        }
    }

    /**
     * Switches the panel to the draft layout: the draft sections are shown, and the minimap, stat
     * comparisons, graph and player rows are hidden.
     */
    private void showPicksAndBansGame(LolGame game) {
        ViewFinder.byId(gameView, R.id.container_current_picks_and_bans_indicator).setVisibility(View.VISIBLE);
        ViewFinder.byId(gameView, R.id.container_picks_and_bans_header).setVisibility(View.VISIBLE);
        ViewFinder.byId(gameView, R.id.container_picks_and_bans).setVisibility(View.VISIBLE);
        ViewFinder.byId(gameView, R.id.txt_team_vs).setVisibility(View.GONE);

        ViewFinder.byId(gameView, R.id.container_minimap).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.container_comparisons).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.container_graph).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.container_players).setVisibility(View.GONE);

        int redTeamColor = gameView.getResources().getColor(R.color.lol_red_team_color);
        int blueTeamColor = gameView.getResources().getColor(R.color.lol_blue_team_color);

        // Decides which map side the match's first team plays in this game, and so which TeamStat
        // and colour go to the left column. For example, if team 1 has the red team's id, the left
        // label reads "Red Team" in red and the red stats are passed as team1Stat.
        if (match.getTeam1().id == game.getBlueTeam().id) {
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setText("Blue Team");
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setTextColor(blueTeamColor);

            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setText("Red Team");
            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setTextColor(redTeamColor);

            updatePicksAndBansView(game, game.getBlueTeamStat(), game.getRedTeamStat(), blueTeamColor, redTeamColor);
        } else {
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setText("Red Team");
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setTextColor(redTeamColor);

            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setText("Blue Team");
            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setTextColor(blueTeamColor);

            updatePicksAndBansView(game, game.getRedTeamStat(), game.getBlueTeamStat(), redTeamColor, blueTeamColor);
        }
    }

    /**
     * Fills the team headers, the current pick/ban indicator and the pick/ban icons for the draft
     * phase. team1Stat is always the left column, as resolved by the caller.
     */
    private void updatePicksAndBansView(LolGame game, LolGame.TeamStat team1Stat, LolGame.TeamStat team2Stat, int team1Color, int team2Color) {
        ViewFinder.bestFitImageViewById(gameView, R.id.img_team1_logo).loadBestFit(team1Stat.team.logo, Logo.PLACEHOLDER, Logo.ERROR);
        ViewFinder.bestFitImageViewById(gameView, R.id.img_team2_logo).loadBestFit(team2Stat.team.logo, Logo.PLACEHOLDER, Logo.ERROR);

        ViewFinder.textViewById(gameView, R.id.txt_team1_name).setText(team1Stat.team.getRawShortName().toUpperCase());
        ViewFinder.textViewById(gameView, R.id.txt_team2_name).setText(team2Stat.team.getRawShortName().toUpperCase());

        // Both the team on the clock and its current pick or ban must be present for the "now
        // picking" header to show; if either is null, the else branch shows the plain "vs" header
        // instead.
        LolTeam currentTeam = game.getCurrentPickBanTeam();
        LolPickBan currentPickBan = game.getCurrentPickBan();

        if (currentTeam != null && currentPickBan != null) {
            ViewFinder.textViewById(gameView, R.id.txt_picks_and_bans_current_team).setText(currentTeam.getLocalizedFullName());

            if (currentPickBan.isPick()) {
                // Label such as "Pick 3", built from selection_number. If the entry is neither a
                // pick nor a ban, the label keeps whatever text it already had.
                ViewFinder.textViewById(gameView, R.id.txt_picks_and_bans_label).setText("Pick " + currentPickBan.selection_number);
            } else if (currentPickBan.isBan()) {
                ViewFinder.textViewById(gameView, R.id.txt_picks_and_bans_label).setText("Ban " + currentPickBan.selection_number);
            }

            // The side that is acting gets a coloured chevron and the other side gets grey. The
            // colour follows the acting team's map side, not the column it sits in. For example,
            // if team 1 is red and is picking, the left chevron is red and the right one is grey.
            int leftChevron, rightChevron;
            if (team1Stat.team.id == currentTeam.id) {
                ViewFinder.textViewById(gameView, R.id.txt_picks_and_bans_current_team).setTextColor(team1Color);

                if (currentTeam.id == game.getBlueTeam().id) {
                    leftChevron = R.drawable.icon_pick_ban_blue_left;
                } else {
                    leftChevron = R.drawable.icon_pick_ban_red_left;
                }

                rightChevron = R.drawable.icon_pick_ban_grey_right;
            } else {
                ViewFinder.textViewById(gameView, R.id.txt_picks_and_bans_current_team).setTextColor(team2Color);

                leftChevron = R.drawable.icon_pick_ban_grey_left;

                if (currentTeam.id == game.getBlueTeam().id) {
                    rightChevron = R.drawable.icon_pick_ban_blue_right;
                } else {
                    rightChevron = R.drawable.icon_pick_ban_red_right;
                }
            }

            ViewFinder.imageViewById(gameView, R.id.img_team1_picks_and_bans_indicator).setImageResource(leftChevron);
            ViewFinder.imageViewById(gameView, R.id.img_team2_picks_and_bans_indicator).setImageResource(rightChevron);
        } else {
            ViewFinder.imageViewById(gameView, R.id.img_team1_picks_and_bans_indicator).setImageResource(R.drawable.icon_pick_ban_grey_left);
            ViewFinder.imageViewById(gameView, R.id.img_team2_picks_and_bans_indicator).setImageResource(R.drawable.icon_pick_ban_grey_right);

            ViewFinder.byId(gameView, R.id.container_picks_and_bans_header).setVisibility(View.GONE);
            ViewFinder.byId(gameView, R.id.txt_team_vs).setVisibility(View.VISIBLE);
            ViewFinder.byId(gameView, R.id.container_current_picks_and_bans_indicator).setVisibility(View.GONE);
        }

        // Runs last because it may hide the whole pick/ban container that showPicksAndBansGame
        // just made visible.
        setupPicksAndBans(team1Stat, team2Stat, team1Color, team2Color);
    }

    /**
     * Switches the panel to the live/finished layout. Every section is made visible first, so the
     * later calls to setupMinimap, setupCharts and setupPicksAndBans can hide their own section
     * again; moving these visibility calls after them would undo those decisions.
     */
    private void showInAndPostGame(LolGame game) {
        ViewFinder.byId(gameView, R.id.container_minimap).setVisibility(View.VISIBLE);
        ViewFinder.byId(gameView, R.id.txt_team_vs).setVisibility(View.VISIBLE);
        ViewFinder.byId(gameView, R.id.container_comparisons).setVisibility(View.VISIBLE);
        ViewFinder.byId(gameView, R.id.container_picks_and_bans).setVisibility(View.VISIBLE);
        ViewFinder.byId(gameView, R.id.container_graph).setVisibility(View.VISIBLE);
        ViewFinder.byId(gameView, R.id.container_players).setVisibility(View.VISIBLE);

        ViewFinder.byId(gameView, R.id.container_current_picks_and_bans_indicator).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.container_picks_and_bans_header).setVisibility(View.GONE);

        setupMinimap(game);
        setupCharts(gameView, game);

        // Setup the team color header and names
        int redTeamColor = gameView.getResources().getColor(R.color.lol_red_team_color);
        int blueTeamColor = gameView.getResources().getColor(R.color.lol_blue_team_color);

        // Same side resolution as in showPicksAndBansGame: the match's first team is always the
        // left column.
        if (match.getTeam1().id == game.getBlueTeam().id) {
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setText("Blue Team");
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setTextColor(blueTeamColor);

            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setText("Red Team");
            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setTextColor(redTeamColor);

            updateInAndPostGameView(game.getBlueTeamStat(), game.getRedTeamStat(), blueTeamColor, redTeamColor);
        } else {
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setText("Red Team");
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setTextColor(redTeamColor);

            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setText("Blue Team");
            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setTextColor(blueTeamColor);

            updateInAndPostGameView(game.getRedTeamStat(), game.getBlueTeamStat(), redTeamColor, blueTeamColor);
        }
    }

    /**
     * Shows the minimap only when all of these hold: the feature flag allows it, the game is in
     * progress, map objects exist, and every player on both teams has a slot colour. Each failed
     * check hides the container and stops.
     */
    private void setupMinimap(final LolGame game) {
        if (FeatureFlag.HIDE_LOL_MINIMAP) {
            ViewFinder.byId(gameView, R.id.container_minimap).setVisibility(View.GONE);
        } else {
            if (!game.isInGame() || game.getMapObjects() == null || game.getMapObjects().length == 0) {
                ViewFinder.byId(gameView, R.id.container_minimap).setVisibility(View.GONE);
            } else {
                // Only show minimap if all players have a valid color
                for (LolPlayerGameRecord playerGameRecord : game.getRedTeamStat().playerGameRecords) {
                    // A null colour must stop here, because setupHeroLegend parses slot_colour and
                    // would fail on null.
                    if (playerGameRecord.slot_colour == null) {
                        ViewFinder.byId(gameView, R.id.container_minimap).setVisibility(View.GONE);

                        return;
                    }
                }
                for (LolPlayerGameRecord playerGameRecord : game.getBlueTeamStat().playerGameRecords) {
                    if (playerGameRecord.slot_colour == null) {
                        ViewFinder.byId(gameView, R.id.container_minimap).setVisibility(View.GONE);

                        return;
                    }
                }

                ViewFinder.textViewById(gameView, R.id.txt_minimap_red_team_name).setText(game.getRedTeam().getRawShortName());
                ViewFinder.textViewById(gameView, R.id.txt_minimap_blue_team_name).setText(game.getBlueTeam().getRawShortName());

                ViewFinder.byId(gameView, R.id.container_minimap).setVisibility(View.VISIBLE);

                // Sorts a copy, because the new ArrayList is separate from the game's array. The
                // player rows in updateInAndPostGameView read playerGameRecords by array position,
                // so the original order must stay as it is.
                ArrayList<LolPlayerGameRecord> playerGameRecords_blue = new ArrayList<LolPlayerGameRecord>(Arrays.asList(game.getBlueTeamStat().playerGameRecords));
                Collections.sort(playerGameRecords_blue, new Comparator<LolPlayerGameRecord>() {
                    @Override
                    public int compare(LolPlayerGameRecord o1, LolPlayerGameRecord o2) {
                        // Ascending by slot, so legend 1 shows the lowest slot. Legends 1 to 5
                        // read indexes 0 to 4, so each team needs at least five records, or get
                        // throws IndexOutOfBoundsException.
                        return o1.slot - o2.slot;
                    }
                });
                setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_blue_hero_legend1), playerGameRecords_blue.get(0));
                setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_blue_hero_legend2), playerGameRecords_blue.get(1));
                setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_blue_hero_legend3), playerGameRecords_blue.get(2));
                setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_blue_hero_legend4), playerGameRecords_blue.get(3));
                setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_blue_hero_legend5), playerGameRecords_blue.get(4));

                ArrayList<LolPlayerGameRecord> playerGameRecords_red = new ArrayList<LolPlayerGameRecord>(Arrays.asList(game.getRedTeamStat().playerGameRecords));
                Collections.sort(playerGameRecords_red, new Comparator<LolPlayerGameRecord>() {
                    @Override
                    public int compare(LolPlayerGameRecord o1, LolPlayerGameRecord o2) {
                        return o1.slot - o2.slot;
                    }
                });
                setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_red_hero_legend1), playerGameRecords_red.get(0));
                setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_red_hero_legend2), playerGameRecords_red.get(1));
                setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_red_hero_legend3), playerGameRecords_red.get(2));
                setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_red_hero_legend4), playerGameRecords_red.get(3));
                setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_red_hero_legend5), playerGameRecords_red.get(4));

                // The minimap draws from the whole game; the legends above only label its colours.
                LolMinimap minimap = (LolMinimap) ViewFinder.byId(gameView, R.id.view_minimap);
                minimap.presentData(game);
            }
        }
    }

    /**
     * Paints the player's slot colour and champion avatar into one legend entry. slot_colour is
     * parsed as hex, and adding 0xFF000000 sets the alpha byte to opaque: "00FF00" becomes
     * 0xFF00FF00. This works only while the parsed value leaves the top byte at zero.
     */
    private void setupHeroLegend(View view, LolPlayerGameRecord playerRecord) {
        ViewFinder.byId(view, R.id.view_hero_color).setBackgroundColor(Integer.parseInt(playerRecord.slot_colour, 16) + 0xFF000000);

        BestFitImageView img = ViewFinder.bestFitImageViewById(view, R.id.img_hero);
        // Without a champion the avatar image is left unchanged.
        if (playerRecord.getChampion() != null) {
            img.loadBestFit(playerRecord.getChampion().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);
        }
    }

    /**
     * Shows the gold/XP advantage graphs when the feature flag allows it and there are at least
     * two advantage entries; with none or only one, the graph container is hidden. Logos come from
     * the match's team 1 and team 2, which matches the left/right order used elsewhere.
     */
    private void setupCharts(final View view, final LolGame game) {
        if (FeatureFlag.HIDE_LOL_GOLD_EXP_CHART) {
            ViewFinder.byId(view, R.id.container_graph).setVisibility(View.GONE);
        } else if (game.getGameAdvantages() == null || game.getGameAdvantages().length <= 1) {
            ViewFinder.byId(view, R.id.container_graph).setVisibility(View.GONE);
        } else {
            ViewFinder.bestFitImageViewById(view, R.id.img_team1_logo_graph).loadBestFit(match.getTeam1().logo, Logo.PLACEHOLDER, Logo.ERROR);
            ViewFinder.bestFitImageViewById(view, R.id.img_team2_logo_graph).loadBestFit(match.getTeam2().logo, Logo.PLACEHOLDER, Logo.ERROR);

            ViewFinder.byId(view, R.id.container_graph).setVisibility(View.VISIBLE);

            // Each selector switches the visible graph, its text colour and its underline, and
            // records the choice in selectedGraphType so that a later redraw or saved state keeps
            // it.
            ViewFinder.byId(view, R.id.btn_selector_gold).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedGraphType = GraphType.GOLD;

                    ViewFinder.byId(view, R.id.graph_gold_advantage).setVisibility(View.VISIBLE);
                    ViewFinder.byId(view, R.id.graph_xp_advantage).setVisibility(View.GONE);
                    ViewFinder.textViewById(view, R.id.txt_selector_gold).setTextColor(view.getResources().getColor(R.color.Primary));
                    ViewFinder.textViewById(view, R.id.txt_selector_xp).setTextColor(view.getResources().getColor(R.color.GrayLight));

                    ViewFinder.byId(view, R.id.view_selector_indicator_gold).setVisibility(View.VISIBLE);
                    ViewFinder.byId(view, R.id.view_selector_indicator_xp).setVisibility(View.GONE);
                }
            });

            ViewFinder.byId(view, R.id.btn_selector_xp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedGraphType = GraphType.XP;

                    ViewFinder.byId(view, R.id.graph_gold_advantage).setVisibility(View.GONE);
                    ViewFinder.byId(view, R.id.graph_xp_advantage).setVisibility(View.VISIBLE);
                    ViewFinder.textViewById(view, R.id.txt_selector_gold).setTextColor(view.getResources().getColor(R.color.GrayLight));
                    ViewFinder.textViewById(view, R.id.txt_selector_xp).setTextColor(view.getResources().getColor(R.color.Primary));

                    ViewFinder.byId(view, R.id.view_selector_indicator_gold).setVisibility(View.GONE);
                    ViewFinder.byId(view, R.id.view_selector_indicator_xp).setVisibility(View.VISIBLE);
                }
            });

            // Applies the stored choice on every setup, so a panel redrawn or restored with XP
            // selected opens on the XP graph without a click.
            if (selectedGraphType == GraphType.GOLD) {
                ViewFinder.byId(view, R.id.graph_gold_advantage).setVisibility(View.VISIBLE);
                ViewFinder.byId(view, R.id.graph_xp_advantage).setVisibility(View.GONE);
                ViewFinder.textViewById(view, R.id.txt_selector_gold).setTextColor(view.getResources().getColor(R.color.Primary));
                ViewFinder.textViewById(view, R.id.txt_selector_xp).setTextColor(view.getResources().getColor(R.color.GrayLight));

                ViewFinder.byId(view, R.id.view_selector_indicator_gold).setVisibility(View.VISIBLE);
                ViewFinder.byId(view, R.id.view_selector_indicator_xp).setVisibility(View.GONE);
            } else {
                ViewFinder.byId(view, R.id.graph_gold_advantage).setVisibility(View.GONE);
                ViewFinder.byId(view, R.id.graph_xp_advantage).setVisibility(View.VISIBLE);
                ViewFinder.textViewById(view, R.id.txt_selector_gold).setTextColor(view.getResources().getColor(R.color.GrayLight));
                ViewFinder.textViewById(view, R.id.txt_selector_xp).setTextColor(view.getResources().getColor(R.color.Primary));

                ViewFinder.byId(view, R.id.view_selector_indicator_gold).setVisibility(View.GONE);
                ViewFinder.byId(view, R.id.view_selector_indicator_xp).setVisibility(View.VISIBLE);
            }

            // Both graphs get data whatever the current selection is, so switching tabs only
            // changes visibility and never reloads anything. The inherited match must be a
            // LolMatch for these casts to succeed.
            LolGoldAdvantageGraph goldGraph = (LolGoldAdvantageGraph) ViewFinder.byId(gameView, R.id.graph_gold_advantage);
            goldGraph.presentData((LolMatch) match, game);

            LolXpAdvantageGraph xpGraph = (LolXpAdvantageGraph) ViewFinder.byId(gameView, R.id.graph_xp_advantage);
            xpGraph.presentData((LolMatch) match, game);
        }
    }

    /**
     * Fills the live/finished layout: headers, six stat comparison rows, picks and bans, and up to
     * five head-to-head player rows. team1Stat is the left column.
     */
    private void updateInAndPostGameView(LolGame.TeamStat team1Stat, LolGame.TeamStat team2Stat, int team1Color, int team2Color) {
        ViewFinder.bestFitImageViewById(gameView, R.id.img_team1_logo).loadBestFit(team1Stat.team.logo, Logo.PLACEHOLDER, Logo.ERROR);
        ViewFinder.bestFitImageViewById(gameView, R.id.img_team2_logo).loadBestFit(team2Stat.team.logo, Logo.PLACEHOLDER, Logo.ERROR);

        ViewFinder.textViewById(gameView, R.id.txt_team1_name).setText(team1Stat.team.getRawShortName().toUpperCase());
        ViewFinder.textViewById(gameView, R.id.txt_team2_name).setText(team2Stat.team.getRawShortName().toUpperCase());

        // Each comparison row takes the two raw numbers together with their display strings. Gold
        // is formatted with StringUtils and the counts use String.valueOf, so the label text and
        // the compared values come from the same fields.
        ComparisonRowDetails goldRowDetails = new ComparisonRowDetails("Gold", team1Stat.teamGameRecord.gold, team2Stat.teamGameRecord.gold, StringUtils.getFormattedString(team1Stat.teamGameRecord.gold), StringUtils.getFormattedString(team2Stat.teamGameRecord.gold), team1Color, team2Color);
        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_gold_comparison), goldRowDetails, false);

        ComparisonRowDetails killsRowDetails = new ComparisonRowDetails("Kills", team1Stat.teamGameRecord.kills, team2Stat.teamGameRecord.kills, String.valueOf(team1Stat.teamGameRecord.kills), String.valueOf(team2Stat.teamGameRecord.kills), team1Color, team2Color);
        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_kill_comparison), killsRowDetails, false);

        ComparisonRowDetails towerRowDetails = new ComparisonRowDetails("Towers", team1Stat.teamGameRecord.towers_destroyed, team2Stat.teamGameRecord.towers_destroyed, String.valueOf(team1Stat.teamGameRecord.towers_destroyed), String.valueOf(team2Stat.teamGameRecord.towers_destroyed), team1Color, team2Color);
        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_tower_comparison), towerRowDetails, false);

        ComparisonRowDetails inhibitorsRowDetails = new ComparisonRowDetails("Inhibitors", team1Stat.teamGameRecord.inhibitors_destroyed, team2Stat.teamGameRecord.inhibitors_destroyed, String.valueOf(team1Stat.teamGameRecord.inhibitors_destroyed), String.valueOf(team2Stat.teamGameRecord.inhibitors_destroyed), team1Color, team2Color);
        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_inhibitors_comparison), inhibitorsRowDetails, false);

        ComparisonRowDetails dragonRowDetails = new ComparisonRowDetails("Dragon", team1Stat.teamGameRecord.dragon_kills, team2Stat.teamGameRecord.dragon_kills, String.valueOf(team1Stat.teamGameRecord.dragon_kills), String.valueOf(team2Stat.teamGameRecord.dragon_kills), team1Color, team2Color);
        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_dragon_comparison), dragonRowDetails, false);

        ComparisonRowDetails baronRowDetails = new ComparisonRowDetails("Baron", team1Stat.teamGameRecord.baron_kills, team2Stat.teamGameRecord.baron_kills, String.valueOf(team1Stat.teamGameRecord.baron_kills), String.valueOf(team2Stat.teamGameRecord.baron_kills), team1Color, team2Color);
        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_baron_comparison), baronRowDetails, false);

        setupPicksAndBans(team1Stat, team2Stat, team1Color, team2Color);

        // All five player rows are hidden first, so that rows drawn for an earlier state of the
        // same panel do not stay visible when fewer players are available now.
        ViewFinder.byId(gameView, R.id.container_players_head_to_head1).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.container_players_head_to_head2).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.container_players_head_to_head3).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.container_players_head_to_head4).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.container_players_head_to_head5).setVisibility(View.GONE);

        // The row count comes from the match lineups, not from the game records, and each row
        // reads playerGameRecords at that position on both sides. For example, lineups of 5 and 4
        // give four rows, and the fifth (support) row stays hidden.
        int numPlayers = Math.min(match.getTeam1MatchLineups().length, match.getTeam2MatchLineups().length);

        if (numPlayers >= 1) {
            ViewFinder.byId(gameView, R.id.container_players_head_to_head1).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_top1), team1Stat.playerGameRecords[0], team1Color);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_top2), team2Stat.playerGameRecords[0], team2Color);
        }

        if (numPlayers >= 2) {
            ViewFinder.byId(gameView, R.id.container_players_head_to_head2).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_jungle1), team1Stat.playerGameRecords[1], team1Color);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_jungle2), team2Stat.playerGameRecords[1], team2Color);
        }

        if (numPlayers >= 3) {
            ViewFinder.byId(gameView, R.id.container_players_head_to_head3).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_mid1), team1Stat.playerGameRecords[2], team1Color);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_mid2), team2Stat.playerGameRecords[2], team2Color);
        }

        if (numPlayers >= 4) {
            ViewFinder.byId(gameView, R.id.container_players_head_to_head4).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_adc1), team1Stat.playerGameRecords[3], team1Color);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_adc2), team2Stat.playerGameRecords[3], team2Color);
        }

        if (numPlayers >= 5) {
            ViewFinder.byId(gameView, R.id.container_players_head_to_head5).setVisibility(View.VISIBLE);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_support1), team1Stat.playerGameRecords[4], team1Color);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_support2), team2Stat.playerGameRecords[4], team2Color);
        }
    }

    /**
     * Bans must exist on both sides, or the whole pick/ban container is hidden. When they exist,
     * exactly three ban slots per team (indexes 0 to 2) are filled. Picks are checked on their
     * own, so bans can show while the picks row is hidden. This method never makes the outer
     * container visible again; its callers do that.
     */
    private void setupPicksAndBans(LolGame.TeamStat team1Stat, LolGame.TeamStat team2Stat, int team1Color, int team2Color) {
        if (team1Stat.teamGameRecord.getBans() == null || team1Stat.teamGameRecord.getBans().length == 0 ||
                team2Stat.teamGameRecord.getBans() == null || team2Stat.teamGameRecord.getBans().length == 0) {
            ViewFinder.byId(gameView, R.id.container_picks_and_bans).setVisibility(View.GONE);
        } else {
            setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team1_ban_1), team1Stat.teamGameRecord.bans[0], team1Color);
            setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team1_ban_2), team1Stat.teamGameRecord.bans[1], team1Color);
            setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team1_ban_3), team1Stat.teamGameRecord.bans[2], team1Color);

            setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team2_ban_1), team2Stat.teamGameRecord.bans[0], team2Color);
            setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team2_ban_2), team2Stat.teamGameRecord.bans[1], team2Color);
            setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team2_ban_3), team2Stat.teamGameRecord.bans[2], team2Color);

            if (team1Stat.teamGameRecord.getPicks() == null || team1Stat.teamGameRecord.getPicks().length == 0 ||
                    team2Stat.teamGameRecord.getPicks() == null || team2Stat.teamGameRecord.getPicks().length == 0) {
                ViewFinder.byId(gameView, R.id.container_picks).setVisibility(View.GONE);
            } else {
                ViewFinder.byId(gameView, R.id.container_picks).setVisibility(View.VISIBLE);
                // Five pick slots per team are read by index, so any non-empty picks array must
                // hold at least five entries.
                setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team1_pick_1), team1Stat.teamGameRecord.picks[0], team1Color);
                setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team1_pick_2), team1Stat.teamGameRecord.picks[1], team1Color);
                setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team1_pick_3), team1Stat.teamGameRecord.picks[2], team1Color);
                setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team1_pick_4), team1Stat.teamGameRecord.picks[3], team1Color);
                setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team1_pick_5), team1Stat.teamGameRecord.picks[4], team1Color);

                setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team2_pick_1), team2Stat.teamGameRecord.picks[0], team2Color);
                setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team2_pick_2), team2Stat.teamGameRecord.picks[1], team2Color);
                setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team2_pick_3), team2Stat.teamGameRecord.picks[2], team2Color);
                setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team2_pick_4), team2Stat.teamGameRecord.picks[3], team2Color);
                setupPickBan(ViewFinder.roundedImageViewById(gameView, R.id.img_team2_pick_5), team2Stat.teamGameRecord.picks[4], team2Color);
            }
        }
    }

    /**
     * Chooses one icon for a slot by its state: upcoming, current, missed or complete, checked in
     * that order. Only a completed entry shows the champion and the team's border colour; the
     * others use a neutral grey border. An entry in none of these states leaves the view
     * unchanged.
     */
    private void setupPickBan(RoundedImageView view, LolPickBan lolPickBan, int color) {
        int pendingColor = gameView.getResources().getColor(R.color.GraySuperLight);
        if (lolPickBan.isUpcoming()) {
            view.setImageResource(R.drawable.empty_rounded_image);
            view.setBorderColor(pendingColor);
        } else if (lolPickBan.isCurrent()) {
            view.setImageResource(R.drawable.icon_pick_ban_dots);
            view.setBorderColor(pendingColor);
        } else if (lolPickBan.isMissed()) {
            view.setImageResource(R.drawable.icon_missed_ban);
            view.setBorderColor(pendingColor);
        } else if (lolPickBan.isComplete()) {
            view.loadBestFit(lolPickBan.getChampion().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
            view.setBorderColor(color);
        }
    }

    /**
     * Fills one head-to-head player cell and makes it report the player to the inherited listener
     * when tapped. Team logo, name and summoner spells are set whether or not a champion has been
     * chosen; the stats block depends on the champion.
     */
    private void setupPlayerView(View view, final LolPlayerGameRecord playerGameRecord, int teamColor) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlayerClicked(playerGameRecord.getPlayer());
            }
        });

        ViewFinder.bestFitImageViewById(view, R.id.img_team_logo).loadBestFit(playerGameRecord.getTeam().logo, Logo.PLACEHOLDER, Logo.ERROR);
        ViewFinder.textViewById(view, R.id.txt_player).setText(playerGameRecord.getPlayer().getRawInGameName());
        ViewFinder.textViewById(view, R.id.txt_player).setTextColor(teamColor);

        BestFitImageView img = ViewFinder.bestFitImageViewById(view, R.id.img_champion);
        // With a champion, the full stat line is shown. Level and gold are optional: a missing
        // level gives empty text, and missing gold hides its container.
        if (playerGameRecord.getChampion() != null) {
            img.loadBestFit(playerGameRecord.getChampion().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);
            ViewFinder.textViewById(view, R.id.txt_champion).setText(playerGameRecord.getChampion().getRawName());

            if (playerGameRecord.level != null) {
                ViewFinder.textViewById(view, R.id.txt_level).setText("(Lv. " + playerGameRecord.level + ")");
            } else {
                ViewFinder.textViewById(view, R.id.txt_level).setText("");
            }

            // Rendered as kills/deaths/assists, for example 3/1/7.
            ViewFinder.textViewById(view, R.id.txt_kda).setText(playerGameRecord.kills + "/" + playerGameRecord.deaths + "/" + playerGameRecord.assists);
            ViewFinder.textViewById(view, R.id.txt_cs).setText(String.valueOf(playerGameRecord.creep_score));

            if (playerGameRecord.gold != null) {
                ViewFinder.byId(view, R.id.container_current_gold).setVisibility(View.VISIBLE);
                ViewFinder.textViewById(view, R.id.txt_current_gold).setText(StringUtils.getFormattedString(playerGameRecord.gold));
            } else {
                ViewFinder.byId(view, R.id.container_current_gold).setVisibility(View.GONE);
            }

            // Both helpers run only once a champion exists; each one can still hide its own
            // section through its feature flag or missing data.
            setupAbilities(view, playerGameRecord, teamColor);
            setupItemSlots(view, playerGameRecord);
        } else {
            // No champion yet
            img.setImageResource(R.drawable.ic_silhouette);
            ViewFinder.textViewById(view, R.id.txt_champion).setText("Picking Champion");
            ViewFinder.textViewById(view, R.id.txt_level).setText("");
            ViewFinder.textViewById(view, R.id.txt_kda).setText("-");
            ViewFinder.textViewById(view, R.id.txt_cs).setText("-");
            ViewFinder.textViewById(view, R.id.txt_current_gold).setText("-");
            // Items are hidden while picking; setupItemSlots makes them visible again on a later
            // draw once a champion is set.
            ViewFinder.byId(view, R.id.container_champion_items).setVisibility(View.GONE);
        }

        // A missing summoner spell shows the error drawable directly, so the slot never keeps an
        // icon from an earlier draw.
        if (playerGameRecord.getSummonerSpell1() != null) {
            ViewFinder.bestFitImageViewById(view, R.id.img_player_skill_1).loadBestFit(playerGameRecord.getSummonerSpell1().avatar, LolSummonerSpell.Avatar.PLACEHOLDER, LolSummonerSpell.Avatar.ERROR);
        } else {
            ViewFinder.bestFitImageViewById(view, R.id.img_player_skill_1).setImageResource(LolSummonerSpell.Avatar.ERROR);
        }

        if (playerGameRecord.getSummonerSpell2() != null) {
            ViewFinder.bestFitImageViewById(view, R.id.img_player_skill_2).loadBestFit(playerGameRecord.getSummonerSpell2().avatar, LolSummonerSpell.Avatar.PLACEHOLDER, LolSummonerSpell.Avatar.ERROR);
        } else {
            ViewFinder.bestFitImageViewById(view, R.id.img_player_skill_2).setImageResource(LolSummonerSpell.Avatar.ERROR);
        }
    }

    /**
     * Shows the abilities button only when the flag allows it and ability levels exist. Each tap
     * builds a new dialog with the player header, summoner spells and one row per ability.
     */
    private void setupAbilities(View view, final LolPlayerGameRecord playerGameRecord, final int color) {
        if (FeatureFlag.HIDE_LOL_ABILITIES) {
            ViewFinder.byId(view, R.id.btn_abilities).setVisibility(View.GONE);
        } else if (playerGameRecord.getAbilityLevels() == null || playerGameRecord.getAbilityLevels().length == 0) {
            ViewFinder.byId(view, R.id.btn_abilities).setVisibility(View.GONE);
        } else {
            ViewFinder.byId(view, R.id.btn_abilities).setVisibility(View.VISIBLE);
            ViewFinder.byId(view, R.id.btn_abilities).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog d = new Dialog(v.getContext());
                    d.setContentView(R.layout.lol_layout_abilities);

                    d.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d.dismiss();
                        }
                    });

                    // Looks up the platform title-divider id by name at runtime and hides that
                    // view if the dialog contains it. When the lookup finds nothing, the null
                    // check on the view skips this step.
                    Integer titleDividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);

                    if (titleDividerId != null) {
                        View titleDivider = d.findViewById(titleDividerId);
                        if (titleDivider != null) {
                            titleDivider.setVisibility(View.GONE);
                        }
                    }

                    ((BestFitImageView) d.findViewById(R.id.img_team_logo)).loadBestFit(playerGameRecord.getTeam().logo, Logo.PLACEHOLDER, Logo.ERROR);
                    ((TextView) d.findViewById(R.id.txt_player)).setText(playerGameRecord.getPlayer().getRawInGameName());
                    ((TextView) d.findViewById(R.id.txt_player)).setTextColor(color);
                    ((TextView) d.findViewById(R.id.txt_champion)).setText(playerGameRecord.getChampion().getRawName());
                    ((TextView) d.findViewById(R.id.txt_level)).setText("(Lv. " + playerGameRecord.level + ")");

                    // The champion was already read without a null check for the name just above;
                    // this check only guards the avatar load.
                    BestFitImageView img = (BestFitImageView) d.findViewById(R.id.img_champion);
                    if (playerGameRecord.getChampion() != null) {
                        img.loadBestFit(playerGameRecord.getChampion().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);
                    }

                    // These two images show the first and second summoner spell slots, in the same
                    // way as in the player cell.
                    BestFitImageView summHeal = (BestFitImageView) d.findViewById(R.id.img_player_skill_1);
                    BestFitImageView summFlash = (BestFitImageView) d.findViewById(R.id.img_player_skill_2);

                    if (playerGameRecord.getSummonerSpell1() != null) {
                        summHeal.loadBestFit(playerGameRecord.getSummonerSpell1().avatar, LolSummonerSpell.Avatar.PLACEHOLDER, LolSummonerSpell.Avatar.ERROR);
                    } else {
                        summHeal.setImageResource(LolSummonerSpell.Avatar.ERROR);
                    }

                    if (playerGameRecord.getSummonerSpell2() != null) {
                        summFlash.loadBestFit(playerGameRecord.getSummonerSpell2().avatar, LolSummonerSpell.Avatar.PLACEHOLDER, LolSummonerSpell.Avatar.ERROR);
                    } else {
                        summFlash.setImageResource(LolSummonerSpell.Avatar.ERROR);
                    }

                    ViewGroup abilitiesContainer = (ViewGroup) d.findViewById(R.id.container_abilities);
                    // Adds one row per ability entry, with a spacer between rows but none after
                    // the last; four abilities give four rows and three spacers.
                    for (int i = 0; i < playerGameRecord.getAbilityLevels().length; i++) {
                        LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflated with attachToRoot false so that the container's layout params
                        // apply, and then added explicitly, which keeps the spacers in order
                        // between the rows.
                        View abilityView = inflater.inflate(R.layout.lol_item_row_ability, abilitiesContainer, false);
                        setupAbility((ViewGroup) abilityView, playerGameRecord.getAbilityLevels()[i]);
                        abilitiesContainer.addView(abilityView);

                        if (i + 1 != playerGameRecord.getAbilityLevels().length) {
                            View spaceView = inflater.inflate(R.layout.item_row_ability_space, abilitiesContainer, false);
                            abilitiesContainer.addView(spaceView);
                        }
                    }

                    d.show();
                }
            });
        }
    }

    /**
     * Colours one box for each level at which the ability was ranked up. Only direct children
     * tagged "ability" (case ignored) count, in child order. A level value n colours box n−1, so
     * levels {1, 3} colour the first and third boxes. Values above MAX_LEVEL are skipped. A value
     * of 0 or less, or one above the number of tagged boxes, makes get throw.
     */
    private void setupAbility(ViewGroup view, PlayerAbilityLevel abilityLevel) {
        ViewFinder.bestFitImageViewById(view, R.id.img_ability).loadBestFit(abilityLevel.getAbility().icon, Ability.Icon.PLACEHOLDER, Ability.Icon.ERROR);

        // Grab all child views tagged "ability"
        ArrayList<View> abilityViews = new ArrayList<View>();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getTag() instanceof String) {
                if (((String) view.getChildAt(i).getTag()).equalsIgnoreCase("ability")) {
                    abilityViews.add(view.getChildAt(i));
                }
            }
        }

        // Iterate through levels and color the necessary views
        for (int i : abilityLevel.levels) {
            if (i <= MAX_LEVEL) {
                // The ability's hex colour is made opaque in the same way as slot_colour in
                // setupHeroLegend.
                abilityViews.get(i - 1).setBackgroundColor(Integer.parseInt(abilityLevel.getAbility().colour, 16) + 0xFF000000);
            }
        }
    }

    /**
     * The item row is shown only when the flag allows it and exactly seven slots are present; any
     * other count hides the whole row instead of filling some slots.
     */
    private void setupItemSlots(View view, LolPlayerGameRecord playerGameRecord) {
        if (FeatureFlag.HIDE_LOL_ITEMS) {
            ViewFinder.byId(view, R.id.container_champion_items).setVisibility(View.GONE);
        } else if (playerGameRecord.getItemSlots() == null || playerGameRecord.getItemSlots().length != 7) {
            ViewFinder.byId(view, R.id.container_champion_items).setVisibility(View.GONE);
        } else {
            ViewFinder.byId(view, R.id.container_champion_items).setVisibility(View.VISIBLE);

            setupItemSlot(ViewFinder.imageViewById(view, R.id.img_champion_item_border1), ViewFinder.bestFitImageViewById(view, R.id.img_champion_item1), playerGameRecord.getItemSlots()[0]);
            setupItemSlot(ViewFinder.imageViewById(view, R.id.img_champion_item_border2), ViewFinder.bestFitImageViewById(view, R.id.img_champion_item2), playerGameRecord.getItemSlots()[1]);
            setupItemSlot(ViewFinder.imageViewById(view, R.id.img_champion_item_border3), ViewFinder.bestFitImageViewById(view, R.id.img_champion_item3), playerGameRecord.getItemSlots()[2]);
            setupItemSlot(ViewFinder.imageViewById(view, R.id.img_champion_item_border4), ViewFinder.bestFitImageViewById(view, R.id.img_champion_item4), playerGameRecord.getItemSlots()[3]);
            setupItemSlot(ViewFinder.imageViewById(view, R.id.img_champion_item_border5), ViewFinder.bestFitImageViewById(view, R.id.img_champion_item5), playerGameRecord.getItemSlots()[4]);
            setupItemSlot(ViewFinder.imageViewById(view, R.id.img_champion_item_border6), ViewFinder.bestFitImageViewById(view, R.id.img_champion_item6), playerGameRecord.getItemSlots()[5]);
            setupItemSlot(ViewFinder.imageViewById(view, R.id.img_champion_item_border7), ViewFinder.bestFitImageViewById(view, R.id.img_champion_item7), playerGameRecord.getItemSlots()[6]);
        }
    }

    /**
     * A filled slot gets the normal border and the item icon. An empty slot gets the empty border
     * and a transparent image, which clears any icon left from an earlier draw of the same cell.
     */
    private void setupItemSlot(ImageView border, BestFitImageView item, ItemSlot itemSlot) {
        if (itemSlot.item != null) {
            border.setImageResource(R.drawable.item_border);

            item.loadBestFit(itemSlot.item.icon, Item.Icon.PLACEHOLDER, Item.Icon.ERROR);
        } else {
            border.setImageResource(R.drawable.item_border_empty);

            item.setImageResource(android.R.color.transparent);
        }
    }
}
