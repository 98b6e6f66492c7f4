/*
 * Links an ability URL to an array of level values. It parcels both after the superclass's fields
 * and supplies a CREATOR so arrays of these can be rebuilt. The ability object itself is not
 * parceled.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

public class PlayerAbilityLevel extends SideloadedModel {

    /**
     * createFromParcel runs initFields on a fresh instance and casts the result back to
     * PlayerAbilityLevel.
     */
    public static final Parcelable.Creator<PlayerAbilityLevel> CREATOR = new Parcelable.Creator<PlayerAbilityLevel>() {

        @Override
        public PlayerAbilityLevel createFromParcel(Parcel in) {
            return (PlayerAbilityLevel) new PlayerAbilityLevel().initFields(in);
        }

        @Override
        public PlayerAbilityLevel[] newArray(int size) {
            return new PlayerAbilityLevel[size];
        }

    };

    public int[] levels;
    public String ability_url;

    /**
     * Tied to ability_url by the annotation; getAbility returns this field, which is not restored
     * from a Parcel.
     */
    @SideloadKey("ability_url")
    public Ability ability;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeIntArray(levels);
        dest.writeString(ability_url);
    }

    /**
     * createIntArray and createStringArray-style reads return null when null was written, so a
     * null levels array survives the round trip.
     */
    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        levels = in.createIntArray();
        ability_url = in.readString();
    }

    public Ability getAbility() {
        return ability;
    }

}
