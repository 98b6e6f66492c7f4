/*
 * Builds a GET request whose path is the given api segment followed by "competitions", typed to
 * return Dota2Competition[], and names a nested response class that holds competition and season
 * arrays, with the competition array marked @SideloadRoot.
 */
package com.fenvedex.esports.network.request.dota2;

import com.fenvedex.esports.network.model.dota2.Dota2Competition;
import com.fenvedex.esports.network.model.dota2.Dota2Season;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2CompetitionsRequest extends ModelRequest<Dota2Competition[]> {

    public Dota2CompetitionsRequest(String api) {
        super(HttpEnum.GET);
        addPath(api);
        addPath("competitions");
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        Dota2Competition[] competitions;
        Dota2Season[] seasons;
    }
}
