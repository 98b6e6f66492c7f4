/*
 * Builds a GET request for one opponent of a game and reads the reply through a single sideloader,
 * whatever the slug.
 */
package com.fenvedex.esports.content.common.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.common.network.model.CommonOpponent;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class OpponentRequest extends NetworkRequest<CommonOpponent> {

    public OpponentRequest(String gameSlug, String opponentId) {
        super(HttpMethod.GET);
        addPath(gameSlug);
        addPath("opponents", opponentId);
        setResponseType(CommonSideloader.class);
    }

    static class CommonSideloader extends Sideloader {
        @SerializedName("opponents") @SideloadRoot CommonOpponent opponent;
    }
}
