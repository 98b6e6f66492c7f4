/*
 * Stats tab for one Hots player. newInstance stores the player. fetchData requests that player's
 * game records by slug and id, keeps the array in the inherited playerGameRecords field and
 * presents it. presentData asks HotsStatsPresenter to build the list, then shows the data view, or
 * the coming-soon view when the presenter reports that there is nothing to show.
 */
package com.fenvedex.esports.content.hots.player.stats;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.player.stats.StatsPage;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.esports.content.hots.network.model.HotsPlayerGameRecord;
import com.fenvedex.esports.content.hots.network.request.HotsPlayerGameRecordsRequest;
import com.fenvedex.network.ModelRequest;

public class HotsStatsPage extends StatsPage {
    /**
     * Created in createContentView. presentData reads it, so the content view must exist before a
     * fetch succeeds.
     */
    private HotsStatsPresenter statsPresenter;

    public static HotsStatsPage newInstance(HotsPlayer player) {
        return (HotsStatsPage)new HotsStatsPage().withArgs(player);
    }

    @Override
    protected Parcelable.Creator getPlayerGameRecordsCreator() {
        // Gives the base class the Parcelable creator for Hots game records.
        return HotsPlayerGameRecord.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        statsPresenter = new HotsStatsPresenter(getContext());
        return statsPresenter.createView(refreshableContainer, parent);
    }

    @Override
    protected void fetchData() {
        // The request takes the numeric id as text.
        String playerId = String.valueOf(getPlayer().id);
        HotsPlayerGameRecordsRequest request = new HotsPlayerGameRecordsRequest(getPlayer().getSlug(), playerId);
        request.addSuccess(new ModelRequest.Success<HotsPlayerGameRecord[]>() {
            @Override
            public void onSuccess(HotsPlayerGameRecord[] records) {
                // The records are stored in the inherited field before presenting, so the base
                // class keeps the latest set.
                playerGameRecords = records;
                presentData();
            }
        });
        request.addFailure(fetchFailed);

        // The spinner appears only when nothing is ready yet, so refreshing shown stats keeps them
        // visible.
        if(!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(request);
    }

    @Override
    protected void presentData() {
        // The presenter returns false for an empty array. For example, 0 records leads to
        // showComingSoon, and 3 records lead to showDataView.
        if(statsPresenter.presentData(playerGameRecords)) {
            showDataView();
        }
        else {
            showComingSoon();
        }
    }
}
