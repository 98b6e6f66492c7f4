/*
 * Base screen for activities that load one model and then show it. It sets a shared layout with a
 * fragment container, a progress bar and an error view, and it lets subclasses decide through
 * three hooks whether data is already present, how to fetch it and how to show it. Each start
 * either presents or fetches; failures reach the error view through a shared callback, and its
 * refresh button fetches again.
 */
package com.fenvedex.esports.routed;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.network.ModelRequest;

public abstract class BaseRoutedActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routed);
        // The refresh button lives inside the error layout, so it retries only from the error
        // state.
        findViewById(R.id.layout_error).findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchData();
            }
        });
        // Runs after setContentView, because the toolbar is looked up in that layout.
        setupToolBar();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Checked on every start, so returning to the activity shows cached data without a new
        // request.
        if (isDataReady())
            presentData();
        else
            fetchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BannerAdView adView = (BannerAdView) findViewById(R.id.adview);
        // Only destroyed when the layout has an ad view.
        if (adView != null) {
            adView.destroy();
        }
    }

    private void setupToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden; subclasses write their own text into txt_title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Each of the three state methods makes exactly one of content, progress and error visible and
     * hides the other two.
     */
    protected void showRequestSucceeded() {
        findViewById(R.id.fragment_container_master).setVisibility(View.VISIBLE);
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        findViewById(R.id.layout_error).setVisibility(View.GONE);
    }

    protected void showProgressBar() {
        findViewById(R.id.fragment_container_master).setVisibility(View.GONE);
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_error).setVisibility(View.GONE);
    }

    protected void showError() {
        findViewById(R.id.fragment_container_master).setVisibility(View.GONE);
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
    }

    /**
     * One failure callback is shared by all of a subclass's requests and shows the error view with
     * its retry button.
     */
    protected ModelRequest.Failure fetchFailed = new ModelRequest.Failure() {
        @Override
        public void onFailure(Exception err) {
            showError();
        }
    };

    abstract protected boolean isDataReady();

    abstract protected void fetchData();

    abstract protected void presentData();
}
