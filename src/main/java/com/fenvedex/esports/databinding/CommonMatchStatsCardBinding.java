/*
 * Binds a CommonPrematchStatsViewmodel to a match stats card, filling two team name labels and,
 * for each team, a head-to-head, last-five and record label. Setting the viewmodel or invalidating
 * sets bits in mDirtyFlags and requests a rebind. executeBindings later copies those bits under
 * the lock, clears them, reads the teams, splits and standings, and writes all eight labels in one
 * pass. A team whose has_stats is false gets "-" in its three stat labels. The static inflate and
 * bind methods create instances, and bind accepts only a view carrying this layout's root tag.
 */
package com.fenvedex.esports.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonPrematchStatsViewmodel;

public class CommonMatchStatsCardBinding extends ViewDataBinding {
    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, with their slot in the array
     * mapBindings fills; match_stats alone sits at slot 9, which is why the constructor asks for
     * 10 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.match_stats, 9);
    }
    // views
    public final LinearLayout matchStats;
    /**
     * Root CardView at slot 0; it is only used in the constructor, where its tag is cleared.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    public final android.widget.TextView team1Name;
    @NonNull
    public final android.widget.TextView team2Name;
    @NonNull
    public final android.widget.TextView txtTeam1HeadToHead;
    @NonNull
    public final android.widget.TextView txtTeam1Last5;
    @NonNull
    public final android.widget.TextView txtTeam1Record;
    @NonNull
    public final android.widget.TextView txtTeam2HeadToHead;
    @NonNull
    public final android.widget.TextView txtTeam2Last5;
    @NonNull
    public final android.widget.TextView txtTeam2Record;
    // variables
    @Nullable
    private CommonPrematchStatsViewmodel mViewmodel;
    // pending rebind flags; bit 0 = viewmodel, bit 1 = invalidate all, higher bits select conditional values
    private long mDirtyFlags = -1L;

    public CommonMatchStatsCardBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 8 hold the views that carry binding expressions and slot 9 holds match_stats;
        // the casts below depend on this numbering matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.matchStats = (LinearLayout) bindings[9];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Each bound view's tag is cleared after lookup; matchStats, found through sViewsWithIds,
        // is left as is.
        this.mboundView0.setTag(null);
        this.team1Name = (android.widget.TextView) bindings[1];
        this.team1Name.setTag(null);
        this.team2Name = (android.widget.TextView) bindings[2];
        this.team2Name.setTag(null);
        this.txtTeam1HeadToHead = (android.widget.TextView) bindings[7];
        this.txtTeam1HeadToHead.setTag(null);
        this.txtTeam1Last5 = (android.widget.TextView) bindings[5];
        this.txtTeam1Last5.setTag(null);
        this.txtTeam1Record = (android.widget.TextView) bindings[3];
        this.txtTeam1Record.setTag(null);
        this.txtTeam2HeadToHead = (android.widget.TextView) bindings[8];
        this.txtTeam2HeadToHead.setTag(null);
        this.txtTeam2Last5 = (android.widget.TextView) bindings[6];
        this.txtTeam2Last5.setTag(null);
        this.txtTeam2Record = (android.widget.TextView) bindings[4];
        this.txtTeam2Record.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the invalidate-all bit alone, so the first executeBindings
        // fills every label even if no viewmodel is ever set; in that case both names are null and
        // all six stat labels show "-".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending viewmodel bit is dropped; bit 1 on its own
                // still passes the 0x3 test in executeBindings and recomputes every label.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the selector bits, counts as pending until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only BR.viewmodel is recognised; any other id returns false so the caller knows this
            // layout has no such variable.
            switch(variableId) {
                case BR.viewmodel:
                    // A non-null object of another type makes this cast throw ClassCastException.
                    setViewmodel((CommonPrematchStatsViewmodel) variable);
                    variableSet = true;
                    break;
                default:
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewmodel(@Nullable CommonPrematchStatsViewmodel Viewmodel) {
        // Null is accepted; the next executeBindings then shows null names and "-" for all six
        // stat labels.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Nullable
    public CommonPrematchStatsViewmodel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observable fields, so no field change is tracked here
        // and returning false requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setViewmodel arriving during this pass sets
        // fresh bits and triggers another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works from the same viewmodel even if another is set
        // meanwhile.
        CommonPrematchStatsViewmodel viewmodel = mViewmodel;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam1 = null;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam2 = null;
        boolean viewmodelTeam1HasStats = false;
        boolean viewmodelTeam2HasStats = false;
        java.lang.String viewmodelTeam1LocalizedShortName = null;
        java.lang.String viewmodelTeam2LocalizedShortName = null;
        com.fenvedex.esports.content.common.network.model.TeamSplit viewmodelTeam1Split = null;
        com.fenvedex.esports.content.common.network.model.TeamSplit viewmodelTeam2Split = null;
        int viewmodelTeam1SplitWins = 0;
        int viewmodelTeam2SplitWins = 0;
        java.lang.String stringValueOfViewmodelTeam1SplitWins = null;
        java.lang.String stringValueOfViewmodelTeam2SplitWins = null;
        com.fenvedex.esports.content.common.network.model.Standing viewmodelTeam1Standing = null;
        com.fenvedex.esports.content.common.network.model.Standing viewmodelTeam2Standing = null;
        int viewmodelTeam1StandingLastFiveWins = 0;
        int viewmodelTeam1StandingLastFiveLosses = 0;
        int viewmodelTeam1StandingWins = 0;
        int viewmodelTeam1StandingLosses = 0;
        int viewmodelTeam2StandingLastFiveWins = 0;
        int viewmodelTeam2StandingLastFiveLosses = 0;
        int viewmodelTeam2StandingWins = 0;
        int viewmodelTeam2StandingLosses = 0;
        java.lang.String team1Last5Formatted = null;
        java.lang.String team1RecordFormatted = null;
        java.lang.String team2Last5Formatted = null;
        java.lang.String team2RecordFormatted = null;
        java.lang.String team1HeadToHeadText = null;
        java.lang.String team1Last5Text = null;
        java.lang.String team1RecordText = null;
        java.lang.String team2HeadToHeadText = null;
        java.lang.String team2Last5Text = null;
        java.lang.String team2RecordText = null;

        // Bit 0 (viewmodel set) or bit 1 (invalidate all) triggers reading the teams; the per-team
        // selector bits are set only inside this block.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewmodel != null) {
                viewmodelTeam1 = viewmodel.getTeam1();
                viewmodelTeam2 = viewmodel.getTeam2();
            }
            if (viewmodelTeam1 != null) {
                viewmodelTeam1HasStats = viewmodelTeam1.has_stats;
                viewmodelTeam1LocalizedShortName = viewmodelTeam1.getLocalizedShortName();
            }
            // team 1 values are only computed for the branch that will be shown
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodelTeam1HasStats) {
                    // For example, with has_stats true the flags become 0x1 | 0x8 | 0x20 | 0x80 =
                    // 0xa9, enabling the team 1 split block (0x8) and the standing block (0xa0)
                    // below.
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L | 0x80L;
                } else {
                    // None of the blocks below tests 0x4, 0x10 or 0x40, so a team without stats
                    // skips fetching its split and standing.
                    dirtyFlags = dirtyFlags | 0x4L | 0x10L | 0x40L;
                }
            }
            if (viewmodelTeam2 != null) {
                viewmodelTeam2LocalizedShortName = viewmodelTeam2.getLocalizedShortName();
                viewmodelTeam2HasStats = viewmodelTeam2.has_stats;
            }
            // team 2 values are only computed for the branch that will be shown
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodelTeam2HasStats) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x800L | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x1000L;
                }
            }
        }
        // Bit 0x200 is set only when team 2 has stats; a null split leaves wins at 0.
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewmodel != null) {
                viewmodelTeam2Split = viewmodel.getTeam2Split();
            }
            if (viewmodelTeam2Split != null) {
                viewmodelTeam2SplitWins = viewmodelTeam2Split.wins;
            }
            // A split with 7 wins gives "7"; a missing split gives "0", not "-".
            stringValueOfViewmodelTeam2SplitWins = java.lang.String.valueOf(viewmodelTeam2SplitWins);
        }
        // 0xa0 is 0x20 | 0x80, so the team 1 standing is fetched once and shared by the last-five
        // and record values.
        if ((dirtyFlags & 0xa0L) != 0) {
            if (viewmodel != null) {
                viewmodelTeam1Standing = viewmodel.getTeam1Standing();
            }
            if ((dirtyFlags & 0x20L) != 0) {
                if (viewmodelTeam1Standing != null) {
                    viewmodelTeam1StandingLastFiveLosses = viewmodelTeam1Standing.last_five_losses;
                    viewmodelTeam1StandingLastFiveWins = viewmodelTeam1Standing.last_five_wins;
                }
                // Wins and losses go in that order as the two format arguments; a null standing
                // passes 0 and 0 rather than skipping the label.
                team1Last5Formatted = txtTeam1Last5.getResources().getString(R.string.common_matchup_head_to_head, java.lang.Integer.valueOf(viewmodelTeam1StandingLastFiveWins), java.lang.Integer.valueOf(viewmodelTeam1StandingLastFiveLosses));
            }
            if ((dirtyFlags & 0x80L) != 0) {
                if (viewmodelTeam1Standing != null) {
                    viewmodelTeam1StandingLosses = viewmodelTeam1Standing.losses;
                    viewmodelTeam1StandingWins = viewmodelTeam1Standing.wins;
                }
                // The record reuses the same head-to-head string resource as the last-five label,
                // here with season wins and losses.
                team1RecordFormatted = txtTeam1Record.getResources().getString(R.string.common_matchup_head_to_head, java.lang.Integer.valueOf(viewmodelTeam1StandingWins), java.lang.Integer.valueOf(viewmodelTeam1StandingLosses));
            }
        }
        // Bit 0x8 is set only when team 1 has stats; a null split leaves wins at 0 and gives "0".
        if ((dirtyFlags & 0x8L) != 0) {
            if (viewmodel != null) {
                viewmodelTeam1Split = viewmodel.getTeam1Split();
            }
            if (viewmodelTeam1Split != null) {
                viewmodelTeam1SplitWins = viewmodelTeam1Split.wins;
            }
            stringValueOfViewmodelTeam1SplitWins = java.lang.String.valueOf(viewmodelTeam1SplitWins);
        }
        // 0x2800 is 0x800 | 0x2000, so the team 2 standing is fetched once for both the last-five
        // and record values.
        if ((dirtyFlags & 0x2800L) != 0) {
            if (viewmodel != null) {
                viewmodelTeam2Standing = viewmodel.getTeam2Standing();
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (viewmodelTeam2Standing != null) {
                    viewmodelTeam2StandingLastFiveLosses = viewmodelTeam2Standing.last_five_losses;
                    viewmodelTeam2StandingLastFiveWins = viewmodelTeam2Standing.last_five_wins;
                }
                // Same pattern as team 1: last_five_wins then last_five_losses, both 0 if the
                // standing is null.
                team2Last5Formatted = txtTeam2Last5.getResources().getString(R.string.common_matchup_head_to_head, java.lang.Integer.valueOf(viewmodelTeam2StandingLastFiveWins), java.lang.Integer.valueOf(viewmodelTeam2StandingLastFiveLosses));
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (viewmodelTeam2Standing != null) {
                    viewmodelTeam2StandingLosses = viewmodelTeam2Standing.losses;
                    viewmodelTeam2StandingWins = viewmodelTeam2Standing.wins;
                }
                team2RecordFormatted = txtTeam2Record.getResources().getString(R.string.common_matchup_head_to_head, java.lang.Integer.valueOf(viewmodelTeam2StandingWins), java.lang.Integer.valueOf(viewmodelTeam2StandingLosses));
            }
        }
        // Values computed above are used only when has_stats is true; otherwise each label gets
        // "-". With no viewmodel or a null team, has_stats stays false, so all three labels get
        // "-".
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewmodelTeam1HasStats) {
                team1HeadToHeadText = stringValueOfViewmodelTeam1SplitWins;
            }
            else {
                team1HeadToHeadText = "-";
            }
            if (viewmodelTeam1HasStats) {
                team1Last5Text = team1Last5Formatted;
            }
            else {
                team1Last5Text = "-";
            }
            if (viewmodelTeam1HasStats) {
                team1RecordText = team1RecordFormatted;
            }
            else {
                team1RecordText = "-";
            }
            if (viewmodelTeam2HasStats) {
                team2HeadToHeadText = stringValueOfViewmodelTeam2SplitWins;
            }
            else {
                team2HeadToHeadText = "-";
            }
            if (viewmodelTeam2HasStats) {
                team2Last5Text = team2Last5Formatted;
            }
            else {
                team2Last5Text = "-";
            }
            if (viewmodelTeam2HasStats) {
                team2RecordText = team2RecordFormatted;
            }
            else {
                team2RecordText = "-";
            }
        }
        // All eight labels are written together, only in a pass triggered by the viewmodel or
        // invalidate bit; the names are written even when null.
        if ((dirtyFlags & 0x3L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.team1Name, viewmodelTeam1LocalizedShortName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.team2Name, viewmodelTeam2LocalizedShortName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeam1HeadToHead, team1HeadToHeadText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeam1Last5, team1Last5Text);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeam1Record, team1RecordText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeam2HeadToHead, team2HeadToHeadText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeam2Last5, team2Last5Text);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeam2Record, team2RecordText);
        }
    }

    @NonNull
    public static CommonMatchStatsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonMatchStatsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root, and returns this
        // binding type.
        return android.databinding.DataBindingUtil.<CommonMatchStatsCardBinding>inflate(inflater, R.layout.common_match_stats_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CommonMatchStatsCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent and inflates without a parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonMatchStatsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false means the root's layout params from
        // the XML are not applied to any parent.
        return bind(inflater.inflate(R.layout.common_match_stats_card, null, false), bindingComponent);
    }

    @NonNull
    public static CommonMatchStatsCardBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonMatchStatsCardBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view from any other layout, or one with no
        // tag, throws before the constructor casts its children.
        if(!"layout/common_match_stats_card_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
        return new CommonMatchStatsCardBinding(bindingComponent, view);
    }
}
