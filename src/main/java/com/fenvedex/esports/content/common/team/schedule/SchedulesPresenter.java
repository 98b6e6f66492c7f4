/*
 * Abstract adapter for a team's schedule list, built on the sectioned header adapter with generic
 * schedule binders for headers and rows. createView inflates the layout and attaches this adapter
 * to its list. presentData sorts grouped matches into current, upcoming and previous buckets and
 * installs them as sections in that fixed order. Row taps are forwarded to onItemClick, together
 * with the team given to the constructor; each subclass implements onItemClick.
 */
package com.fenvedex.esports.content.common.team.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.GroupedMatch;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.team.schedule.binder.GenericScheduleHeaderViewBinder;
import com.fenvedex.esports.content.common.team.schedule.binder.GenericScheduleViewBinder;
import com.fenvedex.framework.android.adapter.header.BaseHeaderRecyclerAdapter;
import com.fenvedex.framework.android.adapter.header.Header;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.recycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public abstract class SchedulesPresenter extends BaseHeaderRecyclerAdapter<Match, GenericScheduleHeaderViewBinder.GenericScheduleHeaderViewHolder, GenericScheduleViewBinder.GenericScheduleViewHolder> {

    protected Context        context;
    protected LayoutInflater inflater;
    protected GenericScheduleHeaderViewBinder headerBinder;
    protected GenericScheduleViewBinder       viewBinder;
    protected final Team team;
    protected RecyclerView recyclerView;

    /**
     * team must be non-null, since its id is read here to build the row binder.
     */
    public SchedulesPresenter(Context context, Team team) {
        this.context = context;
        this.team = team;
        this.inflater = LayoutInflater.from(context);

        headerBinder = new GenericScheduleHeaderViewBinder();
        viewBinder = new GenericScheduleViewBinder(team.id);
    }

    public View createView(MultiSwipeRefreshLayout swipe_layout, ViewGroup container) {
        final View root = inflater.inflate(R.layout.content_schedule, container, false);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);

        recyclerView.setAdapter(this);
        recyclerView.addItemDecoration(DividerItemDecoration.createForHeaderRecyclerView(context, R.dimen.default_divider_inset_margin));
        UIUtils.setupSwipeRefreshScrolling(swipe_layout, recyclerView);

        return root;
    }

    /**
     * Groups are matched by name, ignoring case. "upcoming" and "current" get their own buckets,
     * and every other name lands in previous, whose matches are reversed. Each bucket holds one
     * group, so a later group for the same bucket replaces an earlier one. Example: groups past
     * [m1, m2, m3], upcoming [m4] and an empty current give sections upcoming [m4], then previous
     * [m3, m2, m1]. When no section results, it returns false and leaves the existing sections in
     * place.
     */
    public boolean presentData(GroupedMatch[] groupedMatches) {
        final ArrayList<Section<Match>> data = new ArrayList<>();

        ArrayList<Match> upcoming_contents = null;
        ArrayList<Match> previous = null;
        ArrayList<Match> live_contents = null;

        for (GroupedMatch groupedMatch : groupedMatches) {
            // Groups with no matches are skipped before their name is checked, so they neither
            // create nor replace a bucket.
            if (groupedMatch.getMatches() == null || groupedMatch.getMatches().length <= 0) continue;

            if (groupedMatch.group_name.equalsIgnoreCase("upcoming")) {
                upcoming_contents = new ArrayList<>(Arrays.asList(groupedMatch.getMatches()));
            } else if (groupedMatch.group_name.equalsIgnoreCase("current")) {
                live_contents = new ArrayList<>(Arrays.asList(groupedMatch.getMatches()));
            } else {
                previous = new ArrayList<>(Arrays.asList(groupedMatch.getMatches()));
                Collections.reverse(previous);
            }
        }

        //Add contents in the order you wish should show up in the view: live, upcoming, and lastly previous contents.
       if (live_contents != null && !live_contents.isEmpty())
            data.add(new Section<>("current", live_contents));

        if (upcoming_contents != null && !upcoming_contents.isEmpty())
            data.add(new Section<>("upcoming", upcoming_contents));

        if (previous != null && !previous.isEmpty())
            data.add(new Section<>("previous", previous));

        if (data.size() == 0) return false;
        else {
            setSections(data);
            return true;
        }
    }

    /**
     * Header and row creation and binding are delegated to the two binders made in the
     * constructor.
     */
    @Override
    public GenericScheduleHeaderViewBinder.GenericScheduleHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return headerBinder.onCreateViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(GenericScheduleHeaderViewBinder.GenericScheduleHeaderViewHolder viewHolder, Header item) {
        headerBinder.onBindViewHolder(viewHolder, item);
    }

    @Override
    public GenericScheduleViewBinder.GenericScheduleViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        return viewBinder.onCreateViewHolder(parent);
    }

    @Override
    public void onBindNormalViewHolder(GenericScheduleViewBinder.GenericScheduleViewHolder viewHolder, final Match item) {
        viewBinder.onBindViewHolder(viewHolder, item);
        // A fresh listener is set on each bind, so a recycled holder reports the match it now
        // shows, not the one it showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(team, item);
            }
        });
    }

    protected abstract void onItemClick(Team team, Match match);
}
