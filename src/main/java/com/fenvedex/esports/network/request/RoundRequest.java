/*
 * Fetches one round at {slug}/rounds/{id}, and the same slug picks the sideloader the response is
 * read into. Unlike the match sideloaders, each one here holds only the round under the "rounds"
 * key, with no related arrays. The caller chooses R, and it is not checked here against the slug.
 */
package com.fenvedex.esports.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.common.network.model.CommonRound;
import com.fenvedex.esports.content.common.network.model.Round;
import com.fenvedex.esports.content.csgo.network.model.CsgoRound;
import com.fenvedex.esports.content.dota2.network.model.Dota2Round;
import com.fenvedex.esports.content.lol.network.model.LolRound;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class RoundRequest<R extends Round> extends NetworkRequest<R> {

    /**
     * Exact, case-sensitive matching: "lol", "dota2" and "csgo" read their own round types, and
     * any other slug reads a CommonRound. A null slug throws from the string switch.
     */
    private static Class<? extends Sideloader> getSideloader(String slug) {
        Class<? extends Sideloader> c;
        switch (slug) {
            case "lol":
                c = LolSideloader.class;
                break;
            case "dota2":
                c = Dota2Sideloader.class;
                break;
            case "csgo":
                c = CsgoSideloader.class;
                break;
            default:
                c = CommonSideloader.class;
                break;
        }
        return c;
    }

    /**
     * Worked example: ("dota2", "7") adds three path segments to give dota2/rounds/7, read with
     * Dota2Sideloader; id is passed through without any check.
     */
    public RoundRequest(String slug, String id) {
        super(HttpMethod.GET);
        addPath(slug);
        addPath("rounds");
        addPath(id);
        setResponseType(getSideloader(slug));
    }

    /**
     * As in every sideloader here, the "rounds" key is read into one round object, not an array.
     */
    static class CommonSideloader extends Sideloader {
        @SideloadRoot
        @SerializedName("rounds")
        CommonRound round;
    }

    static class LolSideloader extends Sideloader {
        @SideloadRoot
        @SerializedName("rounds")
        LolRound round;
    }

    static class Dota2Sideloader extends Sideloader {
        @SideloadRoot
        @SerializedName("rounds")
        Dota2Round round;
    }

    static class CsgoSideloader extends Sideloader {
        @SideloadRoot
        @SerializedName("rounds")
        CsgoRound round;
    }
}
