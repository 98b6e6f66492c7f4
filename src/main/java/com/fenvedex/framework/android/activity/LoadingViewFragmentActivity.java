package com.fenvedex.framework.android.activity;

import android.os.Bundle;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.network.NetworkRequest;

/**
 * Activity whose layout holds a main_content view, a progress_bar and a layout_error, one shown at a time.
 * Subclasses set their content view before calling super.onCreate().
 */
public abstract class LoadingViewFragmentActivity extends BaseFragmentActivity {

    protected View progressBar;
    protected View errorLayout;
    protected View fragmentContainer;

    /**
     * Any request given this callback switches the screen to the error layout when it fails.
     */
    protected NetworkRequest.Failure failureCallback = new NetworkRequest.Failure() {
        @Override
        public void onFailure(Exception e) {
            showError();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must already be set, or the three lookups return null and the show
        // methods throw.
        super.onCreate(savedInstanceState);
        progressBar = findViewById(R.id.progress_bar);
        errorLayout = findViewById(R.id.layout_error);
        fragmentContainer = findViewById(R.id.main_content);
    }

    /**
     * Loads the activity's data; subclasses that fetch their own data override this.
     */
    protected void fetchData() {
    }

    /**
     * Puts the activity's content in place once its data is there.
     */
    protected void setupFragment() {
    }

    /**
     * Shows fresh data in the content that setupFragment() put in place.
     */
    protected void refreshFragment() {
    }

    public void showProgressBar() {
        // Each show method leaves exactly one of the three views visible.
        fragmentContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    public void showDataView() {
        fragmentContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    public void showError() {
        fragmentContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }
}
