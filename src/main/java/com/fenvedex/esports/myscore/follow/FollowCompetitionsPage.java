/*
 * Lists the competitions of one esport that the user can follow. The esport travels in the
 * fragment arguments under "ESPORT" and is read back in onCreate. It then supplies the title, the
 * slug for the competitions request and the analytics value. fetchData stores the filtered reply
 * in followModels and hands it to the presenter, whose answer picks the list or the coming-soon
 * view. While started, the page listens on the event bus for follow changes and redraws its rows.
 */
package com.fenvedex.esports.myscore.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.follow.FollowUnfollowEvent;
import com.fenvedex.esports.myscore.follow.adapter.FollowCompetitionsPresenter;
import com.fenvedex.esports.myscore.network.model.CompetitionSnapshot;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.esports.myscore.network.request.CompetitionSnapshotsRequest;
import com.fenvedex.network.NetworkRequest;

import de.greenrobot.event.EventBus;

public class FollowCompetitionsPage extends FollowBasePage<CompetitionSnapshot> {

    public static final String FRAGMENT_TAG = "FollowCompetitionsPage";

    private FollowCompetitionsPresenter presenter;
    private EsportSnapshot selectedEsport;

    /**
     * Use this instead of the constructor, so the esport is kept in the arguments bundle and is
     * still there when the fragment is recreated.
     */
    public static FollowCompetitionsPage newInstance(EsportSnapshot esport) {
        final FollowCompetitionsPage instance = new FollowCompetitionsPage();

        final Bundle args = new Bundle();
        args.putParcelable("ESPORT", esport);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before createDataView, fetchData and pageViewAnalytics, since all three
        // dereference selectedEsport.
        selectedEsport = getArguments().getParcelable("ESPORT");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so follow events posted while the page is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected View createDataView(LayoutInflater inflater, ViewGroup parent) {
        setTitle(selectedEsport.getLocalizedFullName());

        // The presenter is created together with the view, so presentData relies on createDataView
        // having run first; onEvent checks for null because an event can arrive before that.
        presenter = new FollowCompetitionsPresenter(getContext());
        return presenter.createView(parent);
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        final CompetitionSnapshotsRequest competitionsRequest = new CompetitionSnapshotsRequest(selectedEsport.getSlug());
        competitionsRequest.addSuccess(new NetworkRequest.Success<CompetitionSnapshot[]>() {
            @Override
            public void onSuccess(CompetitionSnapshot[] competitionSnapshots) {
                // Competitions whose canFollow is false are dropped here, and a null reply becomes
                // an empty list.
                followModels = getFilteredModels(competitionSnapshots);
                presentData();
            }
        });
        competitionsRequest.addFailure(fetchFailed);

        asyncNetworkRequest(competitionsRequest);
    }

    @Override
    protected void presentData() {
        // A false return from the presenter shows the coming-soon view instead of the list.
        if (presenter.presentData(followModels)) {
            showDataView();
        } else {
            showComingSoon();
        }
    }

    /**
     * EventBus calls this for each FollowUnfollowEvent, including those FollowableModel posts
     * after a follow or unfollow succeeds. The rows are redrawn from the current data without a
     * refetch.
     */
    public void onEvent(FollowUnfollowEvent event) {
        if (presenter != null) {
            presenter.notifyDataSetChanged();
        }
    }

    @Override
    public void pageViewAnalytics() {
        scoreAnalytics.tagFollowPage(getAnalyticsTag(FollowActivity.FOLLOW_TYPE_COMPETITIONS), selectedEsport.getSlug());
    }
}
