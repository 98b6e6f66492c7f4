/*
 * Binds the in-game and post-game stats of one Lol game into a head-to-head layout.
 * showInAndPostGame decides which side's records go into the team 1 slots. For each player,
 * bindStatsView fills in the player, champion, level, KDA, creep score and net worth, and the
 * summoner spells. Abilities and items are shown only when their feature flag is off and the data
 * is complete. The abilities button builds and opens a dialog on each tap.
 */
package com.fenvedex.esports.content.lol.match.stats;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.stats.StatsLayout;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.lol.network.model.LolPlayerGameRecord;
import com.fenvedex.esports.content.lol.network.model.LolSummonerSpell;
import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.esports.network.model.FeatureFlag;
import com.fenvedex.framework.android.view.BestFitImageView;

public class LolStatsLayout extends StatsLayout {
    /**
     * Passed to setupAbility as the level cap for every ability row.
     */
    private static final int MAX_LEVEL = 18;
    /**
     * Team 1 slot ids, with index i matching row i of headToHeadContainers and index i of
     * playerPositionsTeam2.
     */
    private int[] playerPositionsTeam1 = {
            R.id.layout_player_top1, R.id.layout_player_jungle1, R.id.layout_player_mid1,
            R.id.layout_player_adc1, R.id.layout_player_support1
    };
    private int[] playerPositionsTeam2 = {
            R.id.layout_player_top2, R.id.layout_player_jungle2, R.id.layout_player_mid2,
            R.id.layout_player_adc2, R.id.layout_player_support2
    };

    private int[] headToHeadContainers = {
            R.id.container_players_head_to_head1, R.id.container_players_head_to_head2, R.id.container_players_head_to_head3,
            R.id.container_players_head_to_head4, R.id.container_players_head_to_head5
    };

    // Border + item
    private int[][] championItems = {
            {R.id.img_champion_item_border1, R.id.img_champion_item1},
            {R.id.img_champion_item_border2, R.id.img_champion_item2},
            {R.id.img_champion_item_border3, R.id.img_champion_item3},
            {R.id.img_champion_item_border4, R.id.img_champion_item4},
            {R.id.img_champion_item_border5, R.id.img_champion_item5},
            {R.id.img_champion_item_border6, R.id.img_champion_item6},
            {R.id.img_champion_item_border7, R.id.img_champion_item7}
    };

    /**
     * The four standard View constructors each pass straight to StatsLayout.
     */
    public LolStatsLayout(Context context) {
        super(context);
    }

    public LolStatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LolStatsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument View constructor exists only from Lollipop, hence the TargetApi
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LolStatsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void showInAndPostGame(Game game) {
        // A null game leaves gameView as it is.
        if (game != null) {
            final LolGame lolGame = (LolGame) game;
            final int redTeamColor = getColor(R.color.lol_red_team_color);
            final int blueTeamColor = getColor(R.color.lol_blue_team_color);
            // The match's team 1 always fills the team 1 slots. If team 1 is the blue team, blue
            // records and blue colour go first. Otherwise, for example with team 1 id 7 and blue
            // team id 9, the red records fill playerPositionsTeam1 in redTeamColor.
            if (match.getTeam1().id == lolGame.getBlueTeam().id) {
                setupTeamStatsView(gameView, lolGame.getBlueTeamStat().playerGameRecords, lolGame.getRedTeamStat().playerGameRecords,
                        headToHeadContainers, playerPositionsTeam1, playerPositionsTeam2, blueTeamColor, redTeamColor);
            } else {
                setupTeamStatsView(gameView, lolGame.getRedTeamStat().playerGameRecords, lolGame.getBlueTeamStat().playerGameRecords,
                        headToHeadContainers, playerPositionsTeam1, playerPositionsTeam2, redTeamColor, blueTeamColor);
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void bindStatsView(View convertView, PlayerGameRecord playerGameRecord, @ColorInt final int color) {
        // The cast relies on StatsLayout passing only Lol records to this layout.
        final LolPlayerGameRecord lolPlayerGameRecord = (LolPlayerGameRecord) playerGameRecord;
        setOnClickListener(convertView, lolPlayerGameRecord.getPlayer());
        loadTeamLogo(convertView, lolPlayerGameRecord.getTeam());
        ((TextView) convertView.findViewById(R.id.txt_player)).setText(lolPlayerGameRecord.getPlayer().getLocalizedInGameName());
        ((TextView) convertView.findViewById(R.id.txt_player)).setTextColor(color);
        // A null champion is treated as still picking. The else branch shows the picking text with
        // dashes and hides the abilities and items.
        if (lolPlayerGameRecord.getChampion() != null) {
            BestFitImageView champ = ((BestFitImageView) convertView.findViewById(R.id.img_player));
            champ.loadBestFit(lolPlayerGameRecord.getChampion().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);
            ((TextView) convertView.findViewById(R.id.txt_champion)).setText(lolPlayerGameRecord.getChampion().getLocalizedName());

            // A missing level clears the text so a reused view shows no old level.
            if (lolPlayerGameRecord.level != null) {
                ((TextView) convertView.findViewById(R.id.txt_level)).setText(getContext().getString(R.string.lol_matchup_game_level, lolPlayerGameRecord.level));
            } else {
                ((TextView) convertView.findViewById(R.id.txt_level)).setText("");
            }
            ((TextView) convertView.findViewById(R.id.txt_kda)).setText(getContext().getString(R.string.lol_matchup_player_kda, lolPlayerGameRecord.kills, lolPlayerGameRecord.deaths, lolPlayerGameRecord.assists));
            ((TextView) convertView.findViewById(R.id.txt_cs)).setText(String.valueOf(lolPlayerGameRecord.creep_score));
            // Whether the net worth row is shown depends on gold being set, while the value
            // displayed is net_worth.
            if (lolPlayerGameRecord.gold != null) {
                convertView.findViewById(R.id.container_net_worth).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.txt_net_worth)).setText(getFormattedString(lolPlayerGameRecord.net_worth));
            } else {
                convertView.findViewById(R.id.container_net_worth).setVisibility(View.GONE);
            }

            // Abilities and items are set up only once a champion exists, and the abilities dialog
            // reads that champion.
            setupAbilities(convertView, lolPlayerGameRecord, color);
            setupItemSlots(convertView, lolPlayerGameRecord);
        } else {
            // With no champion, the player's own picture fills the avatar slot.
            loadPlayerImage(convertView, lolPlayerGameRecord.getPlayer());
            ((TextView) convertView.findViewById(R.id.txt_champion)).setText(R.string.lol_matchup_player_picking_champion);
            ((TextView) convertView.findViewById(R.id.txt_level)).setText("");
            ((TextView) convertView.findViewById(R.id.txt_kda)).setText("-");
            ((TextView) convertView.findViewById(R.id.txt_cs)).setText("-");
            ((TextView) convertView.findViewById(R.id.txt_net_worth)).setText("-");

            // This only hides the row. When gold is set the row keeps its earlier visibility and
            // shows the dash.
            if (lolPlayerGameRecord.gold == null) {
                convertView.findViewById(R.id.container_net_worth).setVisibility(View.GONE);
            }

            convertView.findViewById(R.id.container_abilities).setVisibility(View.GONE);
            convertView.findViewById(R.id.container_champion_items).setVisibility(View.GONE);

        }
        // Summoner spells are bound in both branches. A missing spell shows the error drawable at
        // once, with no load.
        if (lolPlayerGameRecord.getSummonerSpell1() != null) {
            ((BestFitImageView) convertView.findViewById(R.id.img_player_skill_1)).loadBestFit(lolPlayerGameRecord.getSummonerSpell1().avatar, LolSummonerSpell.Avatar.PLACEHOLDER, LolSummonerSpell.Avatar.ERROR);
        } else {
            ((BestFitImageView) convertView.findViewById(R.id.img_player_skill_1)).setImageResource(LolSummonerSpell.Avatar.ERROR);
        }
        if (lolPlayerGameRecord.getSummonerSpell2() != null) {
            ((BestFitImageView) convertView.findViewById(R.id.img_player_skill_2)).loadBestFit(lolPlayerGameRecord.getSummonerSpell2().avatar, LolSummonerSpell.Avatar.PLACEHOLDER, LolSummonerSpell.Avatar.ERROR);
        } else {
            ((BestFitImageView) convertView.findViewById(R.id.img_player_skill_2)).setImageResource(LolSummonerSpell.Avatar.ERROR);
        }
    }

    /**
     * The feature flag wins over the data: when it is set the abilities stay hidden even if levels
     * exist.
     */
    private void setupAbilities(View convertView, final LolPlayerGameRecord lolPlayerGameRecord, final int color) {
        if (FeatureFlag.HIDE_LOL_ABILITIES) {
            convertView.findViewById(R.id.container_abilities).setVisibility(View.GONE);
        } else {
            // Null or empty ability levels hide the button, so the dialog below never loops over
            // an empty list.
            if (lolPlayerGameRecord.getAbilityLevels() == null || lolPlayerGameRecord.getAbilityLevels().length == 0) {
                convertView.findViewById(R.id.container_abilities).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.container_abilities).setVisibility(View.VISIBLE);
                // The dialog view is built inside the click handler, so every tap inflates a fresh
                // view from the record and colour captured here.
                convertView.findViewById(R.id.btn_abilities).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final LayoutInflater inflater = LayoutInflater.from(getContext());
                        final View dialogRootView = inflater.inflate(R.layout.lol_layout_abilities, null);

                        ((TextView) dialogRootView.findViewById(R.id.txt_player)).setText(lolPlayerGameRecord.getPlayer().getLocalizedInGameName());
                        ((TextView) dialogRootView.findViewById(R.id.txt_player)).setTextColor(color);
                        ((TextView) dialogRootView.findViewById(R.id.txt_champion)).setText(lolPlayerGameRecord.getChampion().getLocalizedName());
                        ((TextView) dialogRootView.findViewById(R.id.txt_level)).setText(getContext().getString(R.string.lol_matchup_game_level, lolPlayerGameRecord.level));
                        // The dialog header repeats the row's summoner spell binding, with the
                        // error drawable for a missing spell.
                        RoundedImageView championAvatar = ((RoundedImageView) dialogRootView.findViewById(R.id.img_player));
                        // setupAbilities is called only from the champion branch of bindStatsView,
                        // so the champion is set here.
                        if (lolPlayerGameRecord.getChampion() != null) {
                            championAvatar.loadBestFit(lolPlayerGameRecord.getChampion().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);
                        }
                        loadTeamLogo(dialogRootView, lolPlayerGameRecord.getTeam());
                        BestFitImageView summonerSpell1 = ((BestFitImageView) dialogRootView.findViewById(R.id.img_player_skill_1));
                        BestFitImageView summonerSpell2 = ((BestFitImageView) dialogRootView.findViewById(R.id.img_player_skill_2));
                        if (lolPlayerGameRecord.getSummonerSpell1() != null) {
                            summonerSpell1.loadBestFit(lolPlayerGameRecord.getSummonerSpell1().avatar, LolSummonerSpell.Avatar.PLACEHOLDER, LolSummonerSpell.Avatar.ERROR);
                        } else {
                            summonerSpell1.setImageResource(LolSummonerSpell.Avatar.ERROR);
                        }
                        if (lolPlayerGameRecord.getSummonerSpell2() != null) {
                            summonerSpell2.loadBestFit(lolPlayerGameRecord.getSummonerSpell2().avatar, LolSummonerSpell.Avatar.PLACEHOLDER, LolSummonerSpell.Avatar.ERROR);
                        } else {
                            summonerSpell2.setImageResource(LolSummonerSpell.Avatar.ERROR);
                        }

                        // Ability rows go into the freshly inflated dialog container, so they
                        // never pile up across taps.
                        final ViewGroup abilitiesContainer = (ViewGroup) dialogRootView.findViewById(R.id.container_abilities);
                        for (int i = 0; i < lolPlayerGameRecord.getAbilityLevels().length; i++) {
                            View abilitiesLayout = inflater.inflate(R.layout.lol_item_row_ability, abilitiesContainer, false);
                            setupAbility((ViewGroup) abilitiesLayout, lolPlayerGameRecord.getAbilityLevels()[i], MAX_LEVEL);
                            abilitiesContainer.addView(abilitiesLayout);

                            // A spacer follows every row but the last. For example, three
                            // abilities give row, space, row, space, row.
                            if (i + 1 != lolPlayerGameRecord.getAbilityLevels().length) {
                                View spaceView = inflater.inflate(R.layout.item_row_ability_space, abilitiesContainer, false);
                                abilitiesContainer.addView(spaceView);
                            }
                        }

                        // The dialog uses the clicked view's context.
                        createAndShowDialog(v.getContext(), dialogRootView);
                    }
                });
            }
        }
    }

    /**
     * Exactly seven slots are needed, one per border and item pair in championItems. Any other
     * count, or null, hides the whole item row.
     */
    private void setupItemSlots(View convertView, LolPlayerGameRecord lolPlayerGameRecord) {
        if (FeatureFlag.HIDE_LOL_ITEMS) {
            convertView.findViewById(R.id.container_champion_items).setVisibility(View.GONE);
        } else {
            if (lolPlayerGameRecord.getItemSlots() == null || lolPlayerGameRecord.getItemSlots().length != 7) {
                convertView.findViewById(R.id.container_champion_items).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.container_champion_items).setVisibility(View.VISIBLE);
                bindHeroItemSlots(convertView, lolPlayerGameRecord.getItemSlots(), championItems);
            }
        }
    }

    /**
     * Layout used by StatsLayout for the opened stats row of a game.
     */
    @Override
    protected int getGameOpenedLayoutRes() {
        return R.layout.lol_item_row_game_opened_stats;
    }

    /**
     * Layout used by StatsLayout for each game row.
     */
    @Override
    protected int getGameViewResourceId() {
        return R.layout.lol_item_row_game;
    }
}
