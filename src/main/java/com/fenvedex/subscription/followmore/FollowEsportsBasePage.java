/*
 * Fetches the list of esports, keeps only those a subclass accepts, and hands them to a shared
 * adapter presenter. Results are stored in the fragment's arguments Bundle, and isDataReady reads
 * that Bundle, so the arguments must be set before any call. Subclasses must also assign presenter
 * before presentData runs.
 */
package com.fenvedex.subscription.followmore;

import android.os.Parcelable;

import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.request.EsportsRequest;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.subscription.followmore.esports.FollowESportsAdapterPresenter;
import com.fenvedex.util.ArrayUtils;

public abstract class FollowEsportsBasePage extends BaseRefreshableFragment {

    private static final String ESPORT_MODELS = "ESPORT_MODELS";

    // views and data
    protected FollowESportsAdapterPresenter presenter;

    private void setEsports(Esport[] esports) {
        // The subclass filter runs before storing, so the Bundle only ever holds the accepted
        // subset.
        esports = extractApplicableEsports(esports);
        getArguments().putParcelableArray(ESPORT_MODELS, esports);
    }

    private Esport[] getEsports() {
        // getParcelableArray returns Parcelable[], so restoreType is called with Esport[].class to
        // give back the typed array; an unset key gives null.
        Parcelable[] x = getArguments().getParcelableArray(ESPORT_MODELS);
        return ArrayUtils.restoreType(x, Esport[].class);
    }

    protected abstract Esport[] extractApplicableEsports(Esport[] esports);

    @Override
    protected boolean isDataReady() {
        return getEsports() != null;
    }

    @Override
    protected void fetchData() {
        EsportsRequest mr = new EsportsRequest();
        mr.addSuccess(new ModelRequest.Success<Esport[]>() {
            @Override
            public void onSuccess(Esport[] esports) {
                setEsports(esports);
                presentData();
            }
        });
        mr.addFailure(fetchFailed);

        // The spinner appears only on the first load; a refresh with data already stored keeps the
        // current list visible.
        if (!isDataReady()) showProgressBar();
        asyncNetworkRequest(mr);
    }

    @Override
    protected void presentData() {
        // false here means the list was empty, shown as the coming-soon state instead of an empty
        // list.
        if (presenter.presentData(getEsports())) {
            showDataView();
            pageViewAnalytics();
        } else {
            showComingSoon();
        }
    }
}
