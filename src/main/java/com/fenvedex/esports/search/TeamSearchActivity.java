/*
 * Hosts the team search screen. It sets up a toolbar containing the search EditText and places a
 * single TeamSearchPage in the master container, seeded with the field's current text. The page
 * reaches that field through getSearchEditText to listen for typing and to clear it.
 */
package com.fenvedex.esports.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;

public class TeamSearchActivity extends BaseFragmentActivity {

    private static final String TEAM_SEARCH_FRAGMENT_TAG = "TEAM_SEARCH_FRAGMENT_TAG";
    private EditText searchEditText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_search);
        // This must run before the fragment code below, since it assigns searchEditText, which is
        // read when the page is first created.
        setupToolBar();

        Fragment teams;
        FragmentManager provider = getSupportFragmentManager();
        // Both manager variables hold the same support FragmentManager.
        FragmentManager fragmentManager = getSupportFragmentManager();
        teams = fragmentManager.findFragmentByTag(TEAM_SEARCH_FRAGMENT_TAG);
        // A page that already exists under the tag is left in place, so the initial text is used
        // only when no page exists yet.
        if (teams == null) {
            teams = TeamSearchPage.newInstance(searchEditText.getText().toString());
            provider.beginTransaction()
                    .replace(R.id.fragment_container_master, teams, TEAM_SEARCH_FRAGMENT_TAG)
                    .commit();
        }
    }

    private void setupToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        searchEditText = (EditText) toolbar.findViewById(R.id.edit_search);
    }

    /**
     * TeamSearchPage casts its host to this class to call this, so the page works only inside this
     * activity.
     */
    public EditText getSearchEditText(){
        return searchEditText;
    }
}
