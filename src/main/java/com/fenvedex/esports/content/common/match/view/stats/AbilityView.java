/*
 * Builds a stats card for one player by inflating the card layout, appending one row per
 * PlayerAbilityLevel into the row container, and binding the header data model. Every row gets the
 * same level count and its own ability. getView hands out the inflated root for the caller to
 * attach.
 */
package com.fenvedex.esports.content.common.match.view.stats;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.esports.content.common.network.model.GameCharacter;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.model.PlayerAbilityLevel;
import com.fenvedex.esports.databinding.AbilityLevelStatsLayoutBinding;
import com.fenvedex.esports.databinding.AbilityLevelStatsRowBinding;
import com.fenvedex.framework.android.view.BestFitImageView;

public class AbilityView {

    private AbilityLevelStatsLayoutBinding binding;

    public AbilityView(Context context, int maxLevels, AbilityInfoViewmodel dataModel, PlayerAbilityLevel[] abilities) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = AbilityLevelStatsLayoutBinding.inflate(inflater);
        for(PlayerAbilityLevel ability : abilities) {
            // attachToParent is true, so each row joins the container in array order as it is
            // inflated; an empty array leaves the container empty.
            AbilityLevelStatsRowBinding rowBinding = AbilityLevelStatsRowBinding.inflate(inflater, binding.abilityRowContainer, true);
            rowBinding.setMaxLevels(maxLevels);
            rowBinding.setPlayerAbilityLevel(ability);
        }
        binding.setAbilityInfo(dataModel);
    }

    public View getView() {
        return binding.getRoot();
    }

    public static class AbilityInfoViewmodel {
        private String heroName;
        private String playerName;
        private BestFitImageView.BestFit heroImage;
        private BestFitImageView.BestFit playerImage;
        private int level;

        /**
         * The hero is optional: without one the hero name shows "-" and the hero image stays null,
         * while player name, headshot and level always come from the arguments.
         */
        public AbilityInfoViewmodel(Player player, @Nullable GameCharacter hero, int level) {
            this.heroName = "-";
            this.playerName = player.getLocalizedInGameName();
            this.playerImage = player.headshot;
            this.level = level;
            if (hero != null) {
                this.heroName = hero.getLocalizedName();
                this.heroImage = hero.avatar;
            }
        }

        public String getHeroName() {
            return this.heroName;
        }

        public String getPlayerName() {
            return this.playerName;
        }

        public int getLevel() {
            return this.level;
        }

        public BestFitImageView.BestFit getHeroImage() {
            return this.heroImage;
        }

        public BestFitImageView.BestFit getPlayerImage() {
            return this.playerImage;
        }
    }

}
