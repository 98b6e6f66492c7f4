/*
 * Turns one Dota 2 player's game record into the text, colours and views of a stats row, building
 * on the shared player stats viewmodel. The constructor resolves both side colours once. bind
 * wires the abilities dialog and the item slots, and inflateViewStubs fills three stat stubs and
 * the hero portrait. getBorderColour picks the side colour that the portrait also uses.
 */
package com.fenvedex.esports.content.dota2.match.viewmodels.stats;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.view.stats.AbilityView;
import com.fenvedex.esports.content.common.match.viewmodel.stats.PlayerStatsViewmodel;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;
import com.fenvedex.framework.util.ExpandedBottomSheetDialog;

public class Dota2PlayerStatsViewmodel extends PlayerStatsViewmodel {

    /**
     * Top level passed to AbilityView each time the abilities dialog opens.
     */
    private static final int MAX_LEVEL = 25;
    private static final int MAX_ITEM_SLOTS = 6;
    /**
     * The same object given to super, kept as the Dota 2 type so its extra fields can be read
     * without casting again.
     */
    final Dota2PlayerGameRecord record;

    @ColorInt
    private final int direColour;
    @ColorInt
    private final int radiantColour;

    public Dota2PlayerStatsViewmodel(final Context context, final PlayerGameRecord record, final Game game,
                                     final Competition competition) {
        super(context, record, game, competition);
        // A record of any other type throws ClassCastException here, so callers must pass a
        // Dota2PlayerGameRecord.
        this.record = (Dota2PlayerGameRecord) record;
        // Both colours are resolved to colour ints once, so getBorderColour only compares and
        // returns.
        direColour = ContextCompat.getColor(context, R.color.dota2_dire_team_color);
        radiantColour = ContextCompat.getColor(context, R.color.dota2_radiant_team_color);
        // Sets the inherited slot count to six, the value bindItemSlots works with for this game.
        itemSlots = MAX_ITEM_SLOTS;
    }

    @Override
    public String getPlayerName() {
        // Falls back to the picking-hero text while no hero is assigned to the record.
        return record.getGameCharacter() != null ? record.getGameCharacter().getLocalizedName() :
                context.getString(R.string.dota2_matchup_player_picking_hero);
    }

    @Override
    public String getPlayerLevel() {
        // Formats the record's level into the shared level string; with no level, the parent's
        // text is used.
        return record.level != null ? context.getString(R.string.common_matchup_game_level, record.level) :
                super.getPlayerLevel();
    }

    @Override
    protected void bind(final View view) {
        super.bind(view);
        // The abilities button is wired and shown only when there is at least one ability level;
        // otherwise its visibility is left as it was.
        if (record.getAbilityLevels() != null && record.getAbilityLevels().length != 0) {
            binding.imgPlayerAbilitiesBtn.setOnClickListener(new View.OnClickListener() {
                // Built once, when the listener is created, so player, hero and level are taken at
                // bind time, while ability levels are read again on every click.
                private final AbilityView.AbilityInfoViewmodel abilityInfo = new AbilityView.AbilityInfoViewmodel(record
                        .getPlayer(), record.getGameCharacter(), record.level);

                @Override
                public void onClick(final View v) {
                    // A new dialog and a new AbilityView are created on each click.
                    final ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(context);
                    dialog.setContentView(
                            new AbilityView(context, MAX_LEVEL, abilityInfo, record.getAbilityLevels()).getView());
                    dialog.show();
                }
            });
            binding.imgPlayerAbilitiesBtn.setVisibility(View.VISIBLE);
        }
        bindItemSlots(binding.containerChampionItems, record.getItemSlots());
        // An extra hero makes both extra views visible and binds its own item container; without
        // one, those views keep their earlier visibility.
        if (record.hasAdditionalHero()) {
            binding.dota2LoneDruid.setVisibility(View.VISIBLE);
            binding.dota2SpiritBear.setVisibility(View.VISIBLE);
            bindItemSlots(binding.containerAdditionalItems, record.getAdditionalItemSlots());
        }
    }

    @Override
    public int getBorderColour() {
        // Compares by reference: the radiant colour is used only when the record's team is the
        // very object held as the game's radiant team, and every other case, including a missing
        // radiant team, gives dire. The cast needs the game to be a Dota2Game.
        return ((Dota2Game) game).getRadiantTeam() == record.getTeam() ? radiantColour : direColour;
    }

    @Override
    protected void inflateViewStubs() {
        // Kills, deaths and assists fill one formatted string, e.g. 5, 2 and 11 go into the three
        // slots of the KDA format in that order.
        bindViewStub(binding.containerPlayerStat1,
                new PlayerStatBinder(R.string.dota2_item_player_in_match_k_d_a,
                        context.getString(R.string.dota2_matchup_player_kda,
                                record.kills,
                                record.deaths,
                                record.assists)
                ));
        bindViewStub(binding.containerPlayerStat2,
                new PlayerStatBinder(R.string.dota2_item_player_in_match_lh_dn,
                        context.getString(R.string.dota2_matchup_player_cs,
                                record.last_hits,
                                record.denies)
                ));
        // A missing net worth shows as a dash in place of a formatted number.
        bindViewStub(binding.containerPlayerStat3,
                new PlayerStatBinder(R.string.dota2_item_player_in_match_total_net_worth,
                        record.net_worth != null ? getNumConcat(record.net_worth) : "-"));
        // The portrait border uses the same side colour that getBorderColour returns.
        bindViewStub(binding.imgCharacterContainer,
                new PlayerCharacterBinder(record.getGameCharacter(), getBorderColour()));
    }
}
