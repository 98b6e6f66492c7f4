/*
 * Base for the MyScore match pages. A subclass supplies the request for its period and an
 * analytics name; this class runs the request, keeps the reply and shows it in a vertical list. A
 * reply is stored and presented only while the fragment is attached. An empty or null reply shows
 * the no-content layout; otherwise a sorted copy goes to the adapter. createContentView must run
 * before presentData, because it creates the adapter.
 */
package com.fenvedex.esports.myscore.scores.page;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.scores.ScoresBinder;
import com.fenvedex.esports.myscore.scores.network.model.MatchSnapshot;
import com.fenvedex.esports.myscore.scores.network.request.FollowedMatchesRequest;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.NetworkRequest;

import java.util.Arrays;

/**
 * A page of MyScore scores: the followed matches of one period.
 */
public abstract class MyScoresPage extends BaseRefreshableFragment {

    /**
     * Null until a reply arrives. It keeps the server's order; the sorted order exists only in the
     * adapter.
     */
    private MatchSnapshot[] matches;
    private MatchesAdapter adapter;

    /**
     * The request for the matches of this page's period
     */
    protected abstract FollowedMatchesRequest getRequest();

    /**
     * The name of this page for analytics
     */
    protected abstract String getPageName();

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.content_scores, parent, false);
        adapter = new MatchesAdapter();
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        return root;
    }

    @Override
    protected boolean isDataReady() {
        return matches != null;
    }

    @Override
    protected void fetchData() {
        // The subclasses' getRequest build a new request on each call, so the date bounds follow
        // the current clock on every fetch or refresh.
        asyncNetworkRequest(getRequest()
                .addSuccess(new NetworkRequest.Success<MatchSnapshot[]>() {
                    @Override
                    public void onSuccess(MatchSnapshot[] result) {
                        // A reply that arrives after the fragment is detached is dropped, since
                        // presenting it needs a context.
                        if (isAdded()) {
                            matches = result;
                            presentData();
                        }
                    }
                })
                .addFailure(fetchFailed));

        // Checked after the request is queued. When data is already shown, a refresh keeps it
        // visible instead of replacing it with a spinner.
        if (!isDataReady()) {
            showProgressBar();
        }
    }

    @Override
    protected void presentData() {
        if (matches == null || matches.length == 0) {
            // A successful reply with no matches array is stored as null and also lands here.
            showNoContentView(LayoutInflater.from(getContext()).inflate(R.layout.myscore_no_content, null));
        } else {
            // The clone is sorted, so matches keeps the order it arrived in.
            MatchSnapshot[] sorted = matches.clone();
            Arrays.sort(sorted, MatchSnapshot.START_DATE_COMPARATOR);
            adapter.setMatches(sorted);
            showDataView();
        }
    }

    @Override
    public void pageViewAnalytics() {
        // The second argument is null because these pages are not tied to an esport slug, unlike
        // the follow pages.
        ScoreApplication.getGraph().getScoreAnalytics().tagFollowPage(getPageName(), null);
    }

    private static class MatchesAdapter extends RecyclerView.Adapter<ScoresBinder.ViewHolder> {
        private final ScoresBinder scoresBinder = new ScoresBinder();
        /**
         * Starts as an empty array, so getItemCount works before any data is set.
         */
        private MatchSnapshot[] matches = new MatchSnapshot[0];

        void setMatches(MatchSnapshot[] matches) {
            this.matches = matches;
            notifyDataSetChanged();
        }

        @Override
        public ScoresBinder.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return scoresBinder.onCreateViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(ScoresBinder.ViewHolder holder, int position) {
            MatchSnapshot match = matches[position];
            scoresBinder.onBindViewHolder(holder, match);
            // Unclickable matches get their listener cleared, because a recycled holder may still
            // carry the listener of an earlier row.
            if (match.isClickable()) {
                holder.itemView.setOnClickListener(match.getOnClickListener());
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return matches.length;
        }
    }
}
