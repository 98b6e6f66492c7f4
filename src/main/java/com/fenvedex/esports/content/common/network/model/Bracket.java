/*
 * Describes a tournament bracket by its label and the URL lists of its tiers and rounds, with the
 * tier and round object arrays filled through sideloading. Only the label, translation key and URL
 * arrays go through the parcel, so readFromParcel does not restore the sideloaded arrays. sort
 * orders tiers, rounds and each round's match slots in place, and needs those arrays and each
 * slot's tier to be populated first.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Esport Bracket model.
 */
public class Bracket extends SideloadedModel {

    public String label;
    public String[] bracket_tier_urls;
    public String[] bracket_round_urls;

    public String label_translation_key;

    @SideloadKey("bracket_tier_urls")
    public BracketTier[] bracket_tiers;

    @SideloadKey("bracket_round_urls")
    public BracketRound[] bracket_rounds;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.label_translation_key);
        dest.writeStringArray(this.bracket_tier_urls);
        dest.writeStringArray(this.bracket_round_urls);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        label = in.readString();
        label_translation_key = in.readString();
        bracket_tier_urls = in.createStringArray();
        bracket_round_urls = in.createStringArray();
    }

    public static final Parcelable.Creator<Bracket> CREATOR = new Parcelable.Creator<Bracket>() {
        public Bracket createFromParcel(final Parcel source) {
            return (Bracket) new Bracket().initFields(source);
        }
        public Bracket[] newArray(final int size) {
            return new Bracket[size];
        }
    };

    public void sort() {

        //Sort tiers
        Collections.sort(Arrays.asList(bracket_tiers),new Comparator<BracketTier>() {
            public int compare(BracketTier lhs, BracketTier rhs) {
                return (lhs.ordinal - rhs.ordinal);
            }
        });

        //Sort rounds
        Collections.sort(Arrays.asList(bracket_rounds),new Comparator<BracketRound>() {
            public int compare(BracketRound lhs, BracketRound rhs) {
                return (lhs.ordinal - rhs.ordinal);
            }
        });

        //And sort matches inside each round by tier and place
        for(final BracketRound round:bracket_rounds) {
            Collections.sort(Arrays.asList(round.bracket_match_slots),new Comparator<BracketMatchSlot>() {
                // Slots are ordered by their tier's ordinal, then by their own ordinal, so a slot
                // at (tier 1, position 0) comes after one at (tier 0, position 3).
                public int compare(BracketMatchSlot lhs, BracketMatchSlot rhs) {
                    if(lhs.bracket_tier.ordinal!=rhs.bracket_tier.ordinal) {
                        return (lhs.bracket_tier.ordinal - rhs.bracket_tier.ordinal);
                    }

                    return (lhs.ordinal - rhs.ordinal);
                }
            });
        }
    }
}
