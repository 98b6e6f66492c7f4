/*
 * RecyclerView adapter for the team info list: one stats row for the team followed by score rows
 * for matches, each held in a NormalItemWrapper together with its view type. createView inflates
 * the list, attaches this adapter, and creates the row list and both binders, so it must run
 * before any present call. Holders are created and bound by InfoStatsBinder or InfoScoresBinder
 * according to the row's view type. The newlyFetchedData flag decides whether the next
 * presentTeamData first clears the existing rows.
 */
package com.fenvedex.esports.content.common.team.info;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.model.SideloadedModel;

import java.util.ArrayList;

public class InfoPresenter<T extends SideloadedModel> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int STATS_VIEW_TYPE = 1;
    protected static final int SCORE_VIEW_TYPE = 2;

    private Context context;
    protected LayoutInflater inflater;
    private RecyclerView rvList;

    private InfoScoresBinder scoresBinder;
    private InfoStatsBinder statsBinder;

    protected ArrayList<NormalItemWrapper> rvData;
    /**
     * Set true by the caller after a presentation; flushStaleData resets it once it has cleared
     * the rows.
     */
    private boolean newlyFetchedData;

    protected String slug;
    protected String competitionName;

    public InfoPresenter(Context context, String slug, String competitionName) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.slug = slug;
        this.competitionName = competitionName;
    }

    public View createView(MultiSwipeRefreshLayout refreshLayout, ViewGroup parent) {
        rvList = (RecyclerView) inflater.inflate(R.layout.common_team_info_layout, parent, false);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(this);
        rvData = new ArrayList<>(3);
        initBinders();
        UIUtils.setupSwipeRefreshScrolling(refreshLayout, rvList);
        return rvList;
    }

    protected void initBinders() {
        statsBinder = new InfoStatsBinder(slug, competitionName);
        scoresBinder = new InfoScoresBinder();
    }

    public void setFetchedDataState(boolean isNewData) {
        newlyFetchedData = isNewData;
    }

    /**
     * For a null item, returns false and leaves the list untouched. Otherwise it sets the
     * subtitle, clears old rows if flagged, appends the stats row and redraws the whole list. The
     * cast to Team means the item must be a Team.
     */
    public boolean presentTeamData(T item, TextView toolbarSubtitle) {
        boolean presented;
        if (item == null) {
            presented = false;
        } else {
            setToolbarSubtitle(toolbarSubtitle, (Team) item);
            flushStaleData();
            rvData.add(new NormalItemWrapper(item, STATS_VIEW_TYPE));
            notifyDataSetChanged();
            presented = true;
        }
        return  presented;
    }

    /**
     * Appends a score row tagged with the game type and notifies only that position. For example,
     * with one stats row present, the new row lands at index 1. A null match returns false and
     * changes nothing.
     */
    public boolean presentMatch(T match, int gameType) {
        boolean presented;
        if (match == null) {
            presented = false;
        } else {
            NormalItemWrapper wrappedMatch = new NormalItemWrapper(match, SCORE_VIEW_TYPE);
            wrappedMatch.gameType = gameType;
            rvData.add(wrappedMatch);
            notifyItemInserted(getItemCount()-1);
            presented = true;
        }
        return presented;
    }

    private void flushStaleData() {
        if (newlyFetchedData) {
            rvData.clear();
            setFetchedDataState(false);
        }
    }

    protected T getItem(int position) {
        return rvData.get(position).item;
    }

    protected int getGameType(int position) {
        return rvData.get(position).gameType;
    }

    @Override
    public int getItemCount() {
        return rvData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rvData.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // Any type other than SCORE_VIEW_TYPE, including STATS_VIEW_TYPE, gets a stats holder.
        switch (viewType) {
            case SCORE_VIEW_TYPE:
                holder = scoresBinder.onCreateViewHolder(parent);
                break;
            default:
                holder = statsBinder.onCreateViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null) {
            int viewType = getItemViewType(position);
            switch(viewType) {
                case SCORE_VIEW_TYPE:
                    Match match = (Match) getItem(position);
                    // The casts hold because each holder was made by the binder that
                    // onCreateViewHolder chose for the same view type.
                    scoresBinder.onBindViewHolder((InfoScoresBinder.ViewHolder) viewHolder, match, rvData.get(position).gameType);
                    break;
                default:
                    Team team = (Team) getItem(position);
                    statsBinder.onBindViewHolder((InfoStatsBinder.ViewHolder) viewHolder, team);
                    break;
            }
        }
    }

    /**
     * Builds "<esport full name><bullet spacer><country>" and drops any missing part; the spacer
     * is added only when both parts are present. A team with only a country shows just the
     * country, and one with neither gets an empty subtitle. The esport is looked up by the team's
     * slug through the application graph.
     */
    protected void setToolbarSubtitle(TextView toolbarSubtitle, Team team) {
        if (toolbarSubtitle != null) {
            StringBuilder subtitleStringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(team.getSlug())) {
                Esport esport = ScoreApplication.getGraph().getEsportProvider().findEsport(team.getSlug());
                if(esport != null) {
                    subtitleStringBuilder.append(esport.getLocalizedFullName());
                }
            }
            if (!TextUtils.isEmpty(team.getLocalizedCountry())) {
                if (subtitleStringBuilder.length() > 0) {
                    subtitleStringBuilder.append(context.getString(R.string.common_bullet_spacer));
                }
                subtitleStringBuilder.append(team.getLocalizedCountry());
            }
            toolbarSubtitle.setText(subtitleStringBuilder.toString());
        }
    }

    /**
     * gameType is set after construction and read only for score rows; stats rows keep 0.
     */
    protected class NormalItemWrapper {
        public int gameType;
        private final int viewType;
        private final T item;

        private NormalItemWrapper(T item, int viewType) {
            this.item = item;
            this.viewType = viewType;
        }
    }
}
