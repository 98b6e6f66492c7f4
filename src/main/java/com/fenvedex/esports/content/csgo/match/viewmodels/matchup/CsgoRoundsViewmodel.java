/*
 * Builds a horizontal strip of round tiles for one CsgoGame. bind reuses or creates the nested
 * RecyclerViewmodelAdapter, then replaces its models with one CsgoRoundViewmodel per round,
 * flattened across every CsgoMapRoundSet in order. Each tile carries a running round number, the
 * winning team as 1 or 2, an icon chosen from the round's win reason and winning side, and whether
 * a divider follows it. The inner class only holds these values and binds itself to the round
 * layout.
 */
package com.fenvedex.esports.content.csgo.match.viewmodels.matchup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;
import com.fenvedex.esports.content.csgo.network.model.CsgoMapRound;
import com.fenvedex.esports.content.csgo.network.model.CsgoMapRoundSet;
import com.fenvedex.esports.databinding.CsgoMatchupRoundsCardBinding;
import com.fenvedex.esports.databinding.CsgoRoundLayoutBinding;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;

import java.util.ArrayList;
import java.util.List;

public class CsgoRoundsViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {

    private final LinearLayoutManager layoutManager;
    private final CsgoGame game;

    public CsgoRoundsViewmodel(@NonNull final Context context, @NonNull final CsgoGame game) {
        super(R.layout.csgo_matchup_rounds_card);
        this.game = game;
        this.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    protected void bind(View view) {
        final CsgoMatchupRoundsCardBinding binding = (CsgoMatchupRoundsCardBinding) DataBindingUtil.bind(view);

        // A recycled card view keeps the adapter from its first bind, so the adapter and a layout
        // manager are created only when none is attached; later binds just swap the model list.
        RecyclerViewmodelAdapter adapter = (RecyclerViewmodelAdapter) binding.recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new RecyclerViewmodelAdapter();
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        adapter.setModels(createRoundModels(game.map_round_sets));
        binding.setViewmodel(this);
        // Forces the bindings to run now rather than on the next frame, so a recycled card does
        // not briefly show the previous game.
        binding.executePendingBindings();
    }

    public CsgoGame getGame() {
        return game;
    }

    /**
     * Numbering runs across sets without resetting: with two sets of 30 rounds, the first round of
     * the second set gets 31. The divider flag is true at index halftime_after_round - 1 and at
     * the last index; for 30 rounds with halftime_after_round 15, that is rounds 15 and 30.
     */
    private List<CsgoRoundViewmodel> createRoundModels(final CsgoMapRoundSet[] roundSets) {
        final List<CsgoRoundViewmodel> models = new ArrayList<>();
        int roundOrdinal = 1;
        for (CsgoMapRoundSet roundData : roundSets) {
            for (int i = 0; i < roundData.mapRounds.length; i++) {
                final CsgoMapRound round = roundData.mapRounds[i];
                // A divider follows the halftime round and the last round of each set
                final boolean showDivider = ((i + 1) == roundData.halftime_after_round) || (i == roundData.mapRounds.length - 1);
                // Compares with ==, so team 1 is chosen only when the round's winning team is the
                // same instance as the set game's team1; any other value, null included, yields 2.
                final int winningTeam = (round.winning_team == roundData.game.team1 ? 1 : 2);
                final CsgoRoundViewmodel csgoRoundViewmodel = new CsgoRoundViewmodel(roundOrdinal++, winningTeam, getImage(round), showDivider);
                models.add(csgoRoundViewmodel);
            }
        }
        return models;
    }


    /**
     * Checks win reasons in a fixed order (bombed, killed, time expired, defused) and takes the
     * first match. The yellow icon marks a terrorist-side win and blue any other side_won. When
     * win_reason matches none of the four, the result stays 0.
     */
    @DrawableRes
    private int getImage(final CsgoMapRound round) {
        int image = 0;
        if (round.isBombed()) {
            image = round.terroristWin() ? R.drawable.csgo_rounds_bomb_yellow : R.drawable.csgo_rounds_bomb_blue;
        } else if (round.isKilled()) {
            image = round.terroristWin() ? R.drawable.csgo_rounds_kills_yellow : R.drawable.csgo_rounds_kills_blue;
        } else if (round.isTimeExpired()) {
            image = round.terroristWin() ? R.drawable.csgo_rounds_time_yellow : R.drawable.csgo_rounds_time_blue;
        } else if (round.isDefused()) {
            image = round.terroristWin() ? R.drawable.csgo_rounds_defused_yellow : R.drawable.csgo_rounds_defused_blue;
        }
        return image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CsgoRoundsViewmodel)) return false;

        final CsgoRoundsViewmodel that = (CsgoRoundsViewmodel) o;

        // Equality rests only on the game, compared with CsgoGame.equals.
        return (game != null ? game.equals(that.game) : that.game == null);
    }

    /**
     * Non-static inner class, so each tile holds a reference to the enclosing card viewmodel.
     */
    public class CsgoRoundViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {

        private final int roundNumber;
        private final int teamNumber;
        @DrawableRes
        private final int image;
        private final boolean showDivider;

        CsgoRoundViewmodel(final int roundNumber, final int teamNumber, @DrawableRes final int image,
                           final boolean showDivider) {
            super(R.layout.csgo_round_layout);
            this.roundNumber = roundNumber;
            this.teamNumber = teamNumber;
            this.image = image;
            this.showDivider = showDivider;
        }

        @Override
        protected void bind(View view) {
            final CsgoRoundLayoutBinding binding = (CsgoRoundLayoutBinding) DataBindingUtil.bind(view);
            binding.setRound(this);
            binding.executePendingBindings();
        }

        public int getImage() {
            return image;
        }

        public int getTeamNumber() {
            return teamNumber;
        }

        public boolean showDivider() {
            return showDivider;
        }

        public int getRoundNumber() {
            return roundNumber;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final CsgoRoundViewmodel that = (CsgoRoundViewmodel) o;

            // showDivider is left out, so tiles that differ only in it compare equal.
            return (image == that.image && teamNumber == that.teamNumber && roundNumber == that.roundNumber);
        }
    }
}
