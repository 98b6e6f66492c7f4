/*
 * Full-screen dialog for following, changing the alert set of, or unfollowing a FollowableModel.
 * The Builder stores the model in the arguments and hands the listener and parent view to the
 * fragment before showing it. onViewCreated reads the model back, fills the alert-switch list, and
 * lets the subclass draw the header. A follow sends the checked alert keys and an unfollow sends a
 * removal. Each success updates the SubscriptionMirror, posts a FollowUnfollowEvent, notifies the
 * listener and tags analytics. The dialog closes right after sending, before any response arrives.
 */
package com.fenvedex.esports.content.common.follow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.follow.FollowUnfollowEvent;
import com.fenvedex.esports.myscore.SubscriptionMirror;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.esports.myscore.network.request.FollowRequest;
import com.fenvedex.esports.myscore.network.request.UnfollowRequest;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.framework.android.fragment.BaseFullScreenDialogFragment;
import com.fenvedex.network.Network;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.util.ScoreLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public abstract class FollowDialog<T extends FollowableModel> extends BaseFullScreenDialogFragment {

    protected static final String FOLLOW_DIALOG_TAG = "FOLLOW_DIALOG";
    protected static final String FOLLOWABLE_EXTRA = "FOLLOWABLE";
    private static final String LOG_TAG = "FollowDialog";
    /**
     * These are fetched from the application graph when the fragment object is constructed, not in
     * a lifecycle callback.
     */
    private SubscriptionMirror subscriptionMirror = ScoreApplication.getGraph().getSubscriptionMirror();
    private Network network = ScoreApplication.getGraph().getNetwork();
    private ScoreAnalytics analytics = ScoreApplication.getGraph().getScoreAnalytics();
    protected T followable;
    protected FollowDialogHeaderBinder headerBinder;
    protected ViewGroup headerContainer;
    private FollowDialogAdapter adapter;
    /**
     * The listener and parent view are not stored in the arguments. They are set only by
     * Builder.show().
     */
    private FollowStatusUpdateListener updateListener;
    private ListView alertsList;
    private View parentView;
    protected View dialogRoot;
    protected View dialogContentView;

    public interface FollowStatusUpdateListener {
        public void onFollowStatusChanged(FollowableModel model, boolean isFollowed);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.follow_dialog, container, false);
        dialogRoot = view.findViewById(R.id.dialog_root);
        dialogContentView = view.findViewById(R.id.dialog_content_view);

        // On API 21 and above the content appears through the reveal animation. Older versions
        // simply make it visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            performCircularReveal(dialogRoot, dialogContentView);
        } else {
            dialogContentView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            // Back is routed through the same animated dismissal as the buttons instead of the
            // default immediate close.
            public void onBackPressed() {
                dismissWithReveal(dialogContentView);
            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The model comes from the bundle filled by Builder.followableModel().
        followable = getArguments().getParcelable(FOLLOWABLE_EXTRA);

        alertsList = (ListView) view.findViewById(R.id.alert_list);
        adapter = new FollowDialogAdapter(getContext(), followable);
        alertsList.setAdapter(adapter);

        // Counts as subscribed only when a subscription exists and at least one alert is
        // subscribed under it. This flag picks the follow button label and the unfollow button's
        // visibility.
        final boolean isSubscribed = followable.getSubscription() != null && followable.getSubscribed(followable.getSubscription()).length > 0;

        headerContainer = (ViewGroup) view.findViewById(R.id.header_container);
        if (followable != null) {
            // The header binder exists only when a model was read; subclasses use it in
            // bindHeader().
            headerBinder = new FollowDialogHeaderBinder(getContext());
            bindHeader();
        }

        Button followButton = (Button) view.findViewById(R.id.follow_button);
        followButton.setText(isSubscribed ? R.string.follow_dialog_button_update : R.string.follow_dialog_button_follow);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys and the adapter's flags are parallel: flag i says whether key i is
                // selected. The switches in the list have already written the user's choices into
                // that flags array.
                String[] subscribableKeys = followable.getSubscribableKeys();
                boolean[] isChecked = adapter.getSubscribedAlerts();
                requestSubscribe(subscribableKeys, isChecked);
                // Dismissal happens immediately. The request callbacks may therefore run after the
                // fragment has lost its context.
                dismissWithReveal(dialogContentView);
            }
        });

        Button unfollowButton = (Button) view.findViewById(R.id.unfollow_button);
        unfollowButton.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);
        unfollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUnsubscribe();
                dismissWithReveal(dialogContentView);
            }
        });

        Button cancelButton = (Button) view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithReveal(dialogContentView);
            }
        });
    }

    protected abstract void bindHeader();

    /**
     * Keeps only the keys whose flag is true. For example, keys a, b, c with flags true, false,
     * true send a and c. isChecked must be at least as long as allSubscriptionKeys.
     */
    private void requestSubscribe(String[] allSubscriptionKeys, final boolean[] isChecked) {
        ArrayList<String> checkedSubscriptionKeys = new ArrayList<String>();
        for (int i = 0; i < allSubscriptionKeys.length; i++) {
            if (isChecked[i]) {
                checkedSubscriptionKeys.add(allSubscriptionKeys[i]);
            }
        }

        FollowRequest followRequest = new FollowRequest(checkedSubscriptionKeys, followable.getApiUri());
        followRequest.addCallback(new NetworkRequest.Callback<Subscription[]>() {

            public void onSuccess(Subscription[] subscriptions) {
                // On success: the local mirror is replaced with the server's subscriptions, then
                // the event is posted, then the listener is told, then analytics is tagged.
                subscriptionMirror.update(subscriptions);
                EventBus.getDefault().post(new FollowUnfollowEvent(followable, true));
                updateFollowStatus(true);
                subscribeAnalytics(isChecked);
            }

            public void onFailure(Exception e) {
                ScoreLogger.e(LOG_TAG, "subscribe failed " + e.getLocalizedMessage());
                showFailureToast(R.string.subscription_toast_subscribe_failed);
            }
        });
        network.makeRequest(followRequest);
    }

    private void requestUnsubscribe() {
        UnfollowRequest unfollowRequest = new UnfollowRequest(followable.getApiUri());
        unfollowRequest.addCallback(new NetworkRequest.Callback<Void>() {

            public void onSuccess(Void nothing) {
                // An unfollow drops the model's entry from the local mirror before broadcasting
                // the change.
                subscriptionMirror.remove(followable.api_uri);
                EventBus.getDefault().post(new FollowUnfollowEvent(followable, false));
                updateFollowStatus(false);
                unsubscribeAnalytics();
            }

            public void onFailure(Exception exception) {
                ScoreLogger.e(LOG_TAG, "unsubscribe failed " + exception.getLocalizedMessage());
                showFailureToast(R.string.subscription_toast_unsubscribe_failed);
            }
        });
        network.makeRequest(unfollowRequest);
    }

    protected void showFailureToast(@StringRes int errorMessage) {
        // Falls back to the application context when the fragment is detached, which can happen
        // because callbacks arrive after dismissal.
        Context context = null;
        if (getContext() == null) {
            context = ScoreApplication.getGraph().getAppContext();
        } else {
            context = getContext();
        }
        if (context != null) {
            String message = context.getString(errorMessage);
            // With a parent view from the Builder, a short Snackbar is shown on it; otherwise a
            // long Toast.
            if (parentView == null) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else {
                Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    protected void subscribeAnalytics(boolean[] isChecked) {
        analytics.tagFollow(followable, isChecked, getAnalyticsOriginTag());
    }

    protected void unsubscribeAnalytics() {
        analytics.tagUnfollow(followable, getAnalyticsOriginTag());
    }

    private void updateFollowStatus(boolean isFollowed) {
        // The listener is optional; with none set, only the EventBus post announces the change.
        if (updateListener != null) {
            updateListener.onFollowStatusChanged(followable, isFollowed);
        }
    }

    public void setUpdateListener(FollowStatusUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    protected void setParentView(View parentView) {
        this.parentView = parentView;
    }

    protected String getAnalyticsOriginTag() {
        // Origin label sent with follow and unfollow analytics; subclasses may override it.
        return "action";
    }

    /**
     * Collects the model, the reveal origin, the parent view and the listener. create() supplies
     * the concrete dialog subclass.
     */
    public abstract static class Builder {
        private FragmentManager fragmentManager;
        protected FollowStatusUpdateListener updateListener;
        protected Bundle bundle;
        protected View parentView;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            this.bundle = new Bundle();
        }

        public Builder followableModel(FollowableModel followableModel) {
            bundle.putParcelable(FOLLOWABLE_EXTRA, followableModel);
            return this;
        }

        public Builder fabLocation(Point fabLocation) {
            // Stored in the arguments bundle under a literal key rather than one of the class
            // constants.
            bundle.putParcelable("FAB_LOCATION", fabLocation);
            return this;
        }

        public Builder parentView(View parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder updateListener(FollowStatusUpdateListener listener) {
            updateListener = listener;
            return this;
        }

        public void show() {
            FollowDialog fragment = create();
            // Arguments must be attached before show(), since onViewCreated reads the model from
            // them.
            fragment.setArguments(bundle);
            fragment.setUpdateListener(updateListener);
            fragment.setParentView(parentView);
            fragment.show(fragmentManager, FOLLOW_DIALOG_TAG);
        }

        protected abstract FollowDialog create();
    }
}
