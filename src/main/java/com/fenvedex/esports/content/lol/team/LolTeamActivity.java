/*
 * Activity that loads one team and hosts its LolTeamPager. fetchData requests the team by slug and
 * team id, stores the result with setTeam and calls presentData; failures go to failureCallback.
 * setupFragment adds the pager under a fixed tag only when no fragment with that tag exists yet,
 * and refreshFragment finds it by the same tag to refresh its shown data.
 */
package com.fenvedex.esports.content.lol.team;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.team.TeamActivity;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.esports.content.lol.network.request.LolTeamRequest;
import com.fenvedex.network.ModelRequest;

public class LolTeamActivity extends TeamActivity {
    /**
     * Shared by setupFragment and refreshFragment so both find the same pager instance.
     */
    private static final String TEAM_PAGER_FRAGMENT_TAG = LolTeamPager.class.getSimpleName();

    public static Intent getIntent(Context context, String slug, LolTeam team, String competitionName) {
        return TeamActivity.getIntent(context, LolTeamActivity.class, team, competitionName);
    }

    @Override
    protected void fetchData() {
        LolTeamRequest lolTeamRequest = new LolTeamRequest(getSlug(), getTeamId());
        lolTeamRequest.addSuccess(new ModelRequest.Success<LolTeam>() {
            @Override
            public void onSuccess(LolTeam team) {
                setTeam(team);
                presentData();
            }
        });
        lolTeamRequest.addFailure(failureCallback);
        asyncModelRequest(lolTeamRequest);
    }

    @Override
    protected void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TEAM_PAGER_FRAGMENT_TAG);
        // Looking up by tag first keeps a second pager from being added when one already exists,
        // such as one the fragment manager restored.
        if (fragment == null) {
            // The cast requires getTeam() to hold a LolTeam at this point.
            fragment = LolTeamPager.newInstance((LolTeam)getTeam(), getCompetitionName());
            fm.beginTransaction().replace(R.id.fragment_container_master, fragment, TEAM_PAGER_FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void refreshFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TEAM_PAGER_FRAGMENT_TAG);
        // If no pager has been added yet there is nothing to refresh, so the call does nothing.
        if (fragment != null) {
            LolTeamPager teamPager = (LolTeamPager) fragment;
            teamPager.refreshPresentedData();
        }
    }
}
