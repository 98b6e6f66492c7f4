/*
 * Launches the follow screen for esports, mapping the intent action to the news subscription page.
 * Every action gives the same fragment tag, so there is at most one such page in the container.
 * Actions other than ACTION_SUBSCRIBE map to no fragment, which the base activity turns into an
 * exception.
 */
package com.fenvedex.subscription.followmore.esports;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvedex.esports.R;
import com.fenvedex.subscription.followmore.FollowBaseActivity;

public class FollowEsportsActivity extends FollowBaseActivity {

    public static final String ACTION_SUBSCRIBE = "com.fenvedex.subscription.action.SUBSCRIBE";

    public static Intent getIntent(Context context, String action) {
        Intent intent = new Intent(context, FollowEsportsActivity.class);
        intent.setAction(action);
        return intent;
    }

    @Override
    protected Fragment getFragment(String action) {
        Fragment fragment;
        // The base activity never calls this with a null action, which would throw in a string
        // switch.
        switch (action) {
            case ACTION_SUBSCRIBE:
                fragment = FollowEsportsNewsSubscribePage.newInstance();
                break;
            default:
                fragment = null;
                break;
        }

        return fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.select_esports;
    }

    @Override
    protected String generateFragmentTag(String action) {
        // Ignores the action, so every action maps to the same tag.
        return FollowEsportsActivity.class.getSimpleName() + "_SUBSCRIBE";
    }
}
