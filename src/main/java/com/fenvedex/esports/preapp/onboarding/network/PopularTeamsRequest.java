/*
 * Builds a GET request for teams/popular, optionally filtered by esport slugs. The response is
 * decoded through a sideloader rooted at the teams array, with esports parsed alongside.
 */
package com.fenvedex.esports.preapp.onboarding.network;

import android.text.TextUtils;

import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.preapp.onboarding.model.PopularTeams;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

import java.util.ArrayList;
import java.util.Collections;

public class PopularTeamsRequest extends NetworkRequest<PopularTeams[]> {

    public PopularTeamsRequest(ArrayList<String> esportSlugs) {
        super(HttpMethod.GET);

        addPath("teams");
        addPath("popular");

        // A null or empty list sends no filter. Otherwise the list is sorted in place first, so a
        // given set of slugs always joins into the same comma-separated value.
        if (esportSlugs != null && !esportSlugs.isEmpty()) {
            Collections.sort(esportSlugs);
            addQueryParam("esports", TextUtils.join(",", esportSlugs)); //Comma-separated list of esports filter
        }

        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {

        /**
         * The teams array becomes the request's result, and esports is parsed from the same
         * response.
         */
        @SideloadRoot
        PopularTeams[] teams;
        Esport[] esports;
    }
}
