/*
 * Classifies a map object by comparing the inherited type string, ignoring case, against fixed
 * names. It also exposes the object's team and player game record under their sideload keys.
 * isStructure groups the tower, inhibitor and nexus checks. No parcel overrides are declared, so
 * parcelling is left wholly to the base class.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.MapObject;
import com.fenvedex.network.SideloadKey;

public class LolMapObject extends MapObject {

    private static final String PLAYER = "player";
    private static final String TOWER = "tower";
    private static final String INHIBITOR = "inhibitor";
    private static final String NEXUS = "nexus";
    private static final String BARON = "baron";
    private static final String RIFT_HERALD = "rift_herald";
    private static final String DRAGON = "dragon";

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
     * True for towers, inhibitors and nexuses, and false for players, baron, rift herald and
     * dragon. The names are distinct, so one type string matches at most one of the individual
     * checks.
     */
    public boolean isStructure() {
        return isTower() || isInhibitors() || isNexus();
    }

    /**
     * equalsIgnoreCase returns false for a null type, so an object with no type fails every
     * is-check. By the same rule, "Tower" and "TOWER" both pass isTower.
     */
    public boolean isPlayer() {
        return PLAYER.equalsIgnoreCase(type);
    }

    public boolean isTower() {
        return TOWER.equalsIgnoreCase(type);
    }

    public boolean isInhibitors() {
        return INHIBITOR.equalsIgnoreCase(type);
    }

    public boolean isNexus() {
        return NEXUS.equalsIgnoreCase(type);
    }

    public boolean isBaron() {
        return BARON.equalsIgnoreCase(type);
    }

    public boolean isRiftHerald() {
        return RIFT_HERALD.equalsIgnoreCase(type);
    }

    public boolean isDragon() {
        return DRAGON.equalsIgnoreCase(type);
    }

    public static final Creator<LolMapObject> CREATOR = new Creator<LolMapObject>() {
        @Override
        public LolMapObject createFromParcel(Parcel in) {
            return (LolMapObject) new LolMapObject().initFields(in);
        }

        @Override
        public LolMapObject[] newArray(int size) {
            return new LolMapObject[size];
        }
    };
}
