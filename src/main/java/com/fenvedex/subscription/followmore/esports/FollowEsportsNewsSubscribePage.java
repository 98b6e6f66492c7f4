/*
 * Shows the esports that have a news section, each with a star, and toggles the news subscription
 * when a row is tapped. newInstance gives the page an empty arguments Bundle, which the base page
 * needs to store fetched esports. A tap hands the esport to a SubscriptionEditor; when subscribing
 * or unsubscribing succeeds, the presenter redraws that esport's row so the star reflects the new
 * state. An unsubscribe failure is ignored, so the row keeps its old star.
 */
package com.fenvedex.subscription.followmore.esports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.subscription.SubscriptionEditor;
import com.fenvedex.subscription.followmore.FollowEsportsBasePage;

import java.util.ArrayList;

public class FollowEsportsNewsSubscribePage extends FollowEsportsBasePage {

    public static FollowEsportsNewsSubscribePage newInstance() {
        FollowEsportsNewsSubscribePage instance = new FollowEsportsNewsSubscribePage();

        Bundle args = new Bundle();
        // An empty Bundle is still set so that getArguments is non-null when fetched esports are
        // stored.
        instance.setArguments(args);

        return instance;
    }

    @Override
    protected Esport[] extractApplicableEsports(Esport[] esports) {
        ArrayList<Esport> applicableEsports = new ArrayList<>();
        // Keeps input order; for example, an input of three esports where only the first and third
        // have a news section gives a two-element array of those two.
        for (Esport esport : esports) {
            if (esport.hasNewsSection()) {
                applicableEsports.add(esport);
            }
        }

        return applicableEsports.toArray(new Esport[applicableEsports.size()]);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // The presenter is created here, so it exists before presentData from the base page can
        // use it.
        presenter = new FollowESportsAdapterPresenter(getActivity(), FollowESportsAdapterPresenter.OpMode.SUBSCRIBE,
                new FollowESportsAdapterPresenter.EsportClickListener() {
                    @Override
                    public void onEsportClicked(Esport esport) {
                        editSubscription(esport);
                    }
                });
        return presenter.createView();
    }

    private void editSubscription(final Esport esport) {

        SubscriptionEditor subscriptionEditor = new SubscriptionEditor(esport, true) {
            @Override
            protected void subscribeAOK(Subscription[] payload) {
                // Redraws only this row; the star is picked from esport.isSubscribed() when the
                // row is bound again.
                presenter.updatePresentedEsportItem(esport);
            }

            @Override
            protected void unsubscribeAOK() {
                presenter.updatePresentedEsportItem(esport);
            }

            @Override
            protected void unsubscribedFailed(Exception err) {}
        };
        subscriptionEditor.getPicks(getActivity());
    }

    @Override
    public void pageViewAnalytics() {
        ScoreAnalytics.tagSettingsSubscriptionsViewed("news");
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        // Refreshes tag the same "news" view event as a page view, whether the refresh is
        // automatic or not.
        ScoreAnalytics.tagSettingsSubscriptionsViewed("news");
    }
}
