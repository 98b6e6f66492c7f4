/*
 * Builds a GET request whose path is the given api segment followed by "competitions", typed to
 * return LolCompetition[], and names a nested response class holding competition and season
 * arrays, with the competition array marked @SideloadRoot.
 */
package com.fenvedex.esports.network.request.lol;

import com.fenvedex.esports.network.model.lol.LolCompetition;
import com.fenvedex.esports.network.model.lol.LolSeason;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolCompetitionsRequest extends ModelRequest<LolCompetition[]> {

    public LolCompetitionsRequest(String api) {
        super(HttpEnum.GET);
        addPath(api);
        addPath("competitions");
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        LolCompetition[] competitions;
        LolSeason[] seasons;
    }
}
