/*
 * Turns Hots game records into a recycler list with a single section. The constructor installs the
 * Hots header and row binders. createView inflates the stat layout and sets up the recycler.
 * presentData copies the records into one section under a single header. The four view-holder
 * overrides pass creating and binding to those two binders, casting to the Hots types where
 * needed.
 */
package com.fenvedex.esports.content.hots.player.stats;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.common.player.stats.StatsAdapterPresenter;
import com.fenvedex.esports.content.common.player.stats.StatsHeaderBinder;
import com.fenvedex.esports.content.hots.network.model.HotsPlayerGameRecord;
import com.fenvedex.framework.android.adapter.header.Header;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotsStatsPresenter extends StatsAdapterPresenter<PlayerGameRecord, StatsHeaderBinder.ViewHolder, HotsStatsViewBinder.NormalVH> {
    /**
     * A copy of the last records presented, used as the rows of the single section.
     */
    private ArrayList<PlayerGameRecord> playerGameRecords;

    public HotsStatsPresenter(Context context) {
        super(context);

        // Both binders are set in the constructor, so they exist before any header or row holder
        // is created.
        headerBinder = new HotsStatsHeaderBinder();
        viewBinder = new HotsStatsViewBinder();
    }

    public View createView(MultiSwipeRefreshLayout refreshLayout, ViewGroup parent) {
        View container = inflater.inflate(R.layout.common_content_stat, parent, false);

        // Finds the recycler by id inside the new container and links its scrolling to the refresh
        // layout.
        setupRecyclerView(R.id.rvList, container, refreshLayout);

        return container;
    }

    public boolean presentData(PlayerGameRecord[] records) {
        // records must be non-null. An empty array returns false and leaves the current list as it
        // is.
        if (records.length == 0) {
            return false;
        }

        // Copied into an ArrayList because Arrays.asList only gives a fixed-size view of the
        // array.
        playerGameRecords = new ArrayList<>(Arrays.asList(records));

        // A fresh layout manager is set each time data is presented.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // All records go into a single section under one header
        Header sectionHeader = new Header("Recent");
        List<Section<PlayerGameRecord>> rvSections = new ArrayList<Section<PlayerGameRecord>>();
        rvSections.add(new Section<PlayerGameRecord>(sectionHeader, playerGameRecords));
        // For example, 5 records produce one "Recent" header followed by 5 rows.
        setSections(rvSections);

        return true;
    }

    @Override
    public StatsHeaderBinder.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return headerBinder.onCreateViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(StatsHeaderBinder.ViewHolder viewHolder, Header header) {
        headerBinder.onBindViewHolder(viewHolder, header);
    }

    @Override
    public HotsStatsViewBinder.NormalVH onCreateNormalViewHolder(ViewGroup parent) {
        // The field is typed as the base binder. The constructor always sets a
        // HotsStatsViewBinder, so the cast holds.
        HotsStatsViewBinder lolStatsViewBinder = (HotsStatsViewBinder)viewBinder;
        return lolStatsViewBinder.onCreateViewHolder(parent, inflater);
    }

    @Override
    public void onBindNormalViewHolder(HotsStatsViewBinder.NormalVH viewHolder, PlayerGameRecord record) {
        HotsStatsViewBinder lolStatsViewBinder = (HotsStatsViewBinder)viewBinder;
        // Each record in the list must be a HotsPlayerGameRecord for this cast.
        lolStatsViewBinder.onBindViewHolder(viewHolder, (HotsPlayerGameRecord)record);
    }
}
