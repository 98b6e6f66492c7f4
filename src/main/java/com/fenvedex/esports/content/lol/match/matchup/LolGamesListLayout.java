/*
 * Shows a list of League of Legends games, one collapsed row per game with its number and status,
 * where tapping a row's toggle expands it to show a single shared detail view. That detail view is
 * inflated once and moved between rows. It is filled from the selected game with team totals, bans
 * and per-player lines. The base class supplies dataList, selectedIndex, select and deselect; this
 * class supplies row views and the expand and collapse hooks. setMatch must be called before any
 * row is expanded, and setPlayerListener before a player line is tapped.
 */
package com.fenvedex.esports.content.lol.match.matchup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.lol.LolGame;
import com.fenvedex.esports.network.model.lol.LolMatch;
import com.fenvedex.esports.network.model.lol.LolPlayer;
import com.fenvedex.esports.network.model.lol.LolPlayerGameRecord;
import com.fenvedex.framework.android.view.BaseLinearListLayout;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.android.view.ViewFinder;
import com.fenvedex.framework.util.ComparisonRowDetails;
import com.fenvedex.framework.util.UIUtils;

import java.util.ArrayList;

/**
 * Because there is only one gameView, at most one row can show its details at a time; expanding
 * another row first detaches the view from the current one.
 */
public class LolGamesListLayout extends BaseLinearListLayout {

    /**
     * A View can have only one parent, so this view must be removed from one row's container
     * before it is added to another.
     */
    private View gameView;
    /**
     * Called directly when a player line is tapped, so it has to be set before the user can expand
     * a game.
     */
    private PlayerListener playerListener;
    /**
     * Read by updateGameView to decide which side's stats go in the first column; must be set
     * before the first selection.
     */
    private LolMatch match;

    public LolGamesListLayout(Context context) {
        super(context);
        // Each constructor creates the detail view up front so selectView always has a view to
        // attach.
        setupGameView();
    }

    public LolGamesListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGameView();
    }

    public LolGamesListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupGameView();
    }

    public LolGamesListLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupGameView();
    }

    /**
     * The null check keeps repeated calls from inflating a second view; it is inflated without a
     * parent because selectView attaches it later.
     */
    private void setupGameView() {
        if (gameView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gameView = inflater.inflate(R.layout.lol_item_row_game_openned, null);
        }
    }

    @Override
    protected View getView(Object data) {
        // Status is chosen in this order: in game, pick/ban, post-game, paused. Any other state
        // leaves an empty status. A post-game row also shows the winner, e.g. short name "abc"
        // becomes "ABC Wins", and uses game_time as the status.
        LolGame game = (LolGame) data;
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false so the row is only created here; the base layout decides where to
        // add it.
        View v = vi.inflate(R.layout.item_row_game_closed, this, false);
        ((TextView) v.findViewById(R.id.txt_game_number)).setText("Game " + game.game_number);
        String status = "";
        if (game.isInGame()) {
            status = "In Progress";
        } else if (game.isPicksAndBans()) {
            status = "Pick/Ban";
        } else if (game.isPostGame()) {
            if(game.getWinningTeam() != null) {
                ((TextView) v.findViewById(R.id.txt_winning_team)).setText(game.getWinningTeam().short_name.toUpperCase() + " Wins");
            }
            status = game.game_time;
        } else if (game.isPausedGame()) {
            status = "Paused";
        }
        ((TextView) v.findViewById(R.id.txt_game_status)).setText(status);
        return v;
    }

    private void updateGameView() {
        // Fills the detail view for the game at the base class's current selectedIndex, so that
        // index must already point at a valid entry.
        LolGame game = (LolGame) dataList.get(selectedIndex);
        int redTeamColor = gameView.getResources().getColor(R.color.red_team_color_lol);
        int blueTeamColor = gameView.getResources().getColor(R.color.blue_team_color_lol);
        // Team ids are compared with ==; when the match's first team is the blue side, the first
        // column gets the blue stats and blue colour, otherwise it gets the red stats and red
        // colour.
        if (match.getTeam1().id == game.getBlueTeam().id) {
            ((TextView) gameView.findViewById(R.id.txt_team1_side)).setText("Blue Team");
            ((TextView) gameView.findViewById(R.id.txt_team1_side)).setTextColor(gameView.getResources().getColor(R.color.blue_team_color_lol));
            ((TextView) gameView.findViewById(R.id.txt_team2_side)).setText("Red Team");
            ((TextView) gameView.findViewById(R.id.txt_team2_side)).setTextColor(redTeamColor);
            // Team-1 arguments come first, so the first-column widgets receive the blue side here.
            updateGameView(gameView, game.getBlueTeamStat(), game.getRedTeamStat(), blueTeamColor, redTeamColor);
        } else {
            ((TextView) gameView.findViewById(R.id.txt_team1_side)).setText("Red Team");
            ((TextView) gameView.findViewById(R.id.txt_team1_side)).setTextColor(redTeamColor);
            ((TextView) gameView.findViewById(R.id.txt_team2_side)).setText("Blue Team");
            ((TextView) gameView.findViewById(R.id.txt_team2_side)).setTextColor(blueTeamColor);
            // The order of the stats and colours is swapped, so the red side fills the
            // first-column widgets.
            updateGameView(gameView, game.getRedTeamStat(), game.getBlueTeamStat(), redTeamColor, blueTeamColor);
        }
    }

    /**
     * Everything suffixed 1 in the layout is filled from teamStat1 with color1, and everything
     * suffixed 2 from teamStat2 with color2.
     */
    private void updateGameView(View v, final LolGame.TeamStat teamStat1, final LolGame.TeamStat teamStat2, int color1, int color2) {
        BestFitImageView team1Logo = ViewFinder.byId(v, R.id.img_team1_logo);
        team1Logo.loadBestFit(teamStat1.team.logo);
        BestFitImageView team2Logo = ViewFinder.byId(v, R.id.img_team2_logo);
        team2Logo.loadBestFit(teamStat2.team.logo);
        ((TextView) v.findViewById(R.id.txt_team1_name)).setText(teamStat1.team.short_name.toUpperCase());
        ((TextView) v.findViewById(R.id.txt_team2_name)).setText(teamStat2.team.short_name.toUpperCase());
        // Gold shown in thousands with one decimal digit, e.g. "12.3k"
        StringBuilder gold1 = new StringBuilder();
        // Integer division drops the remainder: 12000 gives "12k" with no decimal, while 12050
        // gives remainder 50 > 0 and 50 / 100 = 0, so "12.0k". The tenths digit is truncated, not
        // rounded.
        gold1.append(teamStat1.teamGameRecord.gold / 1000);
        if (teamStat1.teamGameRecord.gold % 1000 > 0) {
            gold1.append(".");
            gold1.append(teamStat1.teamGameRecord.gold % 1000 / 100);
        }
        gold1.append("k");
        StringBuilder gold2 = new StringBuilder();
        gold2.append(teamStat2.teamGameRecord.gold / 1000);
        if (teamStat2.teamGameRecord.gold % 1000 > 0) {
            gold2.append(".");
            gold2.append(teamStat2.teamGameRecord.gold % 1000 / 100);
        }
        gold2.append("k");
        // The raw gold values are passed for the comparison and the formatted strings are passed
        // as the labels shown.
        ComparisonRowDetails goldComparison = new ComparisonRowDetails("Gold", teamStat1.teamGameRecord.gold, teamStat2.teamGameRecord.gold, gold1.toString(), String.valueOf(gold2.toString()), color1, color2);
        UIUtils.setupComparisonRow(v.findViewById(R.id.layout_gold_comparison), goldComparison, false);

        ComparisonRowDetails killsComparison = new ComparisonRowDetails("Kills", teamStat1.teamGameRecord.kills, teamStat2.teamGameRecord.kills, String.valueOf(teamStat1.teamGameRecord.kills), String.valueOf(teamStat2.teamGameRecord.kills), color1, color2);
        UIUtils.setupComparisonRow(v.findViewById(R.id.layout_kill_comparison), killsComparison, false);

        ComparisonRowDetails towersComparison = new ComparisonRowDetails("Towers", teamStat1.teamGameRecord.towers_destroyed, teamStat2.teamGameRecord.towers_destroyed, String.valueOf(teamStat1.teamGameRecord.towers_destroyed), String.valueOf(teamStat2.teamGameRecord.towers_destroyed), color1, color2);
        UIUtils.setupComparisonRow(v.findViewById(R.id.layout_tower_comparison), towersComparison, false);

        ComparisonRowDetails dragonComparison = new ComparisonRowDetails("Dragon", teamStat1.teamGameRecord.dragon_kills, teamStat2.teamGameRecord.dragon_kills, String.valueOf(teamStat1.teamGameRecord.dragon_kills), String.valueOf(teamStat2.teamGameRecord.dragon_kills), color1, color2);
        UIUtils.setupComparisonRow(v.findViewById(R.id.layout_dragon_comparison), dragonComparison, false);

        ComparisonRowDetails baronComparison = new ComparisonRowDetails("Baron", teamStat1.teamGameRecord.baron_kills, teamStat2.teamGameRecord.baron_kills, String.valueOf(teamStat1.teamGameRecord.baron_kills), String.valueOf(teamStat2.teamGameRecord.baron_kills), color1, color2);
        UIUtils.setupComparisonRow(v.findViewById(R.id.layout_baron_comparison), baronComparison, false);

        ComparisonRowDetails inhibitorsComparison = new ComparisonRowDetails("Inhibitors", teamStat1.teamGameRecord.inhibitors_destroyed, teamStat2.teamGameRecord.inhibitors_destroyed, String.valueOf(teamStat1.teamGameRecord.inhibitors_destroyed), String.valueOf(teamStat2.teamGameRecord.inhibitors_destroyed), color1, color2);
        UIUtils.setupComparisonRow(v.findViewById(R.id.layout_inhibitors_comparison), inhibitorsComparison, false);

        ((RoundedImageView) v.findViewById(R.id.img_team1_ban_1)).setBorderColor(color1);
        ((RoundedImageView) v.findViewById(R.id.img_team1_ban_2)).setBorderColor(color1);
        ((RoundedImageView) v.findViewById(R.id.img_team1_ban_3)).setBorderColor(color1);
        ((RoundedImageView) v.findViewById(R.id.img_team2_ban_1)).setBorderColor(color2);
        ((RoundedImageView) v.findViewById(R.id.img_team2_ban_2)).setBorderColor(color2);
        ((RoundedImageView) v.findViewById(R.id.img_team2_ban_3)).setBorderColor(color2);

        // Each team needs at least three gameBans entries. A ban with no champion yet does not
        // load anything, so the image keeps whatever it already had. The spell icon is given both
        // as placeholder and fallback for the avatar load.
        BestFitImageView ban1Logo = ViewFinder.byId(v, R.id.img_team1_ban_1);
        if (teamStat1.gameBans[0].getChampion() != null) {
            ban1Logo.loadBestFit(teamStat1.gameBans[0].getChampion().avatar, R.drawable.icon_pickban_spell, R.drawable.icon_pickban_spell);
        }

        BestFitImageView ban2Logo = ViewFinder.byId(v, R.id.img_team1_ban_2);
        if (teamStat1.gameBans[1].getChampion() != null) {
            ban2Logo.loadBestFit(teamStat1.gameBans[1].getChampion().avatar, R.drawable.icon_pickban_spell, R.drawable.icon_pickban_spell);
        }

        BestFitImageView ban3Logo = ViewFinder.byId(v, R.id.img_team1_ban_3);
        if (teamStat1.gameBans[2].getChampion() != null) {
            ban3Logo.loadBestFit(teamStat1.gameBans[2].getChampion().avatar, R.drawable.icon_pickban_spell, R.drawable.icon_pickban_spell);
        }

        BestFitImageView ban21Logo = ViewFinder.byId(v, R.id.img_team2_ban_1);
        if (teamStat2.gameBans[0].getChampion() != null) {
            ban21Logo.loadBestFit(teamStat2.gameBans[0].getChampion().avatar, R.drawable.icon_pickban_spell, R.drawable.icon_pickban_spell);
        }

        BestFitImageView ban22Logo = ViewFinder.byId(v, R.id.img_team2_ban_2);
        if (teamStat2.gameBans[1].getChampion() != null) {
            ban22Logo.loadBestFit(teamStat2.gameBans[1].getChampion().avatar, R.drawable.icon_pickban_spell, R.drawable.icon_pickban_spell);
        }

        BestFitImageView ban23Logo = ViewFinder.byId(v, R.id.img_team2_ban_3);
        if (teamStat2.gameBans[2].getChampion() != null) {
            ban23Logo.loadBestFit(teamStat2.gameBans[2].getChampion().avatar, R.drawable.icon_pickban_spell, R.drawable.icon_pickban_spell);
        }

        // playerGameRecords must hold at least five entries, taken by index in the order top,
        // jungle, mid, adc, support.
        setupPlayerView(v.findViewById(R.id.layout_player_top1), teamStat1.playerGameRecords[0], color1);
        setupPlayerView(v.findViewById(R.id.layout_player_jungle1), teamStat1.playerGameRecords[1], color1);
        setupPlayerView(v.findViewById(R.id.layout_player_mid1), teamStat1.playerGameRecords[2], color1);
        setupPlayerView(v.findViewById(R.id.layout_player_adc1), teamStat1.playerGameRecords[3], color1);
        setupPlayerView(v.findViewById(R.id.layout_player_support1), teamStat1.playerGameRecords[4], color1);

        setupPlayerView(v.findViewById(R.id.layout_player_top2), teamStat2.playerGameRecords[0], color2);
        setupPlayerView(v.findViewById(R.id.layout_player_jungle2), teamStat2.playerGameRecords[1], color2);
        setupPlayerView(v.findViewById(R.id.layout_player_mid2), teamStat2.playerGameRecords[2], color2);
        setupPlayerView(v.findViewById(R.id.layout_player_adc2), teamStat2.playerGameRecords[3], color2);
        setupPlayerView(v.findViewById(R.id.layout_player_support2), teamStat2.playerGameRecords[4], color2);

    }

    /**
     * Binds one player line; the row view is reused between games, so every field is set in both
     * branches, except the bans handled above.
     */
    private void setupPlayerView(View v, final LolPlayerGameRecord playerRecord, int color) {

        // Setting a new listener replaces the one from a previous game, so a tap always reports
        // the player of the game currently shown.
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerListener.onPlayerClicked(playerRecord.getPlayer());
            }
        });

        BestFitImageView logo = ViewFinder.byId(v, R.id.img_team_logo);
        logo.loadBestFit(playerRecord.getTeam().logo);

        ((TextView) v.findViewById(R.id.txt_player)).setText(playerRecord.getPlayer().in_game_name);
        ((TextView) v.findViewById(R.id.txt_player)).setTextColor(color);

        BestFitImageView champ = ViewFinder.byId(v, R.id.img_champion);
        // With no champion the line reads "Picking Champion" with dashes for kills, deaths,
        // assists and creep score. A champion without an avatar gets the silhouette but still
        // shows its stats.
        if (playerRecord.getChampion() != null) {
            if ( playerRecord.getChampion().avatar != null) {
                champ.loadBestFit(playerRecord.getChampion().avatar);
            } else {
                champ.setImageResource(R.drawable.ic_silhouette);
            }
            ((TextView) v.findViewById(R.id.txt_champion)).setText(playerRecord.getChampion().name);
            ((TextView) v.findViewById(R.id.txt_kills)).setText(String.valueOf(playerRecord.kills));
            ((TextView) v.findViewById(R.id.txt_deaths)).setText(String.valueOf(playerRecord.deaths));
            ((TextView) v.findViewById(R.id.txt_assists)).setText(String.valueOf(playerRecord.assists));
            ((TextView) v.findViewById(R.id.txt_lh)).setText(String.valueOf(playerRecord.creep_score));
        } else {
            champ.setImageResource(R.drawable.ic_silhouette);
            ((TextView) v.findViewById(R.id.txt_champion)).setText("Picking Champion");
            ((TextView) v.findViewById(R.id.txt_kills)).setText("-");
            ((TextView) v.findViewById(R.id.txt_deaths)).setText("-");
            ((TextView) v.findViewById(R.id.txt_assists)).setText("-");
            ((TextView) v.findViewById(R.id.txt_lh)).setText("-");
        }

        BestFitImageView skill_1 = ViewFinder.byId(v, R.id.img_player_skill_1);
        // Falls back to the pick/ban spell icon when the spell or its avatar is missing.
        if (playerRecord.getSummonerSpell1() != null && playerRecord.getSummonerSpell1().avatar != null) {
            skill_1.loadBestFit(playerRecord.getSummonerSpell1().avatar);
        } else {
            skill_1.setImageResource(R.drawable.icon_pickban_spell);
        }

        BestFitImageView skill_2 = ViewFinder.byId(v, R.id.img_player_skill_2);
        if (playerRecord.getSummonerSpell2() != null && playerRecord.getSummonerSpell2().avatar != null) {
            skill_2.loadBestFit(playerRecord.getSummonerSpell2().avatar);
        } else {
            skill_2.setImageResource(R.drawable.icon_pickban_spell);
        }

    }

    /**
     * The view is attached before it is filled, so updateGameView always writes into the view now
     * shown in the selected row.
     */
    @Override
    protected void selectView(View v) {
        ((ViewGroup) v.findViewById(R.id.container_game)).addView(gameView);
        updateGameView();
    }

    /**
     * Detaches the shared view only; its contents stay until the next selection refills them.
     */
    @Override
    protected void deselectView(View v) {
        ((ViewGroup) v.findViewById(R.id.container_game)).removeView(gameView);
    }

    /**
     * Lets a selected row be collapsed again, which the toggle handler relies on.
     */
    @Override
    protected boolean canDeselectSelectedView() {
        return true;
    }

    /**
     * Tells the base class not to treat a repeated selection of the same row as a new selection.
     */
    @Override
    protected boolean canSelectSameView() {
        return false;
    }

    /**
     * A tap on the selected row toggles it: collapse if the detail view is attached, expand if
     * not. A tap on another row collapses the current one, if any, and expands the new one; an
     * index of -1 is ignored.
     */
    @Override
    protected void setupOnClickListener(View v, final int index) {
        View btn = v.findViewById(R.id.btn_toggle);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index != -1) {
                    if (selectedIndex == index) {
                        if (gameView.getParent() != null) {
                            deselect(index);
                        } else {
                            select(index);
                        }
                    } else {
                        if (selectedIndex != -1) {
                            deselect(selectedIndex);
                        }

                        // select runs after this click handler returns and after deselect has
                        // already run for the old row.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                select(index);
                            }
                        });
                        // Set at once rather than in the posted task, so a second tap on the same
                        // row before the task runs is handled as a tap on the selected row.
                        selectedIndex = index;
                    }
                }
            }
        });
    }

    /**
     * Only stored; takes effect the next time a game is expanded.
     */
    public void setMatch(LolMatch match) {
        this.match = match;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public void setDataList(ArrayList dataList) {
        // Detaches the shared view from a row of the old list first; otherwise adding it to a new
        // row later would fail because a View can't have two parents.
        if (gameView != null && gameView.getParent() != null) {
            ((ViewGroup) gameView.getParent()).removeView(gameView);
        }
        super.setDataList(dataList);
    }

    /**
     * Implemented by the host to react when a player line in the expanded game is tapped.
     */
    public interface PlayerListener {
        void onPlayerClicked(LolPlayer player);
    }
}
