/*
 * Hosts a single Hots match screen. setupFragment attaches a HotsMatchPager under a fixed tag.
 * fetchData requests the match by slug and id, stores it with setMatch and calls presentData.
 * refreshFragment later finds the pager by that same tag and refreshes it. Tapping a team opens
 * the Hots team screen, but only for teams that have stats.
 */
package com.fenvedex.esports.content.hots.match;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.MatchActivity;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.hots.network.model.HotsMatch;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.esports.content.hots.network.request.HotsMatchRequest;
import com.fenvedex.esports.content.hots.team.HotsTeamActivity;
import com.fenvedex.network.ModelRequest;

public class HotsMatchActivity extends MatchActivity {

    /**
     * setupFragment and refreshFragment both use this tag, so they reach the same pager instance,
     * including one the fragment manager restored.
     */
    private static final String MATCH_PAGER_FRAGMENT_TAG = HotsMatchPager.class.getSimpleName();

    public static Intent getIntent(Context context, HotsMatch match) {
        return MatchActivity.getIntent(context, HotsMatchActivity.class, match);
    }

    @Override
    protected void setupFragment() {
        FragmentManager fragMan = getSupportFragmentManager();
        Fragment fragment = fragMan.findFragmentByTag(MATCH_PAGER_FRAGMENT_TAG);
        // A pager already found by tag is reused, so a recreated activity does not add a second
        // pager to fragment_container_master.
        if (fragment == null) {
            fragment = HotsMatchPager.newInstance((HotsMatch)getMatch());
            fragMan.beginTransaction().replace(R.id.fragment_container_master,
                    fragment, MATCH_PAGER_FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void refreshFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MATCH_PAGER_FRAGMENT_TAG);
        // The lookup returns null until the pager transaction has run, and in that case there is
        // nothing to refresh.
        if (fragment != null) {
            HotsMatchPager matchPager = (HotsMatchPager)fragment;
            matchPager.refreshPresentedData();
        }
    }

    @Override
    protected void fetchData() {
        HotsMatchRequest mr = new HotsMatchRequest(getSlug(), getMatchId());
        mr.addSuccess(new ModelRequest.Success<HotsMatch>() {
            @Override
            public void onSuccess(HotsMatch data) {
                setMatch(data);
                presentData();
            }
        });

        mr.addFailure(failureCallback);

        asyncModelRequest(mr);
    }

    @Override
    protected void onTeamClicked(Team team) {
        // Teams without has_stats are ignored, so tapping them does nothing.
        if(team.has_stats) {
            Intent teamIntent = HotsTeamActivity.getIntent(this, team.getSlug(), (HotsTeam)team,
                    getMatch().getRawCompetitionLabel());
            startActivity(teamIntent);
        }
    }
}
