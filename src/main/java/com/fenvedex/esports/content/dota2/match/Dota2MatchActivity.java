/*
 * Match screen for Dota 2 that loads one match by slug and id, stores it, presents it, and hosts a
 * single match pager fragment under a fixed tag. setupFragment adds the pager only when none is
 * attached. refreshFragment asks an attached pager to redraw its data. Team taps open the team
 * screen, passing the match's competition label.
 */
package com.fenvedex.esports.content.dota2.match;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.MatchActivity;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.dota2.network.request.Dota2MatchRequest;
import com.fenvedex.esports.content.dota2.team.Dota2TeamActivity;
import com.fenvedex.network.ModelRequest;

public class Dota2MatchActivity extends MatchActivity {
    /**
     * The pager's simple class name is the tag used both to look up an existing pager and to
     * attach a new one.
     */
    private static final String MATCH_PAGER_FRAGMENT_TAG = Dota2MatchPager.class.getSimpleName();

    public static Intent getIntent(Context context, Dota2Match match) {
        return MatchActivity.getIntent(context, Dota2MatchActivity.class, match);
    }

    @Override
    protected void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(MATCH_PAGER_FRAGMENT_TAG);

        // A pager the fragment manager already holds, such as one restored after recreation, is
        // reused, so a second one is not added to the container.
        if (fragment == null) {
            fragment = Dota2MatchPager.newInstance((Dota2Match) getMatch());
            fm.beginTransaction().replace(R.id.fragment_container_master, fragment, MATCH_PAGER_FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void refreshFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MATCH_PAGER_FRAGMENT_TAG);
        // If no pager has been attached yet there is nothing to refresh, and the call does
        // nothing.
        if (fragment != null) {
            Dota2MatchPager matchPager = (Dota2MatchPager) fragment;
            matchPager.refreshPresentedData();
        }
    }

    @Override
    protected void fetchData() {
        Dota2MatchRequest mr = new Dota2MatchRequest(getSlug(), getMatchId());
        mr.addSuccess(new ModelRequest.Success<Dota2Match>() {
            @Override
            public void onSuccess(Dota2Match match) {
                setMatch(match);
                presentData();
            }
        });
        mr.addFailure(failureCallback);
        asyncModelRequest(mr);
    }

    @Override
    protected void onTeamClicked(Team team) {
        // Teams without stats are not opened, so tapping them does nothing.
        if (team.has_stats) {
            Intent intent = Dota2TeamActivity.getIntent(this, team.getSlug(), (Dota2Team) team, getMatch().getRawCompetitionLabel());
            startActivity(intent);
        }
    }
}
