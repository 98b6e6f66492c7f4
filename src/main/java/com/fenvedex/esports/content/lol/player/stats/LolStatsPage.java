/*
 * Fragment page for a player's recent game records. createContentView builds a LolStatsPresenter,
 * and fetchData sends an asynchronous request whose success callback stores the records and calls
 * presentData, which shows the list or a coming-soon view. presentData uses lolPresenter, so
 * createContentView must have run before records arrive.
 */
package com.fenvedex.esports.content.lol.player.stats;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.player.stats.StatsPage;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.network.model.LolPlayerGameRecord;
import com.fenvedex.esports.content.lol.network.request.LolPlayerGameRecordsRequest;
import com.fenvedex.network.ModelRequest;

public class LolStatsPage extends StatsPage {
    private LolStatsPresenter lolPresenter;

    public static LolStatsPage newInstance(LolPlayer player) {
        // withArgs is the base-class builder, and its result is cast back to this subtype.
        return (LolStatsPage) new LolStatsPage().withArgs(player);
    }

    @Override
    protected Parcelable.Creator getPlayerGameRecordsCreator() {
        // Gives the base class the creator for rebuilding the stored record array as
        // LolPlayerGameRecord items.
        return LolPlayerGameRecord.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        lolPresenter = new LolStatsPresenter(getContext());
        return lolPresenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        String playerId = String.valueOf(getPlayer().id);
        // The request is keyed by both the player's slug and the numeric id converted to a string.
        LolPlayerGameRecordsRequest request = new LolPlayerGameRecordsRequest(getPlayer().getSlug(), playerId);
        request.addSuccess(new ModelRequest.Success<LolPlayerGameRecord[]>() {
            @Override
            public void onSuccess(LolPlayerGameRecord[] playerGameRecords) {
                LolStatsPage.this.playerGameRecords = playerGameRecords;
                presentData();
            }
        });
        request.addFailure(fetchFailed);

        // The progress bar appears only when isDataReady reports no data, so a refresh with
        // records already shown keeps the current view up.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(request);
    }

    @Override
    protected void presentData() {
        // An empty array makes the presenter return false, which shows coming soon instead of an
        // empty list.
        if (lolPresenter.presentData(playerGameRecords)) {
            showDataView();
        } else {
            showComingSoon();
        }
    }
}
