/*
 * Roster card for one team: the constructor wraps each lineup entry in a PlayerViewmodel, and bind
 * shows the rows in a nested list with dividers between them. Subclasses adjust the rows through
 * shouldShowStats and getStatOrder. These decide whether the four stat columns are filled and
 * which column holds KDA, kills, deaths and assists. Each player row fills its columns from the
 * entry's leaders and opens a player screen for players with stats.
 */
package com.fenvedex.esports.content.common.match.viewmodel.pregame;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Leader;
import com.fenvedex.esports.content.common.network.model.MatchLineup;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.databinding.CommonMatchRosterPlayerBinding;
import com.fenvedex.esports.databinding.CommonMatchupRosterCardBinding;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;
import com.fenvedex.framework.util.ContextUtils;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.recycler.DividerItemDecoration;
import com.fenvedex.recycler.ItemDecorationStrategy;

import java.util.ArrayList;

public class CommonRosterViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {
    private final Context context;
    private final LinearLayoutManager layoutManager;
    private final ArrayList<PlayerViewmodel> lineup;
    private final Competition competition;
    private final Team team;

    public CommonRosterViewmodel(Context context,
                                 Team team,
                                 MatchLineup[] lineup,
                                 Competition competition) {
        super(R.layout.common_matchup_roster_card);
        this.context = context;
        this.team = team;
        // lineup must not be null; its length sets the initial size of the list.
        this.lineup = new ArrayList<>(lineup.length);
        this.competition = competition;
        // getStatOrder and shouldShowStats can be overridden but run inside this constructor,
        // before any subclass fields are assigned, so overrides must not read such fields. All
        // rows share the same order array.
        int[] statOrder = getStatOrder();
        for (MatchLineup player : lineup) {
            this.lineup.add(new PlayerViewmodel(player, shouldShowStats(), statOrder, competition));
        }
        layoutManager = new LinearLayoutManager(context);
    }

    public Team getTeam() {
        return team;
    }

    @Override
    protected void bind(View view) {
        CommonMatchupRosterCardBinding binding = DataBindingUtil.bind(view);
        RecyclerViewmodelAdapter adapter = (RecyclerViewmodelAdapter) binding.recyclerView.getAdapter();

        // The adapter is set up only the first time a card view is bound. A recycled view keeps
        // its adapter, layout manager and divider, and adding them again would stack duplicate
        // decorations.
        if (adapter == null) {
            adapter = new RecyclerViewmodelAdapter();
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.addItemDecoration(
                    new DividerItemDecoration(UIUtils.dpToPx(1), new ColorDrawable(ContextCompat.getColor(context, R.color.shark_gray)))
                            .withDecorationStrategy(new ItemDecorationStrategy() {
                                // Remove the bottom divider
                                @Override
                                public boolean isDecorated(View child, RecyclerView parent) {
                                    // Every row but the last gets a divider: with 5 players,
                                    // positions 0 to 3 are decorated and position 4 is not.
                                    final int childPosition = parent.getChildAdapterPosition(child);
                                    final int childCount = parent.getAdapter().getItemCount();
                                    return childPosition + 1 != childCount;
                                }
                            }));

        }

        // The models are replaced on every bind, because the recycled view may have shown another
        // team's roster.
        adapter.setModels(lineup);
        binding.setViewmodel(this);
        // Applies the binding now so the views show the data at once instead of after the next
        // frame.
        binding.executePendingBindings();
    }

    protected boolean shouldShowStats() {
        return true;
    }

    /**
     * Index k holds the column for stat k, where stat 0 is KDA, 1 kills, 2 deaths and 3 assists.
     * The array needs four entries in the range 0 to 3, and a repeated value makes two stats write
     * the same column. For example, {3, 0, 1, 2} puts KDA in the fourth column and shifts the
     * other three left.
     */
    protected int[] getStatOrder() {
        return new int[]{0, 1, 2, 3};
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommonRosterViewmodel)) return false;

        CommonRosterViewmodel that = (CommonRosterViewmodel) o;

        // Two cards are equal when the team and every wrapped row match in order, using
        // PlayerViewmodel.equals.
        return (team != null ? team.equals(that.team) : that.team == null)
                && (lineup != null ? lineup.equals(that.lineup) : that.lineup == null);

    }

    /**
     * An inner class, so each row holds a reference to its card. It gets the card's settings
     * through its constructor.
     */
    public class PlayerViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {
        final MatchLineup lineup;
        private final boolean showPlayerStats;
        private final int[] statOrder;
        private final Competition competition;

        PlayerViewmodel(MatchLineup lineup, boolean showPlayerStats, int[] statOrder, Competition competition) {
            super(R.layout.common_match_roster_player);
            this.lineup = lineup;
            this.showPlayerStats = showPlayerStats;
            this.statOrder = statOrder;
            this.competition = competition;
        }

        public boolean isShowPlayerStats() {
            return showPlayerStats;
        }

        public Player getPlayer() {
            return lineup.getPlayer();
        }

        public Team getTeam() {
            return lineup.getTeam();
        }

        public void onClick(View v) {
            final Player player = getPlayer();
            final Context context = v.getContext();
            // Only players with stats open a screen. The shared element is the player image inside
            // the tapped row, and without an Activity the screen opens without a transition.
            if (player != null && player.has_stats) {
                Activity activityContext = ContextUtils.getActivityContext(context);
                if (activityContext != null) {
                    context.startActivity(
                            PlayerActivity.getIntent(context, player, competition),
                            ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    activityContext,
                                    v.findViewById(R.id.img_player),
                                    context.getString(R.string.transition_header_image)).toBundle());
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, player, competition));
                }
            }
        }

        @Override
        protected void bind(View view) {
            CommonMatchRosterPlayerBinding binding = DataBindingUtil.bind(view);
            Context context = view.getContext();
            Leader[] matchLineupLeaders = lineup.getLeaders();
            binding.setViewmodel(this);

            // All values are cleared first so a recycled row never keeps another player's numbers,
            // even when stats are hidden or the entry has no leaders.
            final TextView statValues[] = new TextView[]{binding.txtStat1Value, binding.txtStat2Value, binding.txtStat3Value, binding.txtStat4Value};
            for (TextView statValue : statValues) {
                statValue.setText(null);
            }

            if (showPlayerStats && matchLineupLeaders != null) {
                // Headers are written only here, so when stats are hidden they keep whatever the
                // layout or an earlier bind left.
                final TextView statHeaders[] = new TextView[]{binding.txtStat1Header, binding.txtStat2Header, binding.txtStat3Header, binding.txtStat4Header};

                statHeaders[statOrder[0]].setText(context.getString(R.string.kda));
                statHeaders[statOrder[1]].setText(context.getString(R.string.kills));
                statHeaders[statOrder[2]].setText(context.getString(R.string.deaths));
                statHeaders[statOrder[3]].setText(context.getString(R.string.assists));

                // Null leaders and unknown categories are skipped. If two leaders share a
                // category, the later one's text wins.
                for (Leader leader : matchLineupLeaders) {
                    if (leader != null) {
                        if (leader.isCategoryKDA()) {
                            statValues[statOrder[0]].setText(leader.formatted_stat);
                        } else if (leader.isCategoryKills()) {
                            statValues[statOrder[1]].setText(leader.formatted_stat);
                        } else if (leader.isCategoryDeaths()) {
                            statValues[statOrder[2]].setText(leader.formatted_stat);
                        } else if (leader.isCategoryAssists()) {
                            statValues[statOrder[3]].setText(leader.formatted_stat);
                        }
                    }
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PlayerViewmodel)) return false;

            PlayerViewmodel that = (PlayerViewmodel) o;

            // Rows compare by lineup entry alone.
            return lineup != null ? lineup.equals(that.lineup) : that.lineup == null;
        }
    }
}
