/*
 * Adapts a League of Legends player's game record to the shared player-stats card. The constructor
 * casts the generic record to LolPlayerGameRecord and sets the item-slot count. bind() first runs
 * the base binding, then rebuilds the buff row, shows an abilities button when ability levels
 * exist, and fills the item slots. inflateViewStubs() feeds the base class's stubs with
 * kills/deaths/assists, creep score, net worth and a champion portrait. The portrait's border
 * colour depends on whether the record's team is the game's blue team.
 */
package com.fenvedex.esports.content.lol.match.viewmodels.stats;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.ColorInt;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.view.stats.AbilityView;
import com.fenvedex.esports.content.common.match.viewmodel.stats.PlayerStatsViewmodel;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.GameCharacter;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.lol.character.CharacterInfoActivity;
import com.fenvedex.esports.content.lol.network.model.LolChampion;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.lol.network.model.LolPlayerBuff;
import com.fenvedex.esports.content.lol.network.model.LolPlayerGameRecord;
import com.fenvedex.esports.content.lol.network.model.LolSummonerSpell;
import com.fenvedex.esports.databinding.CommonMatchStatsPlayerCharacterLayoutBinding;
import com.fenvedex.esports.databinding.LolItemLayoutBuffBinding;
import com.fenvedex.framework.util.ExpandedBottomSheetDialog;

public class LolPlayerStatsViewmodel extends PlayerStatsViewmodel {

    private static final int MAX_ITEM_SLOTS = 7;
    private static final int MAX_LEVEL = 18;
    /**
     * The same record the base class receives, cast once here; a record of any other type makes
     * the constructor throw ClassCastException.
     */
    final LolPlayerGameRecord record;

    @ColorInt private final int redTeamColour;
    @ColorInt private final int blueTeamColour;

    public LolPlayerStatsViewmodel(final Context context, final PlayerGameRecord playerGameRecord, final Game game, final Competition competition) {
        super(context, playerGameRecord, game, competition);
        record = (LolPlayerGameRecord)playerGameRecord;

        redTeamColour = ContextCompat.getColor(context, R.color.lol_red_team_color);
        blueTeamColour = ContextCompat.getColor(context, R.color.lol_blue_team_color);
        // Replaces the base slot count with seven. It is set after super() returns, so anything
        // the base constructor does still runs with the base value.
        itemSlots = MAX_ITEM_SLOTS;
    }

    @Override
    public String getPlayerLevel() {
        // A record with no level falls back to the base text; a level such as 12 is formatted
        // through the common level string.
        return (record.level != null) ? context.getString(R.string.common_matchup_game_level, record.level) : super.getPlayerLevel();
    }

    @Override
    public String getPlayerName() {
        // Before a champion is chosen the card shows the picking-champion message instead of a
        // name.
        return record.getGameCharacter() != null ? record.getGameCharacter().getLocalizedName() : context.getString(R.string.lol_matchup_player_picking_champion);
    }

    @Override
    protected void bind(View view) {
        // The base binding runs first; the LoL-specific rows below are filled only after it.
        super.bind(view);

        bindPlayerBuffs(binding.containerPlayerBuffs, record);
        // The button is made visible only for a non-null, non-empty levels array; otherwise its
        // visibility is left as the layout or an earlier bind set it.
        if (record.getAbilityLevels() != null && record.getAbilityLevels().length != 0) {
            binding.imgPlayerAbilitiesBtn.setVisibility(View.VISIBLE);
            binding.imgPlayerAbilitiesBtn.setOnClickListener(new View.OnClickListener() {

                // Built once when the listener is created, so it captures the player, champion and
                // level as they are at bind time.
                private final AbilityView.AbilityInfoViewmodel info = new AbilityView.AbilityInfoViewmodel(record.getPlayer(), record.getGameCharacter(), record.level);

                @Override
                public void onClick(final View v) {
                    final ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(context);
                    // Eighteen is passed as the highest level, but the ability levels themselves
                    // are read from the record at click time.
                    final AbilityView abilityView = new AbilityView(context, MAX_LEVEL, info, record.getAbilityLevels());
                    dialog.setContentView(abilityView.getView());
                    dialog.show();
                }
            });
        }
        bindItemSlots(binding.containerChampionItems, record.getItemSlots());
    }

    @Override
    public int getBorderColour() {
        // This is a reference comparison, so the record's team must be the very object the game
        // holds as blue team. Any other team, including null or an equal copy, gets the red
        // colour. The cast throws if the game is not a LolGame.
        return ((LolGame)game).getBlueTeam() == record.getTeam() ? blueTeamColour : redTeamColour;
    }

    @Override
    protected void inflateViewStubs() {
        // Kills, deaths and assists are formatted together into one string, e.g. 5, 2 and 9 fill
        // the three placeholders of the KDA string.
        bindViewStub(binding.containerPlayerStat1, new PlayerStatBinder(R.string.lol_item_player_in_match_k_d_a, context.getString(R.string.lol_matchup_player_kda, record.kills, record.deaths, record.assists)));
        bindViewStub(binding.containerPlayerStat2, new PlayerStatBinder(R.string.lol_item_cs, String.valueOf(record.creep_score)));
        // A missing net worth shows as "-"; otherwise getNumConcat builds the display text.
        bindViewStub(binding.containerPlayerStat3, new PlayerStatBinder(R.string.lol_item_player_in_match_net_worth, (record.net_worth != null) ? getNumConcat(record.net_worth) : "-"));
        // The border colour is computed now and handed to the binder, which applies it only when
        // the stub inflates.
        bindViewStub(binding.imgCharacterContainer, new PlayerChampionBinder(record.getGameCharacter(), record.getSummonerSpell1(), record.getSummonerSpell2(), getBorderColour()));
    }

    /**
     * Holds the champion, both summoner spells and the border colour until the view stub inflates,
     * then binds them into the inflated layout.
     */
    private class PlayerChampionBinder implements ViewStub.OnInflateListener {

        private final GameCharacter character;
        private final LolSummonerSpell summoner1;
        private final LolSummonerSpell summoner2;
        @ColorInt private final int borderColor;

        PlayerChampionBinder(final GameCharacter character, final LolSummonerSpell summoner1, final LolSummonerSpell summoner2, final int borderColor) {
            this.character = character;
            this.summoner1 = summoner1;
            this.summoner2 = summoner2;
            this.borderColor = borderColor;
        }

        @Override
        public void onInflate(final ViewStub stub, final View inflated) {
            final CommonMatchStatsPlayerCharacterLayoutBinding binding = DataBindingUtil.bind(inflated);
            binding.setBorderColor(borderColor);
            binding.setCharacter(character);
            binding.setSummoner1(summoner1);
            binding.setSummoner2(summoner2);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final Context context = v.getContext();
                    // The character is cast to LolChampion and the view's context to Activity, so
                    // this only works inside an activity showing a LoL champion; the image becomes
                    // the shared element of the transition.
                    context.startActivity(CharacterInfoActivity.getIntent(context, (LolChampion) character),
                            ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, binding.character, context.getString(R.string.transition_character_image)).toBundle());
                }
            });

            // Applies the bound values immediately instead of waiting for the next frame.
            binding.executePendingBindings();
        }

    }

    private void bindPlayerBuffs(final ViewGroup root, final LolPlayerGameRecord playerGameRecord) {
        // Clearing first keeps a rebind from stacking a second set of buff rows onto the old ones.
        root.removeAllViews();
        // The buff array must be non-null. An empty array leaves the container empty, but it is
        // still made visible below.
        for (LolPlayerBuff playerBuff : playerGameRecord.player_game_record_buffs) {
            // Passing true as attachToRoot adds each inflated row to the container directly.
            LolItemLayoutBuffBinding.inflate(LayoutInflater.from(context), root, true).setPlayerBuff(playerBuff);
        }
        root.setVisibility(View.VISIBLE);
    }
}
