/*
 * Shows a season's team standings as a RecyclerView adapter with one header section, handing the
 * creation and binding of header and row views to two binder objects. createView must run before
 * presentData, because presentData calls into the RecyclerView that createView looks up and
 * attaches this adapter to. presentData accepts only a non-empty array whose season type is "wins"
 * or "points", ignoring case. It stores that type and wraps all rows in a single labelled section.
 * Each bound row then gets the column format for the stored type and a click handler that opens
 * the team screen.
 */
package com.fenvedex.esports.content.common.standings;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.common.standings.binder.GenericStandingsHeaderViewBinder;
import com.fenvedex.esports.content.common.standings.binder.GenericStandingsViewBinder;
import com.fenvedex.esports.content.common.team.TeamActivity;
import com.fenvedex.framework.android.adapter.header.BaseHeaderRecyclerAdapter;
import com.fenvedex.framework.android.adapter.header.Header;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.android.view.ViewFinder;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.recycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * T lets callers keep a Standing subtype through binding and the presentStandingsItem hooks.
 */
public class StandingsPresenter<T extends Standing> extends BaseHeaderRecyclerAdapter<T,
        GenericStandingsHeaderViewBinder.GenericStandingsHeaderViewHolder,
        GenericStandingsViewBinder.GenericStandingsViewHolder> {

    public static final String WINS = "wins";
    public static final String POINTS = "points";

    /**
     * Raw season type as received, so its case may differ from the constants. It stays null until
     * presentData succeeds.
     */
    private String standingsType;
    protected GenericStandingsViewBinder<T> standingsViewBinder;
    protected GenericStandingsHeaderViewBinder standingsHeaderViewBinder;
    private Context context;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;

    public StandingsPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        standingsViewBinder = new GenericStandingsViewBinder<T>();
        standingsHeaderViewBinder = new GenericStandingsHeaderViewBinder();

    }

    /**
     * Attaches this adapter to the inflated list and returns the root view for the caller to
     * place; presentData fails on a null list if this has not run.
     */
    public View createView(MultiSwipeRefreshLayout refreshLayout, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.content_standings, parent, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Uses the header-aware divider factory so that header rows and team rows sit in the same
        // list.
        recyclerView.addItemDecoration(DividerItemDecoration.createForHeaderRecyclerView(context, R.dimen.default_divider_inset_margin));
        recyclerView.setAdapter(this);
        UIUtils.setupSwipeRefreshScrolling(refreshLayout, recyclerView);

        return rootView;
    }

    /**
     * Returns false and leaves the current sections untouched for an empty array or any other
     * type. For example, "Points" with 10 rows yields one section of 10 and returns true.
     */
    public boolean presentData(Standing[] standings, Season season) {
        if (standings.length != 0 &&
                (season.getRawStandingsType().equalsIgnoreCase(WINS) ||
                        season.getRawStandingsType().equalsIgnoreCase(POINTS))) {
            // Scheduled before the sections change so the animation plays on the layout pass the
            // new data triggers.
            recyclerView.scheduleLayoutAnimation();
            standingsType = season.getRawStandingsType();
            // The cast erases to Standing[] because T extends Standing, so it never fails at
            // runtime; the copy gives a mutable list.
            List<T> standingsList = new ArrayList<>(Arrays.asList((T[]) standings));
            List<Section<T>> data = new ArrayList<>();
            // The section label is always the lower-case constant, whatever the raw type's case,
            // and the header binder compares against that label.
            if (standingsType.equalsIgnoreCase(WINS)) {
                data.add(new Section<T>(WINS, standingsList));
            } else {
                data.add(new Section<T>(POINTS, standingsList));
            }
            setSections(data);
            return true;
        }
        return false;
    }

    @Override
    public GenericStandingsHeaderViewBinder.GenericStandingsHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return standingsHeaderViewBinder.onCreateViewHolder(parent);
    }

    @Override
    public GenericStandingsViewBinder.GenericStandingsViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        return standingsViewBinder.onCreateViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(GenericStandingsHeaderViewBinder.GenericStandingsHeaderViewHolder viewHolder, Header header) {
        standingsHeaderViewBinder.onBindViewHolder(viewHolder, header);
    }

    /**
     * Sets a fresh listener on every bind, replacing the one left on a recycled row; clicks on
     * rows without a team do nothing.
     */
    @Override
    public void onBindNormalViewHolder(GenericStandingsViewBinder.GenericStandingsViewHolder viewHolder, final T standing) {
        standingsViewBinder.onBindViewHolder(viewHolder, standing);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (standing.getTeam() != null) {
                    final Context context = v.getContext();
                    final Intent intent = TeamActivity.getIntent(context,
                            standing.getSlug(),
                            String.valueOf(standing.getTeam().id),
                            standing.getTeam().getLocalizedFullName(),
                            standing.competition);
                    context.startActivity(intent);
                }
            }
        });
        // A null standingsType, before any successful presentData, falls through to the points
        // layout.
        if (WINS.equalsIgnoreCase(standingsType)) {
            presentStandingsItemWins(viewHolder.itemView, standing);
        } else {
            presentStandingsItemPoints(viewHolder.itemView, standing);
        }
    }

    /**
     * The points column is reused here to show the last-five wins-losses record, using the same
     * format string as the overall record.
     */
    protected void presentStandingsItemWins(View view, T standing) {
        ViewFinder.textViewById(view, R.id.txt_team_record).setText(context.getString(R.string.common_standings_wins_record,
                standing.wins, standing.losses));
        ViewFinder.textViewById(view, R.id.txt_team_points).setText(context.getString(R.string.common_standings_wins_record,
                standing.last_five_wins, standing.last_five_losses));
    }

    /**
     * Record shows wins, losses and ties, and the points column shows the total as a plain number.
     */
    protected void presentStandingsItemPoints(View view, T standing) {
        ViewFinder.textViewById(view, R.id.txt_team_record).setText(context.getString(R.string.common_standings_points_record,
                standing.wins, standing.losses, standing.ties));
        ViewFinder.textViewById(view, R.id.txt_team_points).setText(String.valueOf(standing.points));
    }
}
