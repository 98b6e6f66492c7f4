/*
 * Feeds the team info list with one stats card for the team and match cards for its games. Each
 * card is drawn by a ViewBinder looked up from the team's esport by layout id. Rows are
 * ItemWrapper entries in the inherited items list, told apart by view type.
 */
package com.fenvedex.esports.content.common.team.info;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.entity.EntityInfoAdapter;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.framework.binder.BaseBinder;
import com.fenvedex.recycler.ItemWrapper;

public class TeamInfoAdapter extends EntityInfoAdapter {

    /**
     * Stats rows use 1; any other view type is treated as a match row when holders are created.
     */
    protected static final int STATS_VIEW_TYPE = 1;

    private final ViewBinder<TeamInfo, RecyclerView.ViewHolder> statsBinder;
    private final ViewBinder<TeamInfoMatch, RecyclerView.ViewHolder> scoreBinder;

    public TeamInfoAdapter(String slug) {
        super();
        // Binders come from the esport's registry, so each esport can change how stats and score
        // cards look while this adapter stays the same.
        BaseBinder binders = Find.bySlug(slug).getViewBinders();
        statsBinder = binders.getBinder(R.layout.common_team_info_stats_card);
        scoreBinder  = binders.getBinder(R.layout.common_team_info_scores_card);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case STATS_VIEW_TYPE:
                holder = statsBinder.onCreateViewHolder(parent);
                break;
            default:
                // Every type but STATS_VIEW_TYPE gets a score holder.
                holder = scoreBinder.onCreateViewHolder(parent);
                break;
        }
        return holder;
    }

    @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemWrapper wrapper = items.get(position);
        // Types other than 1 and 0 are left unbound.
        switch (wrapper.getViewType()) {
            case STATS_VIEW_TYPE:
                statsBinder.onBindViewHolder(holder, (TeamInfo) wrapper.getItem());
                break;
            // match rows are added with view type 0
            case 0:
                scoreBinder.onBindViewHolder(holder, (TeamInfoMatch) wrapper.getItem());
                break;
        }
    }

    public void addTeam(TeamInfo teamInfo) {
        // Clearing first leaves the stats card as the only row and drops any match rows, so match
        // cards must be added again after each call.
        items.clear();
        items.add(new ItemWrapper(teamInfo, STATS_VIEW_TYPE));
        notifyDataSetChanged();
    }

    /**
     * Pairs the team with the competition whose standing the stats card should show; competition
     * may be null.
     */
    public static class TeamInfo {
        public final Team team;
        public final Competition competition;

        public TeamInfo(Team team, Competition competition) {
            this.team = team;
            this.competition = competition;
        }
    }

    /**
     * One match card: the match and its heading, such as the last or next game.
     */
    public static class TeamInfoMatch {
        public final Match match;
        public final String title;

        public TeamInfoMatch(Match match, String title) {
            this.match = match;
            this.title = title;
        }
    }
}
