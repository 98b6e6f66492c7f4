/*
 * Standings page for one competition: newInstance packs the competition into the fragment
 * arguments, createContentView builds its view through a StandingsPresenter, and fetchData
 * requests the standings for the competition's current season. On success the returned array is
 * stored with setStandings and then presentData runs. Failures go to the shared fetchFailed
 * handler. getStandingsCreator gives the base class LolStanding.CREATOR as its standings creator.
 */
package com.fenvedex.esports.content.lol.standings;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.standings.StandingsPage;
import com.fenvedex.esports.content.common.standings.StandingsPresenter;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.network.request.LolStandingsRequest;
import com.fenvedex.network.ModelRequest;

public class LolStandingsPage extends StandingsPage {

    public static LolStandingsPage newInstance(Competition competition) {
        return (LolStandingsPage) new LolStandingsPage().withArgs(competition);
    }

    @Override
    protected Parcelable.Creator getStandingsCreator() {
        return LolStanding.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        presenter = new StandingsPresenter<>(getActivity());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    public void fetchData() {
        Season season = getCompetition().getCurrentSeason();
        // Without a current season there is no season id to request with, so the page shows an
        // error and sends no request.
        if (season == null) {
            showError();
        } else {
            // The numeric season id is sent as text, e.g. an id of 42 becomes "42".
            LolStandingsRequest request = new LolStandingsRequest(getSlug(), String.valueOf(season.id));
            request.addSuccess(new ModelRequest.Success<LolStanding[]>() {
                @Override
                public void onSuccess(LolStanding[] standings) {
                    // setStandings runs before presentData, so the new array is already stored
                    // when presentation starts.
                    setStandings(standings);
                    presentData();
                }
            });
            request.addFailure(fetchFailed);
            // The progress bar appears only while no data is ready yet; when data is already
            // ready, the fetch runs without it.
            if (!isDataReady()) {
                showProgressBar();
            }
            asyncModelRequest(request);
        }
    }
}
