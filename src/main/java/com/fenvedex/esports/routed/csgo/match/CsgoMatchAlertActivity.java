/*
 * Shows a CS:GO match opened from an alert, given a league slug, match id and alert type in the
 * intent. fetchData requests the match, setMatch stores it as a Sideloader bundle in the intent
 * extras and in a field, and presentData titles the screen with both teams, shows a CsgoMatchPager
 * fragment and loads a banner ad targeted at the match. getMatch returns null until a bundle is
 * stored, which is what keeps the base class fetching.
 */
package com.fenvedex.esports.routed.csgo.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.csgo.match.CsgoMatchPager;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.request.CsgoMatchRequest;
import com.fenvedex.esports.routed.common.match.MatchAlertActivity;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Sideloader;

public class CsgoMatchAlertActivity extends MatchAlertActivity {

    private static final String ESPORT_SLUG = "ESPORT_SLUG";
    private static final String MATCH_ID = "MATCH_ID";
    private static final String ALERT_TYPE = "ALERT_TYPE";
    private static final String MATCH_KEY = "MATCH_KEY";
    private CsgoMatch match;
    /**
     * Tag prefix; the match API URI is appended so each match gets its own fragment tag.
     */
    private static final String MATCH_PAGER_FRAGMENT_TAG = CsgoMatchAlertActivity.class.getSimpleName() + ":";

    /**
     * Builds the launch intent with the three values fetchData and presentData read back later.
     */
    public static Intent getIntent(Context context, String leagueSlug, String matchId, String alertType) {
        Intent intent = new Intent(context, CsgoMatchAlertActivity.class);
        intent.putExtra(ESPORT_SLUG, leagueSlug);
        intent.putExtra(MATCH_ID, matchId);
        intent.putExtra(ALERT_TYPE, alertType);
        return intent;
    }

    private void setMatch(CsgoMatch match) {
        // The match is stored as a bundle made by Sideloader and later restored with the matching
        // unbundle call.
        Bundle sideloadBundle = Sideloader.bundleModel(match);
        getIntent().putExtra(MATCH_KEY, sideloadBundle);
        this.match = match;
    }

    @Override
    protected CsgoMatch getMatch() {
        Bundle sideloadBundle = getIntent().getBundleExtra(MATCH_KEY);
        // With no bundle stored there is no match, so readiness is false even if the field were
        // set.
        if (sideloadBundle == null) {
            return null;
        }
        if (match == null) {
            // Unbundled once and cached; later calls return the same object.
            match = Sideloader.unbundleModel(sideloadBundle);
        }
        return match;
    }

    protected void fetchData() {
        String slug = getIntent().getStringExtra(ESPORT_SLUG);
        String matchId = getIntent().getStringExtra(MATCH_ID);

        CsgoMatchRequest mr = new CsgoMatchRequest(slug, matchId);
        mr.addSuccess(new ModelRequest.Success<CsgoMatch>() {
            @Override
            public void onSuccess(CsgoMatch data) {
                setMatch(data);
                presentData();
            }
        });
        mr.addFailure(fetchFailed);

        // The progress bar hides the content only when no match is stored yet.
        if(!isDataReady())
            showProgressBar();

        asyncModelRequest(mr);
    }

    protected void presentData() {
        ((TextView)findViewById(R.id.txt_title)).setText(getMatch().getTeam1().getRawShortName().toUpperCase() + " vs " + getMatch().getTeam2().getRawShortName().toUpperCase());
        String slug = getIntent().getStringExtra(ESPORT_SLUG);
        FragmentManager fm = getSupportFragmentManager();
        // Reuses a pager already attached for this match instead of replacing it.
        Fragment fragment = fm.findFragmentByTag(MATCH_PAGER_FRAGMENT_TAG + getMatch().getApiUri());
        if (fragment == null) {
            fragment = CsgoMatchPager.newInstance(getMatch());
            fm.beginTransaction()
                    .replace(R.id.fragment_container_master, fragment, MATCH_PAGER_FRAGMENT_TAG + getMatch().getApiUri())
                    .commit();
        }
        BannerAdView adView = (BannerAdView) findViewById(R.id.adview);
        // The ad parameters come from the intent's alert type and league slug plus the match data.
        adView.setParamsWithBuilder()
                .alert(getIntent().getStringExtra(ALERT_TYPE))
                .league(slug)
                .competition(getMatch().getRawCompetitionLabel())
                .tab("Scores")
                .page("matchup")
                .name(getMatch().getTeam1().getRawShortName())
                .name(getMatch().getTeam2().getRawShortName())
                .loadBannerUsingParams();

        // Asks the system to rebuild the options menu now that a match is present.
        invalidateOptionsMenu();
        showRequestSucceeded();
    }
}
