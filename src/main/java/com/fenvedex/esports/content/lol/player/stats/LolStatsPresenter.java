/*
 * Turns an array of game records into a one-section RecyclerView list titled "Recent". createView
 * inflates the layout and sets up recyclerView, and it must run before presentData uses it. The
 * base adapter calls the four create and bind overrides, and each one forwards to the header or
 * row binder set in the constructor.
 */
package com.fenvedex.esports.content.lol.player.stats;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.common.player.stats.StatsAdapterPresenter;
import com.fenvedex.esports.content.common.player.stats.StatsHeaderBinder;
import com.fenvedex.esports.content.lol.network.model.LolPlayerGameRecord;
import com.fenvedex.framework.android.adapter.header.Header;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LolStatsPresenter extends StatsAdapterPresenter<PlayerGameRecord, StatsHeaderBinder.ViewHolder, LolStatsViewBinder.NormalVH> {
    /**
     * Holds a list built from the last non-empty array given to presentData; an empty array leaves
     * the previous list in place.
     */
    private ArrayList<PlayerGameRecord> playerGameRecords;

    public LolStatsPresenter(Context context) {
        super(context);
        headerBinder = new LolStatsHeaderBinder();
        viewBinder = new LolStatsViewBinder();
    }

    public View createView(MultiSwipeRefreshLayout refreshableContainer, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.common_content_stat, container, false);
        setupRecyclerView(R.id.rvList, rootView, refreshableContainer);
        return rootView;
    }

    public boolean presentData(PlayerGameRecord[] playerGameRecordsArray) {
        boolean retVal = true;
        // With no records the method returns false without touching the list, so the caller can
        // show a placeholder.
        if (playerGameRecordsArray.length == 0) {
            retVal = false;
        } else {
            // Wrapping Arrays.asList in a new ArrayList gives a resizable list separate from the
            // caller's array.
            playerGameRecords = new ArrayList<>(Arrays.asList(playerGameRecordsArray));
            // A new layout manager is attached on every successful call.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            List<Section<PlayerGameRecord>> rvSections = new ArrayList<>();

            // The title is a fixed string, and every record goes under this single header in array
            // order.
            Header sectionHeader = new Header("Recent");
            rvSections.add(new Section<>(sectionHeader, playerGameRecords));

            setSections(rvSections);
        }
        return retVal;
    }

    @Override
    public StatsHeaderBinder.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return headerBinder.onCreateViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(StatsHeaderBinder.ViewHolder holder, Header header) {
        headerBinder.onBindViewHolder(holder, header);
    }

    @Override
    public LolStatsViewBinder.NormalVH onCreateNormalViewHolder(ViewGroup parent) {
        // The cast holds because the constructor stores a LolStatsViewBinder in viewBinder.
        LolStatsViewBinder statsViewBinder = (LolStatsViewBinder) viewBinder;
        return statsViewBinder.onCreateViewHolder(parent, inflater);
    }

    @Override
    public void onBindNormalViewHolder(LolStatsViewBinder.NormalVH holder, PlayerGameRecord playerGameRecord) {
        LolStatsViewBinder statsViewBinder = (LolStatsViewBinder) viewBinder;
        // Each record is cast to LolPlayerGameRecord, so the list must hold only that subtype.
        statsViewBinder.onBindViewHolder(holder, (LolPlayerGameRecord) playerGameRecord);
    }
}
