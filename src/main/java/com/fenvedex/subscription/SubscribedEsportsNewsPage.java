/*
 * Shows the user's subscribed esports as a refreshable list and lets them drop a subscription or
 * open the follow screen. The fetched EsportSnapshot array is kept in the fragment's arguments
 * Bundle, and every later step reads it back from there. fetchData stores the array and calls
 * presentData, which hands it to the presenter. Tapping an item runs a SubscriptionEditor, and a
 * successful unsubscribe shrinks both the stored array and the list on screen. Opening the follow
 * screen sets moreSubscriptions, so isDataReady reports false until the next successful fetch
 * clears it.
 */
package com.fenvedex.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.network.model.EsportSnapshot;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.subscription.followmore.esports.FollowEsportsActivity;
import com.fenvedex.util.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubscribedEsportsNewsPage extends BaseRefreshableFragment {
    private static final String ESPORT_MODELS = "ESPORT_MODELS";
    private SubscribedEsportsNewsAdapterPresenter presenter;
    public boolean moreSubscriptions; // used to determine if we should auto refresh directly from follow more screen

    public static SubscribedEsportsNewsPage newInstance() {
        SubscribedEsportsNewsPage instance = new SubscribedEsportsNewsPage();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Writes into the arguments Bundle from newInstance, so getArguments() must not be null here.
     */
    private void setEsports(EsportSnapshot[] esports) {
        getArguments().putParcelableArray(ESPORT_MODELS, esports);
    }

    /**
     * Returns whatever ArrayUtils.restoreType gives for the stored Parcelable[]; before the first
     * successful fetch nothing is stored under ESPORT_MODELS.
     */
    private EsportSnapshot[] getEsports() {
        Parcelable[] x = getArguments().getParcelableArray(ESPORT_MODELS);
        return ArrayUtils.restoreType(x, EsportSnapshot[].class);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        presenter = new SubscribedEsportsNewsAdapterPresenter(getActivity(), new SubscribedEsportsNewsAdapterPresenter.SubscribedNewsListener() {
            @Override
            public void onEsportClicked(EsportSnapshot esport) {
                editSubscription(esport);
            }
        }, new SubscribedEsportsNewsAdapterPresenter.FollowMoreListener() {
            @Override
            public void onMoreNewsClicked() {
                startFollowEsportsActivity();
            }
        });
        return presenter.createView();
    }

    private void editSubscription(final EsportSnapshot esport) {
        SubscriptionEditor subscriptionEditor = new SubscriptionEditor(esport, true) {
            @Override
            protected void subscribeAOK(Subscription[] payload) {
                // no-op
            }

            @Override
            protected void unsubscribeAOK() {
                // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before
                // remove. getEsports() must be non-null at this point.
                List<EsportSnapshot> esports = new ArrayList<>(Arrays.asList(getEsports()));
                // Matching uses EsportSnapshot.equals; if nothing matches, the list keeps its
                // size.
                esports.remove(esport);
                setEsports(esports.toArray(new EsportSnapshot[esports.size()]));
                // When the last subscription goes, presentData runs again with the empty array so
                // the empty-state view can be chosen. Otherwise only that one row is removed from
                // the list.
                if (esports.size() == 0) {
                    presentData();
                } else {
                    presenter.removePresentedEsportItem(esport);
                }
            }

            @Override
            protected void unsubscribedFailed(Exception err) {
                // no-op
            }
        };
        // The editor's overridden callbacks run once this flow finishes; success and failure of
        // subscribing, and failed unsubscribes, are all ignored.
        subscriptionEditor.getPicks(getActivity());
    }

    @Override
    protected boolean isDataReady() {
        // False either before any fetch has stored data or after the follow screen was opened.
        return !moreSubscriptions && (getEsports() != null);
    }

    @Override
    protected void fetchData() {
        SubscribedEsportsRequest mr = new SubscribedEsportsRequest();
        mr.addSuccess(new ModelRequest.Success<EsportSnapshot[]>() {
            @Override
            public void onSuccess(EsportSnapshot[] esports) {
                // Stores the array first because presentData reads it back from the Bundle. The
                // flag is cleared only after the list is redrawn.
                setEsports(esports);
                presentData();
                moreSubscriptions = false;
            }
        });
        mr.addFailure(fetchFailed);
        // The progress bar appears only when nothing is stored or the user came back from the
        // follow screen. A plain refresh of stored data fetches without it.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(mr);
    }

    @Override
    protected void presentData() {
        // Needs the presenter from createContentView, so the content view must exist before this
        // is called.
        if (presenter.presentData(getEsports())) {
            showDataView();
            pageViewAnalytics();
        } else {
            showNoContentView(presenter.createNoContentView(new NoSubscriptionPresenter.FollowClickListener() {
                @Override
                public void onFollowClicked() {
                    startFollowEsportsActivity();
                }
            }));
        }
    }

    private void startFollowEsportsActivity() {
        // Set before the activity starts so that isDataReady is false when the user returns.
        moreSubscriptions = true;
        Intent intent = FollowEsportsActivity.getIntent(getActivity(), "com.fenvedex.subscription.action.SUBSCRIBE");
        startActivity(intent);
    }

    @Override
    public void pageViewAnalytics() {
        ScoreAnalytics.tagSettingsSubscriptionsViewed("news");
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        // Tags the same "news" event as a page view, whether or not the refresh was automatic.
        ScoreAnalytics.tagSettingsSubscriptionsViewed("news");
    }
}
