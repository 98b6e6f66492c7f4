/*
 * Runs the three-step flow for following players: choose an esport, then one of its teams, then
 * subscribe to that team's players. The intent action decides which page fragment is built, which
 * title string is shown and which fragment tag is generated. The esport slug and team id travel as
 * intent extras, and each page opens the next step by calling getIntent with the next action.
 */
package com.fenvedex.subscription.followmore.players;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.subscription.followmore.FollowBaseActivity;

public class FollowPlayersActivity extends FollowBaseActivity {
    public static final String ACTION_SUBSCRIBE = "com.fenvedex.subscription.action.SUBSCRIBE";
    public static final String ACTION_SELECT_TEAM = "com.fenvedex.subscription.action.SELECT_TEAM";
    public static final String ACTION_SELECT_ESPORT = "com.fenvedex.subscription.action.SELECT_ESPORT";

    private static final String EXTRA_TEAM_ESPORT_SLUG = "EXTRA_TEAM_ESPORT_SLUG";
    private static final String EXTRA_TEAM_ESPORT_ID = "EXTRA_TEAM_ESPORT_ID";

    /**
     * Either extra may be null; the esport page passes a null id when it opens team selection,
     * because the team id is only known after that step.
     */
    public static Intent getIntent(Context ctx, String action, String eSportSlug, String eSportId) {
        Intent intent = new Intent(ctx, FollowPlayersActivity.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_TEAM_ESPORT_SLUG, eSportSlug);
        intent.putExtra(EXTRA_TEAM_ESPORT_ID, eSportId);
        return intent;
    }

    private String getEsportSlug() {
        return getIntent().getStringExtra(EXTRA_TEAM_ESPORT_SLUG);
    }

    protected String getEsportId() {
        return getIntent().getStringExtra(EXTRA_TEAM_ESPORT_ID);
    }
    
    @Override
    protected Fragment getFragment(String action) {
        BaseRefreshableFragment fragment = null;
        // An action matching none of the cases leaves fragment null, and a null action makes the
        // String switch throw NullPointerException.
        switch(action) {
            case ACTION_SUBSCRIBE:
                fragment = FollowPlayersSubscribePage.newInstance(getEsportSlug(), getEsportId());
                break;
            case ACTION_SELECT_TEAM:
                fragment = FollowPlayersTeamsSelectPage.newInstance(getEsportSlug());
                break;
            case ACTION_SELECT_ESPORT:
                fragment = FollowPlayersEsportsSelectPage.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    protected int getTitleResId() {
        final String action = getIntent().getAction();
        // Any action other than SUBSCRIBE or SELECT_TEAM, including null, falls through to the
        // esports title.
        return ACTION_SUBSCRIBE.equals(action) ? R.string.select_players:
                ACTION_SELECT_TEAM.equals(action) ? R.string.select_teams : R.string.select_esports;
    }

    @Override
    protected String generateFragmentTag(String action) {
        // Uses the same fallback as the title, so an unrecognised action yields
        // "FollowPlayersActivity_SELECT_ESPORT"; each tag is the class's simple name plus a suffix
        // per action.
        return ACTION_SUBSCRIBE.equals(action) ?
                FollowPlayersActivity.class.getSimpleName() + "_SUBSCRIBE" :
                ACTION_SELECT_TEAM.equals(action) ?
                        FollowPlayersActivity.class.getSimpleName() + "_SELECT_TEAM":
                        FollowPlayersActivity.class.getSimpleName() + "_SELECT_ESPORT";
    }
}
