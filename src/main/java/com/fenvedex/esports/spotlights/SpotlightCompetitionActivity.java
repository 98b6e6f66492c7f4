/*
 * Hosts one esport's main page for a competition picked from a spotlight. getIntent packs the
 * chosen competition and the full competition list as Sideloader bundles, and the optional round
 * as a parcelable. onCreate unpacks the two models, inflates the layout, sets up the toolbar and
 * swaps in the esport page configured for that competition. If the esport or its config can't be
 * resolved, no page is placed in the content area.
 */
package com.fenvedex.esports.spotlights;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.Config;
import com.fenvedex.esports.content.common.EsportMainPage;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Round;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;
import com.fenvedex.network.response.Sideloader;

public class SpotlightCompetitionActivity extends BaseFragmentActivity {

    /**
     * The two competition extras hold Sideloader bundles, while the round extra holds the Round
     * object directly.
     */
    private static final String INTENT_EXTRA_COMPETITION = "INTENT_EXTRA_COMPETITION";
    private static final String INTENT_EXTRA_COMPETITIONS = "INTENT_EXTRA_COMPETITIONS";
    private static final String INTENT_EXTRA_ROUND = "INTENT_EXTRA_ROUND";

    public static Intent getIntent(Context context, Competition competition, Round round, Competition[] competitions) {
        Intent intent = new Intent(context, SpotlightCompetitionActivity.class);
        intent.putExtra(INTENT_EXTRA_COMPETITION, Sideloader.bundleModel(competition));
        intent.putExtra(INTENT_EXTRA_COMPETITIONS, Sideloader.bundleModelArray(competitions));
        intent.putExtra(INTENT_EXTRA_ROUND, round);
        return intent;
    }

    private Competition activeCompetition;
    private Competition[] competitions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must run before setupCompetitionFragment, which reads both fields.
        activeCompetition = Sideloader.unbundleModel(getIntent().getBundleExtra(INTENT_EXTRA_COMPETITION));
        competitions = Sideloader.unbundleModelArray(getIntent().getBundleExtra(INTENT_EXTRA_COMPETITIONS), Competition.CREATOR);

        setContentView(R.layout.activity_spotlight_competition);

        setupToolbar();
        setupCompetitionFragment();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Hides the icon, logo and title, so only the up arrow and any custom view remain.
            getSupportActionBar().setIcon(null);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }

    private void setupCompetitionFragment() {
        Esport esport = activeCompetition.getEsport();
        // The config is looked up by the competition's slug.
        Config esportConfig = Find.bySlug(activeCompetition.getSlug());

        if (esport != null && esportConfig != null) {
            EsportMainPage fragment = esportConfig.getMainPage(esport);
            fragment.setCompetitions(competitions);
            // The page is given the full list above and told which entry is active by its API URI.
            fragment.setActiveCompetition(activeCompetition.getApiUri());

            // The round is optional. When it is absent, the page is given no initial round.
            Round round = getIntent().getParcelableExtra(INTENT_EXTRA_ROUND);
            if (round != null) {
                fragment.setInitialRound(round);
            }

            // commitAllowingStateLoss lets the transaction run even after the activity's state has
            // been saved, accepting that it may be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commitAllowingStateLoss();
        }
    }
}
