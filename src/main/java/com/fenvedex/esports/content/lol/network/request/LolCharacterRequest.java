/*
 * Builds a GET request for one champion and parses the reply into a sideloader. The sideloader's
 * champion field becomes the result, and the abilities, ability properties and base stats are
 * loaded alongside it.
 */
package com.fenvedex.esports.content.lol.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.lol.network.model.LolAbility;
import com.fenvedex.esports.content.lol.network.model.LolAbilityProperty;
import com.fenvedex.esports.content.lol.network.model.LolChampion;
import com.fenvedex.esports.content.lol.network.model.LolChampionBaseStat;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolCharacterRequest extends NetworkRequest<LolChampion> {
    public LolCharacterRequest(String endpoint, int characterId) {
        super(HttpMethod.GET);
        addPath(endpoint);
        // Appends the champions segment and then the id as text, so id 42 adds the segments
        // champions and 42 after the endpoint.
        addPath("champions", String.valueOf(characterId));
        setResponseType(LolSideloader.class);
    }

    static class LolSideloader extends Sideloader {

        @SerializedName("champions") @SideloadRoot
        LolChampion champion;

        LolAbility[] abilities;
        LolAbilityProperty[] ability_properties;
        LolChampionBaseStat[] champion_base_stats;
    }
}
