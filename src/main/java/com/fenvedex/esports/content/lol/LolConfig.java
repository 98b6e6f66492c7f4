/*
 * The top-level config for the Lol esport. It hands out its binder set, its match, team and player
 * configs, the MOBA icon, and the Parcelable creators that rebuild standings, leaders, grouped
 * matches, rounds and matches as this esport's own model types. Each getter builds a new object on
 * every call instead of reusing one. Character searches are built by the request class's
 * Lol-specific factory from the raw search text.
 */
package com.fenvedex.esports.content.lol;

import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.Config;
import com.fenvedex.esports.content.common.match.MatchConfig;
import com.fenvedex.esports.content.common.player.PlayerConfig;
import com.fenvedex.esports.content.common.team.TeamConfig;
import com.fenvedex.esports.content.lol.match.LolMatchConfig;
import com.fenvedex.esports.content.lol.network.model.LolGroupedMatch;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.model.LolRound;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.player.LolPlayerConfig;
import com.fenvedex.esports.content.lol.team.LolTeamConfig;
import com.fenvedex.esports.content.common.network.model.GameCharacter;
import com.fenvedex.esports.search.network.requests.CharacterSearchRequest;
import com.fenvedex.framework.binder.BaseBinder;

public class LolConfig extends Config {

    public LolConfig(String slug) {
        super(slug);
    }

    @Override
    public BaseBinder getViewBinders() {
        // The binder set receives the same slug this config was constructed with.
        return new LolBinders(slug);
    }

    @Override
    public MatchConfig getMatchConfig() {
        return new LolMatchConfig();
    }

    @Override
    public TeamConfig getTeamConfig() {
        return new LolTeamConfig();
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        return new LolPlayerConfig();
    }

    @Override
    public int getEsportDrawable() {
        return R.drawable.ic_moba;
    }

    @Override
    public Parcelable.Creator getStandingsCreator() {
        return LolStanding.CREATOR;
    }

    @Override
    public Parcelable.Creator getLeadersCreator() {
        return LolLeader.CREATOR;
    }

    @Override
    public Parcelable.Creator getGroupedMatchesCreator() {
        return LolGroupedMatch.CREATOR;
    }

    @Override
    public Parcelable.Creator getRoundsCreator() {
        return LolRound.CREATOR;
    }

    @Override
    public Parcelable.Creator getMatchesCreator() {
        return LolMatch.CREATOR;
    }

    @Override
    public CharacterSearchRequest<GameCharacter> constructCharacterSearchRequest(String searchText) {
        return CharacterSearchRequest.constructLolCharacterSearchRequest(searchText);
    }
}
