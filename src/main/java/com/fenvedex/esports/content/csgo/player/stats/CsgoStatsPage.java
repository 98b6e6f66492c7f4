/*
 * Stats page for one CS:GO player. fetchData requests the player's game records and stores them in
 * the inherited playerGameRecords. It then hands them to a CsgoStatsPresenter, whose result picks
 * the record list or the coming-soon view. createContentView creates that presenter, so it must
 * run before presentData. The page also supplies CsgoPlayerGameRecord's Parcelable creator to the
 * base class.
 */
package com.fenvedex.esports.content.csgo.player.stats;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.player.stats.StatsPage;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayerGameRecord;
import com.fenvedex.esports.content.csgo.network.request.CsgoPlayerGameRecordsRequest;
import com.fenvedex.network.ModelRequest;

public class CsgoStatsPage extends StatsPage {

    private CsgoStatsPresenter statsPresenter;

    public static CsgoStatsPage newInstance(CsgoPlayer player) {
        return (CsgoStatsPage)(new CsgoStatsPage()).withArgs(player);
    }

    @Override
    protected Parcelable.Creator getPlayerGameRecordsCreator() {
        return CsgoPlayerGameRecord.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        statsPresenter = new CsgoStatsPresenter(getContext());
        return statsPresenter.createView(refreshableContainer, parent);
    }

    @Override
    protected void fetchData() {
        // The numeric player id is sent as a string.
        final String playerId = String.valueOf(getPlayer().id);
        final CsgoPlayerGameRecordsRequest request = new CsgoPlayerGameRecordsRequest(getSlug(), playerId);
        request.addSuccess(new ModelRequest.Success<CsgoPlayerGameRecord[]>() {
            @Override
            public void onSuccess(CsgoPlayerGameRecord[] records) {
                // The records are stored before presentData, which reads them.
                playerGameRecords = records;
                presentData();
            }
        });
        request.addFailure(fetchFailed);

        // In case where we have data and are pull to refreshing, don't show progress
        if(!isDataReady()) {
            showProgressBar();
        }

        asyncModelRequest(request);
    }

    @Override
    protected void presentData() {
        // The presenter returns false for an empty record array; coming soon is then shown instead
        // of the list.
        if (statsPresenter.presentData(playerGameRecords)) {
            showDataView();
        } else {
            showComingSoon();
        }
    }
}
