/*
 * Hosts the navigation drawer and lets AppSectionRouter fill the main content. onCreate wires the
 * toolbar, drawer toggle and drawer list, creates the router on the same adapter, then loads
 * esports and spotlights one request after the other. A failed request still builds the drawer,
 * with that group left out. setupDrawer fills the adapter and only then starts the router.
 * Lifecycle calls are forwarded to the router and toggle, and the options menu flips the spoiler
 * preference and announces it on the EventBus.
 */
package com.fenvedex.esports;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.fenvedex.esports.content.common.network.model.Round;
import com.fenvedex.esports.navigation.AppSectionRouter;
import com.fenvedex.esports.navigation.NavigationDrawerAdapter;
import com.fenvedex.esports.navigation.NavigationDrawerItem;
import com.fenvedex.esports.navigation.NavigationDrawerItems;
import com.fenvedex.esports.navigation.NavigationViewType;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Notice;
import com.fenvedex.esports.network.model.Spotlight;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.util.PrefManager;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * The main screen: a navigation drawer (MyScore, Top News, Video, the spotlights and the esports,
 * search and settings) whose choice is shown in the main content by the {@link AppSectionRouter}.
 */
public class EsportsActivity extends BaseFragmentActivity {

    public static final String EXTRA_SLUG = "EXTRA_SLUG";
    public static final String EXTRA_SECTION_KEY = "EXTRA_SECTION_KEY";
    /**
     * Read by getInitialRound. getIntent does not set it, so callers that need a round must add it
     * themselves.
     */
    public static final String EXTRA_ROUND = "EXTRA_ROUND";

    // Server notices, filled by NoticeRequest at start-up
    public static Notice[] UserNotices;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationDrawerAdapter drawerAdapter;
    private AppSectionRouter appSectionRouter;

    /**
     * Builds the launch intent carrying the esport slug and section key.
     */
    public static Intent getIntent(Context context, String slug, String sectionKey) {
        Intent intent = new Intent(context, EsportsActivity.class);
        intent.putExtra(EXTRA_SLUG, slug);
        intent.putExtra(EXTRA_SECTION_KEY, sectionKey);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esports);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home button to the drawer; it must be added as a drawer
        // listener to follow opening and closing.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        drawerAdapter = new NavigationDrawerAdapter();
        RecyclerView drawerList = (RecyclerView) findViewById(R.id.navigation_drawer);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerList.setAdapter(drawerAdapter);

        // The router comes after the adapter because it takes the adapter, and loadDrawer runs
        // last because its callbacks use both.
        appSectionRouter = new AppSectionRouter(this, drawerAdapter);

        loadDrawer();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle's icon with the drawer state once the activity, including any restored
        // state, is set up.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appSectionRouter.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        appSectionRouter.onSaveInstanceState();
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is checked exactly when spoiler mode is off.
        menu.add(Menu.NONE, R.id.action_id_hide_scores, Menu.NONE, R.string.hide_scores)
                .setCheckable(true)
                .setChecked(!PrefUtils.isSpoilerModeEnabled());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_id_hide_scores) {
            // The old checked state becomes the new spoiler mode and the check flips, keeping
            // checked equal to not spoilerMode. Example: with spoiler mode off the item shows
            // checked; a tap reads true, unchecks the item and turns spoiler mode on.
            boolean spoilerMode = item.isChecked();
            item.setChecked(!spoilerMode);
            PrefUtils.setSpoilerMode(spoilerMode);
            EventBus.getDefault().post(new HideSpoilersToggledEvent(spoilerMode));
            // The explanatory toast appears only on the first toggle, since the flag is saved
            // right after it.
            if (!PrefUtils.hasDisplayedSpoilerMessage()) {
                Toast.makeText(this, R.string.hide_scores_message, Toast.LENGTH_SHORT).show();
                PrefUtils.setSpoilerMessageDisplayed();
            }
            return true;
        }
        // Other items go to the drawer toggle first, which handles the home button, and then to
        // the base class.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer instead of leaving the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    public AppSectionRouter getAppSectionRouter() {
        return appSectionRouter;
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The round to open first, when the activity was started for one
     */
    public Round getInitialRound() {
        // Returns null when the intent carries no round.
        return getIntent().getParcelableExtra(EXTRA_ROUND);
    }

    public boolean isTopNews() {
        // True only when the stored active slug equals Slug.TOP_NEWS.
        return Slug.TOP_NEWS.equals(PrefUtils.getActiveSlug());
    }

    private void loadDrawer() {
        // Esports are fetched first. Spotlights are requested only after that request ends,
        // whether it succeeded or not, and a failure passes null on.
        ScoreApplication.getGraph().getEsportProvider().getAsync(new ModelRequest.Callback<Esport[]>() {
            @Override
            public void onSuccess(final Esport[] esports) {
                loadSpotlights(esports);
            }

            @Override
            public void onFailure(Exception e) {
                loadSpotlights(null);
            }
        });
    }

    private void loadSpotlights(final Esport[] esports) {
        // Either outcome builds the drawer; a failed spotlight request just leaves that group out.
        ScoreApplication.getGraph().getSpotlightProvider().getAsync(new ModelRequest.Callback<Spotlight[]>() {
            @Override
            public void onSuccess(Spotlight[] spotlights) {
                setupDrawer(esports, spotlights);
            }

            @Override
            public void onFailure(Exception e) {
                setupDrawer(esports, null);
            }
        });
    }

    private void setupDrawer(Esport[] esports, Spotlight[] spotlights) {
        // The requests finish asynchronously, so the activity may already be finishing; building
        // the drawer is then skipped.
        if (isFinishing()) {
            return;
        }

        // Item order: Search, MyScore, Top News and Video, then the spotlight group and the esport
        // group, each with a divider and header, then a divider and Settings. Example: no
        // spotlights and 3 esports gives 4 + 5 + 2 = 11 items.
        ArrayList<NavigationDrawerItem> items = new ArrayList<>();
        items.add(new NavigationDrawerItems.Search());
        items.add(new NavigationDrawerItems.Section(NavigationViewType.MYSCORE, getString(R.string.navigator_myscore)));
        items.add(new NavigationDrawerItems.Section(NavigationViewType.TOP_NEWS, getString(R.string.navigator_top_news)));
        items.add(new NavigationDrawerItems.Section(NavigationViewType.VIDEO, getString(R.string.navigator_video)));

        // A null or empty array leaves out the whole group, divider and header included.
        if (spotlights != null && spotlights.length > 0) {
            items.add(new NavigationDrawerItems.Divider());
            items.add(new NavigationDrawerItems.Header(getString(R.string.navigator_spotlights)));
            for (Spotlight spotlight : spotlights) {
                items.add(new NavigationDrawerItems.Spotlight(spotlight));
            }
        }

        if (esports != null && esports.length > 0) {
            items.add(new NavigationDrawerItems.Divider());
            items.add(new NavigationDrawerItems.Header(getString(R.string.navigator_esports)));
            for (Esport esport : esports) {
                items.add(new NavigationDrawerItems.Esport(esport));
            }
        }

        items.add(new NavigationDrawerItems.Divider());
        items.add(new NavigationDrawerItems.Section(NavigationViewType.SETTINGS, getString(R.string.navigator_settings)));

        drawerAdapter.setItems(items);
        // The router is started only after the adapter has its items.
        appSectionRouter.onStart();

        // Show the drawer on the first run
        String showDrawerKey = getString(R.string.show_drawer_key);
        // The key defaults to true, so the drawer opens on the first run, and saving false keeps
        // it closed on later runs.
        if (PrefManager.getBoolean(showDrawerKey, true)) {
            drawerLayout.openDrawer(GravityCompat.START);
            PrefManager.save(showDrawerKey, false);
        }
    }
}
