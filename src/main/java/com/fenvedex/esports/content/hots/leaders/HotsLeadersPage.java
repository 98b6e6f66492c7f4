/*
 * Shows the leader list for one season and lets the user switch leader category through a filter
 * dialog opened from a floating button. createContentView builds the Hots presenter and adds the
 * button only when the season has categories. fetchData checks the season and then the category
 * before it requests leaders. On success it stores them with setLeaders and calls presentData. The
 * page passes itself to FilterDialog.
 */
package com.fenvedex.esports.content.hots.leaders;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.leaders.LeadersPage;
import com.fenvedex.esports.content.common.leaders.filter.FilterDialog;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.hots.network.model.HotsLeader;
import com.fenvedex.esports.content.hots.network.request.HotsLeadersRequest;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.ModelRequest;

public class HotsLeadersPage extends LeadersPage {

    public static HotsLeadersPage newInstance(Season s) {
        return (HotsLeadersPage)new HotsLeadersPage().withArgs(s);
    }

    @Override
    protected Parcelable.Creator getLeadersCreator() {
        return HotsLeader.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup layoutContainer) {
        presenter = new HotsLeadersPresenter(getActivity());
        View view = presenter.createView(refreshableContainer, layoutContainer);
        // The button is set up only when the season is non-null and leader_categories is non-null
        // and non-empty, so a season with no categories gets no filter button.
        if (getSeason() != null && getSeason().leader_categories != null &&  getSeason().leader_categories.length > 0) {
            presenter.setupFAB(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog receives the season's categories, the current category and the
                    // tapped view's screen location; the season is read again at click time.
                    FilterDialog.showDialog(getFragmentManager(),
                            getSeason().leader_categories,  getLeaderCategory(), HotsLeadersPage.this,
                            UIUtils.getViewLocationOnScreen(view));
                }
            });
        }
        return view;
    }

    @Override
    protected void fetchData() {

        Season season = getSeason();
        if (season == null) {
            showError();
            return;
        }

        // Unlike the filtered page, a null category is not treated as an error. The page shows its
        // coming-soon state and sends no request.
        if (getLeaderCategory() == null) {
            showComingSoon();
            return;
        }

        String seasonId = String.valueOf(getSeason().id);
        HotsLeadersRequest leadersRequest = new HotsLeadersRequest(getSlug(),
                seasonId, getLeaderCategory().getRawCategory());
        leadersRequest.addSuccess(new ModelRequest.Success<HotsLeader[]>() {
            @Override
            public void onSuccess(HotsLeader[] data) {
                setLeaders(data);
                presentData();
            }
        });

        leadersRequest.addFailure(fetchFailed);

        // The spinner is shown only while no data is ready, so a later refresh does not cover
        // leaders that are already loaded.
        if(!isDataReady()) {
            showProgressBar();
        }

        asyncModelRequest(leadersRequest);
    }
}
