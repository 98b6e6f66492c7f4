/*
 * Turns an array of Dota 2 game records into a one-section list under the header "Recent", driving
 * a RecyclerView through the inherited adapter-presenter. The constructor installs the Dota 2
 * header and row binders, createView inflates the layout and sets up the list, and presentData
 * then supplies the rows. The four view-holder callbacks only forward to the binders. The row
 * callbacks cast the binder and each item to their Dota 2 types, so every item must be a
 * Dota2PlayerGameRecord.
 */
package com.fenvedex.esports.content.dota2.player.stats;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.common.player.stats.StatsAdapterPresenter;
import com.fenvedex.esports.content.common.player.stats.StatsHeaderBinder;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;
import com.fenvedex.framework.android.adapter.header.Header;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Presenter for presenting Dota2 Player statistics data
 */
public class Dota2StatsPresenter
        extends StatsAdapterPresenter<PlayerGameRecord, StatsHeaderBinder.ViewHolder, Dota2StatsViewBinder.NormalVH> {
    /**
     * Holds a copy of the last non-empty records array and is replaced on each presentData call
     * that has records.
     */
    private ArrayList<PlayerGameRecord> playerGameRecords;

    /**
     * @param context Activity context
     */
    public Dota2StatsPresenter(Context context) {
        super(context);
        // The view-holder callbacks below forward to these binders, so both must be set before the
        // list creates any rows.
        headerBinder = new Dota2StatsHeaderBinder();
        viewBinder = new Dota2StatsViewBinder();
    }

    public View createView(MultiSwipeRefreshLayout refreshableContainer, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.common_content_stat, container, false);
        // Sets up the list from the rvList view of the inflated layout. presentData later uses the
        // resulting recyclerView, so createView must run first.
        setupRecyclerView(R.id.rvList, contentView, refreshableContainer);
        return contentView;
    }

    /**
     * Populate the view with the player game records data
     *
     * @param records player game records response from a request
     * @return boolean for whether the presenter has data to present
     */
    public boolean presentData(PlayerGameRecord[] records) {
        // An empty array returns false at once and leaves the list as it was, so the caller can
        // show another state.
        if (records.length == 0) {
            return false;
        }

        playerGameRecords = new ArrayList<>(Arrays.asList(records));
        // A new layout manager is set on every call that has records.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        Header sectionHeader = new Header("Recent");
        List<Section<PlayerGameRecord>> rvSections = new ArrayList<>();
        // All records go into a single section; for example, three records give one "Recent"
        // header followed by three rows.
        rvSections.add(new Section<PlayerGameRecord>(sectionHeader, playerGameRecords));
        setSections(rvSections);
        return true;
    }

    @Override
    public StatsHeaderBinder.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return headerBinder.onCreateViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(StatsHeaderBinder.ViewHolder holder, Header item) {
        headerBinder.onBindViewHolder(holder, item);
    }

    @Override
    public Dota2StatsViewBinder.NormalVH onCreateNormalViewHolder(ViewGroup parent) {
        Dota2StatsViewBinder dota2StatsViewBinder = (Dota2StatsViewBinder) viewBinder;
        return dota2StatsViewBinder.onCreateViewHolder(parent, inflater);
    }

    @Override
    public void onBindNormalViewHolder(Dota2StatsViewBinder.NormalVH holder, PlayerGameRecord item) {
        Dota2StatsViewBinder dota2StatsViewBinder = (Dota2StatsViewBinder) viewBinder;
        dota2StatsViewBinder.onBindViewHolder(holder, (Dota2PlayerGameRecord) item);
    }
}// END of Dota2StatsPresenter class
