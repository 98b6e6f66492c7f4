/*
 * Base configuration for tier-two esports. It wires in the generic match, team and player
 * configurations, a view binder keyed by the slug, and the common grouped match, round and match
 * creators. The standings and leaders creators are null, so these esports carry no parcel type for
 * either. Subclasses such as GenericConfig add the main page and the icon.
 */
package com.fenvedex.esports.content.generic;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.Config;
import com.fenvedex.esports.content.common.match.MatchConfig;
import com.fenvedex.esports.content.common.network.model.CommonGroupedMatch;
import com.fenvedex.esports.content.common.network.model.CommonMatch;
import com.fenvedex.esports.content.common.network.model.CommonRound;
import com.fenvedex.esports.content.common.player.PlayerConfig;
import com.fenvedex.esports.content.common.team.TeamConfig;
import com.fenvedex.esports.content.generic.match.GenericMatchConfig;
import com.fenvedex.framework.binder.BaseBinder;

public abstract class Tier2Config extends Config {
    public Tier2Config(String slug) {
        super(slug);
    }

    @Override
    public BaseBinder getViewBinders() {
        // A new binder is created on each call, keyed by this configuration's slug.
        return new BaseBinder(slug);
    }

    /**
     * The match, team and player getters each build a new instance on every call rather than
     * returning a shared one.
     */
    @Override
    public MatchConfig getMatchConfig() {
        return new GenericMatchConfig();
    }

    @Override
    public TeamConfig getTeamConfig() {
        return new GenericTeamConfig();
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        return new GenericPlayerConfig();
    }

    @Override
    public Parcelable.Creator getStandingsCreator() {
        // Callers asking for standings or leaders creators receive null, so they must handle the
        // missing creator themselves.
        return null;
    }

    @Override
    public Parcelable.Creator getLeadersCreator() {
        return null;
    }

    @Override
    public Parcelable.Creator getGroupedMatchesCreator() {
        return CommonGroupedMatch.CREATOR;
    }

    @Override
    public Parcelable.Creator getRoundsCreator() {
        return CommonRound.CREATOR;
    }

    @Override
    public Parcelable.Creator getMatchesCreator() {
        return CommonMatch.CREATOR;
    }
}
