/*
 * Shows a card of drake kills for one game. The constructor scans the game's NPC kills once, keeps
 * only drakes, counts them per team and builds one child viewmodel per kill, sorted by type
 * ordinal. bind gives the card's RecyclerView a horizontal adapter the first time and reuses it
 * after that, then hands it the child list and binds this viewmodel to the card. Equality uses
 * only the two per-team counts.
 */
package com.fenvedex.esports.content.lol.match.viewmodels.matchup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.lol.network.model.LolNpcKillRecord;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.esports.databinding.LolMatchupDragonsCardBinding;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LolDragonsViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {

    public final LolTeam team1, team2;
    private final List<DragonKillViewmodel> dragonKills;
    private final Context context;
    /**
     * Set as a side effect of getDragonKills during construction and not changed after it.
     */
    private int team1DragonKills, team2DragonKills;

    public LolDragonsViewmodel(Context context, LolGame game, LolTeam team1, LolTeam team2) {
        super(R.layout.lol_matchup_dragons_card);
        this.context = context;
        this.team1 = team1;
        this.team2 = team2;
        // Must come after team1 is assigned, because getDragonKills compares each kill's team with
        // team1 to pick its side and counter.
        dragonKills = getDragonKills(game);
    }

    @Override
    protected void bind(View view) {
        LolMatchupDragonsCardBinding binding = DataBindingUtil.bind(view);
        RecyclerViewmodelAdapter adapter = (RecyclerViewmodelAdapter) binding.recyclerView.getAdapter();
        // The adapter is null only the first time a given RecyclerView is bound; a recycled view
        // keeps its adapter and layout manager, so neither is rebuilt.
        if (adapter == null) {
            adapter = new RecyclerViewmodelAdapter();
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

        adapter.setModels(dragonKills);
        binding.setViewmodel(this);
        // Applies the bound values now instead of on the next frame, so the card is complete when
        // bind returns.
        binding.executePendingBindings();
    }

    public int getTeam1DragonKills(){
        return team1DragonKills;
    }

    public int getTeam2DragonKills(){
        return team2DragonKills;
    }

    private List<DragonKillViewmodel> getDragonKills(LolGame game){
        final ArrayList<DragonKillViewmodel> dragonKills = new ArrayList<>();
        // The counts start from zero because they are rebuilt entirely from the kill list.
        team1DragonKills = 0;
        team2DragonKills = 0;

        for (LolNpcKillRecord npcKill : game.npc_kills) {
            if (npcKill.isDrake()) {
                // Kills by a team equal to team1 are placed at Gravity.TOP; any other team's kill
                // goes to BOTTOM and counts for team 2.
                dragonKills.add(new DragonKillViewmodel(npcKill.icon,
                        npcKill.team.equals(team1) ? Gravity.TOP : Gravity.BOTTOM, npcKill.npc_type_ordinal));
                if (npcKill.team.equals(team1)) team1DragonKills++;
                else team2DragonKills++;
            }
        }
        Collections.sort(dragonKills, new Comparator<DragonKillViewmodel>() {
            @Override
            public int compare(DragonKillViewmodel lhs, DragonKillViewmodel rhs) {
                // Sorts ascending by npc_type_ordinal. Collections.sort is stable, so kills of the
                // same type keep their npc_kills order, e.g. ordinals 3, 1, 3 become 1, 3, 3.
                return lhs.typeOrdinal - rhs.typeOrdinal;
            }
        });
        return dragonKills;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LolDragonsViewmodel that = (LolDragonsViewmodel) o;

        // Two cards are equal when both teams' drake counts match, even if the games or dragon
        // types differ.
        return team1DragonKills == that.team1DragonKills && team2DragonKills == that.team2DragonKills;
    }

    /**
     * One drake kill in the card's horizontal list; gravity places the icon on the top or bottom
     * side.
     */
    public class DragonKillViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {
        public final LolNpcKillRecord.Icon icon;
        public final int gravity;
        final int typeOrdinal;

        DragonKillViewmodel(LolNpcKillRecord.Icon icon, int gravity, int typeOrdinal) {
            super(R.layout.lol_dragon_kill_view);
            this.icon = icon;
            this.gravity = gravity;
            this.typeOrdinal = typeOrdinal;
        }

        @Override
        protected void bind(View view) {
            // Binds this item to the layout's viewmodel variable through the generic binding API.
            DataBindingUtil.bind(view).setVariable(BR.viewmodel, this);
        }
    }
}
