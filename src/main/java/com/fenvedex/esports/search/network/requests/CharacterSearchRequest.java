/*
 * Builds a GET request to search/ followed by the given characterType, with the encoded search
 * text as q. The response type is set to a LolChampion array whatever the path segment.
 * constructLolCharacterSearchRequest fills in the champions segment.
 */
package com.fenvedex.esports.search.network.requests;

import android.net.Uri;

import com.fenvedex.esports.content.common.network.model.GameCharacter;
import com.fenvedex.esports.content.lol.network.model.LolChampion;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;

public class CharacterSearchRequest<G extends GameCharacter> extends NetworkRequest<G[]> {

    public CharacterSearchRequest(String searchText, String characterType) {
        super(HttpMethod.GET);
        addPath("search");
        addPath(characterType);
        addQueryParam("q", Uri.encode(searchText));
        setResponseType(LolChampion[].class);
    }

    public static CharacterSearchRequest constructLolCharacterSearchRequest(String searchText) { return new CharacterSearchRequest(searchText, "champions"); }

}
