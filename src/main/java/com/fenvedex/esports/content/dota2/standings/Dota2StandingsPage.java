/*
 * Standings tab for one Dota 2 competition. fetchData finds the competition's current season,
 * requests Dota 2 standings for the slug and that season, stores the result, and hands it to a
 * StandingsPresenter through presentData. The presenter must exist before presentData runs, and it
 * is created together with the content view.
 */
package com.fenvedex.esports.content.dota2.standings;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.standings.StandingsPage;
import com.fenvedex.esports.content.common.standings.StandingsPresenter;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.dota2.network.request.Dota2StandingsRequest;
import com.fenvedex.network.ModelRequest;

public class Dota2StandingsPage extends StandingsPage {

    public static Dota2StandingsPage newInstance(Competition competition) {
        return (Dota2StandingsPage) new Dota2StandingsPage().withArgs(competition);
    }

    @Override
    protected Parcelable.Creator getStandingsCreator() {
        return Dota2Standing.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // The presenter is created here because the view it returns is the page's content.
        presenter = new StandingsPresenter<>(getActivity());
        return presenter.createView(refreshableContainer, parent);
    }

    @Override
    public void fetchData() {
        Season season = getCompetition().getCurrentSeason();
        // If the competition has no current season, no request is sent and the page shows the
        // error state.
        if (season == null) {
            showError();
        } else {
            // The season id is sent as a string, so an id of 42 becomes "42".
            Dota2StandingsRequest request = new Dota2StandingsRequest(getSlug(), String.valueOf(season.id));
            request.addSuccess(new ModelRequest.Success<Dota2Standing[]>() {
                @Override
                public void onSuccess(Dota2Standing[] standings) {
                    setStandings(standings);
                    presentData();
                }
            });
            request.addFailure(fetchFailed);
            // The progress bar appears only on the first load. On a refresh the standings already
            // shown stay visible while the request runs.
            if (!isDataReady()) showProgressBar();
            asyncModelRequest(request);
        }
    }

}
