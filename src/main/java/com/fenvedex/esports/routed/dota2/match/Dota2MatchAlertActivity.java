/*
 * Shows a single Dota 2 match opened from an alert: the static factory builds an intent with the
 * esport slug, match id and alert type, and fetchData requests the match with those two ids. On
 * success, setMatch stores the match both as a bundled intent extra and in a cached field, then
 * presentData sets the "TEAM1 vs TEAM2" title. It then adds a match pager fragment once per match
 * and loads a banner ad keyed to the alert and teams. getMatch depends on that intent extra, so it
 * returns null until a fetch has succeeded.
 */
package com.fenvedex.esports.routed.dota2.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.dota2.match.Dota2MatchPager;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.request.Dota2MatchRequest;
import com.fenvedex.esports.routed.common.match.MatchAlertActivity;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Sideloader;

public class Dota2MatchAlertActivity extends MatchAlertActivity {

    private static final String MATCH_PAGER_FRAGMENT_TAG = Dota2MatchAlertActivity.class
            .getSimpleName() + ":";
    /**
     * Key for the bundled match that setMatch writes into the activity's intent; the static
     * factory never sets it, so a freshly built intent has no match.
     */
    private static final String MATCH_KEY = "MATCH_KEY";
    private static final String ESPORT_SLUG = "ESPORT_SLUG";
    private static final String MATCH_ID = "MATCH_ID";
    private static final String ALERT_TYPE = "ALERT_TYPE";

    private Dota2Match match;

    /**
     * The three extras written here are the only inputs fetchData and presentData read back from
     * the intent.
     */
    public static Intent getIntent(Context context, String esportSlug, String matchId, String alertType) {
        Intent intent = new Intent(context, Dota2MatchAlertActivity.class);
        intent.putExtra(ESPORT_SLUG, esportSlug);
        intent.putExtra(MATCH_ID, matchId);
        intent.putExtra(ALERT_TYPE, alertType);
        return intent;
    }

    @Override
    protected Dota2Match getMatch() {
        Bundle bundle = getIntent().getBundleExtra(MATCH_KEY);
        // A missing MATCH_KEY bundle yields null even if the field is set; otherwise the bundle is
        // unbundled on the first call only and the cached field is returned afterwards.
        return bundle == null ? null : (match == null ? match = (Dota2Match) Sideloader.unbundleModel(bundle) : match);
    }

    @Override
    protected void fetchData() {
        String esportSlug = getIntent().getStringExtra(ESPORT_SLUG);
        String matchId = getIntent().getStringExtra(MATCH_ID);

        Dota2MatchRequest mr = new Dota2MatchRequest(esportSlug, matchId);
        mr.addSuccess(new ModelRequest.Success<Dota2Match>() {

            @Override
            public void onSuccess(Dota2Match data) {
                setMatch(data);
                presentData();
            }
        });
        mr.addFailure(fetchFailed);

        // The progress bar is skipped when isDataReady reports data already present, but the
        // request is sent either way.
        if (isDataReady() == false) {
            showProgressBar();
        }
        asyncModelRequest(mr);
    }

    @Override
    protected void presentData() {
        ((TextView)findViewById(R.id.txt_title)).setText(getMatch().getTeam1().getRawShortName().toUpperCase() + " vs " + getMatch().getTeam2().getRawShortName().toUpperCase());

        String esportSlug = getIntent().getStringExtra(ESPORT_SLUG);
        FragmentManager fm = getSupportFragmentManager();
        // The tag joins the class's simple name, a colon and the match's API URI, for example
        // "Dota2MatchAlertActivity:" followed by the URI.
        Fragment f = fm.findFragmentByTag(MATCH_PAGER_FRAGMENT_TAG + getMatch().getApiUri());

        // A pager already tagged for this match is reused, so calling presentData again after a
        // later fetch does not stack a second pager.
        if (f == null) {
            f = Dota2MatchPager.newInstance(getMatch());
            fm.beginTransaction()
                    .replace(R.id.fragment_container_master, f, MATCH_PAGER_FRAGMENT_TAG + getMatch().getApiUri())
                    .commit();
        }

        // Setup Banner Ad
        BannerAdView adView = (BannerAdView) findViewById(R.id.adview);
        // name is called once per team, so both short names go into the ad parameters.
        adView.setParamsWithBuilder()
                .alert(getIntent().getStringExtra(ALERT_TYPE))
                .league(esportSlug)
                .competition(getMatch().getRawCompetitionLabel())
                .tab("Scores")
                .page("matchup")
                .name(getMatch().getTeam1().getRawShortName())
                .name(getMatch().getTeam2().getRawShortName())
                .loadBannerUsingParams();

        invalidateOptionsMenu();

        showRequestSucceeded();
    }

    private void setMatch(Dota2Match match) {
        // The bundle must be written to the intent, because getMatch checks the extra before the
        // field; setting only the field would still make getMatch return null.
        getIntent().putExtra(MATCH_KEY, Sideloader.bundleModel(match));
        this.match = match;
    }
}
