/*
 * Base for follow-flow pages that list models of one followable type. Subclasses fetch data and
 * store the reply in followModels. This class treats the page as ready once that list is non-null,
 * shows the progress bar when a fetch starts without data, filters replies down to models that can
 * be followed, and maps follow types to analytics tags.
 */
package com.fenvedex.esports.myscore.follow;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.framework.android.fragment.BaseNetworkFragment;

import java.util.ArrayList;

/**
 * A page of the follow flow that lists models the user can follow.
 */
public abstract class FollowBasePage<T extends FollowableModel> extends BaseNetworkFragment {

    /**
     * Read from the application graph when the fragment object is constructed, so the graph must
     * exist before any page is created.
     */
    protected final ScoreAnalytics scoreAnalytics = ScoreApplication.getGraph().getScoreAnalytics();
    /**
     * Null until the first successful fetch, and isDataReady depends on that. An empty list still
     * counts as ready.
     */
    protected ArrayList<T> followModels;

    @Override
    protected boolean isDataReady() {
        return followModels != null;
    }

    @Override
    protected void fetchData() {
        // The spinner appears only on a first load; a refetch with data present keeps the current
        // view. Subclasses start their request after calling this.
        if (!isDataReady()) {
            showProgressBar();
        }
    }

    /**
     * The models that can be followed
     */
    protected ArrayList<T> getFilteredModels(T[] models) {
        ArrayList<T> filteredModels = new ArrayList<>();
        // A null array gives an empty list rather than null, so followModels stays non-null and
        // the page counts as ready.
        if (models != null) {
            for (T model : models) {
                if (model.canFollow()) {
                    filteredModels.add(model);
                }
            }
        }
        return filteredModels;
    }

    protected String getAnalyticsTag(int followType) {
        switch (followType) {
            case FollowActivity.FOLLOW_TYPE_ESPORTS:
                return "esports";
            case FollowActivity.FOLLOW_TYPE_COMPETITIONS:
                return "competitions";
            case FollowActivity.FOLLOW_TYPE_PLAYERS:
                return "players";
            // Any follow type not matched above is tagged as teams.
            default:
                return "teams";
        }
    }

    protected void setTitle(String title) {
        // The fragment may be detached when this runs; the title is then skipped.
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }
}
