/*
 * Binds per-game Dota 2 stats inside the shared StatsLayout. It supplies the collapsed and opened
 * game-row layouts. showInAndPostGame orients the radiant and dire player records so that the
 * match's team one goes into the team-one positions, with the matching side color. bindStatsView
 * fills one player row with hero, level, KDA, creep score and net worth, or with placeholders
 * while no hero is picked. It also sets up an ability dialog and item slots, and feature flags can
 * hide either of these.
 */
package com.fenvedex.esports.content.dota2.match.stats;

import android.content.Context;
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
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;
import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.esports.network.model.FeatureFlag;
import com.fenvedex.framework.android.view.BestFitImageView;

public class Dota2StatsLayout extends StatsLayout {

    private static final String LOG_TAG = "Dota2StatsLayout";

    /**
     * Item slots are bound only when an item array has exactly this many entries, which matches
     * the six id pairs in heroItems and additionalHeroItems.
     */
    private static final int MAX_ITEM_SLOTS = 6;

    /**
     * Passed to setupAbility as the level cap for every ability row in the dialog.
     */
    private static final int MAX_LEVEL = 25;

    /**
     * Position layout ids in role order: carry, mid, off, first support, second support. They are
     * passed as the team-one set, and the team-two array below follows the same order.
     */
    private int[] playerPositionsTeam1 = {R.id.layout_player_carry1,
                                          R.id.layout_player_mid1,
                                          R.id.layout_player_off1,
                                          R.id.layout_player_first_support1,
                                          R.id.layout_player_second_support1};

    private int[] playerPositionsTeam2 = {R.id.layout_player_carry2,
                                          R.id.layout_player_mid2,
                                          R.id.layout_player_off2,
                                          R.id.layout_player_first_support2,
                                          R.id.layout_player_second_support2};

    /**
     * Each pair holds a border image id and an item image id for one slot, in slot order. The
     * table is handed to bindHeroItemSlots for the main hero.
     */
    private int[][] heroItems = {{R.id.img_hero_item_border1, R.id.img_hero_item1},
                                 {R.id.img_hero_item_border2, R.id.img_hero_item2},
                                 {R.id.img_hero_item_border3, R.id.img_hero_item3},
                                 {R.id.img_hero_item_border4, R.id.img_hero_item4},
                                 {R.id.img_hero_item_border5, R.id.img_hero_item5},
                                 {R.id.img_hero_item_border6, R.id.img_hero_item6}};

    /**
     * Same shape as heroItems, used only for the additional hero's slots.
     */
    private int[][] additionalHeroItems = {{R.id.img_additional_item_border1, R.id.img_additional_item1},
                                           {R.id.img_additional_item_border2, R.id.img_additional_item2},
                                           {R.id.img_additional_item_border3, R.id.img_additional_item3},
                                           {R.id.img_additional_item_border4, R.id.img_additional_item4},
                                           {R.id.img_additional_item_border5, R.id.img_additional_item5},
                                           {R.id.img_additional_item_border6, R.id.img_additional_item6}};

    public Dota2StatsLayout(Context context) {
        super(context);
    }

    public Dota2StatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Dota2StatsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getGameViewResourceId() {
        return R.layout.dota2_item_row_game;
    }

    @Override
    protected int getGameOpenedLayoutRes() {
        return R.layout.dota2_item_row_game_opened_stats;
    }

    @Override
    protected void showInAndPostGame(Game game) {
        // A null game leaves the current views untouched.
        if (game != null) {
            Dota2Game dota2Game = (Dota2Game) game;
            int direTeamColor = getColor(R.color.dota2_dire_team_color);
            int radiantTeamColor = getColor(R.color.dota2_radiant_team_color);
            // Radiant or dire is chosen by team id. For example, if team one has id 42 and radiant
            // has id 42, the radiant records and color fill the team-one positions. If radiant has
            // id 7, the dire records fill them instead. Any id that does not match radiant falls
            // to the dire-first branch.
            if (match.getTeam1().id == dota2Game.getRadiantTeam().id) {
                setupTeamStatsView(gameView,
                                   dota2Game.getRadiantTeamStat().playerGameRecords,
                                   dota2Game.getDireTeamStat().playerGameRecords,
                                   headToHeadContainers,
                                   playerPositionsTeam1,
                                   playerPositionsTeam2,
                                   radiantTeamColor,
                                   direTeamColor);
            } else {
                setupTeamStatsView(gameView,
                                   dota2Game.getDireTeamStat().playerGameRecords,
                                   dota2Game.getRadiantTeamStat().playerGameRecords,
                                   headToHeadContainers,
                                   playerPositionsTeam1,
                                   playerPositionsTeam2,
                                   direTeamColor,
                                   radiantTeamColor);
            }
        }
    }

    @Override
    protected void bindStatsView(View view, PlayerGameRecord gameRecord, @ColorInt final int color) {
        // The cast requires every record passed here to be a Dota2PlayerGameRecord.
        final Dota2PlayerGameRecord record = (Dota2PlayerGameRecord) gameRecord;

        setOnClickListener(view, record.getPlayer());
        loadTeamLogo(view, record.getTeam());

        BestFitImageView heroAvatar = (BestFitImageView) view.findViewById(R.id.img_player);
        TextView playerTextView = ((TextView) view.findViewById(R.id.txt_player));

        playerTextView.setText(record.getPlayer().getLocalizedInGameName());
        playerTextView.setTextColor(color);
        // A null hero is treated as a player still picking. That case takes the else branch, which
        // shows the player image and dashes instead of stats.
        if (record.getHero() != null) {
            heroAvatar.loadBestFit(record.getHero().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);
            ((TextView) view.findViewById(R.id.txt_hero)).setText(record.getHero().getLocalizedName());

            // A null level clears the text, so a reused row does not keep an older value.
            if (record.level != null) {
                ((TextView) view.findViewById(R.id.txt_level)).setText(getContext().getString(R.string.dota2_matchup_game_level, record.level));
            } else {
                ((TextView) view.findViewById(R.id.txt_level)).setText("");
            }

            ((TextView) view.findViewById(R.id.txt_kda)).setText(getContext().getString(R.string.dota2_matchup_player_kda,
                                                                                        record.kills,
                                                                                        record.deaths,
                                                                                        record.assists));
            ((TextView) view.findViewById(R.id.txt_cs)).setText(getContext().getString(R.string.dota2_matchup_player_cs,
                                                                                       record.last_hits,
                                                                                       record.denies));
            // Whether the net worth container is visible depends on gold being non-null, while the
            // text shown is net_worth.
            if (record.gold != null) {
                view.findViewById(R.id.container_net_worth).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.txt_net_worth)).setText(getFormattedString(record.net_worth));
            } else {
                view.findViewById(R.id.container_net_worth).setVisibility(View.GONE);
            }

            // Abilities and items are set up only in the hero branch, because both need the hero.
            setupAbilities(view, record, color);
            setupItemSlots(view, record);
        } else {
            // Without a hero, the player's own image goes in the avatar slot, and the ability and
            // both item containers are hidden.
            loadPlayerImage(view, record.getPlayer());
            view.findViewById(R.id.container_abilities).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.txt_hero)).setText(R.string.dota2_matchup_player_picking_hero);
            ((TextView) view.findViewById(R.id.txt_level)).setText("");
            ((TextView) view.findViewById(R.id.txt_kda)).setText("-");
            ((TextView) view.findViewById(R.id.txt_cs)).setText("-");
            ((TextView) view.findViewById(R.id.txt_net_worth)).setText("-");
            view.findViewById(R.id.container_hero_items).setVisibility(View.GONE);
            view.findViewById(R.id.container_additional_items).setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the abilities button and wires it to build a dialog. The feature flag is
     * checked first, then a null or empty ability-level array also hides the container.
     */
    private void setupAbilities(final View view, final Dota2PlayerGameRecord record, final int color) {
        if (FeatureFlag.HIDE_DOTA2_ABILITIES) {
            view.findViewById(R.id.container_abilities).setVisibility(View.GONE);
        } else {
            if (record.getAbilityLevels() == null || record.getAbilityLevels().length == 0) {
                view.findViewById(R.id.container_abilities).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.container_abilities).setVisibility(View.VISIBLE);

                // The dialog is not built here. It is inflated again on each click from the record
                // and color captured now.
                view.findViewById(R.id.btn_abilities).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        // The dialog root is inflated with a null parent because it is shown in a
                        // dialog, not attached to this layout.
                        View dialogRootView = inflater.inflate(R.layout.dota2_layout_abilities, null);
                        ((TextView) dialogRootView.findViewById(R.id.txt_player)).setText(record.getPlayer().getLocalizedInGameName());
                        ((TextView) dialogRootView.findViewById(R.id.txt_player)).setTextColor(color);

                        ((TextView) dialogRootView.findViewById(R.id.txt_hero)).setText(record.getHero().getLocalizedName());
                        ((TextView) dialogRootView.findViewById(R.id.txt_level)).setText(getContext().getString(
                                R.string.dota2_matchup_game_level, record.level));

                        // The listener is set only when a hero is present, yet the hero is still
                        // checked before its avatar is loaded.
                        RoundedImageView heroAvatar = (RoundedImageView) dialogRootView.findViewById(R.id.img_player);
                        if (record.getHero() != null) {
                            heroAvatar.loadBestFit(record.getHero().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);
                        }

                        loadTeamLogo(dialogRootView, record.getTeam());

                        ViewGroup abilitiesContainer = (ViewGroup) dialogRootView.findViewById(R.id.container_abilities);

                        // Spacer views go only between rows. For example, 3 ability levels give
                        // ability, space, ability, space, ability, which is 5 children, with no
                        // spacer after the last.
                        for (int i = 0; i < record.getAbilityLevels().length; i++) {
                            View abilitiesLayout = inflater.inflate(R.layout.dota2_item_row_ability, abilitiesContainer, false);
                            setupAbility((ViewGroup) abilitiesLayout, record.getAbilityLevels()[i], MAX_LEVEL);
                            abilitiesContainer.addView(abilitiesLayout);
                            if (i + 1 != record.getAbilityLevels().length) {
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
     * Binds the main hero's item slots and, when present, a second set for an additional hero. The
     * flag or an invalid main slot array hides only the hero-items container.
     */
    private void setupItemSlots(View view, Dota2PlayerGameRecord record) {
        if (FeatureFlag.HIDE_DOTA2_ITEMS) {
            view.findViewById(R.id.container_hero_items).setVisibility(View.GONE);
        } else if (record.getItemSlots() == null || record.getItemSlots().length != MAX_ITEM_SLOTS) {
            view.findViewById(R.id.container_hero_items).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.container_hero_items).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.txt_item_hero_name)).setText("");
            bindHeroItemSlots(view, record.getItemSlots(), heroItems);
            // The additional set is shown only when the record has an additional hero and exactly
            // six valid additional slots; otherwise its container is hidden.
            if (record.hasAdditionalHero()
                    && record.getAdditionalItemSlots() != null
                    && record.getAdditionalItemSlots().length == MAX_ITEM_SLOTS) {
                view.findViewById(R.id.container_additional_items).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.txt_item_hero_name)).setText(record.getHero().getLocalizedName());
                ((TextView) view.findViewById(R.id.txt_item_additional_hero_name)).setText(record.getAdditionalHero().getLocalizedName());
                bindHeroItemSlots(view, record.getAdditionalItemSlots(), additionalHeroItems);
            } else {
                view.findViewById(R.id.container_additional_items).setVisibility(View.GONE);
            }
        }
    }
}
