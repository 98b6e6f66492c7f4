/*
 * Hosts a search box in the toolbar above three tabbed result pages. The keyboard's search action
 * and the clear button both hide the keyboard and call search() on each result page the fragment
 * manager holds. Each page then reads the text back through getSearchText. Clearing searches on
 * empty text, so the pages show their empty state.
 */
package com.fenvedex.esports.search;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.search.ArticleSearchResults.ArticleSearchResultsPage;
import com.fenvedex.esports.search.PlayerSearchResults.PlayerSearchResultsPage;
import com.fenvedex.esports.search.TeamSearchResults.TeamSearchResultsPage;

/**
 * A search box and the Teams, Players and Articles results for it.
 */
public class SearchActivity extends AppCompatActivity {

    private EditText searchEditText;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setupToolBar();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // With three pages, a limit of two keeps all of them alive from any tab, so every page
        // receives each search.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab labels come from getPageTitle, in the same order as getItem.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        searchEditText = (EditText) toolbar.findViewById(R.id.edit_search);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the search action, and any other action goes on to
                    // default handling.
                    return true;
                }
                return false;
            }
        });

        toolbar.findViewById(R.id.clear_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.getText().clear();
                search();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow only closes the search screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public String getSearchText() {
        // The text is trimmed, so a box holding only spaces counts as empty. This returns null
        // before the toolbar has been set up.
        return searchEditText == null ? null : searchEditText.getText().toString().trim();
    }

    private void search() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

        // Only result pages are told to search; the manager's other fragments are skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AbsSearchResultsPage) {
                ((AbsSearchResultsPage) fragment).search();
            }
        }
    }

    private class SearchPagerAdapter extends FragmentPagerAdapter {

        SearchPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 give teams, players and articles, and the default case catches
            // position 2.
            switch (position) {
                case 0:
                    return TeamSearchResultsPage.newInstance();
                case 1:
                    return PlayerSearchResultsPage.newInstance();
                default:
                    return ArticleSearchResultsPage.newInstance();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.search_tab_teams);
                case 1:
                    return getString(R.string.search_tab_players);
                default:
                    return getString(R.string.search_tab_articles);
            }
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem and getPageTitle.
            return 3;
        }
    }
}
