/*
 * Shows one Dota 2 leaders list for a season and a leader category that are fixed when the page is
 * created. The base page holds the shared state. This subclass supplies the parcel creator for
 * stored leaders, a presenter whose taps open a player screen, and the request that loads the
 * leaders. When that request succeeds, the leaders are stored and then presented.
 */
package com.fenvedex.esports.content.dota2.leaders;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.leaders.FilteredLeadersPage;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
import com.fenvedex.esports.content.dota2.network.request.Dota2LeadersRequest;
import com.fenvedex.esports.network.model.LeaderCategory;
import com.fenvedex.network.ModelRequest;

public class Dota2FilteredLeadersPage extends FilteredLeadersPage {
    public static Dota2FilteredLeadersPage newInstance(Season season, LeaderCategory leaderCategory) {
        return (Dota2FilteredLeadersPage) new Dota2FilteredLeadersPage().withArgs(season, leaderCategory);
    }

    /**
     * Gives the base page the creator it needs to rebuild Dota2Leader objects from parcels.
     */
    @Override
    protected Parcelable.Creator getLeadersCreator() {
        return Dota2Leader.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        presenter = new Dota2LeadersPresenter(getActivity());
        return presenter.createView(refreshableContainer, parent);
    }

    @Override
    protected void fetchData() {
        Season season = getSeason();
        // Without a season there is no id to request with, so an error is shown and no request is
        // sent.
        if (season == null) {
            showError();
        } else {
            // The season id is sent as a string, so id 42 is sent as "42".
            Dota2LeadersRequest request = new Dota2LeadersRequest(getSlug(), String.valueOf(season.id), getLeaderCategory().getRawCategory());
            request.addSuccess(new ModelRequest.Success<Dota2Leader[]>() {
                @Override
                public void onSuccess(Dota2Leader[] leaders) {
                    setLeaders(leaders);
                    presentData();
                }
            });
            request.addFailure(fetchFailed);
            // The progress bar appears only when no leaders are ready yet, so reloading over a
            // shown list does not cover it with the bar.
            if (!isDataReady()) {
                showProgressBar();
            }
            asyncModelRequest(request);
        }
    }
}
