/*
 * Shows one League of Legends match: a single LolMatchPager sits in the master container, the full
 * match is downloaded by slug and id, and the base class then presents it. A successful request
 * stores the new match with setMatch and calls presentData, while a failed one goes to the
 * inherited failureCallback. refreshFragment forwards refreshes to the pager once it exists.
 * Tapping a team opens its team page, but only for teams that have stats.
 */
package com.fenvedex.esports.content.lol.match;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.MatchActivity;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.esports.content.lol.network.request.LolMatchRequest;
import com.fenvedex.esports.content.lol.team.LolTeamActivity;
import com.fenvedex.network.ModelRequest;

public class LolMatchActivity extends MatchActivity {

    private static final String MATCH_PAGER_FRAGMENT_TAG = LolMatchPager.class.getSimpleName();

    /**
     * Builds the launch intent through the base class, passing the match and this class as the
     * activity to start.
     */
    public static Intent getIntent(Context context, LolMatch match) {
        return MatchActivity.getIntent(context, LolMatchActivity.class, match);
    }

    @Override
    protected void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // The tag lookup finds a pager that was restored after the activity was recreated, so a
        // new pager is added only when none exists and pagers never stack up.
        Fragment fragment = fm.findFragmentByTag(MATCH_PAGER_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = LolMatchPager.newInstance((LolMatch) getMatch());
            fm.beginTransaction().replace(R.id.fragment_container_master, fragment, MATCH_PAGER_FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void refreshFragment() {
        // When the pager has not been added yet, nothing is refreshed.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MATCH_PAGER_FRAGMENT_TAG);
        if (fragment != null) {
            LolMatchPager matchPager = (LolMatchPager) fragment;
            matchPager.refreshPresentedData();
        }
    }

    @Override
    protected void fetchData() {
        LolMatchRequest mr = new LolMatchRequest(getSlug(), getMatchId());
        mr.addSuccess(new ModelRequest.Success<LolMatch>() {
            @Override
            public void onSuccess(LolMatch data) {
                // The fetched match replaces the current one before presentData runs, so the
                // presented views read the full data.
                LolMatchActivity.this.setMatch(data);
                LolMatchActivity.this.presentData();
            }
        });
        mr.addFailure(failureCallback);
        asyncModelRequest(mr);
    }

    @Override
    protected void onTeamClicked(Team team) {
        // Teams without stats are ignored, so the tap does nothing.
        if (team.has_stats) {
            // The team is cast to LolTeam, and the match's raw competition label is passed on to
            // the team page.
            Intent intent = LolTeamActivity.getIntent(this, team.getSlug(), (LolTeam) team, getMatch().getRawCompetitionLabel());
            startActivity(intent);
        }
    }
}
