/*
 * Stats tab for a Dota 2 player. It requests the player's game records by competition slug and
 * player id and stores the response in the inherited playerGameRecords. It then hands the records
 * to a Dota2StatsPresenter, whose result decides between the data view and the coming-soon view.
 */
package com.fenvedex.esports.content.dota2.player.stats;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.player.stats.StatsPage;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;
import com.fenvedex.esports.content.dota2.network.request.Dota2PlayerGameRecordsRequest;
import com.fenvedex.network.ModelRequest;

public class Dota2StatsPage extends StatsPage {
    private Dota2StatsPresenter statsPresenter;

    public static Dota2StatsPage newInstance(Dota2Player player) {
        return (Dota2StatsPage) new Dota2StatsPage().withArgs(player);
    }

    @Override
    protected Parcelable.Creator getPlayerGameRecordsCreator() {
        return Dota2PlayerGameRecord.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // presentData uses statsPresenter, so createContentView must run before any success
        // callback reaches it.
        statsPresenter = new Dota2StatsPresenter(getContext());
        return statsPresenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        final String playerId = String.valueOf(getPlayer().id);
        final Dota2PlayerGameRecordsRequest playerGameRecordsRequest = new Dota2PlayerGameRecordsRequest(getSlug(), playerId);

        playerGameRecordsRequest.addSuccess(new ModelRequest.Success<Dota2PlayerGameRecord[]>() {
            @Override
            public void onSuccess(Dota2PlayerGameRecord[] response) {
                playerGameRecords = response;
                presentData();
            }
        });
        playerGameRecordsRequest.addFailure(fetchFailed);

        // When data is already ready, the progress bar is skipped, so the current content stays on
        // screen while the request runs.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(playerGameRecordsRequest);
    }

    @Override
    protected void presentData() {
        // An empty response makes the presenter return false, and the page then shows coming-soon
        // instead of an empty list.
        if (statsPresenter.presentData(playerGameRecords)) {
            showDataView();
        } else {
            showComingSoon();
        }
    }

}// END of Dota2StatsPage class
