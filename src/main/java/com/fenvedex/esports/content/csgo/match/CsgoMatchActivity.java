/*
 * Shows one Counter-Strike match by hosting a single CsgoMatchPager fragment and reloading the
 * match from the network. setupFragment adds the pager only when no fragment with its tag exists,
 * and refreshFragment pushes new data into that same instance. fetchData runs a CsgoMatchRequest
 * whose success callback stores the match with setMatch before calling presentData, and a team tap
 * opens the team screen only for teams that have stats.
 */
package com.fenvedex.esports.content.csgo.match;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.MatchActivity;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.csgo.network.request.CsgoMatchRequest;
import com.fenvedex.esports.content.csgo.team.CsgoTeamActivity;
import com.fenvedex.network.ModelRequest;

public class CsgoMatchActivity extends MatchActivity {

    private static final String MATCH_PAGER_FRAGMENT_TAG = CsgoMatchPager.class.getSimpleName();

    public static Intent getIntent(Context context, CsgoMatch match) {
        return MatchActivity.getIntent(context, CsgoMatchActivity.class, match);
    }

    @Override
    protected void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Looking up by tag first means a fragment the FragmentManager restored after recreation
        // is reused instead of being stacked with a second pager.
        Fragment fragment = fm.findFragmentByTag(MATCH_PAGER_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = CsgoMatchPager.newInstance((CsgoMatch) getMatch());
            fm.beginTransaction().replace(R.id.fragment_container_master, fragment, MATCH_PAGER_FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void refreshFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MATCH_PAGER_FRAGMENT_TAG);
        // Before setupFragment has committed the pager, the lookup returns null and the refresh is
        // skipped.
        if (fragment != null) {
            CsgoMatchPager matchPager = (CsgoMatchPager) fragment;
            matchPager.refreshPresentedData();
        }
    }

    @Override
    protected void fetchData() {
        CsgoMatchRequest mr = new CsgoMatchRequest(getSlug(), getMatchId());
        mr.addSuccess(new ModelRequest.Success<CsgoMatch>() {
            @Override
            public void onSuccess(CsgoMatch match) {
                // The match must be stored before presentData runs, so anything presentData reads
                // sees the new data.
                setMatch(match);
                presentData();
            }
        });
        mr.addFailure(failureCallback);
        asyncModelRequest(mr);
    }

    @Override
    protected void onTeamClicked(Team team) {
        // Teams without stats are ignored, so the tap does nothing rather than opening an empty
        // team screen.
        if(team.has_stats) {
            Intent intent = CsgoTeamActivity.getIntent(this, team.getSlug(), (CsgoTeam) team, getMatch().getRawCompetitionLabel());
            startActivity(intent);
        }
    }

}
