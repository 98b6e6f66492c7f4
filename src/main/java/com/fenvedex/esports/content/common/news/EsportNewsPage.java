/*
 * Shows the news river for one esport through the shared page logic, and adds a follow star to the
 * options menu when the esport can be subscribed to. The esport is saved in the arguments as a
 * bundle and cached in a field. Once the menu is created, a layout listener positions a follow
 * coach mark at the star until the preference or a visible filter coach mark says not to.
 */
package com.fenvedex.esports.content.common.news;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.coachmark.FollowCoachMarkLayout;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.RiverSubmissions;
import com.fenvedex.esports.network.model.TopNewsItemWrapper;
import com.fenvedex.esports.network.request.RiverSubmissionsRequest;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.subscription.MenuFollowStar;
import com.fenvedex.util.ArrayUtils;
import com.fenvedex.util.PrefManager;

/**
 * The common all news page reused for in-esport.
 */
public class EsportNewsPage extends BaseNewsPage {

    private static final String ESPORT_KEY = "ESPORT_KEY";
    /**
     * Null when the esport cannot be subscribed to; every menu method checks it before delegating.
     */
    protected MenuFollowStar followStar;

    /**
     * Cache of the model held in the arguments, filled lazily by getEsport when empty, as after
     * the fragment is recreated.
     */
    private Esport esport;

    public static EsportNewsPage newInstance(Esport esport) {
        EsportNewsPage page = new EsportNewsPage();
        page.setArguments(new Bundle());
        page.setEsport(esport);
        page.setMoreHeadlinesKey("");
        return page;
    }

    /**
     * Stores the esport both in the arguments, which survive fragment recreation, and in the cache
     * field.
     */
    protected void setEsport(Esport esport) {
        Bundle b_esport = Sideloader.bundleModel(esport);
        getArguments().putBundle(ESPORT_KEY, b_esport);
        this.esport = esport;
    }

    protected Esport getEsport() {
        Bundle b_esport = getArguments().getBundle(ESPORT_KEY);
        if (b_esport == null)
            return null;
        else {
            // Unbundles only once per instance and reuses the result afterwards.
            if (esport == null)
                esport = Sideloader.unbundleModel(b_esport);
            return esport;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null check keeps a star created earlier in this instance; setHasOptionsMenu is only
        // requested when a star exists.
        if(followStar == null && getEsport().canSubscribeNow()) {
            followStar = new MenuFollowStar(getEsport());
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forces the options menu to be rebuilt, so onCreateOptionsMenu and onPrepareOptionsMenu
        // run again for the star.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    protected ModelRequest getArticlesRequest() {
        RiverSubmissionsRequest request = RiverSubmissionsRequest.fromRiver(getEsport().getSlug(), getMoreHeadlinesKey());
        request.addSuccess(new ModelRequest.Success<RiverSubmissions>() {
            @Override
            public void onSuccess(RiverSubmissions articles) {

                TopNewsItemWrapper[] articleArray = new TopNewsItemWrapper[articles.submissions.length];
                for (int i = 0; i < articleArray.length; i++) {
                    articleArray[i] = new TopNewsItemWrapper(articles.submissions[i].model, articles.submissions[i].pinned_to_top);
                }

                // Replaces the list during a refresh, otherwise appends: 15 stored plus 15 new
                // gives 30.
                if (getArticles() != null && !refreshableContainer.isRefreshing())
                    setArticles(ArrayUtils.concat(getArticles(), articleArray));
                else
                    setArticles(articleArray);

                setMoreHeadlinesKey(articles.meta.pagination.infinite_scroll_id);
                presentData();
            }
        });
        return request;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (followStar != null) {
            followStar.onCreateOptionsMenu(menu, inflater);
            // The coach mark is only set up when a star was added to the menu.
            if (shouldShowCoachMark()) {
                showCoachMark();
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (followStar != null) {
            followStar.onPrepareOptionsMenu(menu);
        }
    }

    private boolean shouldShowCoachMark() {
        View filterCoachMark = getActivity().findViewById(R.id.layout_filter_coach_mark);
        // Returns false while the filter coach mark is on screen; otherwise it follows the stored
        // preference, which defaults to true when never set.
        return filterCoachMark == null || filterCoachMark.getVisibility() != View.VISIBLE ? (PrefManager.getBoolean(ScoreApplication.Get().getString(R.string.show_follow_coach_mark_key), true)) : false;
    }

    private void showCoachMark() {
        ViewTreeObserver viewTreeObserver = getActivity().getWindow().getDecorView().getViewTreeObserver();
        // The listener runs after every global layout, and does nothing until the follow action
        // view can be found.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getActivity() != null) {
                    View v = getActivity().findViewById(R.id.action_id_follow);
                    if (v != null) {
                        if (shouldShowCoachMark()) {
                            int[] followLoc = new int[2];
                            final Rect drawingRect = new Rect();

                            // The window coordinates and the drawing rect give the coach mark
                            // layout the star's position and size.
                            v.getLocationInWindow(followLoc);
                            v.getDrawingRect(drawingRect);

                            FollowCoachMarkLayout coachMarkLayout = (FollowCoachMarkLayout) getActivity().findViewById(R.id.layout_follow_coach_mark);
                            coachMarkLayout.presentData(followLoc, drawingRect);
                        } else {
                            // Once the coach mark should no longer show, the listener unregisters
                            // itself; while the activity or view is missing it stays registered
                            // and does nothing.
                            v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With a star present, every menu selection goes to it and the superclass is not
        // consulted.
        return followStar != null ? followStar.onOptionsItemSelected(this, item) : super.onOptionsItemSelected(item);
    }

    @Override
    public void pageViewAnalytics() {
        // The esport slug is the analytics section for both page views and refreshes.
        ScoreAnalytics.tagPageView(getEsport().getSlug(), "news", "index", null);
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        ScoreAnalytics.tagPageRefresh(getEsport().getSlug(), "news", "index", null, isAuto);
    }
}
