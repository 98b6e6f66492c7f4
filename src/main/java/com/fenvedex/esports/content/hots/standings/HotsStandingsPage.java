/*
 * Loads and shows one competition's standings for this game. newInstance stores the competition as
 * the page arguments, and createContentView builds a StandingsPresenter over the refreshable
 * container. fetchData requests standings for the competition's current season. On success it
 * stores them with setStandings and then calls presentData; on failure it goes to the shared
 * fetchFailed handler.
 */
package com.fenvedex.esports.content.hots.standings;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.standings.StandingsPage;
import com.fenvedex.esports.content.common.standings.StandingsPresenter;
import com.fenvedex.esports.content.hots.network.model.HotsStanding;
import com.fenvedex.esports.content.hots.network.request.HotsStandingsRequest;
import com.fenvedex.network.ModelRequest;

public class HotsStandingsPage extends StandingsPage{

    public static HotsStandingsPage newInstance(Competition competition) {
        return (HotsStandingsPage) new HotsStandingsPage().withArgs(competition);
    }

    @Override
    protected Parcelable.Creator getStandingsCreator() {
        return HotsStanding.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The presenter is typed to HotsStanding to match the creator returned by
        // getStandingsCreator.
        presenter = new StandingsPresenter<HotsStanding>(getActivity());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    public void fetchData() {
        Season season = getCompetition().getCurrentSeason();
        // Without a current season there is no id to request, so an error is shown and no request
        // is sent.
        if (season == null) {
            showError();
            return;
        }
        // The season id is sent as a string, so id 42 becomes "42".
        HotsStandingsRequest request = new HotsStandingsRequest(getSlug(), String.valueOf(season.id));
        request.addSuccess(new ModelRequest.Success<HotsStanding[]>() {
            @Override
            public void onSuccess(HotsStanding[] data) {
                setStandings(data);
                presentData();
            }
        });
        request.addFailure(fetchFailed);

        // The progress bar appears only when no data is ready yet, so a refresh over existing
        // standings skips it.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(request);
    }
}
