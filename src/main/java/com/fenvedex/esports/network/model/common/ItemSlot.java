/*
 * Links one player game record to one item by URL; the Item object itself is tied to the item_url
 * key and returned by getItem.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

public class ItemSlot extends SideloadedModel {
    public String player_game_record_url;
    public String item_url;

    public Item getItem() {return item; }

    @SideloadKey("item_url")
    public Item item;

    /**
     * Only the two URLs are parcelled; item is not written, so readFromParcel here does not
     * restore it.
     */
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

    public static final Parcelable.Creator<ItemSlot> CREATOR = new Parcelable.Creator<ItemSlot>() {
        public ItemSlot createFromParcel(Parcel source) { return (ItemSlot) new ItemSlot().initFields(source); }
        public ItemSlot[] newArray(int size) { return new ItemSlot[size]; }
    };
}
