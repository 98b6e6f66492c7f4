/*
 * Builds a card that shows one row viewmodel per player game record inside a nested RecyclerView.
 * The constructor turns each record into a row through the abstract getStatsViewmodel hook, so the
 * subclass picks the concrete row type. It also builds a single divider decoration up front. bind
 * wires the nested list the first time a view is seen and then hands it the prebuilt rows. Card
 * equality depends only on the game.
 */
package com.fenvedex.esports.content.common.match.viewmodel.stats;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.databinding.CommonPlayerStatsCardBinding;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.recycler.DividerItemDecoration;
import com.fenvedex.recycler.ItemDecorationStrategy;

import java.util.ArrayList;
import java.util.List;

public abstract class PlayerStatsCardViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {

    protected final Context context;
    private final Game game;
    private final ArrayList<PlayerStatsViewmodel> players;
    private final DividerItemDecoration dividerDecoration;

    protected PlayerStatsCardViewmodel(Context context, Game game, List<PlayerGameRecord> playerGameRecords) {
        super(R.layout.common_player_stats_card);
        this.context = context;
        this.game = game;
        // Sized to the record count; an empty record list gives a card with no rows.
        players = new ArrayList<>(playerGameRecords.size());
        for (PlayerGameRecord pgr : playerGameRecords) {
            // The hook runs inside the superclass constructor, so fields a subclass assigns in its
            // own constructor are still unset when it is called.
            players.add(getStatsViewmodel(context, pgr, game));
        }

        int dividerPaddingPx = context.getResources().getDimensionPixelSize(R.dimen.padding_16dp);
        dividerDecoration = new DividerItemDecoration(UIUtils.dpToPx(1), new ColorDrawable(ContextCompat.getColor(context, R.color.shark_gray)))
                .withLeftPadding(dividerPaddingPx)
                .withRightPadding(dividerPaddingPx)
                .withDecorationStrategy(new ItemDecorationStrategy() {
                    @Override
                    public boolean isDecorated(View child, RecyclerView parent) {
                        // Every row except the last gets a divider: with 3 items, positions 0 and
                        // 1 give 1 and 2, which differ from 3, while position 2 gives 3 and is
                        // left undecorated.
                        return parent.getChildAdapterPosition(child) + 1 != parent.getAdapter().getItemCount();
                    }
                });
    }

    @Override
    protected void bind(View view) {
        CommonPlayerStatsCardBinding binding = DataBindingUtil.bind(view);
        RecyclerViewmodelAdapter adapter = (RecyclerViewmodelAdapter) binding.recyclerView.getAdapter();
        // A recycled view already carries the adapter from an earlier bind, so setup happens once;
        // adding the decoration on every bind would stack duplicate dividers.
        if (adapter == null) {
            adapter = new RecyclerViewmodelAdapter();
            // Nested scrolling is off so the inner list does not scroll on its own inside the
            // outer list.
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.addItemDecoration(dividerDecoration);
            binding.recyclerView.setAdapter(adapter);
        }
        // Models are replaced on every bind, because a reused adapter may still hold another
        // card's rows.
        adapter.setModels(players);
        binding.executePendingBindings();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayerStatsCardViewmodel)) return false;

        PlayerStatsCardViewmodel that = (PlayerStatsCardViewmodel) o;

        // Equal when both games are equal or both are null; the player rows are not compared.
        return !(game != null ? !game.equals(that.game) : that.game != null);
    }

    protected abstract PlayerStatsViewmodel getStatsViewmodel(Context context, PlayerGameRecord record, Game game);

}
