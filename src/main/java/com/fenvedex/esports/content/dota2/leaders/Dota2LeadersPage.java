/*
 * Shows Dota 2 leaders for one season, with a floating button that opens a filter dialog for
 * choosing the leader category. createContentView builds the presenter and, when the season lists
 * categories, wires the button to the dialog with this page as its target. fetchData then loads
 * leaders for the season and the current category and presents them on success. It stops early
 * with an error when there is no season, or with a coming-soon state when no category is set.
 */
package com.fenvedex.esports.content.dota2.leaders;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.leaders.LeadersPage;
import com.fenvedex.esports.content.common.leaders.filter.FilterDialog;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
import com.fenvedex.esports.content.dota2.network.request.Dota2LeadersRequest;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.ModelRequest;

public class Dota2LeadersPage extends LeadersPage {
    public static Dota2LeadersPage newInstance(String slug, Season season) {
        return (Dota2LeadersPage) new Dota2LeadersPage().withArgs(season);
    }

    @Override
    protected Parcelable.Creator getLeadersCreator() {
        return Dota2Leader.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        presenter = new Dota2LeadersPresenter(getActivity());
        View presenterView = presenter.createView(refreshableContainer, parent);
        // The filter button is set up only when the season is known and its category array is
        // non-null and non-empty, so a season without categories gets no filter.
        if(getSeason() != null && getSeason().leader_categories != null && getSeason().leader_categories.length > 0) {
            presenter.setupFAB(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the tapped button's location on screen along with the
                    // season's categories and the current choice.
                    FilterDialog.showDialog(getFragmentManager(),
                            getSeason().leader_categories,
                            getLeaderCategory(),
                            Dota2LeadersPage.this,
                            UIUtils.getViewLocationOnScreen(v)
                    );
                }
            });
        }
        return presenterView;
    }

    @Override
    protected void fetchData() {
        Season season = getSeason();
        if (season == null) {
            showError();
        } else if (getLeaderCategory() == null) {
            showComingSoon();
        } else {
            String seasonId = String.valueOf(getSeason().id);
            Dota2LeadersRequest request = new Dota2LeadersRequest(getSlug(), seasonId, getLeaderCategory().getRawCategory());
            request.addSuccess(new ModelRequest.Success<Dota2Leader[]>() {
                @Override
                public void onSuccess(Dota2Leader[] leaders) {
                    setLeaders(leaders);
                    presentData();
                }
            });
            request.addFailure(fetchFailed);
            // The bar is shown only when no data is ready yet, so a reload keeps the current list
            // in view instead of covering it.
            if (!isDataReady()) {
                showProgressBar();
            }
            asyncModelRequest(request);
        }
    }
}
