/*
 * Shows Lol leaders for one competition's season and lets the user switch the leader category
 * through a filter dialog. createContentView builds the list and adds a floating action button
 * only when the season has at least one leader category; tapping it opens FilterDialog with this
 * page as its target. fetchData requests leaders for the season and the current category, then
 * stores and presents them. Without a season it shows an error, and without a category it shows a
 * coming-soon state.
 */
package com.fenvedex.esports.content.lol.leaders;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.leaders.LeadersPage;
import com.fenvedex.esports.content.common.leaders.filter.FilterDialog;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.request.LolLeadersRequest;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.ModelRequest;

public class LolLeadersPage extends LeadersPage {

    public static LolLeadersPage newInstance(Season currentSeason) {

        return (LolLeadersPage) new LolLeadersPage().withArgs(currentSeason);
    }

    @Override
    protected Parcelable.Creator getLeadersCreator() {

        return LolLeader.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {

        presenter = new LolLeadersPresenter(getActivity());
        View view = presenter.createView(refreshableContainer, container);
        // The button is added only if the season exists and its leader_categories array is
        // non-null and non-empty; otherwise there is nothing to choose from and no filter is
        // offered.
        if (null != getSeason() && null != getSeason().leader_categories && getSeason().leader_categories.length > 0) {
            presenter.setupFAB(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the season's categories, the current one, this page as its
                    // target and the button's screen location.
                    FilterDialog.showDialog(getFragmentManager(), getSeason().leader_categories, getLeaderCategory(),
                            LolLeadersPage.this, UIUtils.getViewLocationOnScreen(v));
                }
            });
        }
        return view;
    }

    @Override
    protected void fetchData() {
        if (getSeason() == null) {
            showError();
        } else if (this.getLeaderCategory() == null) {
            showComingSoon();
        } else {
            LolLeadersRequest request = new LolLeadersRequest(getSlug(), String.valueOf(getSeason().id),
                    getLeaderCategory().getRawCategory());
            request.addSuccess(new ModelRequest.Success<LolLeader[]>() {

                @Override
                public void onSuccess(LolLeader[] response) {

                    setLeaders(response);
                    presentData();
                }
            });
            request.addFailure(fetchFailed);

            if (!isDataReady()) {
                showProgressBar();
            }
            asyncModelRequest(request);
        }
    }
}
