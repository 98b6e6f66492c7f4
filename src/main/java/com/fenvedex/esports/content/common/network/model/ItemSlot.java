/*
 * Links a player game record to the item in one inventory slot by URL; the item_url string is what
 * the Parcel carries, and the Item object is attached through the SideloadKey on item.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

/**
 * "Slot" as in player inventory slot
 */
public class ItemSlot extends SideloadedModel {

    public String player_game_record_url;

    /**
     * Bound to item_url by annotation and not written to the Parcel here, so getItem returns
     * whatever has been assigned to this field.
     */
    @SideloadKey("item_url")
    public Item item;
    public String item_url;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(player_game_record_url);
        dest.writeString(item_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        player_game_record_url = in.readString();
        item_url = in.readString();
    }

    public Item getItem() {
        return item;
    }

    public static final Parcelable.Creator<ItemSlot> CREATOR = new Parcelable.Creator<ItemSlot>() {
        @Override
        public ItemSlot createFromParcel(Parcel in) {
            return (ItemSlot) new ItemSlot().initFields(in);
        }

        @Override
        public ItemSlot[] newArray(int size) {
            return new ItemSlot[size];
        }
    };
}
