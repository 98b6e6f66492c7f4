/*
 * The second screen of the flow. It shows one esport's teams in SUBSCRIBE mode and edits a team's
 * subscription when its row is tapped. The slug given to newInstance is stored in the fragment
 * arguments through the base page's getArgumentsBundle. After a successful subscribe or
 * unsubscribe, only that team's row is redrawn so its star matches the new state.
 */
package com.fenvedex.subscription.followmore.teams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.esports.network.model.TeamSnapshot;
import com.fenvedex.subscription.SubscriptionEditor;
import com.fenvedex.subscription.followmore.FollowTeamsBasePage;

public class FollowTeamsSubscribePage extends FollowTeamsBasePage {

    public static FollowTeamsSubscribePage newInstance(String slug){
        FollowTeamsSubscribePage keeper = new FollowTeamsSubscribePage();
        Bundle b = getArgumentsBundle(slug);
        keeper.setArguments(b);
        return keeper;
    }



    @Override
    protected View createContentView(LayoutInflater inflater) {
        // -- Build and init the adapter presenter --//
        presenter = new FollowTeamsAdapterPresenter(getActivity(), FollowTeamsAdapterPresenter.OpMode.SUBSCRIBE, new FollowTeamsAdapterPresenter.TeamClickListener() {
            @Override
            public void onTeamClicked(TeamSnapshot team) {
                editSubscription(team);
            }
        });

        return presenter.createView();
    }

    private void editSubscription(final TeamSnapshot team){
        // A new editor is made per tap. Its callbacks hold the same tapped team instance, so
        // updatePresentedTeamItem can find that team's row by equals.
        final SubscriptionEditor subscriptionEditor = new SubscriptionEditor(team, true) {

            @Override
            protected void subscribeAOK(Subscription[] response) {
                presenter.updatePresentedTeamItem(team);
            }

            @Override
            protected void unsubscribeAOK() {
                presenter.updatePresentedTeamItem(team);
            }

            // On failure the row is not redrawn and keeps its previous star.
            @Override
            protected void unsubscribedFailed(Exception err) {

            }
        };

        // The list is not touched here; row refreshes come only from the callbacks above.
        subscriptionEditor.getPicks(getActivity());
    }


    @Override
    public void pageViewAnalytics() {
        ScoreAnalytics.tagSettingsSubscriptionsViewed("teams");
    }

    /**
     * A refresh logs the same "teams" event as a page view, whatever the auto flag says.
     */
    @Override
    protected void pageRefreshAnalytics(boolean auto) {
        ScoreAnalytics.tagSettingsSubscriptionsViewed("teams");
    }
}
