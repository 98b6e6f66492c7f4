/*
 * Leaders page for a single competition's season. It builds its list through a CsgoLeaderPresenter
 * and adds a filter button when the season defines leader categories; the button opens
 * FilterDialog with this page as the receiver. fetchData stops with an error when there is no
 * season and with a coming-soon state when no category is selected. Otherwise it requests the
 * leaders for the slug, season id and raw category, then stores and presents them.
 */
package com.fenvedex.esports.content.csgo.leaders;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.leaders.LeadersPage;
import com.fenvedex.esports.content.common.leaders.filter.FilterDialog;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.request.CsgoLeadersRequest;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.ModelRequest;

public class CsgoLeadersPage extends LeadersPage {

    public static CsgoLeadersPage newInstance(Season season) {
        return (CsgoLeadersPage) new CsgoLeadersPage().withArgs(season);
    }

    @Override
    protected Parcelable.Creator getLeadersCreator() {
        return CsgoLeader.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        presenter = new CsgoLeaderPresenter(getActivity());
        View contentView = presenter.createView(refreshableContainer, container);

        // The filter button is only set up when the season has a non-null, non-empty category
        // array; otherwise the page shows no filter control.
        if (getSeason() != null && getSeason().leader_categories != null && getSeason().leader_categories.length > 0) {
            presenter.setupFAB(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog receives all of the season's categories, the current selection,
                    // this page as the target, and the tapped button's on-screen location.
                    FilterDialog.showDialog(getFragmentManager(),
                            getSeason().leader_categories,
                            getLeaderCategory(),
                            CsgoLeadersPage.this,
                            UIUtils.getViewLocationOnScreen(view));
                }
            });
        }

        return contentView;
    }

    @Override
    protected void fetchData() {
        Season season = getSeason();

        if (season == null) {
            showError();
            return;
        }

        // A season without a chosen category shows coming-soon instead of sending a request.
        if (getLeaderCategory() == null) {
            showComingSoon();
            return;
        }

        final String seasonGuid = String.valueOf(getSeason().id);

        CsgoLeadersRequest request = new CsgoLeadersRequest(getSlug(), seasonGuid, getLeaderCategory().getRawCategory());

        request.addSuccess(new ModelRequest.Success<CsgoLeader[]>() {
            @Override
            public void onSuccess(CsgoLeader[] csgoLeaders) {
                setLeaders(csgoLeaders);
                presentData();
            }
        });
        request.addFailure(fetchFailed);

        // The progress bar is shown only when nothing is loaded yet, so refreshes do not hide
        // existing data.
        if (!isDataReady()) {
            showProgressBar();
        }

        asyncModelRequest(request);
    }

}
