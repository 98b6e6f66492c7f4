/*
 * Hosts the team-following flow as two screens, chosen by the intent action: one picks an esport,
 * the other subscribes to that esport's teams. getIntent packs the action and the esport slug into
 * the intent. The overrides below map the current action to a fragment, a title and a fragment
 * tag.
 */
package com.fenvedex.subscription.followmore.teams;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.subscription.followmore.FollowBaseActivity;

public class FollowTeamsActivity extends FollowBaseActivity {

    //Currently supported action
    public static final String ACTION_SELECT_ESPORT = "com.fenvedex.subscription.action.SELECT_ESPORT";
    public static final String ACTION_SUBSCRIBE = "com.fenvedex.subscription.action.SUBSCRIBE";
    public static final String EXTRA_TEAM_ESPORT_SLUG = "EXTRA_TEAM_ESPORT_SLUG";


    /**
     * Builds the intent that opens this activity. The slug is read only for ACTION_SUBSCRIBE, so
     * the select screen can pass null.
     */
    public static Intent getIntent(Context ctx, String action, String eSportSlug) {
        Intent intent = new Intent(ctx, FollowTeamsActivity.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_TEAM_ESPORT_SLUG, eSportSlug);
        return intent;
    }

    private String getEsportSlug() {
        return getIntent().getStringExtra(EXTRA_TEAM_ESPORT_SLUG);
    }


    @Override
    protected Fragment getFragment(String action) {
        BaseRefreshableFragment keeper = null;
        // A switch on a String throws NullPointerException for a null action. An action matching
        // neither constant returns null.
        switch (action) {
            case ACTION_SELECT_ESPORT:
                keeper = FollowTeamsEsportsSelectPage.newInstance();
                break;
            case ACTION_SUBSCRIBE:
                keeper = FollowTeamsSubscribePage.newInstance(getEsportSlug());
                break;
        }

        return keeper;
    }

    @Override
    protected int getTitleResId() {
        String action = getIntent().getAction();
        // Any action other than ACTION_SUBSCRIBE, including null, gets the esport-selection title.
        if (ACTION_SUBSCRIBE.equals(action)) {
            return R.string.select_teams;
        } else {
            return R.string.select_esports;
        }
    }

    /**
     * Generates the fragment tag needed to retrieve or store a fragment.
     */
    @Override
    protected String generateFragmentTag(String action) {
        // Each action gets its own tag, so the two pages are stored apart. Every non-subscribe
        // action shares the select tag.
        if (ACTION_SUBSCRIBE.equals(action)) {
            return FollowTeamsActivity.class.getSimpleName() + "_SUBSCRIBE";
        }

        //default
        return FollowTeamsActivity.class.getSimpleName() + "_SELECT_ESPORT";
    }
}
