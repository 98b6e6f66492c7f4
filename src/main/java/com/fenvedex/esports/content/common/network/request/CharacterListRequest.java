/*
 * Builds the GET request for a game's champion list. The slug only fills the first path piece, and
 * the response class is LolSideloader for every slug, so its root is a LolChampion[] under a
 * result typed GameCharacter[].
 */
package com.fenvedex.esports.content.common.network.request;

import com.fenvedex.esports.content.common.network.model.GameCharacter;
import com.fenvedex.esports.content.lol.network.model.LolChampion;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class CharacterListRequest extends NetworkRequest<GameCharacter[]> {

    public CharacterListRequest(String slug) {
        super(HttpMethod.GET);
        addPath(slug);
        addPath("champions");
        setResponseType(LolSideloader.class);
    }

    static class LolSideloader extends Sideloader {
        @SideloadRoot LolChampion[] champions;
    }
}
