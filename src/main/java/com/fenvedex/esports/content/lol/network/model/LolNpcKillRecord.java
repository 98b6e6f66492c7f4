/*
 * Records a non-player-character kill: its type, sub-type, ordinal and icon, plus the game and
 * team it belongs to. The game and team are held both as URL strings and as sideloaded objects.
 * Only the strings, the ordinal and the icon go into the parcel, in a fixed order that
 * readFromParcel mirrors. The nested Icon picks one of three image sizes for a requested width.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.BaseModel;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.ParcelableModel;

public class LolNpcKillRecord extends BaseModel {

    /**
     * isDrake matches this case-sensitively with equals, so "Drake" would not count, unlike the
     * case-insensitive checks on map objects.
     */
    private static final String NPC_TYPE_DRAKE = "drake";

    public int npc_type_ordinal;

    public Icon icon;

    public String npc_type;

    public String npc_sub_type;

    /**
     * The URL string is parcelled, but writeToParcel below does not write the game object tied to
     * the same key.
     */
    public String game_url;
    @SideloadKey("game_url")
    public LolGame game;

    public String team_url;
    @SideloadKey("team_url")
    public LolTeam team;

    public boolean isDrake() {
        return NPC_TYPE_DRAKE.equals(npc_type);
    }

    /**
     * The icon carries three square image URLs, parcelled as three strings in the order 72, 38,
     * 20.
     */
    public static class Icon extends ParcelableModel implements BestFitImageView.BestFit {

        /**
         * The placeholder and error drawables point to the same resource.
         */
        public static int PLACEHOLDER = R.drawable.icon_placeholder_square_small;
        public static int ERROR = R.drawable.icon_placeholder_square_small;

        public String w72xh72;
        public String w38xh38;
        public String w20xh20;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(w72xh72);
            dest.writeString(w38xh38);
            dest.writeString(w20xh20);
        }

        @Override
        protected void readFromParcel(Parcel in) {
            super.readFromParcel(in);
            w72xh72 = in.readString();
            w38xh38 = in.readString();
            w20xh20 = in.readString();
        }

        @Override
        public String bestFit(int width, int height) {
            // Only width decides the result. A width up to 20 gives w20xh20, 21 to 38 gives
            // w38xh38, and anything larger gives w72xh72; for example, width 30 with any height
            // returns w38xh38. If the chosen size's URL is null, null is returned without trying
            // another size.
            return (width <= 20) ? w20xh20 : width <= 38 ? w38xh38 : w72xh72;
        }


        public static final Parcelable.Creator<Icon> CREATOR = new Creator<Icon>() {
            public Icon createFromParcel(Parcel in) {
                return (Icon) new Icon().initFields(in);
            }

            public Icon[] newArray(int size) {
                return new Icon[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match readFromParcel exactly, since Parcel values are read back by
        // position. super writes first, so the base fields lead.
        super.writeToParcel(dest, flags);
        dest.writeString(npc_type);
        dest.writeString(npc_sub_type);
        dest.writeString(game_url);
        dest.writeString(team_url);
        dest.writeInt(npc_type_ordinal);
        // writeParcelable records the class name, which is why the read side passes Icon's class
        // loader. A null icon round-trips as null.
        dest.writeParcelable(icon, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        npc_type = in.readString();
        npc_sub_type = in.readString();
        game_url = in.readString();
        team_url = in.readString();
        npc_type_ordinal = in.readInt();
        icon = in.readParcelable(Icon.class.getClassLoader());
    }

    public static final Creator<LolNpcKillRecord> CREATOR = new Creator<LolNpcKillRecord>() {
        public LolNpcKillRecord createFromParcel(Parcel in) {
            return (LolNpcKillRecord) new LolNpcKillRecord().initFields(in);
        }

        public LolNpcKillRecord[] newArray(int size) {
            return new LolNpcKillRecord[size];
        }
    };
}
