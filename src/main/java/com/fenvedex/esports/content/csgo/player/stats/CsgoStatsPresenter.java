/*
 * Shows a player's game records in a sectioned RecyclerView. The constructor puts CS:GO header and
 * row binders into the inherited fields. createView inflates the list layout and sets up the
 * RecyclerView, and presentData then wraps the records into one section headed "Recent". The
 * create and bind callbacks delegate to those binders, casting the row binder and each record to
 * their CS:GO types. presentData uses the inherited recyclerView, so createView must be called
 * first.
 */
package com.fenvedex.esports.content.csgo.player.stats;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.common.player.stats.StatsAdapterPresenter;
import com.fenvedex.esports.content.common.player.stats.StatsHeaderBinder;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayerGameRecord;
import com.fenvedex.framework.android.adapter.header.Header;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CsgoStatsPresenter extends StatsAdapterPresenter<PlayerGameRecord, StatsHeaderBinder.ViewHolder, CsgoStatsViewBinder.NormalVH> {

    /**
     * Copy of the last non-empty record array presented; each such call replaces it.
     */
    private ArrayList<PlayerGameRecord> playerGameRecords;

    public CsgoStatsPresenter(Context context) {
        super(context);
        headerBinder = new CsgoStatsHeaderBinder();
        viewBinder = new CsgoStatsViewBinder();
    }

    /**
     * Inflates the stats view into baseView
     */
    public View createView(MultiSwipeRefreshLayout refreshLayout, ViewGroup baseView) {
        final View container = inflater.inflate(R.layout.common_content_stat, baseView, false);
        setupRecyclerView(R.id.rvList, container, refreshLayout);
        return container;
    }

    /**
     * Use this to trigger presentation after the rvAdapter has been initialized
     */
    public boolean presentData(PlayerGameRecord[] playerGameRecords) {
        boolean success;
        // An empty array returns false and leaves the previous sections and layout manager as they
        // were.
        if(playerGameRecords.length == 0) {
            success = false;
        } else {
            // Copies into a new ArrayList so the list is not backed by the caller's array, as the
            // list from Arrays.asList alone would be.
            this.playerGameRecords = new ArrayList<>(Arrays.asList(playerGameRecords));
            // A new LinearLayoutManager is set on every non-empty call.
            recyclerView.setLayoutManager( new LinearLayoutManager(context) );
            final Header sectionHeader = new Header("Recent");
            final List<Section<PlayerGameRecord>> rvSections = new ArrayList<Section<PlayerGameRecord>>();
            // All records go into one section: five records give one "Recent" header followed by
            // five rows.
            rvSections.add(new Section<>(sectionHeader, this.playerGameRecords));
            setSections(rvSections);
            success = true;
        }
        return success;
    }

    /*
     *  ----------------------------------------- VIEW BINDING -----------------------------------------
     */

    @Override
    public StatsHeaderBinder.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return headerBinder.onCreateViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(StatsHeaderBinder.ViewHolder viewHolder, Header header) {
        headerBinder.onBindViewHolder(viewHolder, header);
    }
    @Override
    public CsgoStatsViewBinder.NormalVH onCreateNormalViewHolder(ViewGroup parent) {
        // viewBinder has the base binder type; the constructor set it to a CsgoStatsViewBinder,
        // which makes this cast hold.
        final CsgoStatsViewBinder csgoStatsViewBinder = (CsgoStatsViewBinder) viewBinder;
        return csgoStatsViewBinder.onCreateViewHolder(parent, inflater);
    }

    @Override
    public void onBindNormalViewHolder(CsgoStatsViewBinder.NormalVH viewHolder, PlayerGameRecord record) {
        final CsgoStatsViewBinder csgoStatsViewBinder = (CsgoStatsViewBinder) viewBinder;
        // Each record is cast, so every record placed in the sections must be a
        // CsgoPlayerGameRecord.
        csgoStatsViewBinder.onBindViewHolder(viewHolder, (CsgoPlayerGameRecord)record);
    }
}
