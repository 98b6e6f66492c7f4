/*
 * Describes one tier of a bracket: its ordinal, label, parent bracket URL and match slot URLs,
 * with the bracket and slots sideloaded. Parceling carries only the plain fields. sortMatchSlots
 * orders the sideloaded slots by round, then by position, and needs bracket_match_slots and each
 * slot's round to be set.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.BaseModel;
import com.fenvedex.network.SideloadKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Esport bracket tier model.
 */
public class BracketTier extends BaseModel {

    public Integer ordinal;
    public String label;

    public String label_translation_key;

    public String bracket_url;
    public String[] bracket_match_slot_urls;

    @SideloadKey("bracket_url")
    public Bracket bracket;

    @SideloadKey("bracket_match_slot_urls")
    public BracketMatchSlot[] bracket_match_slots;

    public String getLocalizedLabel() {
        return getLocalizedString(label_translation_key, label);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        // ordinal is unboxed, so it must be non-null when parceling; readFromParcel reads the
        // fields back in this same order.
        dest.writeInt(this.ordinal);
        dest.writeString(this.label);
        dest.writeString(this.label_translation_key);
        dest.writeString(this.bracket_url);
        dest.writeStringArray(this.bracket_match_slot_urls);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        ordinal = in.readInt();
        label = in.readString();
        label_translation_key = in.readString();
        bracket_url = in.readString();
        bracket_match_slot_urls = in.createStringArray();
    }

    public static final Parcelable.Creator<BracketTier> CREATOR = new Parcelable.Creator<BracketTier>() {
        public BracketTier createFromParcel(final Parcel source) {
            return (BracketTier) new BracketTier().initFields(source);
        }
        public BracketTier[] newArray(final int size) {
            return new BracketTier[size];
        }
    };

    public List<BracketMatchSlot> sortMatchSlots() {
        // The list is backed by bracket_match_slots, so the sort also reorders the array, and the
        // returned list cannot grow or shrink.
        final List<BracketMatchSlot> matchSlots = Arrays.asList(bracket_match_slots);

        Collections.sort(matchSlots, new Comparator<BracketMatchSlot>() {
            public int compare(final BracketMatchSlot lhs,final BracketMatchSlot rhs) {
                // Round ordinal decides first and slot ordinal breaks ties, so a slot in round 0
                // at position 4 precedes one in round 1 at position 0.
                int comparison = lhs.bracket_round.ordinal - rhs.bracket_round.ordinal;
                if (comparison == 0) {
                    comparison = lhs.ordinal - rhs.ordinal;
                }
                return comparison;
            }
        });

        return matchSlots;
    }
}
