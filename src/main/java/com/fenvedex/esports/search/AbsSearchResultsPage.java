/*
 * Base for one tab of search results, whose data stays null until a fetch for the current text
 * fills it through setData. search() clears the results. If the search box is empty, it shows the
 * empty state at once; otherwise it starts a new fetch through BaseNetworkFragment.
 */
package com.fenvedex.esports.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.fragment.BaseNetworkFragment;

import java.util.ArrayList;

/**
 * A page of search results for the text typed in the {@link SearchActivity}.
 */
public abstract class AbsSearchResultsPage<T> extends BaseNetworkFragment {

    private ArrayList<T> data;
    protected RecyclerView recyclerView;

    protected abstract RecyclerView.Adapter initAdapter();

    @Override
    protected View createDataView(LayoutInflater inflater, ViewGroup root) {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // initAdapter runs each time the data view is created, so a fresh adapter is set then.
        recyclerView.setAdapter(initAdapter());
        return recyclerView;
    }

    @Override
    protected boolean isDataReady() {
        // Nothing is searched until some text is typed
        return data != null || TextUtils.isEmpty(getSearchText());
    }

    /**
     * Searches again for the current search text
     */
    public void search() {
        // Clearing first makes isDataReady false for a non-empty search, so old results are not
        // taken as current.
        data = null;
        // A page that is not yet added only loses its old data here, and nothing is fetched or
        // shown.
        if (isAdded()) {
            if (TextUtils.isEmpty(getSearchText())) {
                presentData();
            } else {
                fetchData();
            }
        }
    }

    @Override
    public void pageViewAnalytics() {
        // Nothing to tag until a search is made
    }

    protected ArrayList<T> getData() {
        return data;
    }

    protected void setData(ArrayList<T> data) {
        this.data = data;
    }

    protected String getSearchText() {
        // Outside a SearchActivity this returns null, which TextUtils.isEmpty treats like an empty
        // box.
        return getActivity() instanceof SearchActivity ? ((SearchActivity) getActivity()).getSearchText() : null;
    }

    protected void showNoDataView() {
        showNoContentView(LayoutInflater.from(getContext()).inflate(R.layout.myscore_follow_search_no_content, null));
    }
}
