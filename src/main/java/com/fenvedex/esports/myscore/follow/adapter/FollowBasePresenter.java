/*
 * Provides the shared RecyclerView adapter behind the follow lists. A subclass supplies
 * onBindViewHolder, the caller inflates the list layout with createView, and then feeds rows
 * through presentData. Tapping a followable row opens a snapshot follow dialog. The dialog reports
 * back through onFollowStatusChanged, which redraws every row and broadcasts the change on the
 * default EventBus. Subclasses that drill down instead push a new page into the activity's
 * fragment container through showFragment. createView must run before any row is tapped, because
 * the dialog is given the root view it stores.
 */
package com.fenvedex.esports.myscore.follow.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.follow.FollowBaseViewHolder;
import com.fenvedex.esports.content.common.follow.FollowItemDecoration;
import com.fenvedex.esports.content.common.follow.FollowUnfollowEvent;
import com.fenvedex.esports.content.common.follow.FollowViewBinder;
import com.fenvedex.esports.content.common.follow.dialog.FollowDialog;
import com.fenvedex.esports.content.common.follow.dialog.SnapshotFollowDialog;
import com.fenvedex.esports.myscore.SubscriptionMirror;
import com.fenvedex.esports.myscore.follow.FollowBasePage;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public abstract class FollowBasePresenter<T> extends RecyclerView.Adapter<FollowBaseViewHolder> implements FollowDialog.FollowStatusUpdateListener {
    /**
     * Starts empty so getItemCount is 0 before any data arrives. presentData replaces this
     * reference with the caller's list instead of copying into it.
     */
    protected ArrayList<T> followableList = new ArrayList<>();
    /**
     * Null until createView runs; later handed to the follow dialog as its parent view.
     */
    private View rootView;
    protected Context context;
    protected LayoutInflater inflater;
    protected RecyclerView recyclerView;
    protected SubscriptionMirror subscriptionMirror;
    protected ScoreAnalytics scoreAnalytics;
    protected FollowViewBinder followViewBinder;

    public FollowBasePresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.subscriptionMirror = ScoreApplication.getGraph().getSubscriptionMirror();
        this.scoreAnalytics = ScoreApplication.getGraph().getScoreAnalytics();
        this.followViewBinder = new FollowViewBinder(context);

    }

    /**
     * Inflates the list layout and attaches this adapter with a vertical linear layout manager and
     * the follow divider decoration. It keeps both the root view and the list for later use.
     */
    public View createView(ViewGroup parent) {
        rootView = inflater.inflate(R.layout.myscore_follow_content, parent, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(this);
        recyclerView.addItemDecoration(new FollowItemDecoration(this.context));

        return rootView;
    }

    /**
     * Returns false and leaves the current rows untouched when the list is empty, so the caller
     * can react to an empty result; otherwise it adopts the list and redraws. The list must not be
     * null, since size() is called on it first.
     */
    public boolean presentData(ArrayList<T> list) {
        boolean response = true;
        if (list.size() == 0) {
            response = false;
        } else {
            followableList = list;
            notifyDataSetChanged();
        }
        return response;
    }

    @Override
    public FollowBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return new FollowBaseViewHolder(inflater.inflate(R.layout.myscore_follow_item_row, parent, false));
    }

    @Override
    public int getItemCount() {
        return followableList.size();
    }

    protected T getItem(int position) {
        // Positions at or past the end yield null, and each subclass's onBindViewHolder checks for
        // that before binding.
        return position >= followableList.size() ? null : followableList.get(position);
    }

    protected void showFragment(BaseFragmentActivity activity, FollowBasePage fragment) {
        // Replaces whatever sits in the fragment container and records the step on the back stack,
        // so pressing back returns to the current list.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, fragment.getFragmentTag())
                .addToBackStack(null)
                .commit();
    }

    @CallSuper
    protected void showNextFragment(final Context context, final T item) {
        if(!(context instanceof BaseFragmentActivity)){
        }
    }

    protected View.OnClickListener getFollowOnClickListener(final FollowableModel followableModel) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog needs the activity's fragment manager, so taps do nothing when the
                // context is not a BaseFragmentActivity.
                if (context instanceof BaseFragmentActivity) {
                    BaseFragmentActivity activity = (BaseFragmentActivity) context;
                    new SnapshotFollowDialog.Builder(activity.getSupportFragmentManager())
                            .analyticsTag("myscore")
                            .followableModel(followableModel)
                            .updateListener(FollowBasePresenter.this)
                            .parentView(rootView)
                            .show();
                }

            }
        };
    }

    @Override
    public void onFollowStatusChanged(FollowableModel subscrionable, boolean newSubscriptionStatus) {
        // Redraws all rows because the dialog changed the follow state of an item shown here, then
        // posts the change so any EventBus subscriber can react.
        notifyDataSetChanged();
        EventBus.getDefault().post(new FollowUnfollowEvent(subscrionable, newSubscriptionStatus));
    }
}
