/*
 * Loads and shows the standings for one competition's current season. newInstance stores the
 * competition as arguments, and createContentView places a StandingsPresenter inside the
 * refreshable container. fetchData sends a standings request by slug and season id; on success it
 * stores the array and calls presentData. When the competition has no current season it shows an
 * error and sends no request.
 */
package com.fenvedex.esports.content.csgo.standings;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.standings.StandingsPage;
import com.fenvedex.esports.content.common.standings.StandingsPresenter;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.request.CsgoStandingsRequest;
import com.fenvedex.network.ModelRequest;

public class CsgoStandingsPage extends StandingsPage {

    /**
     * The result of withArgs is cast back, so withArgs must return this same page.
     */
    public static CsgoStandingsPage newInstance(Competition competition) {
        return (CsgoStandingsPage) new CsgoStandingsPage().withArgs(competition);
    }

    @Override
    protected Parcelable.Creator getStandingsCreator() {
        return CsgoStanding.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // A new presenter replaces any earlier one in the inherited field each time the content
        // view is built.
        presenter = new StandingsPresenter<CsgoStanding>(getActivity());
        return presenter.createView(refreshableContainer, parent);
    }

    @Override
    public void fetchData() {
        Season season = getCompetition().getCurrentSeason();
        // Without a current season there is no id to ask for, so the error view is shown instead.
        if (season == null) {
            showError();
        } else {
            ModelRequest<CsgoStanding[]> standingsRequest =
                    new CsgoStandingsRequest(getSlug(), String.valueOf(season.id));
            standingsRequest.addSuccess(new ModelRequest.Success<CsgoStanding[]>() {
                @Override
                public void onSuccess(CsgoStanding[] standings) {
                    // Standings are stored before presentData runs, so presenting reads the
                    // fetched array.
                    CsgoStandingsPage.this.setStandings(standings);
                    CsgoStandingsPage.this.presentData();
                }
            });
            // Failures go to the inherited fetchFailed handler.
            standingsRequest.addFailure(fetchFailed);
            // When isDataReady is true the progress bar is skipped, so current content stays on
            // screen while the refetch runs.
            if (!isDataReady()) showProgressBar();
            asyncModelRequest(standingsRequest);
        }
    }
}
