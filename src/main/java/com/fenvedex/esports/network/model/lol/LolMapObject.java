/*
 * Lol map object linked to a team and a player record through sideload-tagged fields, with
 * predicates that classify it by the inherited type string.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.MapObject;
import com.fenvedex.network.SideloadKey;

public class LolMapObject extends MapObject {

    @SideloadKey("team_url")
    public LolTeam team;

    @SideloadKey("player_game_record_url")
    public LolPlayerGameRecord player_game_record;

    @Override
    public LolTeam getTeam() {
        return team;
    }

    @Override
    public LolPlayerGameRecord getPlayerGameRecord() {
        return player_game_record;
    }

    /**
     * A structure is a tower, inhibitor or nexus; player, baron and dragon entries give false. For
     * example, type "Nexus" makes isNexus true and so isStructure true.
     */
    public boolean isStructure() {
        return isTower() || isInhibitors() || isNexus();
    }

    public boolean isPlayer() {
        // The literal is the receiver, so a null type gives false instead of throwing. Matching
        // ignores case, so "PLAYER" also counts.
        return "player".equalsIgnoreCase(type);
    }

    public boolean isTower() {
        return "tower".equalsIgnoreCase(type);
    }

    public boolean isInhibitors() {
        return "inhibitor".equalsIgnoreCase(type);
    }

    public boolean isNexus() {
        return "nexus".equalsIgnoreCase(type);
    }

    public boolean isBaron() {
        return "baron".equalsIgnoreCase(type);
    }

    public boolean isDragon() {
        return "dragon".equalsIgnoreCase(type);
    }

    /**
     * No parcel overrides here, so the inherited ones are used as they are.
     */
    public static final Parcelable.Creator<LolMapObject> CREATOR = new Parcelable.Creator<LolMapObject>() {
        public LolMapObject createFromParcel(Parcel in) {
            return (LolMapObject) new LolMapObject().initFields(in);
        }

        public LolMapObject[] newArray(int size) {
            return new LolMapObject[size];
        }
    };
}
