/*
 * Models one pick or ban step in a selection phase. It parcels its type, number, status and
 * ordinal after the superclass's fields. Its predicates compare the type and status strings
 * case-insensitively.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;

import com.fenvedex.network.model.SideloadedModel;

public abstract class PickBan extends SideloadedModel {

    public String selection_type;
    public int selection_number;
    public String status;
    public int ordinal;

    /**
     * Write order must stay in step with readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(selection_type);
        dest.writeInt(selection_number);
        dest.writeString(status);
        dest.writeInt(ordinal);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        selection_type = in.readString();
        selection_number = in.readInt();
        status = in.readString();
        ordinal = in.readInt();
    }

    public abstract GameCharacter getGameCharacter();

    /**
     * Calling equalsIgnoreCase on the literal makes a null status simply return false. "Current"
     * and "CURRENT" both match isCurrent.
     */
    public boolean isUpcoming() {
        return "upcoming".equalsIgnoreCase(status);
    }

    public boolean isCurrent() {
        return "current".equalsIgnoreCase(status);
    }

    public boolean isMissed() {
        return "missed".equalsIgnoreCase(status);
    }

    public boolean isComplete() {
        return "complete".equalsIgnoreCase(status);
    }

    /**
     * isPick and isBan can both be false when selection_type is null or some other value.
     */
    public boolean isPick() {
        return "pick".equalsIgnoreCase(selection_type);
    }

    public boolean isBan() {
        return "ban".equalsIgnoreCase(selection_type);
    }

}
