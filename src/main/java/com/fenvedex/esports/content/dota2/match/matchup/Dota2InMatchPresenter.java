/*
 * Renders the expanded view of one Dota 2 game inside a match screen: pick and ban icons, gold and
 * XP advantage graphs, a live minimap with a hero legend, team stat comparison rows, and one card
 * per player with a stats line, an abilities dialog and item slots. Entry is showSelectedGame,
 * which inflates the opened-game layout, stores it in the inherited gameView field and then calls
 * the setup helpers, all of which look up their views under gameView, so it must be assigned
 * first. Each section decides which column a team goes in by checking whether the match's team1 is
 * the Radiant team, so the left column always belongs to the match's team1. The only state this
 * class adds is selectedGraphType. It is written by the graph selector buttons, saved and restored
 * with the view's instance state, and reset to gold by resetViewState.
 */
package com.fenvedex.esports.content.dota2.match.matchup;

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
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.dota2.network.model.Dota2GameBan;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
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
 * A view subclass: the overrides of onSaveInstanceState and onRestoreInstanceState and the
 * AttributeSet constructors follow the Android View contract. Each constructor only delegates to
 * InMatchPresenter.
 */
public class Dota2InMatchPresenter extends InMatchPresenter {

    /**
     * Highest ability level that gets a coloured cell in setupAbility. Level 25 maps to cell index
     * 24, and larger levels are skipped rather than indexed.
     */
    private static final int MAX_LEVEL = 25;
    /**
     * Bundle key under which the superclass's own saved state is nested, so it can be unwrapped
     * again on restore.
     */
    private static final String SUPER_SIS_KEY = "SUPER_SIS_KEY";
    /**
     * Bundle key for selectedGraphType.
     */
    private static final String SELECTED_GRAPH_TYPE = "SELECTED_GRAPH_TYPE";

    /**
     * Holds GraphType.GOLD or GraphType.XP. setupCharts reads it to decide which graph to show
     * when a game is rendered.
     */
    private int selectedGraphType = GraphType.GOLD;

    public Dota2InMatchPresenter(Context context) {
        super(context);
    }

    public Dota2InMatchPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Dota2InMatchPresenter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Dota2InMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the parent state instead of replacing it, so InMatchPresenter still gets its own
        // state back. onRestoreInstanceState must unwrap it with the same key.
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_SIS_KEY, super.onSaveInstanceState());
        bundle.putInt(SELECTED_GRAPH_TYPE, selectedGraphType);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that is not a Bundle goes to the superclass unchanged. For a Bundle, getInt yields
        // 0 when the key is absent, and 0 equals GraphType.GOLD.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            state = bundle.getParcelable(SUPER_SIS_KEY);
            selectedGraphType = bundle.getInt(SELECTED_GRAPH_TYPE);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected int getGameViewResourceId() {
        // Row layout for each game. It must contain the stub_opened_game stub and the
        // layout_opened_game id that showSelectedDota2Game looks up.
        return R.layout.dota2_item_row_game;
    }

    @Override
    protected void showSelectedGame(final View view, final Game game) {
        // The cast assumes every Game handed to this presenter is a Dota2Game; any other subclass
        // throws ClassCastException here.
        tagOpenGame(game);
        showSelectedDota2Game(view, (Dota2Game) game);
    }

    @Override
    protected void resetViewState(Game game) {
        // The base reset runs first, then the graph choice returns to gold so a newly opened game
        // does not inherit the previous game's XP selection.
        super.resetViewState(game);
        selectedGraphType = GraphType.GOLD;
    }

    private void showSelectedDota2Game(final View view, final Dota2Game game) {
        // A ViewStub removes itself from the hierarchy once inflated, so the lookup finds it only
        // on the first open of this row. Later opens reuse the already inflated layout.
        if (view.findViewById(R.id.stub_opened_game) != null) {
            ((ViewStub) view.findViewById(R.id.stub_opened_game)).inflate();
        }
        // Every later helper looks up views under gameView, so this assignment has to come before
        // setupPickAndBan, setupCharts, setupMinimap and updateGameView.
        gameView = ViewFinder.byId(view, R.id.layout_opened_game);
        gameView.setVisibility(View.VISIBLE);

        // Both side colours are resolved once here and passed down. The helpers that need them,
        // other than setupPickAndBan, receive them as arguments.
        final int radiantTeamColor = gameView.getResources().getColor(R.color.dota2_radiant_team_color);
        final int direTeamColor = gameView.getResources().getColor(R.color.dota2_dire_team_color);

        setupPickAndBan(game);
        setupCharts(view, game);

        // Picks the column layout. If the match's team1 is Radiant, the left column is labelled
        // and coloured Radiant and gets Radiant stats; otherwise every pair is swapped. This way
        // teamStat1 in updateGameView always belongs to the match's team1.
        if (match.getTeam1().id == game.getRadiantTeam().id) {
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setText("Radiant Team");
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setTextColor(radiantTeamColor);
            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setText("Dire Team");
            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setTextColor(direTeamColor);
            setupMinimap(game, game.radiant_team, game.dire_team, radiantTeamColor, direTeamColor);
            updateGameView(game.getRadiantTeamStat(), game.getDireTeamStat(), radiantTeamColor, direTeamColor);
        } else {
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setText("Dire Team");
            ViewFinder.textViewById(gameView, R.id.txt_team1_side).setTextColor(direTeamColor);
            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setText("Radiant Team");
            ViewFinder.textViewById(gameView, R.id.txt_team2_side).setTextColor(radiantTeamColor);
            // The colours are passed in fixed Radiant, Dire order even in this branch.
            // setupMinimap repeats the side check and assigns the per-column colours itself.
            setupMinimap(game, game.dire_team, game.radiant_team, radiantTeamColor, direTeamColor);
            updateGameView(game.getDireTeamStat(), game.getRadiantTeamStat(), direTeamColor, radiantTeamColor);
        }
    }

    private void setupMinimap(Dota2Game game, final Dota2Team team1, final Dota2Team team2, final int radiantTeamColor, final int direTeamColor) {
        // The feature flag hides the whole minimap container before any game data is read.
        if (FeatureFlag.HIDE_DOTA2_MINIMAP) {
            ViewFinder.byId(gameView, R.id.container_minimap).setVisibility(View.GONE);
        } else {
            // The minimap is hidden, and nothing else is set up, when the game is not live or has
            // no map objects. An empty array counts the same as null.
            if (!game.isInGame() || game.getMapObjects() == null || game.getMapObjects().length == 0) {
                ViewFinder.byId(gameView, R.id.container_minimap).setVisibility(View.GONE);
                return;
            }

            // If any player on either team lacks a slot colour, the minimap is hidden.
            // setupHeroLegend parses that string as a hex colour for each legend entry.
            for (Dota2PlayerGameRecord record : game.getRadiantTeamStat().playerGameRecords) {
                if (record.slot_colour == null) {
                    ViewFinder.byId(gameView, R.id.container_minimap).setVisibility(View.GONE);
                    return;
                }
            }
            for (Dota2PlayerGameRecord record : game.getDireTeamStat().playerGameRecords) {
                if (record.slot_colour == null) {
                    ViewFinder.byId(gameView, R.id.container_minimap).setVisibility(View.GONE);
                    return;
                }
            }

            final int team1Color;
            final int team2Color;
            final ArrayList<Dota2PlayerGameRecord> team1GameRecords;
            final ArrayList<Dota2PlayerGameRecord> team2GameRecords;
            // Same side check as showSelectedDota2Game. The arrays are copied into ArrayLists
            // because sorting a list from Arrays.asList would reorder the game's own arrays, and
            // updateGameView pairs players by their original array positions.
            if (match.getTeam1().id == game.getRadiantTeam().id) {
                team1GameRecords = new ArrayList<>(Arrays.asList(game.getRadiantTeamStat().playerGameRecords));
                team2GameRecords = new ArrayList<>(Arrays.asList(game.getDireTeamStat().playerGameRecords));
                team1Color = radiantTeamColor;
                team2Color = direTeamColor;
            } else {
                team1GameRecords = new ArrayList<>(Arrays.asList(game.getDireTeamStat().playerGameRecords));
                team2GameRecords = new ArrayList<>(Arrays.asList(game.getRadiantTeamStat().playerGameRecords));
                team1Color = direTeamColor;
                team2Color = radiantTeamColor;
            }

            // Team names come from the team1 and team2 parameters, while the text colours come
            // from the side decision just above.
            ViewFinder.textViewById(gameView, R.id.txt_minimap_team1_team_name).setText(team1.getRawShortName());
            ViewFinder.textViewById(gameView, R.id.txt_minimap_team1_team_name).setTextColor(team1Color);
            ViewFinder.textViewById(gameView, R.id.txt_minimap_team2_team_name).setText(team2.getRawShortName());
            ViewFinder.textViewById(gameView, R.id.txt_minimap_team2_team_name).setTextColor(team2Color);
            ViewFinder.byId(gameView, R.id.container_minimap).setVisibility(View.VISIBLE);

            // Sorts by slot ascending. For example, slots 3, 0, 4, 1, 2 become 0, 1, 2, 3, 4. The
            // subtraction comparator relies on slot values being small enough not to overflow.
            Collections.sort(team1GameRecords, new Comparator<Dota2PlayerGameRecord>() {
                @Override
                public int compare(Dota2PlayerGameRecord lhs, Dota2PlayerGameRecord rhs) {
                    return lhs.slot - rhs.slot;
                }
            });

            // Legend n shows the record with the nth lowest slot. Each team needs at least five
            // records here, otherwise get throws IndexOutOfBoundsException.
            setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_team1_hero_legend1), team1GameRecords.get(0));
            setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_team1_hero_legend2), team1GameRecords.get(1));
            setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_team1_hero_legend3), team1GameRecords.get(2));
            setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_team1_hero_legend4), team1GameRecords.get(3));
            setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_team1_hero_legend5), team1GameRecords.get(4));

            Collections.sort(team2GameRecords, new Comparator<Dota2PlayerGameRecord>() {
                @Override
                public int compare(Dota2PlayerGameRecord lhs, Dota2PlayerGameRecord rhs) {
                    return lhs.slot - rhs.slot;
                }
            });

            setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_team2_hero_legend1), team2GameRecords.get(0));
            setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_team2_hero_legend2), team2GameRecords.get(1));
            setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_team2_hero_legend3), team2GameRecords.get(2));
            setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_team2_hero_legend4), team2GameRecords.get(3));
            setupHeroLegend(ViewFinder.byId(gameView, R.id.layout_team2_hero_legend5), team2GameRecords.get(4));

            // The map content itself is drawn by Dota2Minimap from the whole game. This method
            // only handles visibility, names and the legend.
            final Dota2Minimap minimap = (Dota2Minimap) ViewFinder.byId(gameView, R.id.view_minimap);
            minimap.presentData(game);
        }
    }

    private void setupHeroLegend(View view, final Dota2PlayerGameRecord record) {
        // The slot colour is six hex digits, so parseInt gives a value from 0 to 0xFFFFFF.
        // Subtracting 0x1000000 yields the same bits with the top byte 0xFF, an opaque ARGB int.
        // For example, "FF0000" gives 16711680 − 16777216 = −65536 = 0xFFFF0000, opaque red.
        ViewFinder.byId(view, R.id.view_hero_color).setBackgroundColor(Integer.parseInt(record.slot_colour, 16) - 0x1000000);

        final BestFitImageView heroAvatar = ViewFinder.bestFitImageViewById(view, R.id.img_hero);
        // With no hero, no image or placeholder is set on the avatar.
        if (record.getHero() != null) {
            heroAvatar.loadBestFit(record.getHero().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);
        }

        final Dota2HeroLegendOverlay overlay = (Dota2HeroLegendOverlay) ViewFinder.byId(view, R.id.view_overlay);
        overlay.presentData(record);
    }

    private void setupPickAndBan(final Dota2Game game) {
        int radiantTeamColor = gameView.getResources().getColor(R.color.dota2_radiant_team_color);
        int direTeamColor = gameView.getResources().getColor(R.color.dota2_dire_team_color);
        // Light grey border used for ban slots that have no hero yet.
        int pendingBanColor = gameView.getResources().getColor(R.color.GraySuperLight);

        final int team1Color;
        final int team2Color;
        final Dota2GameBan[] team1GameBans;
        final Dota2GameBan[] team2GameBans;
        // Decides which game ban array belongs to the left column. team1GameBans ends up holding
        // the bans of the match's team1, with matching label text and colour.
        if (match.getTeam1().id == game.getRadiantTeam().id) {
            ViewFinder.textViewById(gameView, R.id.txt_team1_ban_label).setText("Radiant Team Bans");
            ViewFinder.textViewById(gameView, R.id.txt_team2_ban_label).setText("Dire Team Bans");
            team1Color = radiantTeamColor;
            team2Color = direTeamColor;
            team1GameBans = game.radiant_team_game_bans;
            team2GameBans = game.dire_team_game_bans;
        } else {
            ViewFinder.textViewById(gameView, R.id.txt_team1_ban_label).setText("Dire Team Bans");
            ViewFinder.textViewById(gameView, R.id.txt_team2_ban_label).setText("Radiant Team Bans");
            team1Color = direTeamColor;
            team2Color = radiantTeamColor;
            team1GameBans = game.dire_team_game_bans;
            team2GameBans = game.radiant_team_game_bans;
        }

        // Each team's ban array is read at indices 0 to 4, so it must hold at least five entries.
        // A null hero means the ban has not been made: the slot shows the dots icon with the
        // pending grey border. A made ban shows the hero avatar bordered in the team colour.
        final RoundedImageView ban1Logo = (RoundedImageView) ViewFinder.byId(gameView, R.id.img_team1_ban_1);
        if (team1GameBans[0].getHero() != null) {
            ban1Logo.loadBestFit(team1GameBans[0].getHero().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
            ban1Logo.setBorderColor(team1Color);
        } else {
            ban1Logo.setImageResource(R.drawable.icon_pick_ban_dots);
            ban1Logo.setBorderColor(pendingBanColor);
        }

        final RoundedImageView ban2Logo = (RoundedImageView) ViewFinder.byId(gameView, R.id.img_team1_ban_2);
        if (team1GameBans[1].getHero() != null) {
            ban2Logo.loadBestFit(team1GameBans[1].getHero().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
            ban2Logo.setBorderColor(team1Color);
        } else {
            ban2Logo.setImageResource(R.drawable.icon_pick_ban_dots);
            ban2Logo.setBorderColor(pendingBanColor);
        }

        final RoundedImageView ban3Logo = (RoundedImageView) ViewFinder.byId(gameView, R.id.img_team1_ban_3);
        if (team1GameBans[2].getHero() != null) {
            ban3Logo.loadBestFit(team1GameBans[2].getHero().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
            ban3Logo.setBorderColor(team1Color);
        } else {
            ban3Logo.setImageResource(R.drawable.icon_pick_ban_dots);
            ban3Logo.setBorderColor(pendingBanColor);
        }

        final RoundedImageView ban4Logo = (RoundedImageView) ViewFinder.byId(gameView, R.id.img_team1_ban_4);
        if (team1GameBans[3].getHero() != null) {
            ban4Logo.loadBestFit(team1GameBans[3].getHero().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
            ban4Logo.setBorderColor(team1Color);
        } else {
            ban4Logo.setImageResource(R.drawable.icon_pick_ban_dots);
            ban4Logo.setBorderColor(pendingBanColor);
        }

        final RoundedImageView ban5Logo = (RoundedImageView) ViewFinder.byId(gameView, R.id.img_team1_ban_5);
        if (team1GameBans[4].getHero() != null) {
            ban5Logo.loadBestFit(team1GameBans[4].getHero().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
            ban5Logo.setBorderColor(team1Color);
        } else {
            ban5Logo.setImageResource(R.drawable.icon_pick_ban_dots);
            ban5Logo.setBorderColor(pendingBanColor);
        }

        // The second column follows the same rules as the first, using team2's bans and border
        // colour.
        final RoundedImageView ban21Logo = (RoundedImageView) ViewFinder.byId(gameView, R.id.img_team2_ban_1);
        if (team2GameBans[0].getHero() != null) {
            ban21Logo.loadBestFit(team2GameBans[0].getHero().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
            ban21Logo.setBorderColor(team2Color);
        } else {
            ban21Logo.setImageResource(R.drawable.icon_pick_ban_dots);
            ban21Logo.setBorderColor(pendingBanColor);
        }

        final RoundedImageView ban22Logo = (RoundedImageView) ViewFinder.byId(gameView, R.id.img_team2_ban_2);
        if (team2GameBans[1].getHero() != null) {
            ban22Logo.loadBestFit(team2GameBans[1].getHero().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
            ban22Logo.setBorderColor(team2Color);
        } else {
            ban22Logo.setImageResource(R.drawable.icon_pick_ban_dots);
            ban22Logo.setBorderColor(pendingBanColor);
        }

        final RoundedImageView ban23Logo = (RoundedImageView) ViewFinder.byId(gameView, R.id.img_team2_ban_3);
        if (team2GameBans[2].getHero() != null) {
            ban23Logo.loadBestFit(team2GameBans[2].getHero().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
            ban23Logo.setBorderColor(team2Color);
        } else {
            ban23Logo.setImageResource(R.drawable.icon_pick_ban_dots);
            ban23Logo.setBorderColor(pendingBanColor);
        }

        final RoundedImageView ban24Logo = (RoundedImageView) ViewFinder.byId(gameView, R.id.img_team2_ban_4);
        if (team2GameBans[3].getHero() != null) {
            ban24Logo.loadBestFit(team2GameBans[3].getHero().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
            ban24Logo.setBorderColor(team2Color);
        } else {
            ban24Logo.setImageResource(R.drawable.icon_pick_ban_dots);
            ban24Logo.setBorderColor(pendingBanColor);
        }

        final RoundedImageView ban25Logo = (RoundedImageView) ViewFinder.byId(gameView, R.id.img_team2_ban_5);
        if (team2GameBans[4].getHero() != null) {
            ban25Logo.loadBestFit(team2GameBans[4].getHero().avatar, R.drawable.icon_placeholder_round_small, R.drawable.icon_placeholder_round_small);
            ban25Logo.setBorderColor(team2Color);
        } else {
            ban25Logo.setImageResource(R.drawable.icon_pick_ban_dots);
            ban25Logo.setBorderColor(pendingBanColor);
        }
    }

    private void setupCharts(final View view, final Dota2Game game) {
        // Graphs are hidden by the flag, or when there are fewer than two advantage points. For
        // example, an array of length 1, an empty array or null all take the final else and hide
        // the container.
        if (FeatureFlag.HIDE_DOTA2_GOLD_EXP_CHART) {
            ViewFinder.byId(view, R.id.container_graph).setVisibility(View.GONE);
        } else if (game.getGameAdvantages() != null && game.getGameAdvantages().length > 1) {
            // The graph logos come straight from the match's team1 and team2 with no Radiant or
            // Dire check, matching the left and right columns used elsewhere.
            final BestFitImageView team1Logo = ViewFinder.bestFitImageViewById(view, R.id.img_team1_logo_graph);
            team1Logo.loadBestFit(match.getTeam1().logo, Logo.PLACEHOLDER, Logo.ERROR);

            final BestFitImageView team2Logo = ViewFinder.bestFitImageViewById(view, R.id.img_team2_logo_graph);
            team2Logo.loadBestFit(match.getTeam2().logo, Logo.PLACEHOLDER, Logo.ERROR);

            ViewFinder.byId(view, R.id.container_graph).setVisibility(View.VISIBLE);

            // The click handlers store the choice in selectedGraphType as well as toggling views.
            // That way the selection is saved with the instance state and reapplied the next time
            // setupCharts runs.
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

            // Applies the current selection, which may have been restored from saved state or
            // reset to gold, when the game is first rendered. The view toggling here duplicates
            // the two click handlers, so any change to one branch must be mirrored in the handler
            // for the same graph.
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

            // Both graphs receive data every time; only their visibility changes on selection.
            // They are looked up under gameView, while the selectors above are looked up under the
            // row view.
            final Dota2GoldAdvantageGraph goldAdv = (Dota2GoldAdvantageGraph) ViewFinder.byId(gameView, R.id.graph_gold_advantage);
            goldAdv.presentData((Dota2Match) match, game);

            final Dota2XpAdvantageGraph xpAdv = (Dota2XpAdvantageGraph) ViewFinder.byId(gameView, R.id.graph_xp_advantage);
            xpAdv.presentData((Dota2Match) match, game);
        } else {
            ViewFinder.byId(view, R.id.container_graph).setVisibility(View.GONE);
        }
    }

    /**
     * teamStat1 and team1Color must describe the match's team1 side; showSelectedDota2Game swaps
     * both pairs together to keep that so.
     */
    private void updateGameView(Dota2Game.TeamStat teamStat1, Dota2Game.TeamStat teamStat2, int team1Color, int team2Color) {
        final BestFitImageView team1Logo = ViewFinder.bestFitImageViewById(gameView, R.id.img_team1_logo);
        team1Logo.loadBestFit(teamStat1.team.logo, Logo.PLACEHOLDER, Logo.ERROR);

        final BestFitImageView team2Logo = ViewFinder.bestFitImageViewById(gameView, R.id.img_team2_logo);
        team2Logo.loadBestFit(teamStat2.team.logo, Logo.PLACEHOLDER, Logo.ERROR);

        ViewFinder.textViewById(gameView, R.id.txt_team1_name).setText(teamStat1.team.getRawShortName().toUpperCase());
        ViewFinder.textViewById(gameView, R.id.txt_team2_name).setText(teamStat2.team.getRawShortName().toUpperCase());

        // Each comparison row takes a label, two numeric values, two display strings and the two
        // colours. Gold is formatted through StringUtils; the other rows print the raw integer
        // with String.valueOf.
        final ComparisonRowDetails goldRowDetails = new ComparisonRowDetails("Gold",
                teamStat1.teamGameRecord.gold,
                teamStat2.teamGameRecord.gold,
                StringUtils.getFormattedString(teamStat1.teamGameRecord.gold),
                StringUtils.getFormattedString(teamStat2.teamGameRecord.gold),
                team1Color,
                team2Color
        );
        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_gold_comparison), goldRowDetails, false);

        final ComparisonRowDetails killsRowDetails = new ComparisonRowDetails("Kills",
                teamStat1.teamGameRecord.kills,
                teamStat2.teamGameRecord.kills,
                String.valueOf(teamStat1.teamGameRecord.kills),
                String.valueOf(teamStat2.teamGameRecord.kills),
                team1Color,
                team2Color
        );
        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_kill_comparison), killsRowDetails, false);

        final ComparisonRowDetails towersRowDetails = new ComparisonRowDetails("Towers",
                teamStat1.teamGameRecord.towers_destroyed,
                teamStat2.teamGameRecord.towers_destroyed,
                String.valueOf(teamStat1.teamGameRecord.towers_destroyed),
                String.valueOf(teamStat2.teamGameRecord.towers_destroyed),
                team1Color,
                team2Color
        );
        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_tower_comparison), towersRowDetails, false);

        final ComparisonRowDetails barrackRowDetails = new ComparisonRowDetails("Barracks",
                teamStat1.teamGameRecord.barracks_destroyed,
                teamStat2.teamGameRecord.barracks_destroyed,
                String.valueOf(teamStat1.teamGameRecord.barracks_destroyed),
                String.valueOf(teamStat2.teamGameRecord.barracks_destroyed),
                team1Color,
                team2Color
        );
        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_barrick_comparison), barrackRowDetails, false);

        final ComparisonRowDetails roshanRowDetails = new ComparisonRowDetails("Roshan",
                teamStat1.teamGameRecord.roshan_kills,
                teamStat2.teamGameRecord.roshan_kills,
                String.valueOf(teamStat1.teamGameRecord.roshan_kills),
                String.valueOf(teamStat2.teamGameRecord.roshan_kills),
                team1Color,
                team2Color
        );
        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_roshan_comparison), roshanRowDetails, false);

        final ComparisonRowDetails aegisRowDetails = new ComparisonRowDetails("Aegis",
                teamStat1.teamGameRecord.aegis_obtained,
                teamStat2.teamGameRecord.aegis_obtained,
                String.valueOf(teamStat1.teamGameRecord.aegis_obtained),
                String.valueOf(teamStat2.teamGameRecord.aegis_obtained),
                team1Color,
                team2Color
        );
        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_aegis_comparison), aegisRowDetails, false);

        final ComparisonRowDetails cheeseRowDetails = new ComparisonRowDetails("Cheese",
                teamStat1.teamGameRecord.cheese_obtained,
                teamStat2.teamGameRecord.cheese_obtained,
                String.valueOf(teamStat1.teamGameRecord.cheese_obtained),
                String.valueOf(teamStat2.teamGameRecord.cheese_obtained),
                team1Color,
                team2Color
        );
        UIUtils.setupComparisonRow(ViewFinder.byId(gameView, R.id.layout_cheese_comparison), cheeseRowDetails, false);

        // All five head-to-head rows are hidden first, so the visible rows are set only by the
        // lineup count computed below and not by an earlier render into the same inflated layout.
        ViewFinder.byId(gameView, R.id.container_players_head_to_head1).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.container_players_head_to_head2).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.container_players_head_to_head3).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.container_players_head_to_head4).setVisibility(View.GONE);
        ViewFinder.byId(gameView, R.id.container_players_head_to_head5).setVisibility(View.GONE);

        // The number of rows shown is the smaller lineup size. For example, lineups of 5 and 4
        // show rows 1 to 4 and leave row 5 hidden. Counts above five still show only five rows.
        final int otherTeamPlayerSize = Math.min(match.getTeam1MatchLineups().length, match.getTeam2MatchLineups().length);

        // Row n pairs record index n−1 of each team. The lineup count comes from the match, but
        // the indices go into teamStat.playerGameRecords, so each of those arrays needs at least
        // that many entries.
        if (otherTeamPlayerSize >= 1) {
            ViewFinder.byId(gameView, R.id.container_players_head_to_head1).setVisibility(View.VISIBLE);

            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_carry1), teamStat1.playerGameRecords[0], team1Color);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_carry2), teamStat2.playerGameRecords[0], team2Color);
        }

        if (otherTeamPlayerSize >= 2) {
            ViewFinder.byId(gameView, R.id.container_players_head_to_head2).setVisibility(View.VISIBLE);

            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_mid1), teamStat1.playerGameRecords[1], team1Color);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_mid2), teamStat2.playerGameRecords[1], team2Color);
        }
        
        if (otherTeamPlayerSize >= 3) {
            ViewFinder.byId(gameView, R.id.container_players_head_to_head3).setVisibility(View.VISIBLE);

            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_off1), teamStat1.playerGameRecords[2], team1Color);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_off2), teamStat2.playerGameRecords[2], team2Color);
        }

        if (otherTeamPlayerSize >= 4) {
            ViewFinder.byId(gameView, R.id.container_players_head_to_head4).setVisibility(View.VISIBLE);

            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_first_support1), teamStat1.playerGameRecords[3], team1Color);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_first_support2), teamStat2.playerGameRecords[3], team2Color);
        }

        if (otherTeamPlayerSize >= 5) {
            ViewFinder.byId(gameView, R.id.container_players_head_to_head5).setVisibility(View.VISIBLE);

            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_second_support1), teamStat1.playerGameRecords[4], team1Color);
            setupPlayerView(ViewFinder.byId(gameView, R.id.layout_player_second_support2), teamStat2.playerGameRecords[4], team2Color);
        }
    }

    private void setupPlayerView(View view, final Dota2PlayerGameRecord record, int color) {
        // The listener is replaced on every render and hands this record's player to the inherited
        // listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlayerClicked(record.getPlayer());
            }
        });

        final BestFitImageView team1Logo = ViewFinder.bestFitImageViewById(view, R.id.img_team_logo);
        team1Logo.loadBestFit(record.getTeam().logo, Logo.PLACEHOLDER, Logo.ERROR);

        ViewFinder.textViewById(view, R.id.txt_player).setText(record.getPlayer().getRawInGameName());
        ViewFinder.textViewById(view, R.id.txt_player).setTextColor(color);
        final BestFitImageView heroAvatar = ViewFinder.bestFitImageViewById(view, R.id.img_hero);
        // With no hero, the placeholder is set explicitly, so the card does not keep another
        // hero's image.
        if (record.getHero() != null) {
            heroAvatar.loadBestFit(record.getHero().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);
        } else {
            heroAvatar.setImageResource(Avatar.PLACEHOLDER);
        }

        // A null hero is treated as the pick phase. The else branch shows "Picking Hero" with
        // dashes and hides abilities and items.
        if (record.getHero() != null) {
            ViewFinder.textViewById(view,R.id.txt_hero).setText(record.getHero().getRawName());
            // level and gold may be null. A null level leaves the level text empty, and a null
            // gold hides the whole gold container rather than showing a dash.
            if (record.level != null) {
                ViewFinder.textViewById(view,R.id.txt_level).setText("(Lv. " + record.level + ")");
            } else {
                ViewFinder.textViewById(view,R.id.txt_level).setText("");
            }
            ViewFinder.textViewById(view,R.id.txt_kda).setText(record.kills + "/" + record.deaths + "/" + record.assists);
            ViewFinder.textViewById(view,R.id.txt_cs).setText(record.last_hits + "/" + record.denies);

            if (record.gold != null) {
                ViewFinder.byId(view, R.id.container_current_gold).setVisibility(View.VISIBLE);
                ViewFinder.textViewById(view,R.id.txt_current_gold).setText(StringUtils.getFormattedString(record.gold.intValue()));
            } else {
                ViewFinder.byId(view, R.id.container_current_gold).setVisibility(View.GONE);
            }

            // The abilities container is shown for any picked hero. setupAbilities then decides
            // whether the button inside it is visible.
            ViewFinder.byId(view, R.id.container_abilities).setVisibility(View.VISIBLE);
            setupAbilities(view, record, color);
            setupItemSlots(view, record);
        } else {
            ViewFinder.byId(view, R.id.container_abilities).setVisibility(View.GONE);

            ViewFinder.textViewById(view,R.id.txt_hero).setText("Picking Hero");
            ViewFinder.textViewById(view,R.id.txt_level).setText("");
            ViewFinder.textViewById(view,R.id.txt_kda).setText("-");
            ViewFinder.textViewById(view,R.id.txt_cs).setText("-");
            // The gold text is set to a dash but its container's visibility is left as it was.
            ViewFinder.textViewById(view,R.id.txt_current_gold).setText("-");
            ViewFinder.byId(view, R.id.container_hero_items).setVisibility(View.GONE);
            ViewFinder.byId(view, R.id.container_additional_items).setVisibility(View.GONE);
        }
    }

    private void setupAbilities(View view, final Dota2PlayerGameRecord record, final int color) {
        // The abilities button is hidden by the flag, or when there are no ability levels (null or
        // empty); only otherwise does it get a click handler.
        if (FeatureFlag.HIDE_DOTA2_ABILITIES) {
            ViewFinder.byId(view, R.id.btn_abilities).setVisibility(View.GONE);
        } else if (record.getAbilityLevels() == null || record.getAbilityLevels().length == 0) {
            ViewFinder.byId(view, R.id.btn_abilities).setVisibility(View.GONE);
        } else {
            ViewFinder.byId(view, R.id.btn_abilities).setVisibility(View.VISIBLE);
            ViewFinder.byId(view, R.id.btn_abilities).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // A new dialog is built on every click, so its ability rows are added to a
                    // freshly inflated container each time.
                    final Dialog dialog = new Dialog(v.getContext());

                    dialog.setContentView(R.layout.dota2_layout_abilities);

                    dialog.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // Hack to get rid of the divider
                    Integer dividerValue = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                    if (dividerValue != null) {
                        View divider = dialog.findViewById(dividerValue);
                        if (divider != null) {
                            divider.setVisibility(View.GONE);
                        }
                    }

                    ((BestFitImageView) dialog.findViewById(R.id.img_team_logo)).loadBestFit(record.getTeam().logo, Logo.PLACEHOLDER, Logo.ERROR);
                    ((TextView) dialog.findViewById(R.id.txt_player)).setText(record.getPlayer().getRawInGameName());
                    ((TextView) dialog.findViewById(R.id.txt_player)).setTextColor(color);
                    ((TextView) dialog.findViewById(R.id.txt_hero)).setText(record.getHero().getRawName());
                    ((TextView) dialog.findViewById(R.id.txt_level)).setText("(Lv. " + record.level + ")");

                    // The hero avatar is loaded only for a non-null hero; the team logo, player
                    // name, hero name and level above are filled in without such a check.
                    final BestFitImageView heroAvatar = (BestFitImageView) dialog.findViewById(R.id.img_hero);
                    if (record.getHero() != null) {
                        heroAvatar.loadBestFit(record.getHero().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);
                    }

                    final ViewGroup abilitiesContainer = (ViewGroup) dialog.findViewById(R.id.container_abilities);
                    // Adds one inflated row per ability level, with a spacer between rows. For
                    // example, four abilities give row, space, row, space, row, space, row.
                    for (int i = 0; i < record.getAbilityLevels().length; i++) {
                        final ViewGroup abilityLayout = (ViewGroup) ((LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dota2_item_row_ability, abilitiesContainer, false);

                        setupAbility(abilityLayout, record.getAbilityLevels()[i]);

                        abilitiesContainer.addView(abilityLayout);

                        // The spacer is skipped after the last row, so there is no trailing gap.
                        if (i + 1 != record.getAbilityLevels().length) {
                            final View spaceView = ((LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_row_ability_space, abilitiesContainer, false);
                            abilitiesContainer.addView(spaceView);
                        }
                    }

                    dialog.show();
                }
            });
        }
    }

    private void setupAbility(ViewGroup viewGroup, PlayerAbilityLevel abilityLevel) {
        ViewFinder.bestFitImageViewById(viewGroup, R.id.img_ability).loadBestFit(abilityLevel.getAbility().icon, Ability.Icon.PLACEHOLDER, Ability.Icon.ERROR);
        ArrayList<View> abilityViews = new ArrayList<>();
        // Collects children whose tag is the string "ability", ignoring case, in child order.
        // Their position in this list is the level column, with index 0 for level 1.
        for (int j = 0; j < viewGroup.getChildCount(); j++) {
            if (viewGroup.getChildAt(j).getTag() instanceof String && ((String) viewGroup.getChildAt(j).getTag()).equalsIgnoreCase("ability")) {
                abilityViews.add(viewGroup.getChildAt(j));
            }
        }
        // Each entry in levels is a 1-based hero level at which this ability was taken. Level 3
        // colours the cell at index 2, and levels above MAX_LEVEL are ignored. The colour is
        // parsed from hex and made opaque the same way as in setupHeroLegend.
        for (int level : abilityLevel.levels) {
            if (level <= MAX_LEVEL) {
                abilityViews.get(level-1).setBackgroundColor(Integer.parseInt(abilityLevel.getAbility().colour, 16) - 0x1000000);
            }
        }
    }

    private void setupItemSlots(View view, final Dota2PlayerGameRecord record) {
        // Item slots are shown only when the record has exactly six. Null or any other count hides
        // the container, as does the flag.
        if (FeatureFlag.HIDE_DOTA2_ITEMS) {
            ViewFinder.byId(view, R.id.container_hero_items).setVisibility(View.GONE);
        } else if (record.getItemSlots() != null && record.getItemSlots().length == 6) {
            ViewFinder.byId(view, R.id.container_hero_items).setVisibility(View.VISIBLE);

            // The hero name label is blank when only one hero's items are shown. It gets a name
            // only when the additional-hero block below is also displayed.
            ViewFinder.textViewById(view, R.id.txt_item_hero_name).setText("");

            setupItemSlot(ViewFinder.imageViewById(view, R.id.img_hero_item_border1), ViewFinder.bestFitImageViewById(view, R.id.img_hero_item1), record.getItemSlots()[0]);
            setupItemSlot(ViewFinder.imageViewById(view, R.id.img_hero_item_border2), ViewFinder.bestFitImageViewById(view, R.id.img_hero_item2), record.getItemSlots()[1]);
            setupItemSlot(ViewFinder.imageViewById(view, R.id.img_hero_item_border3), ViewFinder.bestFitImageViewById(view, R.id.img_hero_item3), record.getItemSlots()[2]);
            setupItemSlot(ViewFinder.imageViewById(view, R.id.img_hero_item_border4), ViewFinder.bestFitImageViewById(view, R.id.img_hero_item4), record.getItemSlots()[3]);
            setupItemSlot(ViewFinder.imageViewById(view, R.id.img_hero_item_border5), ViewFinder.bestFitImageViewById(view, R.id.img_hero_item5), record.getItemSlots()[4]);
            setupItemSlot(ViewFinder.imageViewById(view, R.id.img_hero_item_border6), ViewFinder.bestFitImageViewById(view, R.id.img_hero_item6), record.getItemSlots()[5]);

            // The second block needs both an additional hero and exactly six additional slots;
            // otherwise it is hidden and only the main six slots remain.
            if (record.hasAdditionalHero() && record.getAdditionalItemSlots() != null && record.getAdditionalItemSlots().length == 6) {
                ViewFinder.byId(view, R.id.container_additional_items).setVisibility(View.VISIBLE);
                ViewFinder.textViewById(view, R.id.txt_item_hero_name).setText(record.getHero().getRawName());
                ViewFinder.textViewById(view, R.id.txt_item_additional_hero_name).setText(record.getAdditionalHero().getRawName());

                setupItemSlot(ViewFinder.imageViewById(view, R.id.img_additional_item_border1), ViewFinder.bestFitImageViewById(view, R.id.img_additional_item1), record.getAdditionalItemSlots()[0]);
                setupItemSlot(ViewFinder.imageViewById(view, R.id.img_additional_item_border2), ViewFinder.bestFitImageViewById(view, R.id.img_additional_item2), record.getAdditionalItemSlots()[1]);
                setupItemSlot(ViewFinder.imageViewById(view, R.id.img_additional_item_border3), ViewFinder.bestFitImageViewById(view, R.id.img_additional_item3), record.getAdditionalItemSlots()[2]);
                setupItemSlot(ViewFinder.imageViewById(view, R.id.img_additional_item_border4), ViewFinder.bestFitImageViewById(view, R.id.img_additional_item4), record.getAdditionalItemSlots()[3]);
                setupItemSlot(ViewFinder.imageViewById(view, R.id.img_additional_item_border5), ViewFinder.bestFitImageViewById(view, R.id.img_additional_item5), record.getAdditionalItemSlots()[4]);
                setupItemSlot(ViewFinder.imageViewById(view, R.id.img_additional_item_border6), ViewFinder.bestFitImageViewById(view, R.id.img_additional_item6), record.getAdditionalItemSlots()[5]);
            } else {
                ViewFinder.byId(view, R.id.container_additional_items).setVisibility(View.GONE);
            }
        } else {
            ViewFinder.byId(view, R.id.container_hero_items).setVisibility(View.GONE);
        }
    }

    private void setupItemSlot(ImageView borderImg, BestFitImageView itemImg, ItemSlot slot) {
        // A filled slot gets the normal border and the item icon. An empty slot gets the empty
        // border and a transparent image, which clears any icon left from a previous render.
        if (slot.item != null) {
            borderImg.setImageResource(R.drawable.item_border);
            itemImg.loadBestFit(slot.item.icon, Item.Icon.PLACEHOLDER, Item.Icon.ERROR);
        } else {
            borderImg.setImageResource(R.drawable.item_border_empty);
            itemImg.setImageResource(android.R.color.transparent);
        }
    }

    /**
     * Plain int constants, so the selection can go straight into a Bundle with putInt. Note that
     * GOLD is 0, the value getInt returns for a missing key.
     */
    public static class GraphType {
        public static final int GOLD = 0;
        public static final int XP = 1;
    }

}
