/*
 * Activity for a Dota 2 team. fetchData loads the team by slug and id, stores it with setTeam, and
 * calls presentData. The team pager fragment is added only once, under a fixed tag, and later
 * found again by that tag to refresh it. Because getTeam is cast to Dota2Team, the team must be a
 * Dota2Team when setupFragment runs.
 */
package com.fenvedex.esports.content.dota2.team;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.team.TeamActivity;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.dota2.network.request.Dota2TeamRequest;
import com.fenvedex.network.ModelRequest;

public class Dota2TeamActivity extends TeamActivity {

    /**
     * The pager's simple class name is used as the tag. The same tag is used to add the fragment
     * and to find it again.
     */
    private static final String TEAM_PAGER_FRAGMENT_TAG = Dota2TeamPager.class.getSimpleName();

    public static Intent getIntent(Context context, String slug, Dota2Team team, String competitionName) {
        return getIntent(context, Dota2TeamActivity.class, team, competitionName);
    }

    @Override
    protected void fetchData() {
        // Slug and team id are read from the activity's own state, so they must be set before
        // fetchData runs.
        Dota2TeamRequest teamRequest = new Dota2TeamRequest(getSlug(), getTeamId());
        teamRequest.addSuccess(new ModelRequest.Success<Dota2Team>() {
            @Override
            public void onSuccess(Dota2Team team) {
                setTeam(team);
                presentData();
            }
        });
        teamRequest.addFailure(failureCallback);
        asyncModelRequest(teamRequest);
    }

    @Override
    protected void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TEAM_PAGER_FRAGMENT_TAG);
        // If a fragment with this tag is already present, for example one restored by the fragment
        // manager, a second pager is not added.
        if (fragment == null) {
            fragment = Dota2TeamPager.newInstance((Dota2Team) getTeam(), getCompetitionName());
            // Replace puts the pager into the master container, clearing whatever fragment was
            // there before.
            fm.beginTransaction().replace(R.id.fragment_container_master, fragment, TEAM_PAGER_FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void refreshFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TEAM_PAGER_FRAGMENT_TAG);
        // If the pager has not been added yet, the refresh does nothing and there is no error.
        if (fragment != null) {
            Dota2TeamPager teamPager = (Dota2TeamPager) fragment;
            teamPager.refreshPresentedData();
        }
    }

}
