/*
 * Csgo implementation of Config. It hands out the Csgo binders, the match, team and player
 * configs, the sport drawable, and the Parcelable creators that rebuild Csgo model subclasses from
 * bundles. Each getter builds or returns a value on demand, and the only state kept is the slug
 * passed to the base class.
 */
package com.fenvedex.esports.content.csgo;

import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.Config;
import com.fenvedex.esports.content.common.match.MatchConfig;
import com.fenvedex.esports.content.common.player.PlayerConfig;
import com.fenvedex.esports.content.common.team.TeamConfig;
import com.fenvedex.esports.content.csgo.match.CsgoMatchConfig;
import com.fenvedex.esports.content.csgo.network.model.CsgoGroupedMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoRound;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.player.CsgoPlayerConfig;
import com.fenvedex.esports.content.csgo.team.CsgoTeamConfig;
import com.fenvedex.framework.binder.BaseBinder;

public class CsgoConfig extends Config {

    public CsgoConfig(String slug) {
        super(slug);
    }

    @Override
    public BaseBinder getViewBinders() {
        // The binders receive the same slug this config was built with.
        return new CsgoBinders(slug);
    }

    @Override
    public MatchConfig getMatchConfig() {
        // A new match config is built on every call, with nothing cached between calls.
        return new CsgoMatchConfig();
    }

    @Override
    public TeamConfig getTeamConfig() {
        // A new team config on every call; any caller needing it repeatedly gets separate
        // instances.
        return new CsgoTeamConfig();
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        return new CsgoPlayerConfig();
    }

    @Override
    public int getEsportDrawable() {
        return R.drawable.ic_shooter;
    }

    /**
     * Model creator methods
     */
    @Override
    public Parcelable.Creator getStandingsCreator() {
        // Each creator builds the Csgo subclass of its model, so arrays unbundled with it hold
        // Csgo objects that callers can cast to the common model type.
        return CsgoStanding.CREATOR;
    }

    @Override
    public Parcelable.Creator getLeadersCreator() {
        return CsgoLeader.CREATOR;
    }

    @Override
    public Parcelable.Creator getGroupedMatchesCreator() {
        // Grouped matches rebuilt with this creator come back as CsgoGroupedMatch instances.
        return CsgoGroupedMatch.CREATOR;
    }

    @Override
    public Parcelable.Creator getRoundsCreator() {
        return CsgoRound.CREATOR;
    }

    @Override
    public Parcelable.Creator getMatchesCreator() {
        return CsgoMatch.CREATOR;
    }

}
