/*
 * A Dota 2 map object with a team and a player game record filled from sideload keys, plus
 * predicates that sort it by the inherited type and lane strings. It adds no parcel code, and
 * CREATOR rebuilds it through initFields.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.MapObject;
import com.fenvedex.network.SideloadKey;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Dota2MapObject extends MapObject {

    @SideloadKey("team_url") public Dota2Team team;

    @SideloadKey("player_game_record_url") public Dota2PlayerGameRecord player_game_record;

    @SuppressWarnings("deprecation")
    @Override
    public Dota2Team getTeam() {return this.team;}

    @Override
    public Dota2PlayerGameRecord getPlayerGameRecord() {return this.player_game_record;}

    // Towers, barracks and ancients count as structures; players and Roshan do not.
    public boolean isStructure() {return isTower() || isBarrack() || isAncient();}

    // The constant comes first, so a null type gives false, and case is ignored, so "Tower" or
    // "TOWER" both satisfy isTower.
    public boolean isPlayer() {return "player".equalsIgnoreCase(type);}

    public boolean isTower() {return "tower".equalsIgnoreCase(type);}

    public boolean isBarrack() {return "barrack".equalsIgnoreCase(type);}

    public boolean isAncient() {return "ancient".equalsIgnoreCase(type);}

    public boolean isRoshan() {return "roshan".equalsIgnoreCase(type);}

    // Lane checks work the same way on the inherited lane string; a null or unknown lane makes all
    // three false.
    public boolean isTop() {return "top".equalsIgnoreCase(lane);}

    public boolean isMid() {return "mid".equalsIgnoreCase(lane);}

    public boolean isBot() {return "bot".equalsIgnoreCase(lane);}

    public static final Parcelable.Creator<Dota2MapObject> CREATOR = new Parcelable.Creator<Dota2MapObject>() {
        @Override
        public Dota2MapObject createFromParcel(final Parcel in) {
            return (Dota2MapObject) new Dota2MapObject().initFields(in);
        }

        @Override
        public Dota2MapObject[] newArray(final int size) {return new Dota2MapObject[size];}
    };
}
