/*
 * Hosts the bracket overview screen. getIntent packs a league slug, a competition and a season id
 * into the launch intent, and onCreate reads the slug and competition back to title the toolbar.
 * The season id is not used here; BracketOverviewPage reads it from this activity's intent. Each
 * onStart requests a banner tagged with the slug and competition name, and onDestroy releases the
 * ad view.
 */
package com.fenvedex.esports.content.common.brackets;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.databinding.ActivityBracketOverviewBinding;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;
import com.fenvedex.network.response.Sideloader;

public class BracketOverviewActivity extends BaseFragmentActivity {

    /**
     * These keys are package-visible so BracketOverviewPage can read the same extras straight from
     * the hosting activity's intent.
     */
    static final String ARGS_SLUG = "ARGS_SLUG";
    static final String ARGS_COMPETITION = "ARGS_COMPETITION";
    static final String ARGS_SEASON_ID = "ARGS_SEASON_ID";

    private Competition competition;
    private String slug;

    private ActivityBracketOverviewBinding binding;

    public static Intent getIntent(Context context, String slug, Competition competition, int seasonId) {
        Intent intent = new Intent(context, BracketOverviewActivity.class);
        intent.putExtra(ARGS_SLUG, slug);
        // The competition travels as a Sideloader bundle, so it must be read back with
        // Sideloader.unbundleModel on the nested bundle, as onCreate does.
        intent.putExtra(ARGS_COMPETITION, Sideloader.bundleModel(competition));
        intent.putExtra(ARGS_SEASON_ID, seasonId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bracket_overview);
        // This expects the extras written by getIntent, including the nested competition bundle.
        final Bundle args = this.getIntent().getExtras();
        competition = Sideloader.unbundleModel(args.getBundle(ARGS_COMPETITION));
        slug = args.getString(ARGS_SLUG);

        // Setup custom toolbar
        setSupportActionBar(binding.toolbar);
        // setSupportActionBar has to run first, or getSupportActionBar returns null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.setTitle(competition.getLocalizedFullName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so the banner is requested again each time the screen returns
        // to the foreground, under league slug, "bracket" tab and "overview" page.
        binding.adview.setParamsWithBuilder()
                .league(slug)
                .tab("bracket")
                .page("overview")
                .name(competition.full_name)
                .loadBannerUsingParams();
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before the superclass teardown runs.
        binding.adview.destroy();
        super.onDestroy();
    }
}
