/*
 * Shows the Lol leader list for one season and one fixed leader category, as a single page inside
 * the leaders pager. newInstance stores both as arguments. fetchData requests leaders for the
 * season id and the category's raw name, stores the result with setLeaders and presents it.
 * getLeadersCreator lets the base class restore stored leaders as LolLeader objects. No filter
 * button is added; the category comes only from the arguments.
 */
package com.fenvedex.esports.content.lol.leaders;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.leaders.FilteredLeadersPage;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.request.LolLeadersRequest;
import com.fenvedex.esports.network.model.LeaderCategory;
import com.fenvedex.network.ModelRequest;

public class LolFilteredLeadersPage extends FilteredLeadersPage {

    public LolFilteredLeadersPage() {

    }

    public static LolFilteredLeadersPage newInstance(Season currentSeason, LeaderCategory leadersCategory) {

        return (LolFilteredLeadersPage) new LolFilteredLeadersPage().withArgs(currentSeason, leadersCategory);
    }

    @Override
    protected Parcelable.Creator getLeadersCreator() {

        return LolLeader.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        presenter = new LolLeadersPresenter(getActivity());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        // A competition without a current season gives a null season here, so the page shows an
        // error instead of building a request from a missing id.
        if (getSeason() == null) {
            showError();
        } else {
            // The season id is sent as text alongside the category's raw name; for example season
            // id 12 becomes "12".
            LolLeadersRequest request = new LolLeadersRequest(getSlug(), String.valueOf(getSeason().id), getLeaderCategory().getRawCategory());
            request.addSuccess(new ModelRequest.Success<LolLeader[]>() {

                @Override
                public void onSuccess(LolLeader[] response) {

                    setLeaders(response);
                    presentData();
                }
            });
            request.addFailure(fetchFailed);

            // The progress bar appears only while no leaders are ready, so a refetch keeps the
            // current list in view.
            if (!isDataReady()) {
                showProgressBar();
            }
            asyncModelRequest(request);
        }
    }
}
