/*
 * Wraps a bracket, precomputing what the renderer needs. The constructor sorts the bracket and
 * counts matches per tier for each round. It also flattens the match slots into one list, last
 * round first, and sums the first round's tier heights into a breadth. Parceling writes these
 * derived values and restores them directly rather than computing them again.
 */
package com.fenvedex.esports.content.common.brackets.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Bracket;
import com.fenvedex.esports.content.common.network.model.BracketMatchSlot;
import com.fenvedex.esports.content.common.network.model.BracketRound;
import com.fenvedex.esports.content.common.network.model.BracketTier;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.network.model.ParcelableModel;
import com.fenvedex.network.response.Sideloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// Helper class to organize bracket data
public class BracketWrapper extends ParcelableModel {

    private Bracket bracket;
    private List<BracketMatchSlot> flattenedBracket;
    /**
     * This is the sum of the first round's tier heights.
     */
    private int bracketBreadth;
    /**
     * Heights are indexed by round, then by tier, with round zero first.
     */
    private List<List<Integer>> tierHeights;

    public BracketWrapper(Bracket bracket) {
        this.bracket = bracket;
        // Arrange for bracket rendering
        bracket.sort();
        // Sorting comes first because the height counts and the flattening both walk the rounds by
        // array position and treat the last round as the finals.
        findTierHeights();
        flattenedBracket = flattenBracketRounds();
        // This must come after findTierHeights, since it reads the first round's heights.
        bracketBreadth = bracketBreadth();
    }

    protected BracketWrapper(Parcel source) { readFromParcel(source); }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeBundle(Sideloader.bundleModel(bracket));

        // Flatten 2d list into an int array for the parcel
        int[] tierHeightArray = new int[bracket.bracket_tiers.length * bracket.bracket_rounds.length];
        int k = 0;
        for (List<Integer> sublist : tierHeights) {
            for (Integer sub : sublist) {
                tierHeightArray[k] = sub;
                k++;
            }
        }
        dest.writeIntArray(tierHeightArray);
        dest.writeBundle(
                Sideloader.bundleModelArray(flattenedBracket.toArray(new BracketMatchSlot[flattenedBracket.size()])));
        dest.writeInt(bracketBreadth);
    }

    @Override
    protected void readFromParcel(Parcel source) {
        super.readFromParcel(source);

        // The bracket is restored first, since its round and tier counts size the array read next.
        bracket = Sideloader.unbundleModel(source.readBundle(Bracket.class.getClassLoader()));

        // Restore 2d list from 1d array
        int[] tierHeightArray = new int[bracket.bracket_rounds.length * bracket.bracket_tiers.length];
        source.readIntArray(tierHeightArray);
        tierHeights = new ArrayList<>();
        for (int i = 0; i < bracket.bracket_rounds.length; i++) {
            List<Integer> sublist = new ArrayList<>();
            for (int j = 0; j < bracket.bracket_tiers.length; j++) {
                sublist.add(tierHeightArray[i * bracket.bracket_tiers.length + j]);
            }
            tierHeights.add(sublist);
        }

        // The slots are copied into an ArrayList because BracketTree.createTree removes entries,
        // which a fixed-size Arrays.asList view would reject.
        flattenedBracket = new ArrayList<>(Arrays.asList(
                Sideloader.unbundleModelArray(source.readBundle(BracketMatchSlot.class.getClassLoader()), BracketMatchSlot.CREATOR)));
        // These reads follow the exact order of writeToParcel.
        bracketBreadth = source.readInt();
    }

    public Bracket getBracket() { return bracket; }
    public Match getFinalMatch() {
        // The final match is the first slot of the last round, or null when that round has no
        // slots.
        return bracket.bracket_rounds[bracket.bracket_rounds.length-1].bracket_match_slots.length > 0 ?
                bracket.bracket_rounds[bracket.bracket_rounds.length-1].bracket_match_slots[0].match : null;
    }
    public int getNumOfRounds() {
        // Returns 0 when the bracket or its rounds are null.
        return bracket != null && bracket.bracket_rounds != null ? bracket.bracket_rounds.length : 0;
    }

    public List<BracketMatchSlot> getFlattenedBracket() { return flattenedBracket; }
    public int getDepth() {
        return bracket.bracket_rounds.length;
    }
    public int getBreadth() {
        return bracketBreadth;
    }
    public BracketTier[] getTiers() { return bracket.bracket_tiers; }
    public List<Integer> getMaxTierHeights() {
        // This returns the first round's heights.
        return tierHeights.get(0);
    }
    public List<Integer> getTierHeightsForRound(int roundIndex) {
        return tierHeights.get(roundIndex);
    }

    public List<BracketTree.Node> createNodeList() {
        // This passes the wrapper's own list, so each call removes the slots it places in the tree
        // from flattenedBracket.
        return BracketTree.createTree(flattenedBracket);
    }

    // Find number of matches to be displayed in each tier based on current state of bracket.
    private void findTierHeights() {
        tierHeights = new ArrayList<>(bracket.bracket_rounds.length);
        // Each tier's flag stays true until walking back from the finals finds a round with slots
        // in that tier.
        boolean[] isAtOrPrecedingFinals = new boolean[bracket.bracket_tiers.length];
        for (int i = 0; i < bracket.bracket_tiers.length; i++) {
            isAtOrPrecedingFinals[i] = true;
        }
        // Reverse iteration of rounds
        for (int i = bracket.bracket_rounds.length-1; i >= 0; i--) {
            BracketRound round = bracket.bracket_rounds[i];
            List<Integer> tierHeightsInRound = new ArrayList<>();
            // Forward iteration of tiers
            for (int j = 0; j < bracket.bracket_tiers.length; j++) {
                BracketTier tier = bracket.bracket_tiers[j];
                int tierHeight = 0;
                // Count the number of match slots in this round belonging to specified tier
                for (BracketMatchSlot slot : round.bracket_match_slots) {
                    // Slots are matched to tiers by API URI rather than by object identity.
                    if (slot.bracket_tier.getApiUri().equals(tier.getApiUri())) {
                        tierHeight++;
                    }
                }
                // The finals round keeps its raw count, which can be 0. For tiers W and L, say the
                // finals are [1,0], round one has W 2 and L 2, and round zero has W 4 and L 0.
                // Round zero's L then copies 2, giving [[4,2],[2,2],[1,0]] and a breadth of 6.
                if (i < bracket.bracket_rounds.length-1) {
                    if (tierHeight == 0) {
                        if (isAtOrPrecedingFinals[j]) {
                            // No matches in this tier yet at or before the finals, so use the default height of 1.
                            tierHeight = 1;
                        } else {
                            // No matches in this tier for this round, so copy the tier height
                            // of the following round to keep the relative positioning
                            tierHeight = tierHeights.get(tierHeights.size()-1).get(j);
                        }
                    } else {
                        isAtOrPrecedingFinals[j] = false;
                    }
                }

                tierHeightsInRound.add(tierHeight);
            }
            tierHeights.add(tierHeightsInRound);
        }

        // Reversing puts the first round at index zero, matching getTierHeightsForRound and
        // readFromParcel.
        Collections.reverse(tierHeights);
    }

    private int bracketBreadth() {
        int sum = 0;
        for (int n :getMaxTierHeights()) {
            sum += n;
        }
        return sum;
    }

    private ArrayList<BracketMatchSlot> flattenBracketRounds() {
        ArrayList<BracketMatchSlot> flatRounds = new ArrayList<>();
        // Putting the last round first makes the final's slot index zero, which BracketTree takes
        // as its root.
        for (int i = bracket.bracket_rounds.length-1; i >= 0; i--) {
            flatRounds.addAll(Arrays.asList(bracket.bracket_rounds[i].bracket_match_slots));
        }
        return flatRounds;
    }

    /**
     * Used by Android to rebuild wrappers from parcels through the Parcel constructor.
     */
    public static final Parcelable.Creator<BracketWrapper> CREATOR =
            new Parcelable.Creator<BracketWrapper>() {
                @Override
                public BracketWrapper createFromParcel(Parcel source) {
                    return new BracketWrapper(source);
                }

                @Override
                public BracketWrapper[] newArray(int size) {
                    return new BracketWrapper[size];
                }
            };
}
