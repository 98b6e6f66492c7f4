/*
 * Opens a follow screen for one of four follow types, starting with an esports page and switching
 * to a search page when a query is submitted from the toolbar's search field. The type comes from
 * the intent extra and is checked against the known constants, falling back to esports. A search
 * reuses an existing search page found by its tag, or adds one on the back stack, and then passes
 * it the query. The toolbar's up button behaves like back, so it pops a search page before leaving
 * the screen.
 */
package com.fenvedex.esports.myscore.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;

/**
 * Follow more: pick an esport, then its competitions, teams or players; or search for them.
 */
public class FollowActivity extends BaseFragmentActivity {

    /**
     * The four values only need to be distinct; getFollowType accepts exactly these and turns any
     * other int into the default.
     */
    public static final int FOLLOW_TYPE_ESPORTS = 42;
    public static final int FOLLOW_TYPE_TEAMS = 143;
    public static final int FOLLOW_TYPE_PLAYERS = 439;
    public static final int FOLLOW_TYPE_COMPETITIONS = 866;

    private static final String EXTRA_FOLLOW_TYPE = "FOLLOW_TYPE";

    private int followType;
    private View searchBar;
    private EditText searchEditText;

    /**
     * The type is stored unchecked, but onCreate validates it, so an unknown value opens the
     * esports type.
     */
    public static Intent getFollowIntent(Context context, int followType) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra(EXTRA_FOLLOW_TYPE, followType);
        return intent;
    }

    /**
     * The given follow type if it is a known one, else the default type
     */
    public static int getFollowType(int followType, int defaultFollowType) {
        switch (followType) {
            case FOLLOW_TYPE_ESPORTS:
            case FOLLOW_TYPE_TEAMS:
            case FOLLOW_TYPE_PLAYERS:
            case FOLLOW_TYPE_COMPETITIONS:
                return followType;
            default:
                return defaultFollowType;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        // A missing extra and an unknown value both end up as FOLLOW_TYPE_ESPORTS; for example 7
        // falls to the default and becomes 42.
        followType = getFollowType(getIntent().getIntExtra(EXTRA_FOLLOW_TYPE, FOLLOW_TYPE_ESPORTS), FOLLOW_TYPE_ESPORTS);

        setupToolBar();

        // The first page is added only on first creation, because after recreation the fragment
        // manager restores the current page itself.
        if (savedInstanceState == null) {
            FollowEsportsPage fragment = FollowEsportsPage.newInstance(followType);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment, FollowEsportsPage.FRAGMENT_TAG)
                    .commit();
        }
    }

    private void setupToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar was set as the action bar on the line above, so getSupportActionBar returns
        // it here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        searchBar = findViewById(R.id.layout_search);
        searchEditText = (EditText) findViewById(R.id.edit_search);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query and consumes the event; other editor actions
                // return false so their default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEditText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    public void setSearchBarVisiblity(int visibility) {
        searchBar.setVisibility(visibility);
    }

    private void search(String searchText) {
        // Input that is empty after trimming is ignored, so no search page is opened.
        if (TextUtils.isEmpty(searchText)) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reusing the page found by tag means repeated searches update one page instead of
        // stacking new ones on the back stack.
        FollowSearchPage fragment = (FollowSearchPage) fragmentManager.findFragmentByTag(FollowSearchPage.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = FollowSearchPage.newInstance(followType);
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment, FollowSearchPage.FRAGMENT_TAG)
                    .addToBackStack(null)
                    .commit();
            // Runs the commit at once so the new fragment is attached before queryText is called
            // on it.
            fragmentManager.executePendingTransactions();
        }
        fragment.queryText(searchText);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, so an open search page is popped first and only then is
        // the activity left.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
