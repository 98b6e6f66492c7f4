/*
 * The first screen of the team-following flow. It lists only esports that have a scores section.
 * Tapping one launches FollowTeamsActivity in subscribe mode with that esport's slug, stacking a
 * new activity per tap.
 */
package com.fenvedex.subscription.followmore.teams;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.subscription.followmore.FollowEsportsBasePage;
import com.fenvedex.subscription.followmore.esports.FollowESportsAdapterPresenter;

import java.util.ArrayList;

public class FollowTeamsEsportsSelectPage extends FollowEsportsBasePage{

    public static FollowTeamsEsportsSelectPage newInstance(){
        FollowTeamsEsportsSelectPage keeper = new FollowTeamsEsportsSelectPage();
        // The page takes no parameters, so its arguments bundle is empty.
        Bundle b = new Bundle();
        keeper.setArguments(b);
        return keeper;
    }

    @Override
    protected Esport[] extractApplicableEsports(Esport[] esports) {
        // Keeps esports with a scores section in their input order. For example, three esports of
        // which one has a scores section yield a one-element array.
        ArrayList<Esport> keeper = new ArrayList<Esport>();
        for (Esport e : esports) {
            if (e.hasScoresSection()) {
                keeper.add(e);
            }
        }

        return keeper.toArray(new Esport[keeper.size()]);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // -- Build and init the adapter presenter --//
        presenter = new FollowESportsAdapterPresenter(getActivity(), FollowESportsAdapterPresenter.OpMode.SELECT, new FollowESportsAdapterPresenter.EsportClickListener() {
            @Override
            public void onEsportClicked(Esport esport) {
                Intent intent = FollowTeamsActivity.getIntent(getActivity(), FollowTeamsActivity.ACTION_SUBSCRIBE, esport.getSlug());
                startActivity(intent);
            }
        });

        return presenter.createView();
    }

    @Override
    public void pageViewAnalytics() {
        //Handled by the FollowTeamsSubscribePage
    }

    @Override
    protected void pageRefreshAnalytics(boolean auto) {
        //Handled by the FollowTeamsSubscribePage
    }

}
