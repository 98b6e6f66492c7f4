/*
 * Adds a follow item to the options menu whose checked state and star icon track whether the
 * followable model is subscribed. onCreateOptionsMenu must run first, since the other methods
 * write to the item it creates. Selecting the item hands off to the inherited getPicks, and the
 * base class's subscription callbacks then flip the icon.
 */
package com.fenvedex.subscription;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Subscription;

// display a subscription follow-star gizmo for the toolbar
public class MenuFollowStar extends SubscriptionEditor {

    private MenuItem followAction;

    public MenuFollowStar(FollowableModel followable) {
        super(followable, false);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        followAction = menu.add(Menu.NONE, R.id.action_id_follow, Menu.NONE, R.string.button_follow);
        followAction.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        showSubscriptionIndicator();
    }

    public void onPrepareOptionsMenu(Menu menu) {
        if (followAction != null){
            // Hidden when the model cannot be followed; the icon is still refreshed so it is
            // current if the item shows again.
            followAction.setVisible(followable.canFollow());
            showSubscriptionIndicator();
        }
    }

    public boolean onOptionsItemSelected(Fragment fragment, MenuItem item) {
        int itemId = item.getItemId();
        // Returning true marks the click as handled; other ids return false so other handlers can
        // take them.
        if (R.id.action_id_follow == itemId) {
            Context context = fragment.getActivity();
            getPicks(context);
            return true;
        }
        return false;
    }
   
    /// SubscriptionEditor's pure virtual things that we implement
    @Override
    protected void subscribeAOK(Subscription[] newSubs) {
        setSubscriptionIcon(true);
    }

    @Override
    protected void unsubscribeAOK() {
        setSubscriptionIcon(false);
    }

    @Override
    protected void unsubscribedFailed(Exception err) {
        // A failed unsubscribe leaves the model subscribed, so the star goes back to on.
        setSubscriptionIcon(true);
    }

    private void showSubscriptionIndicator() {
        // show the item's subscription status
        setSubscriptionIcon(followable.isSubscribed());
    }

    private void setSubscriptionIcon(boolean isOn) {
        followAction.setChecked(isOn);
        followAction.setIcon(isOn ? R.drawable.icon_star_yellow : R.drawable.icon_star);
    }
}
