/*
 * Card showing a game's minimap with a legend of every player in it. The constructor merges both
 * teams' records into one list, team 1 first, each team sorted by slot. bind rebuilds the legend
 * from that list with the subclass's legend layout and places the subclass's MinimapView into the
 * card. Equality follows the merged list, so two cards match when they hold the same records in
 * the same order.
 */
package com.fenvedex.esports.content.common.match.viewmodel.matchup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.view.matchup.MinimapView;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.databinding.CommonMinimapLayoutBinding;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class MinimapViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {

    private final ArrayList<PlayerGameRecord> playerGameRecords;
    protected final LayoutInflater inflater;

    @LayoutRes
    protected abstract int getLegendLayout();

    protected abstract MinimapView getMinimapView();
    protected abstract Game getGame();

    public abstract Team getTeam1();
    public abstract Team getTeam2();

    @ColorInt public abstract int getTeam1Color();
    @ColorInt public abstract int getTeam2Color();

    public MinimapViewmodel(Context context, List<? extends PlayerGameRecord> playerGameRecords1,
                            List<? extends PlayerGameRecord> playerGameRecords2) {
        super(R.layout.common_minimap_layout);
        inflater = LayoutInflater.from(context);
        playerGameRecords = new ArrayList<>(playerGameRecords1);
        ArrayList<PlayerGameRecord> team2 = new ArrayList<>(playerGameRecords2);
        // Ascending by slot: team 1 slots 3, 1, 2 become 1, 2, 3, and team 2, sorted the same way,
        // follows them.
        Comparator<PlayerGameRecord> comparator = new Comparator<PlayerGameRecord>() {
            @Override
            public int compare(PlayerGameRecord lhs, PlayerGameRecord rhs) {
                return lhs.getSlot() - rhs.getSlot();
            }
        };
        Collections.sort(playerGameRecords, comparator);
        Collections.sort(team2, comparator);
        playerGameRecords.addAll(team2);
    }

    @Override
    protected void bind(View view) {
        CommonMinimapLayoutBinding binding = DataBindingUtil.bind(view);
        // Cleared first because a recycled view still holds the legend rows from its last bind;
        // without this the rows would repeat.
        binding.containerHeroLegend.removeAllViews();
        for (PlayerGameRecord record : playerGameRecords) {
            bindHeroLegend(record, binding.containerHeroLegend);
        }
        bindMinimap(binding.minimapLayout, getMinimapView());
        binding.setViewmodel(this);
    }

    private void bindMinimap(ViewGroup layout, MinimapView minimapView) {
        // The minimap is added only into an empty layout, so later binds of the same view just
        // give it the current game; the cast requires the returned object to be a View.
        if (layout.getChildCount() == 0) {
            layout.addView((View) minimapView);
        }
        minimapView.setGame(getGame());
    }

    /**
     * Inflates one legend row per record straight into the container and hands it the record
     * through the data-binding variable; subclasses may override it.
     */
    protected void bindHeroLegend(final PlayerGameRecord record, ViewGroup containerHeroLegend) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                getLegendLayout(),
                containerHeroLegend,
                true);
        binding.setVariable(BR.record, record);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MinimapViewmodel that = (MinimapViewmodel) o;
        return playerGameRecords != null ? playerGameRecords.equals(that.playerGameRecords) : that.playerGameRecords == null;
    }

}
