/*
 * Second step of the flow: it lists teams for the esport slug held in its arguments, and tapping a
 * team opens the subscribe step with that slug and the team's id. The arguments bundle and
 * getEsportSlug come from FollowTeamsBasePage.
 */
package com.fenvedex.subscription.followmore.players;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.esports.network.model.TeamSnapshot;
import com.fenvedex.subscription.followmore.FollowTeamsBasePage;
import com.fenvedex.subscription.followmore.teams.FollowTeamsAdapterPresenter;

public class FollowPlayersTeamsSelectPage extends FollowTeamsBasePage {
    public static FollowPlayersTeamsSelectPage newInstance(String eSportSlug) {
        FollowPlayersTeamsSelectPage instance = new FollowPlayersTeamsSelectPage();
        Bundle argsb = getArgumentsBundle(eSportSlug);
        instance.setArguments(argsb);
        return instance;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        presenter = new FollowTeamsAdapterPresenter(getActivity(), FollowTeamsAdapterPresenter.OpMode.SELECT, new FollowTeamsAdapterPresenter.TeamClickListener() {
            @Override
            public void onTeamClicked(TeamSnapshot team) {
                // String.valueOf turns the team id into the string the subscribe page expects; an
                // id of 42 becomes "42".
                Intent intent = FollowPlayersActivity.getIntent(getActivity(), FollowPlayersActivity.ACTION_SUBSCRIBE, getEsportSlug(), String.valueOf(team.id));
                startActivity(intent);
            }
        });
        return presenter.createView();
    }

    /**
     * Both analytics hooks are empty, so team selection here records no events.
     */
    @Override
    public void pageViewAnalytics() {

    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {

    }
}
