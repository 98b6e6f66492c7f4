/*
 * Activity that loads one Csgo team by slug and id, then hosts a team pager fragment. fetchData
 * sends the team request; its success callback stores the team and calls presentData.
 * setupFragment adds the pager under a fixed tag only when no fragment with that tag exists, so a
 * recreated activity keeps its restored pager. refreshFragment looks up the same tag and asks that
 * pager to refresh what it shows.
 */
package com.fenvedex.esports.content.csgo.team;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.team.TeamActivity;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.csgo.network.request.CsgoTeamRequest;
import com.fenvedex.network.ModelRequest;

public class CsgoTeamActivity extends TeamActivity {

    /**
     * This tag links setupFragment and refreshFragment to the same fragment instance.
     */
    private static final String TEAM_PAGER_FRAGMENT_TAG = CsgoTeamPager.class.getSimpleName();

    public static Intent getIntent(Context context, String slug, CsgoTeam team, String competitionName) {
        // Delegates to the inherited helper, which receives the activity class, team and
        // competition name.
        return getIntent(context, CsgoTeamActivity.class, team, competitionName);
    }

    @Override
    protected void fetchData() {
        // The request is keyed by the inherited slug and team id.
        CsgoTeamRequest teamRequest = new CsgoTeamRequest(getSlug(), getTeamId());
        teamRequest.addSuccess(new ModelRequest.Success<CsgoTeam>() {
            @Override
            public void onSuccess(CsgoTeam team) {
                // The team is stored before presentData so presenting works on the fetched
                // CsgoTeam.
                CsgoTeamActivity.this.setTeam(team);
                CsgoTeamActivity.this.presentData();
            }
        });
        // Failures go to the inherited failureCallback.
        teamRequest.addFailure(failureCallback);

        asyncModelRequest(teamRequest);
    }

    @Override
    protected void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TEAM_PAGER_FRAGMENT_TAG);
        // After recreation, for example on rotation, the restored pager already has this tag, so
        // no second pager is added.
        if (fragment == null) {
            // The stored team is cast to CsgoTeam because the pager's factory takes only that
            // type.
            fragment = CsgoTeamPager.newInstance((CsgoTeam) getTeam(), getCompetitionName());
            // replace removes whatever is in the master container before adding the pager under
            // the tag.
            fm.beginTransaction().replace(R.id.fragment_container_master, fragment, TEAM_PAGER_FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void refreshFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TEAM_PAGER_FRAGMENT_TAG);

        // If the pager has not been added yet, the lookup returns null and the refresh is skipped.
        if (fragment != null) {
            CsgoTeamPager teamPager = (CsgoTeamPager) fragment;
            teamPager.refreshPresentedData();
        }
    }
}
