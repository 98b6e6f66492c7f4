/*
 * First step of the player flow: it keeps only the esports that have a scores section and, when
 * one is tapped, opens team selection for it. It plugs into FollowEsportsBasePage through a
 * filtering hook, a content-view hook and two analytics hooks.
 */
package com.fenvedex.subscription.followmore.players;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.subscription.followmore.FollowEsportsBasePage;
import com.fenvedex.subscription.followmore.esports.FollowESportsAdapterPresenter;

import java.util.ArrayList;

public class FollowPlayersEsportsSelectPage extends FollowEsportsBasePage {
    public static FollowPlayersEsportsSelectPage newInstance() {
        FollowPlayersEsportsSelectPage instance = new FollowPlayersEsportsSelectPage();
        Bundle argsb = new Bundle();
        instance.setArguments(argsb);
        return instance;
    }

    @Override
    protected Esport[] extractApplicableEsports(Esport[] esports) {
        ArrayList<Esport> applicableEsports = new ArrayList<>();
        for (Esport esport : esports) {
            if (esport.hasScoresSection()) {
                applicableEsports.add(esport);
            }
        }
        return applicableEsports.toArray(new Esport[applicableEsports.size()]);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // presenter is an inherited field; SELECT mode is used here, and the listener decides what
        // a tap does.
        presenter = new FollowESportsAdapterPresenter(getActivity(), FollowESportsAdapterPresenter.OpMode.SELECT, new FollowESportsAdapterPresenter.EsportClickListener() {
            @Override
            public void onEsportClicked(Esport esport) {
                // The id is null at this step, because the team page supplies the team id for the
                // next step.
                Intent intent = FollowPlayersActivity.getIntent(getActivity(), FollowPlayersActivity.ACTION_SELECT_TEAM, esport.getSlug(), null);
                startActivity(intent);
            }
        });
        return presenter.createView();
    }

    /**
     * Both analytics hooks are empty, so this page tags no view or refresh events.
     */
    @Override
    public void pageViewAnalytics() {
        
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        
    }
}
