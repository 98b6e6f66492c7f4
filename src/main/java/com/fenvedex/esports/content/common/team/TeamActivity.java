/*
 * Shows one team as a tabbed entity screen. It loads the Team through a TeamRequest and builds its
 * tabs from the TeamConfig found by the screen's slug. The static getIntent factories pack either
 * a full team or a slug, id and name, plus an optional Competition bundle or a competition name.
 * onCreate unpacks the competition so initPagerAdapter can pass it, with the team, to the config's
 * page descriptors. The follow button opens a TeamFollowDialog for the current entity.
 */
package com.fenvedex.esports.content.common.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.content.common.entity.EntityActivity;
import com.fenvedex.esports.content.common.follow.dialog.TeamFollowDialog;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.network.request.TeamRequest;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.response.Sideloader;

public class TeamActivity extends EntityActivity<Team> {

    private static final String EXTRA_COMPETITION = "COMPETITION";
    private static final String EXTRA_COMPETITION_NAME = "COMPETITION_NAME";

    /**
     * Competition the tabs are scoped to, unbundled from the intent in onCreate; the factories
     * that add no competition bundle leave nothing here to read.
     */
    Competition competition;

    //Full team object
    public static Intent getIntent(Context context, Team team, Competition competition) {
        Intent intent = new Intent(context, TeamActivity.class);
        setFullExtra(intent, team);
        intent.putExtra(EXTRA_COMPETITION, Sideloader.bundleModel(competition));
        return intent;
    }

    /**
     * Partial form: the team is known only by slug, id and name, and the entity request built by
     * constructEntityRequest fetches the rest.
     */
    public static Intent getIntent(Context context, String slug, String teamId, String teamName, Competition competition) {
        Intent intent = new Intent(context, TeamActivity.class);
        setPartialExtras(intent, slug, teamId, teamName);
        intent.putExtra(EXTRA_COMPETITION, Sideloader.bundleModel(competition));
        return intent;
    }

    /**
     * No competition bundle is added, so getBundleExtra in onCreate returns null for
     * EXTRA_COMPETITION.
     */
    public static Intent getIntent(Context context, String slug, String teamId, String teamName) {
        Intent intent = new Intent(context, TeamActivity.class);
        setPartialExtras(intent, slug, teamId, teamName);
        return intent;
    }

    //Full team object, shown by the given TeamActivity subclass
    public static Intent getIntent(Context context, Class<? extends TeamActivity> activityClass, Team team, String competitionName) {
        // Carries a competition name rather than a Competition model, so getCompetitionName has a
        // value while the competition bundle is absent.
        Intent intent = new Intent(context, activityClass);
        setFullExtra(intent, team);
        intent.putExtra(EXTRA_COMPETITION_NAME, competitionName);
        return intent;
    }

    protected String getTeamId() {
        return getEntityId();
    }

    protected Team getTeam() {
        return entity;
    }

    protected void setTeam(Team team) {
        entity = team;
    }

    /**
     * getStringExtra returns null unless the intent came from the factory that takes an activity
     * class and a competition name.
     */
    protected String getCompetitionName() {
        return getIntent().getStringExtra(EXTRA_COMPETITION_NAME);
    }

    @Override
    protected int getPlaceholder() {
        return Logo.PLACEHOLDER;
    }

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        // The config is chosen per slug, so each esport decides which tabs exist; it receives
        // entity and competition as they stand when the adapter is built.
        TeamConfig config = Find.bySlug(getSlug()).getTeamConfig();
        return new TeamPagerAdapter(config, getSupportFragmentManager(), config.getPageDescriptors(entity, competition));
    }

    @Override
    protected TeamRequest<Team> constructEntityRequest() {
        // Uses only slug and entity id, so the partial intent forms, which carry no full Team, can
        // still load the team.
        return new TeamRequest<>(getSlug(), getEntityId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate; getBundleExtra yields null when the intent was built without
        // a competition.
        competition = (Competition) Sideloader.unbundleModel(getIntent().getBundleExtra(EXTRA_COMPETITION));
    }

    @Override
    protected View.OnClickListener showFollowDialogOnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamFollowDialog.Builder builder = new TeamFollowDialog.Builder(getSupportFragmentManager());
                // Anchors the dialog at the tapped view's screen location and reports follow
                // changes to followStatusUpdateListener.
                builder.followableModel(entity)
                        .updateListener(followStatusUpdateListener)
                        .fabLocation(UIUtils.getViewLocationOnScreen(v))
                        .parentView(binding.coordinatorContentLayout)
                        .show();
            }
        };
    }
}
