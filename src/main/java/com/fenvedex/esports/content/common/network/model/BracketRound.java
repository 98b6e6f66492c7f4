/*
 * Describes one bracket round: its label, finals and current flags, ordinal, parent bracket URL
 * and the URLs of its match slots, with the bracket and slot objects filled by sideloading.
 * Parceling carries only the plain fields, in an order shared by writeToParcel and readFromParcel.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.BaseModel;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.network.SideloadKey;

/**
 * Esport Bracket round model.
 */
public class BracketRound<MatchType extends Match, E extends Entity> extends BaseModel {
    public String label;

    public String label_translation_key;

    public boolean finals;
    public String bracket_url;
    public String[] bracket_match_slot_urls;
    /**
     * Primitive and defaulting to 0, so the sort comparators in Bracket and BracketTier can
     * subtract it without a null check.
     */
    public int ordinal;

    public boolean current;

    @SideloadKey("bracket_url")
    public Bracket bracket;

    @SideloadKey("bracket_match_slot_urls")
    public BracketMatchSlot<MatchType, E>[] bracket_match_slots;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);

        // The order is finals, ordinal, label, key, bracket URL, slot URLs, then current;
        // readFromParcel must read in the same order, with current last.
        writeBooleanToParcel(dest, this.finals);
        dest.writeInt(this.ordinal);
        dest.writeString(this.label);
        dest.writeString(this.label_translation_key);
        dest.writeString(this.bracket_url);
        dest.writeStringArray(this.bracket_match_slot_urls);
        writeBooleanToParcel(dest, this.current);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);

        finals = readBooleanFromParcel(in);
        ordinal = in.readInt();
        label = in.readString();
        label_translation_key = in.readString();
        bracket_url = in.readString();
        bracket_match_slot_urls = in.createStringArray();
        current = readBooleanFromParcel(in);
    }

    public static final Parcelable.Creator<BracketRound> CREATOR = new Parcelable.Creator<BracketRound>() {
        public BracketRound createFromParcel(final Parcel source) {
            return (BracketRound) new BracketRound().initFields(source);
        }
        public BracketRound[] newArray(final int size) {
            return new BracketRound[size];
        }
    };

    public String getLocalizedLabel() {
        return getLocalizedString(label_translation_key, label);
    }
}
