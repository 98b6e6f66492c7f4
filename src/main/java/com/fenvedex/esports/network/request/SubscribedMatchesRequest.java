/*
 * Authorized GET of api/v1/matches on the connect server, with no query or body. The reply is read
 * into MatchesWrapper, and its matches array becomes the request's result through getRootModel.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.SubscribedMatch;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;
import com.fenvedex.network.response.Wrapper;

public class SubscribedMatchesRequest extends ModelRequest<SubscribedMatch[]> {

    public SubscribedMatchesRequest() {
        super(HttpEnum.GET);

        setServer(Server.getServer().getConnectServerUrl());
        addPath("api", "v1");
        addPath("matches");

        setResponseType(MatchesWrapper.class);
        setAuthorizationNeeded(true);
    }

    static class MatchesWrapper implements Wrapper<SubscribedMatch[]> {
        SubscribedMatch[] matches;

        @Override
        public SubscribedMatch[] getRootModel() {
            return matches;
        }
    }

}
