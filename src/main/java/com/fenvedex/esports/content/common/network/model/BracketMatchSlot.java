/*
 * Describes one match slot in a bracket: its label, top and bottom placeholder texts with their
 * translation keys, an ordinal, and URLs to its tier, round, match, top competitor and child slot.
 * The linked objects are sideloaded from those URLs, and only the plain fields go through the
 * parcel, in one fixed order shared by writeToParcel and readFromParcel. The label getters pass
 * each text through the superclass's translation lookup. getNextRoundMatchUrl hands out the child
 * slot URL, and getRound hands out the sideloaded round.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.BaseModel;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.network.SideloadKey;

/**
 * Esport Bracket Match Slot model.
 */
public class BracketMatchSlot<MatchType extends Match, E extends Entity> extends BaseModel {

    /**
     * Used for slot images both while loading and on error; both constants point at the same
     * drawable.
     */
    @DrawableRes public static final int PLACEHOLDER = R.drawable.ic_match_slot_placeholder;
    @DrawableRes public static final int ERROR = R.drawable.ic_match_slot_placeholder;

    public boolean blank_placeholder;
    public String label;

    public String placeholder_top_full;
    public String placeholder_top_short;
    public String placeholder_bottom_full;
    public String placeholder_bottom_short;

    public String label_translation_key;
    public String placeholder_top_full_translation_key;
    public String placeholder_top_short_translation_key;
    public String placeholder_bottom_full_translation_key;
    public String placeholder_bottom_short_translation_key;
    /**
     * Boxed, so it may be null until set; Bracket.sort and BracketTier.sortMatchSlots unbox it
     * when comparing.
     */
    public Integer ordinal;

    public String bracket_tier_url;
    public String bracket_round_url;
    public String match_url;
    public String child_bracket_match_slot_url;
    public String competitor_top_url;

    @SideloadKey("bracket_tier_url")
    public BracketTier bracket_tier;

    @SideloadKey("bracket_round_url")
    public BracketRound bracket_round;

    @SideloadKey("match_url")
    public MatchType match;

    @SideloadKey("competitor_top_url")
    public E competitor;

    /**
     * Held as a raw type, so the child slot's match and competitor types are not tracked.
     */
    @SideloadKey("child_bracket_match_slot_url")
    public BracketMatchSlot childMatchSlot;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);

        writeBooleanToParcel(dest, this.blank_placeholder);
        // ordinal is unboxed here, so it must be non-null when the slot is parceled. The write
        // order is flag, ordinal, label, four placeholders, five keys, five URLs, and
        // readFromParcel must match it one for one.
        dest.writeInt(this.ordinal);
        dest.writeString(this.label);
        dest.writeString(this.placeholder_top_full);
        dest.writeString(this.placeholder_top_short);
        dest.writeString(this.placeholder_bottom_full);
        dest.writeString(this.placeholder_bottom_short);

        dest.writeString(this.label_translation_key);
        dest.writeString(this.placeholder_top_full_translation_key);
        dest.writeString(this.placeholder_top_short_translation_key);
        dest.writeString(this.placeholder_bottom_full_translation_key);
        dest.writeString(this.placeholder_bottom_short_translation_key);

        dest.writeString(this.bracket_tier_url);
        dest.writeString(this.bracket_round_url);
        dest.writeString(this.match_url);
        dest.writeString(this.child_bracket_match_slot_url);
        dest.writeString(this.competitor_top_url);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);

        blank_placeholder = readBooleanFromParcel(in);
        // Reading an int back means an unparceled slot always has a non-null ordinal.
        ordinal = in.readInt();
        label = in.readString();

        placeholder_top_full = in.readString();
        placeholder_top_short = in.readString();
        placeholder_bottom_full = in.readString();
        placeholder_bottom_short = in.readString();

        label_translation_key = in.readString();
        placeholder_top_full_translation_key = in.readString();
        placeholder_top_short_translation_key = in.readString();
        placeholder_bottom_full_translation_key = in.readString();
        placeholder_bottom_short_translation_key = in.readString();

        bracket_tier_url = in.readString();
        bracket_round_url = in.readString();
        match_url = in.readString();
        child_bracket_match_slot_url = in.readString();
        competitor_top_url = in.readString();
    }

    public static final Parcelable.Creator<BracketMatchSlot> CREATOR = new Parcelable.Creator<BracketMatchSlot>() {
        public BracketMatchSlot createFromParcel(final Parcel source) {
            // Built as a raw BracketMatchSlot, so the generic match and competitor types are not
            // known after unparceling.
            return (BracketMatchSlot) new BracketMatchSlot().initFields(source);
        }
        public BracketMatchSlot[] newArray(final int size) {
            return new BracketMatchSlot[size];
        }
    };

    public String getLocalizedLabel() {
        return getLocalizedString(label_translation_key, label);
    }

    public String getPlaceholderTopFullLabel() {
        // Each placeholder getter pairs a translation key with the raw text of the same side and
        // length (top or bottom, full or short).
        return getLocalizedString(placeholder_top_full_translation_key, placeholder_top_full);
    }

    public String getPlaceholderTopShortLabel() {
        return getLocalizedString(placeholder_top_short_translation_key, placeholder_top_short);
    }

    public String getPlaceholderBottomFullLabel() {
        return getLocalizedString(placeholder_bottom_full_translation_key, placeholder_bottom_full);
    }

    public String getPlaceholderBottomShortLabel() {
        return getLocalizedString(placeholder_bottom_short_translation_key, placeholder_bottom_short);
    }

    public String getNextRoundMatchUrl() {
        // Returns child_bracket_match_slot_url, the link to the child slot, not match_url.
        return child_bracket_match_slot_url;
    }

    public BracketRound getRound() {
        // readFromParcel does not fill this field; only bracket_round_url travels in the parcel.
        return this.bracket_round;
    }
}
