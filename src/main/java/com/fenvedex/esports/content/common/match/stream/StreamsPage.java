/*
 * Fragment base for a match's streams tab. It keeps the match key and a bundled copy of the match
 * in its arguments, and hands the match to a StreamsPresenter. From the presenter's result and the
 * match state, it picks the stream list, a coming-soon message or a match-ended state. Subclasses
 * supply the match through setMatch, and isDataReady is true once a match can be read. While
 * resumed, it listens on the default EventBus for spoiler reveals, which turn off the presenter's
 * padding of unplayed games and redraw the page.
 */
package com.fenvedex.esports.content.common.match.stream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.RevealSpoilersEvent;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.model.SideloadedModel;
import com.fenvedex.network.response.Sideloader;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public abstract class StreamsPage extends BaseRefreshableFragment implements RevealSpoilersEvent.Listener {
    private static final String ARGS_MATCH_KEY = "ARGS_MATCH_KEY";
    private static final String LIVE_MATCH = "LIVE_MATCH";

    protected StreamsPresenter presenter;
    private Match match;

    /**
     * Creates the arguments bundle through the base withArgs and adds the key. It returns this,
     * cast to the caller's type, so calls can be chained.
     */
    protected <T extends StreamsPage> T withArgs(String matchKey) {
        super.withArgs();
        getArguments().putString(ARGS_MATCH_KEY, matchKey);
        return (T) this;
    }

    protected String getMatchKey() {
        return getArguments().getString(ARGS_MATCH_KEY);
    }

    protected String getSlug() {
        return SideloadedModel.getSlug(getMatchKey());
    }

    protected String getMatchId() {
        return SideloadedModel.getId(getMatchKey());
    }

    /**
     * The match is also bundled into the arguments, so getMatch can restore it when the field is
     * empty, as after the fragment is recreated.
     */
    protected void setMatch(Match match) {
        Bundle data = Sideloader.bundleModel(match);
        getArguments().putBundle(LIVE_MATCH, data);
        this.match = match;
    }

    /**
     * Unbundles lazily on the first read while the field is empty.
     */
    protected <T extends Match> T getMatch() {
        if (this.match == null) {
            Bundle data = getArguments().getBundle(LIVE_MATCH);
            this.match = (Match) Sideloader.unbundleModel(data);
        }
        return (T) this.match;
    }

    @Override protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        this.presenter = new StreamsPresenter(getActivity());
        return presenter.createView(refreshableContainer, container);
    }

    @Override public void onResume() {
        super.onResume();
        // The isRegistered checks keep register and unregister paired, so events arrive only
        // between onResume and onPause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override public void onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    @Override protected boolean isDataReady() {
        return getMatch() != null;
    }

    @Override protected void presentData() {
        // True means the presenter had at least one section. Otherwise the message depends on the
        // match state, and a match in none of the three states leaves the view as it was.
        boolean isShowStream = presenter.presentData(getMatch());
        if (isShowStream) {
            showDataView();
        } else if (getMatch().isPreMatch()) {
            ((TextView) comingSoonLayout.findViewById(R.id.txt_title))
                .setText(R.string.common_stream_prematch_comming_soon_title);
            ((TextView) comingSoonLayout.findViewById(R.id.txt_error_message))
                .setText(R.string.common_stream_prematch_comming_soon);
            showComingSoon();
        } else if (getMatch().isInMatch()) {
            ((TextView) comingSoonLayout.findViewById(R.id.txt_title))
                .setText(R.string.common_stream_inmatch_coming_soon_title);
            ((TextView) comingSoonLayout.findViewById(R.id.txt_error_message))
                .setText(R.string.common_stream_inmatch_coming_soon);
            showComingSoon();
        } else if (getMatch().isPostMatch()) {
            showMatchEnded();
        }
    }

    @Override public void onEvent(RevealSpoilersEvent event) {
        presenter.hideSpoilers = false;
        if (getMatch() != null) {
            presentData();
        }
    }

    @Override public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView(getSlug(), "scores", "stream", getPageAnalyticsExtras());
    }

    @Override protected void pageRefreshAnalytics(boolean isAutoRefresh) {
        dagger.getScoreAnalytics().tagPageRefresh(getSlug(), "scores", "stream", getPageAnalyticsExtras(), isAutoRefresh);
    }

    /**
     * page_id holds the full match key.
     */
    private HashMap<String, Object> getPageAnalyticsExtras() {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("page_id", getMatchKey());
        return extra;
    }
}
