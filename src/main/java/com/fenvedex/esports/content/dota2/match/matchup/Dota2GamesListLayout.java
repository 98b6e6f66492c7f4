/*
 * Shows a match's games as collapsed rows and expands one row at a time into a detailed panel. The
 * panel compares the two teams, lists their bans and shows ten player rows. A single panel view is
 * inflated once and moved between rows. selectView adds it to the chosen row and refills it,
 * deselectView takes it out, and setDataList detaches it before the rows are rebuilt. Call
 * setMatch before any row is expanded, because the panel picks the left-hand team from the match's
 * first team. Call setPlayerListener before a player row can be tapped.
 */
package com.fenvedex.esports.content.dota2.match.matchup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.FeatureFlag;
import com.fenvedex.esports.network.model.dota2.Dota2Game;
import com.fenvedex.esports.network.model.dota2.Dota2Match;
import com.fenvedex.esports.network.model.dota2.Dota2Player;
import com.fenvedex.esports.network.model.dota2.Dota2PlayerGameRecord;
import com.fenvedex.framework.android.view.BaseLinearListLayout;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.android.view.ViewFinder;
import com.fenvedex.framework.util.ComparisonRowDetails;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.Model;

import java.util.ArrayList;

public class Dota2GamesListLayout extends BaseLinearListLayout {
    /**
     * Read only when the panel is filled, to decide which team goes in the left column. Setting a
     * new match does not refresh a panel that is already open; it takes effect at the next
     * selection.
     */
    private Dota2Match  match;
    /**
     * The one expanded panel shared by every row. It has at most one parent at a time: it joins a
     * row's container on select and leaves it on deselect or setDataList.
     */
    private View        gameView;
    /**
     * Called from each player row's tap handler with no null check, so it must be set before the
     * user can tap a player.
     */
    private PlayerListener playerListener;

    /**
     * Every constructor ends in setupGameView, so the panel exists whether the layout is built in
     * code or inflated from XML.
     */
    public Dota2GamesListLayout(Context context) {
        super(context);
        setupGameView();
    }

    public Dota2GamesListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGameView();
    }

    public Dota2GamesListLayout(Context context, AttributeSet attrs, int attrDefaultStyle) {
        super(context, attrs, attrDefaultStyle);
        setupGameView();
    }

    public Dota2GamesListLayout(Context context, AttributeSet attrs, int attrDefaultStyle, int attrDefaultStyleResource) {
        super(context, attrs, attrDefaultStyle, attrDefaultStyleResource);
        setupGameView();
    }

    /**
     * The null guard keeps repeated calls from replacing a panel that may already be attached to a
     * row.
     */
    private void setupGameView() {
        if (gameView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent because its parent changes each time a different row is
            // expanded. The container supplies layout params when addView runs.
            gameView = inflater.inflate(R.layout.dota2_item_row_game_openned, null);
        }
    }

    @Override
    protected View getView(Object data) {
        // Builds the collapsed row for one list entry. The cast throws ClassCastException if the
        // data list holds anything other than Dota2Game.
        Dota2Game game = (Dota2Game) data;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against this layout so its layout params resolve, but not attached here.
        View v = inflater.inflate(R.layout.item_row_game_closed, this, false);

        // Game Number
        String gameNumber = "Game " + game.game_number;
        ((TextView) v.findViewById(R.id.txt_game_number)).setText(gameNumber);

        // Game Status
        String gameStatus = "";
        // States are checked in a fixed order and the first match wins, so a game that reports
        // both in-game and paused shows In Progress. If no state matches, the status text is set
        // to an empty string.
        if (game.isInGame()) {
            gameStatus = "In Progress";
        } else if (game.isPicksAndBans()) {
            gameStatus = "Pick/Ban";
        } else if (game.isPostGame()) {
            // After the game, the status shows the game time instead of a label. The winner line
            // is written only when a winning team is present; otherwise it keeps whatever the
            // layout inflated.
            gameStatus = game.game_time;
            if (game.winning_team != null) {
                ((TextView) v.findViewById(R.id.txt_winning_team)).setText(game.winning_team.short_name.toUpperCase() + " Wins");
            }
        } else if (game.isPausedGame()) {
            gameStatus = "Paused";
        }

        ((TextView) v.findViewById(R.id.txt_game_status)).setText(gameStatus);

        return v;
    }

    /**
     * Refills the shared panel for the game at selectedIndex. The toggle handler assigns
     * selectedIndex before the posted select runs, so this reads the newly tapped game and not the
     * one just collapsed.
     */
    private void updateGameView () {

        Dota2Game game = (Dota2Game) dataList.get(selectedIndex);

        int radiantTeamColor = gameView.getResources().getColor(R.color.radiant_team_color_dota);
        int direTeamColor = gameView.getResources().getColor(R.color.dire_team_color_dota);

        // Keeps the match's first team in the left column in every game. If it played Radiant,
        // Radiant stats and colour go left. Otherwise Dire is placed left, on the assumption that
        // the first team took the other side.
        if (match.getTeam1().id == game.radiant_team.id) {
            ((TextView) gameView.findViewById(R.id.txt_team1_side)).setText("Radiant Team");
            ((TextView) gameView.findViewById(R.id.txt_team1_side)).setTextColor(radiantTeamColor);
            ((TextView) gameView.findViewById(R.id.txt_team2_side)).setText("Dire Team");
            ((TextView) gameView.findViewById(R.id.txt_team2_side)).setTextColor(direTeamColor);

            // Arguments run left stat, right stat, left colour, right colour; the else branch
            // passes the same slots in swapped order.
            updateGameView(gameView, game.getRadiantTeamStat(), game.getDireTeamStat(), radiantTeamColor, direTeamColor);
        } else {
            ((TextView) gameView.findViewById(R.id.txt_team1_side)).setText("Dire Team");
            ((TextView) gameView.findViewById(R.id.txt_team1_side)).setTextColor(direTeamColor);
            ((TextView) gameView.findViewById(R.id.txt_team2_side)).setText("Radiant Team");
            ((TextView) gameView.findViewById(R.id.txt_team2_side)).setTextColor(radiantTeamColor);

            updateGameView(gameView, game.getDireTeamStat(), game.getRadiantTeamStat(), direTeamColor, radiantTeamColor);
        }
    }

    /**
     * Fills every section of the panel, with teamStat1 and color1 in the left column and teamStat2
     * and color2 in the right. Slots 0 to 4 of each gameBans and playerGameRecords array are read
     * directly, so each array needs at least five non-null entries.
     */
    private void updateGameView (View v, Dota2Game.TeamStat teamStat1, Dota2Game.TeamStat teamStat2, int color1, int color2) {
        // Team Logo
        Model.Get().loadImage(teamStat1.team.logo.w72xh72, (ImageView) v.findViewById(R.id.img_team1_logo));
        Model.Get().loadImage(teamStat2.team.logo.w72xh72, (ImageView) v.findViewById(R.id.img_team2_logo));

        // Team Name
        ((TextView) v.findViewById(R.id.txt_team1_name)).setText(teamStat1.team.short_name.toUpperCase());
        ((TextView) v.findViewById(R.id.txt_team2_name)).setText(teamStat2.team.short_name.toUpperCase());

        // Gold Comparison
        StringBuilder goldText1 = new StringBuilder();
        // Gold is shown in thousands with one decimal digit, truncated rather than rounded. For
        // 12345: 12345 / 1000 is 12, the remainder 345 gives 3, so the text is 12.3k. For 12050
        // the remainder 50 is above zero but gives 0, so the text is 12.0k. For 12000 the
        // remainder is 0, so no decimal is added and the text is 12k.
        goldText1.append(teamStat1.teamGameRecord.gold / 1000);
        if (teamStat1.teamGameRecord.gold % 1000 > 0) {
            goldText1.append(".");
            goldText1.append((teamStat1.teamGameRecord.gold % 1000) / 100);
        }
        goldText1.append("k");

        StringBuilder goldText2 = new StringBuilder();
        goldText2.append(teamStat2.teamGameRecord.gold / 1000);
        if (teamStat2.teamGameRecord.gold % 1000 > 0) {
            goldText2.append(".");
            goldText2.append((teamStat2.teamGameRecord.gold % 1000) / 100);
        }
        goldText2.append("k");

        // Each comparison row takes the raw values and the display strings separately, so gold is
        // compared on the exact totals while the short k text is what is shown.
        ComparisonRowDetails goldCompRowDets = new ComparisonRowDetails("Gold",
                teamStat1.teamGameRecord.gold, teamStat2.teamGameRecord.gold,
                goldText1.toString(), String.valueOf(goldText2.toString()),
                color1, color2);

        UIUtils.setupComparisonRow(v.findViewById(R.id.layout_gold_comparison), goldCompRowDets, false);

        // Kills Comparison
        ComparisonRowDetails killsCompRowDets = new ComparisonRowDetails("Kills",
                teamStat1.teamGameRecord.kills, teamStat2.teamGameRecord.kills,
                String.valueOf(teamStat1.teamGameRecord.kills), String.valueOf(teamStat2.teamGameRecord.kills),
                color1, color2);

        // Kills and every row below use the raw count as both the compared value and the display
        // text; only gold gets special formatting.
        UIUtils.setupComparisonRow(v.findViewById(R.id.layout_kill_comparison), killsCompRowDets, false);

        // Towers Comparison
        ComparisonRowDetails towersCompRowDets = new ComparisonRowDetails("Towers",
                teamStat1.teamGameRecord.towers_destroyed, teamStat2.teamGameRecord.towers_destroyed,
                String.valueOf(teamStat1.teamGameRecord.towers_destroyed), String.valueOf(teamStat2.teamGameRecord.towers_destroyed),
                color1, color2);

        UIUtils.setupComparisonRow(v.findViewById(R.id.layout_tower_comparison), towersCompRowDets, false);

        // Roshan Comparison
        ComparisonRowDetails roshanCompRowDets = new ComparisonRowDetails("Roshan",
                teamStat1.teamGameRecord.roshan_kills, teamStat2.teamGameRecord.roshan_kills,
                String.valueOf(teamStat1.teamGameRecord.roshan_kills), String.valueOf(teamStat2.teamGameRecord.roshan_kills),
                color1, color2);

        UIUtils.setupComparisonRow(v.findViewById(R.id.layout_roshan_comparison), roshanCompRowDets, false);

        // Aegis Comparison
        ComparisonRowDetails aegisCompRowDets = new ComparisonRowDetails("Aegis",
                teamStat1.teamGameRecord.aegis_obtained, teamStat2.teamGameRecord.aegis_obtained,
                String.valueOf(teamStat1.teamGameRecord.aegis_obtained), String.valueOf(teamStat2.teamGameRecord.aegis_obtained),
                color1, color2);

        UIUtils.setupComparisonRow(v.findViewById(R.id.layout_aegis_comparison), aegisCompRowDets, false);

        // Cheese Comparison
        ComparisonRowDetails cheeseCompRowDets = new ComparisonRowDetails("Cheese",
                teamStat1.teamGameRecord.cheese_obtained, teamStat2.teamGameRecord.cheese_obtained,
                String.valueOf(teamStat1.teamGameRecord.cheese_obtained), String.valueOf(teamStat2.teamGameRecord.cheese_obtained),
                color1, color2);

        UIUtils.setupComparisonRow(v.findViewById(R.id.layout_cheese_comparison), cheeseCompRowDets, false);

        // Barracks Comparison
        ComparisonRowDetails barrickCompRowDets = new ComparisonRowDetails("Barracks",
                teamStat1.teamGameRecord.barracks_destroyed, teamStat2.teamGameRecord.barracks_destroyed,
                String.valueOf(teamStat1.teamGameRecord.barracks_destroyed), String.valueOf(teamStat2.teamGameRecord.barracks_destroyed),
                color1, color2);

        UIUtils.setupComparisonRow(v.findViewById(R.id.layout_barrick_comparison), barrickCompRowDets, false);

        // The static flag chooses hero images or a text list for bans. Each branch sets both
        // containers' visibility so only one is ever shown.
        if (FeatureFlag.DOTA2_HERO_IMAGES) {
            v.findViewById(R.id.container_ban_image).setVisibility(View.VISIBLE);
            v.findViewById(R.id.container_ban_text).setVisibility(View.GONE);

            ((RoundedImageView) v.findViewById(R.id.img_team1_ban_1)).setBorderColor(color1);
            ((RoundedImageView) v.findViewById(R.id.img_team1_ban_2)).setBorderColor(color1);
            ((RoundedImageView) v.findViewById(R.id.img_team1_ban_3)).setBorderColor(color1);
            ((RoundedImageView) v.findViewById(R.id.img_team1_ban_4)).setBorderColor(color1);
            ((RoundedImageView) v.findViewById(R.id.img_team1_ban_5)).setBorderColor(color1);

            ((RoundedImageView) v.findViewById(R.id.img_team2_ban_1)).setBorderColor(color2);
            ((RoundedImageView) v.findViewById(R.id.img_team2_ban_2)).setBorderColor(color2);
            ((RoundedImageView) v.findViewById(R.id.img_team2_ban_3)).setBorderColor(color2);
            ((RoundedImageView) v.findViewById(R.id.img_team2_ban_4)).setBorderColor(color2);
            ((RoundedImageView) v.findViewById(R.id.img_team2_ban_5)).setBorderColor(color2);

            // Each slot is reset to the placeholder before any load. The panel is reused across
            // games, so without the reset an empty ban slot would keep the hero from the
            // previously shown game.
            BestFitImageView ban1Logo = ViewFinder.byId(v, R.id.img_team1_ban_1);
            ban1Logo.setImageResource(R.drawable.icon_pickban_spell);
            if (teamStat1.gameBans[0].getHero() != null) {
                // The placeholder icon is passed for both fallback arguments, so a slot whose
                // image cannot be loaded looks the same as an empty slot.
                ban1Logo.loadBestFit(
                        teamStat1.gameBans[0].getHero().avatar,
                        R.drawable.icon_pickban_spell,
                        R.drawable.icon_pickban_spell
                );
            }

            BestFitImageView ban2Logo = ViewFinder.byId(v, R.id.img_team1_ban_2);
            ban2Logo.setImageResource(R.drawable.icon_pickban_spell);
            if (teamStat1.gameBans[1].getHero() != null) {
                ban2Logo.loadBestFit(
                        teamStat1.gameBans[1].getHero().avatar,
                        R.drawable.icon_pickban_spell,
                        R.drawable.icon_pickban_spell
                );
            }

            BestFitImageView ban3Logo = ViewFinder.byId(v, R.id.img_team1_ban_3);
            ban3Logo.setImageResource(R.drawable.icon_pickban_spell);
            if (teamStat1.gameBans[2].getHero() != null) {
                ban3Logo.loadBestFit(
                        teamStat1.gameBans[2].getHero().avatar,
                        R.drawable.icon_pickban_spell,
                        R.drawable.icon_pickban_spell
                );
            }

            BestFitImageView ban4Logo = ViewFinder.byId(v, R.id.img_team1_ban_4);
            ban4Logo.setImageResource(R.drawable.icon_pickban_spell);
            if (teamStat1.gameBans[3].getHero() != null) {
                ban4Logo.loadBestFit(
                        teamStat1.gameBans[3].getHero().avatar,
                        R.drawable.icon_pickban_spell,
                        R.drawable.icon_pickban_spell
                );
            }

            BestFitImageView ban5Logo = ViewFinder.byId(v, R.id.img_team1_ban_5);
            ban5Logo.setImageResource(R.drawable.icon_pickban_spell);
            if (teamStat1.gameBans[4].getHero() != null) {
                ban5Logo.loadBestFit(
                        teamStat1.gameBans[4].getHero().avatar,
                        R.drawable.icon_pickban_spell,
                        R.drawable.icon_pickban_spell
                );
            }

            // The right team's five slots repeat the left team's steps; only their borders differ,
            // having been set to color2 above.
            BestFitImageView ban21Logo = ViewFinder.byId(v, R.id.img_team2_ban_1);
            ban21Logo.setImageResource(R.drawable.icon_pickban_spell);
            if (teamStat2.gameBans[0].getHero() != null) {
                ban21Logo.loadBestFit(
                        teamStat2.gameBans[0].getHero().avatar,
                        R.drawable.icon_pickban_spell,
                        R.drawable.icon_pickban_spell
                );
            }

            BestFitImageView ban22Logo = ViewFinder.byId(v, R.id.img_team2_ban_2);
            ban22Logo.setImageResource(R.drawable.icon_pickban_spell);
            if (teamStat2.gameBans[1].getHero() != null) {
                ban22Logo.loadBestFit(
                        teamStat2.gameBans[1].getHero().avatar,
                        R.drawable.icon_pickban_spell,
                        R.drawable.icon_pickban_spell
                );
            }

            BestFitImageView ban23Logo = ViewFinder.byId(v, R.id.img_team2_ban_3);
            ban23Logo.setImageResource(R.drawable.icon_pickban_spell);
            if (teamStat2.gameBans[2].getHero() != null) {
                ban23Logo.loadBestFit(
                        teamStat2.gameBans[2].getHero().avatar,
                        R.drawable.icon_pickban_spell,
                        R.drawable.icon_pickban_spell
                );
            }

            BestFitImageView ban24Logo = ViewFinder.byId(v, R.id.img_team2_ban_4);
            ban24Logo.setImageResource(R.drawable.icon_pickban_spell);
            if (teamStat2.gameBans[3].getHero() != null) {
                ban24Logo.loadBestFit(
                        teamStat2.gameBans[3].getHero().avatar,
                        R.drawable.icon_pickban_spell,
                        R.drawable.icon_pickban_spell
                );
            }

            BestFitImageView ban25Logo = ViewFinder.byId(v, R.id.img_team2_ban_5);
            ban25Logo.setImageResource(R.drawable.icon_pickban_spell);
            if (teamStat2.gameBans[4].getHero() != null) {
                ban25Logo.loadBestFit(
                        teamStat2.gameBans[4].getHero().avatar,
                        R.drawable.icon_pickban_spell,
                        R.drawable.icon_pickban_spell
                );
            }
        } else {
            v.findViewById(R.id.container_ban_text).setVisibility(View.VISIBLE);
            v.findViewById(R.id.container_ban_image).setVisibility(View.GONE);

            // Empty ban slots are skipped. Each of the first four slots adds its name followed by
            // a comma separator, and the fifth adds only its name.
            StringBuilder team1Bans = new StringBuilder();

            if (teamStat1.gameBans[0].getHero() != null) {
                team1Bans.append(teamStat1.gameBans[0].getHero().name + ", ");
            }

            if (teamStat1.gameBans[1].getHero() != null) {
                team1Bans.append(teamStat1.gameBans[1].getHero().name + ", ");
            }

            if (teamStat1.gameBans[2].getHero() != null) {
                team1Bans.append(teamStat1.gameBans[2].getHero().name + ", ");
            }

            if (teamStat1.gameBans[3].getHero() != null) {
                team1Bans.append(teamStat1.gameBans[3].getHero().name + ", ");
            }

            if (teamStat1.gameBans[4].getHero() != null) {
                team1Bans.append(teamStat1.gameBans[4].getHero().name);
            }

            ((TextView) v.findViewById(R.id.txt_team1_bans)).setText(team1Bans.toString());

            // Built the same way as the left team's text, from teamStat2.
            StringBuilder team2Bans = new StringBuilder();

            if (teamStat2.gameBans[0].getHero() != null) {
                team2Bans.append(teamStat2.gameBans[0].getHero().name + ", ");
            }

            if (teamStat2.gameBans[1].getHero() != null) {
                team2Bans.append(teamStat2.gameBans[1].getHero().name + ", ");
            }

            if (teamStat2.gameBans[2].getHero() != null) {
                team2Bans.append(teamStat2.gameBans[2].getHero().name + ", ");
            }

            if (teamStat2.gameBans[3].getHero() != null) {
                team2Bans.append(teamStat2.gameBans[3].getHero().name + ", ");
            }

            if (teamStat2.gameBans[4].getHero() != null) {
                team2Bans.append(teamStat2.gameBans[4].getHero().name);
            }

            ((TextView) v.findViewById(R.id.txt_team2_bans)).setText(team2Bans.toString());
        }

        // Player 1
        setupPlayerView(v.findViewById(R.id.layout_player_carry1), teamStat1.playerGameRecords[0], color1);

        // Player 2
        setupPlayerView(v.findViewById(R.id.layout_player_mid1), teamStat1.playerGameRecords[1], color1);

        // Player 3
        setupPlayerView(v.findViewById(R.id.layout_player_off1), teamStat1.playerGameRecords[2], color1);

        // Player 4
        setupPlayerView(v.findViewById(R.id.layout_player_first_support1), teamStat1.playerGameRecords[3], color1);

        // Player 5
        setupPlayerView(v.findViewById(R.id.layout_player_second_support1), teamStat1.playerGameRecords[4], color1);

        // Player 1
        setupPlayerView(v.findViewById(R.id.layout_player_carry2), teamStat2.playerGameRecords[0], color2);

        // Player 2
        setupPlayerView(v.findViewById(R.id.layout_player_mid2), teamStat2.playerGameRecords[1], color2);

        // Player 3
        setupPlayerView(v.findViewById(R.id.layout_player_off2), teamStat2.playerGameRecords[2], color2);

        // Player 4
        setupPlayerView(v.findViewById(R.id.layout_player_first_support2), teamStat2.playerGameRecords[3], color2);

        // Player 5
        setupPlayerView(v.findViewById(R.id.layout_player_second_support2), teamStat2.playerGameRecords[4], color2);
    }

    /**
     * Fills one player row from a game record and makes the row tappable. The logo comes from the
     * record's own team, and the name takes the column colour. With no hero on the record, the
     * hero text reads Picking Hero and every stat shows a dash.
     */
    private void setupPlayerView (View v, final Dota2PlayerGameRecord playerRecord, int color) {
        // Team Logo
        Model.Get().loadImage(
                playerRecord.getTeam().logo.w72xh72,
                (ImageView) v.findViewById(R.id.img_team_logo)
        );

        // Player Name
        ((TextView) v.findViewById(R.id.txt_player)).setText(playerRecord.getPlayer().in_game_name);
        ((TextView) v.findViewById(R.id.txt_player)).setTextColor(color);

        // Hero Avatar or Player Head Shot
        BestFitImageView championAvatar = ViewFinder.byId(v, R.id.img_champion);
        // With hero images on, the row shows the hero avatar, or the silhouette when there is no
        // hero or no avatar. With them off, it shows the player's headshot, or the silhouette when
        // there is none. Each fallback sets the silhouette explicitly because the row views are
        // refilled for other games.
        if (FeatureFlag.DOTA2_HERO_IMAGES) {
            if (playerRecord.getHero() != null) {
                if (playerRecord.getHero().avatar != null) {
                    championAvatar.loadBestFit(
                            playerRecord.getHero().avatar,
                            R.drawable.ic_silhouette,
                            R.drawable.ic_silhouette
                    );
                } else {
                    championAvatar.setImageResource(R.drawable.ic_silhouette);
                }
            } else {
                championAvatar.setImageResource(R.drawable.ic_silhouette);
            }
        } else {
            if (playerRecord.getPlayer().headshot != null) {
                championAvatar.loadBestFit(playerRecord.getPlayer().headshot);
            } else {
                championAvatar.setImageResource(R.drawable.ic_silhouette);
            }
        }

        // Player Stats
        if (playerRecord.getHero() != null) {
            ((TextView) v.findViewById(R.id.txt_champion)).setText(playerRecord.getHero().name);
            ((TextView) v.findViewById(R.id.txt_kills)).setText(String.valueOf(playerRecord.kills));
            ((TextView) v.findViewById(R.id.txt_deaths)).setText(String.valueOf(playerRecord.deaths));
            ((TextView) v.findViewById(R.id.txt_assists)).setText(String.valueOf(playerRecord.assists));
            ((TextView) v.findViewById(R.id.txt_lh)).setText(String.valueOf(playerRecord.last_hits));
            ((TextView) v.findViewById(R.id.txt_dn)).setText(String.valueOf(playerRecord.denies));
        } else {
            ((TextView) v.findViewById(R.id.txt_champion)).setText("Picking Hero");
            ((TextView) v.findViewById(R.id.txt_kills)).setText("-");
            ((TextView) v.findViewById(R.id.txt_deaths)).setText("-");
            ((TextView) v.findViewById(R.id.txt_assists)).setText("-");
            ((TextView) v.findViewById(R.id.txt_lh)).setText("-");
            ((TextView) v.findViewById(R.id.txt_dn)).setText("-");
        }

        // Setting a listener replaces the one from the previous fill, so a tap reports this
        // record's player. playerListener is read at tap time, not when the row is filled.
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                playerListener.onPlayerClicked(playerRecord.getPlayer());
            }
        });
    }

    /**
     * The panel is attached before it is refilled. It must have no parent at this point, because
     * Android's addView throws IllegalStateException for a view that already has one. The toggle
     * handler and setDataList detach it first for that reason.
     */
    @Override
    protected void selectView(View v) {
        ((ViewGroup) v.findViewById(R.id.container_game)).addView(gameView);
        updateGameView();
    }

    /**
     * Only takes the panel out of the row; its contents stay until the next selectView refills
     * them.
     */
    @Override
    protected void deselectView(View v) {
        ((ViewGroup) v.findViewById(R.id.container_game)).removeView(gameView);
    }

    @Override
    protected boolean canDeselectSelectedView() {
        // Fixed answers given to the base class; the toggle handler below decides same-row taps
        // itself from the panel's parent.
        return true;
    }

    @Override
    protected boolean canSelectSameView() {
        return false;
    }

    /**
     * Wires each row's toggle button to expand or collapse that row.
     */
    @Override
    protected void setupOnClickListener(View v, final int index) {
        View btn = v.findViewById(R.id.btn_toggle);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An index of -1 means no list position, so the tap is ignored.
                if (index == -1) {
                    return;
                }

                // On the current row, whether the panel has a parent tells whether it is open.
                // Tapping an open row collapses it, and tapping it again reopens it, without
                // changing selectedIndex.
                if (selectedIndex == index) {
                    if (gameView.getParent() != null) {
                        deselect(index);
                    } else {
                        select(index);
                    }
                } else {
                    // When moving to another row, the open row is collapsed first, which frees the
                    // panel for the new one.
                    if (selectedIndex != -1) {
                        deselect(selectedIndex);
                    }

                    // The select is posted to run after this click handler returns, while
                    // selectedIndex is updated at once below. Example: with row 2 open, a tap on
                    // row 4 calls deselect(2) and sets selectedIndex to 4. Later select(4)
                    // attaches the panel to row 4 and updateGameView reads game 4.
                    Dota2GamesListLayout.this.post(new Runnable() {
                        @Override
                        public void run() {
                            select(index);
                        }
                    });

                    selectedIndex = index;
                }
            }
        });
    }

    public void setMatch (Dota2Match match) {
        this.match = match;
    }

    public void setPlayerListener (PlayerListener listener) {
        this.playerListener = listener;
    }

    @Override
    public void setDataList(ArrayList list) {
        // Detaches the panel from its current row before the base class rebuilds the rows. The
        // next selectView can then add it to a new row instead of finding it still owned by a
        // discarded one.
        if (gameView != null && gameView.getParent() != null) {
            ((ViewGroup) gameView.getParent()).removeView(gameView);
        }
        super.setDataList(list);
    }

    /**
     * Callback used by the player rows, receiving the player from the tapped record.
     */
    public interface PlayerListener {
        void onPlayerClicked(Dota2Player player);
    }
}
