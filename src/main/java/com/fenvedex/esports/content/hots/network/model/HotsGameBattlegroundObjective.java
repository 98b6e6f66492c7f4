/*
 * Carries one battleground objective for a game: a label with its translation key, a comparison
 * type string, current and total values for each side, and both team urls with their resolved
 * teams. The parcel overrides write the scalar fields and the two urls after the superclass data,
 * and readFromParcel reads them back in the same order. The resolved HotsTeam fields are left out
 * of these overrides.
 */
package com.fenvedex.esports.content.hots.network.model;

import android.os.Parcel;

import com.fenvedex.esports.network.BaseModel;
import com.fenvedex.network.SideloadKey;

public class HotsGameBattlegroundObjective extends BaseModel {
    public String label;
    public String label_translation_key;
    public String comparison_type;
    public int red_team_current_value;
    public int blue_team_current_value;
    public int red_team_total_value;
    public int blue_team_total_value;

    @SideloadKey("red_team_url")
    public HotsTeam red_team;
    @SideloadKey("blue_team_url")
    public HotsTeam blue_team;

    public String red_team_url;
    public String blue_team_url;

    public static final Creator<HotsGameBattlegroundObjective> CREATOR = new Creator<HotsGameBattlegroundObjective>() {
        public HotsGameBattlegroundObjective createFromParcel(Parcel source) {
            return (HotsGameBattlegroundObjective) new HotsGameBattlegroundObjective().initFields(source);
        }

        public HotsGameBattlegroundObjective[] newArray(int size) {
            return new HotsGameBattlegroundObjective[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        out.writeString(label);
        out.writeString(label_translation_key);
        out.writeString(comparison_type);
        // The four ints are written as red current, blue current, red total, blue total.
        // readFromParcel must keep this interleaving, because nothing tags which int is which.
        out.writeInt(red_team_current_value);
        out.writeInt(blue_team_current_value);
        out.writeInt(red_team_total_value);
        out.writeInt(blue_team_total_value);
        out.writeString(red_team_url);
        out.writeString(blue_team_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        label = in.readString();
        label_translation_key = in.readString();
        comparison_type = in.readString();
        red_team_current_value = in.readInt();
        blue_team_current_value = in.readInt();
        red_team_total_value = in.readInt();
        blue_team_total_value = in.readInt();
        red_team_url = in.readString();
        blue_team_url = in.readString();
    }

    /**
     * Passes the translation key and the raw label to the inherited getLocalizedString.
     */
    public String getLocalizedLabel() {
        return getLocalizedString(label_translation_key, label);
    }

    public HotsTeam getRedTeam() {
        return red_team;
    }

    public HotsTeam getBlueTeam() {
        return blue_team;
    }
}
