/*
 * Ties the Dota2 esport to its collaborators: the view binders, the match, team and player page
 * configs, its icon, and the Parcelable creators for standings, leaders, grouped matches, rounds
 * and matches.
 */
package com.fenvedex.esports.content.dota2;

import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.Config;
import com.fenvedex.esports.content.common.match.MatchConfig;
import com.fenvedex.esports.content.common.player.PlayerConfig;
import com.fenvedex.esports.content.common.team.TeamConfig;
import com.fenvedex.esports.content.dota2.match.Dota2MatchConfig;
import com.fenvedex.esports.content.dota2.network.model.Dota2GroupedMatch;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.model.Dota2Round;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.dota2.player.Dota2PlayerConfig;
import com.fenvedex.esports.content.dota2.team.Dota2TeamConfig;
import com.fenvedex.framework.binder.BaseBinder;

public class Dota2Config extends Config {
    public Dota2Config(final String slug) {
        super(slug);
    }

    @Override
    public BaseBinder getViewBinders() {
        return new Dota2Binders(slug);
    }

    @Override
    public MatchConfig getMatchConfig() {
        return new Dota2MatchConfig();
    }

    @Override
    public TeamConfig getTeamConfig() {
        return new Dota2TeamConfig();
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        return new Dota2PlayerConfig();
    }

    @Override
    public int getEsportDrawable() {
        // Uses the ic_moba drawable as the esport icon.
        return R.drawable.ic_moba;
    }

    /**
     * Each creator getter returns a Dota2 model's CREATOR, so parcelled data is rebuilt as those
     * Dota2 model types.
     */
    @Override
    public Parcelable.Creator getStandingsCreator() {
        return Dota2Standing.CREATOR;
    }

    @Override
    public Parcelable.Creator getLeadersCreator() {
        return Dota2Leader.CREATOR;
    }

    @Override
    public Parcelable.Creator getGroupedMatchesCreator() {
        return Dota2GroupedMatch.CREATOR;
    }

    @Override
    public Parcelable.Creator getRoundsCreator() {
        return Dota2Round.CREATOR;
    }

    @Override
    public Parcelable.Creator getMatchesCreator() {
        return Dota2Match.CREATOR;
    }
}
