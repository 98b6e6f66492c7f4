/*
 * Team screen for this game. fetchData loads the team by slug and id, stores it with setTeam and
 * calls presentData. setupFragment adds a HotsTeamPager to the master container only when none is
 * found under its tag. refreshFragment asks an existing pager to refresh the data it shows.
 */
package com.fenvedex.esports.content.hots.team;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.team.TeamActivity;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.esports.content.hots.network.request.HotsTeamRequest;
import com.fenvedex.network.ModelRequest;

public class HotsTeamActivity extends TeamActivity {

    /**
     * The class's simple name serves as the fragment tag, so setupFragment and refreshFragment
     * find the same pager.
     */
    private final static String TEAM_PAGER_FRAGMENT_TAG = HotsTeamPager.class.getSimpleName();

    public static Intent getIntent(Context context, String slug, HotsTeam team, String competitionName){
        return getIntent(context, HotsTeamActivity.class, team, competitionName);
    }

    @Override
    protected void fetchData() {
        HotsTeamRequest hotsTeamRequest = new HotsTeamRequest(getSlug(), getTeamId());
        hotsTeamRequest.addSuccess(new ModelRequest.Success<HotsTeam>() {
            @Override
            public void onSuccess(HotsTeam team) {
                setTeam(team);
                presentData();
            }
        });
        // Failures go to the activity's shared failureCallback rather than a handler specific to
        // this request.
        hotsTeamRequest.addFailure(failureCallback);
        asyncModelRequest(hotsTeamRequest);
    }

    @Override
    protected void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TEAM_PAGER_FRAGMENT_TAG);
        // Looking up the tag first avoids adding a second pager when the fragment manager has
        // already restored one, for example after the activity is recreated.
        if (fragment == null) {
            fragment = HotsTeamPager.newInstance((HotsTeam) getTeam(), getCompetitionName());
            fm.beginTransaction().replace(R.id.fragment_container_master, fragment, TEAM_PAGER_FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void refreshFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TEAM_PAGER_FRAGMENT_TAG);
        // If no pager has been added yet there is nothing to refresh, so the call is skipped.
        if (fragment != null) {
            HotsTeamPager teamPager = (HotsTeamPager) fragment;
            teamPager.refreshPresentedData();
        }
    }
}
