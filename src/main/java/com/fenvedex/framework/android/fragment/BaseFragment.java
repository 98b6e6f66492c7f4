/*
 * Base fragment for the app. It reads the application graph when constructed, turns on options
 * menu callbacks in onCreate, and logs the overridden lifecycle callbacks when enableLogging is
 * set. It also sends model or network requests and reads sideloaded model arrays out of the
 * arguments bundle. The analytics and refresh hooks do nothing here, and subclasses override them.
 */
package com.fenvedex.framework.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.dagger.ApplicationGraph;
import com.fenvedex.framework.util.FragmentUtils;
import com.fenvedex.network.Model;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.model.SideloadedModel;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.util.ScoreLogger;

public abstract class BaseFragment extends Fragment implements FragmentUtils.TaggedFragment {
    private static final String LOG_TAG = BaseFragment.class.getSimpleName();

    @SuppressWarnings({"WeakerAccess", "unused"})
    protected boolean enableLogging = false;
    @SuppressWarnings("WeakerAccess")
    protected ApplicationGraph dagger = ScoreApplication.getGraph();

    public void pageViewAnalytics() {
    }

    protected void pageRefreshAnalytics(boolean isAuto) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends BaseFragment> T withArgs() {
        final Bundle args = new Bundle();
        setArguments(args);
        return (T) this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (enableLogging) {
            ScoreLogger.d(LOG_TAG, "onCreate(" + savedInstanceState + ")");
        }

        // Each subclass gets options menu callbacks without having to ask for them.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (enableLogging) {
            ScoreLogger.d(LOG_TAG, "onCreateView(" + savedInstanceState + ")");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (enableLogging) {
            ScoreLogger.d(LOG_TAG, "onAttach() " + this + " to " + activity);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (enableLogging) {
            ScoreLogger.d(LOG_TAG, "onDetach() " + this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (enableLogging) {
            ScoreLogger.d(LOG_TAG, "onStart() " + this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (enableLogging) {
            ScoreLogger.d(LOG_TAG, "onResume() " + this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (enableLogging) {
            ScoreLogger.d(LOG_TAG, "onPause() " + this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (enableLogging) {
            ScoreLogger.d(LOG_TAG, "onStop() " + this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (enableLogging) {
            ScoreLogger.d(LOG_TAG, "onDestroy() " + this);
        }
    }

    @Override
    public String getFragmentTag() {
        return getTag();
    }

    @Override
    public boolean isParentFragment() {
        return false;
    }

    @Override
    public String toString() {
        return FragmentUtils.fragmentToString(this, super.toString());
    }

    public void refreshPresentedData() {
    }

    protected void asyncModelRequest(ModelRequest<?> request) {
        // Model requests go to the shared Model instance, not through the graph's network.
        Model.Get().getContent(request);
    }

    protected void asyncModelRequest(NetworkRequest request) {
        // Attaches this fragment to the request before the graph's network sends it.
        request.withFragment(this);
        dagger.getNetwork().makeRequest(request);
    }

    protected <T extends SideloadedModel> T[] getSideloadArrayFromArgs(String collectionKey, Parcelable.Creator<T> creator) {
        // Returns null when the arguments hold no bundle under collectionKey. Otherwise it unpacks
        // that bundle into an array with the given Parcelable creator. The arguments themselves
        // must exist, so withArgs or setArguments has to run first.
        Bundle sideloadBundle = getArguments().getBundle(collectionKey);
        return sideloadBundle != null ? Sideloader.unbundleModelArray(sideloadBundle, creator) : null;
    }

}
