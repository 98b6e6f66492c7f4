/*
 * Binds a picks-and-bans card to a PicksBansViewmodel: both team short names, plus a pick
 * indicator that shows the viewmodel's text while picking and is hidden otherwise. setViewmodel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock before writing to the views. The ban and pick bars and their headers
 * are only looked up and exposed; nothing here writes to them. Instances come from the static
 * inflate and bind factories, which check the root's layout tag first.
 */
package com.fenvedex.esports.databinding;

import android.view.View;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;

public class MatchupCommonPicksBansBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 through 11 hold the bars and headers, which have ids but no binding expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.team1_ban_bar, 4);
        sViewsWithIds.put(R.id.team2_ban_bar, 5);
        sViewsWithIds.put(R.id.team1_pick_bar, 6);
        sViewsWithIds.put(R.id.team2_pick_bar, 7);
        sViewsWithIds.put(R.id.team1_ban_header, 8);
        sViewsWithIds.put(R.id.team2_ban_header, 9);
        sViewsWithIds.put(R.id.team1_pick_header, 10);
        sViewsWithIds.put(R.id.team2_pick_header, 11);
    }

    // views
    private final android.support.v7.widget.CardView cardView;
    public final android.widget.TextView pickBansTeam1Name;
    public final android.widget.TextView pickBansTeam2Name;
    public final android.widget.TextView picksBansIndicator;
    public final android.widget.LinearLayout team1BanBar;
    public final android.widget.TextView team1BanHeader;
    public final android.widget.LinearLayout team1PickBar;
    public final android.widget.TextView team1PickHeader;
    public final android.widget.LinearLayout team2BanBar;
    public final android.widget.TextView team2BanHeader;
    public final android.widget.LinearLayout team2PickBar;
    public final android.widget.TextView team2PickHeader;
    // variables
    private com.fenvedex.esports.content.common.match.viewmodel.matchup.PicksBansViewmodel mViewmodel;
    // dirty flags
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing under the lock means a bit set by a setter during this pass survives for the
        // next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelTeam2Name = null;
        boolean viewmodelIsPicking = false;
        java.lang.String viewmodelTeam1Name = null;
        java.lang.String viewmodelPickIndicator = null;
        int viewmodelIsPickingViewVISIBLEViewGONE = 0;
        java.lang.String viewmodelIsPickingIsPickingViewmodelPickIndicator = null;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam1 = null;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam2 = null;

        // A single read keeps every value in this pass from the same viewmodel.
        com.fenvedex.esports.content.common.match.viewmodel.matchup.PicksBansViewmodel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null viewmodel, isPicking stays false and both teams stay null. Both
                // names then get null text, and the indicator gets empty text and is hidden.
                if (viewmodel != null) {
                    // read viewmodel.isPicking
                    viewmodelIsPicking = viewmodel.isPicking();
                    // read viewmodel.team1
                    viewmodelTeam1 = viewmodel.getTeam1();
                    // read viewmodel.team2
                    viewmodelTeam2 = viewmodel.getTeam2();
                }


                // Records in local bits which side of isPicking was taken. Bit 0x8 marks the
                // picking side and gates the indicator read below.
                if ((dirtyFlags & 0x3L) != 0) {
                    if(viewmodelIsPicking) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
            // read viewmodel.isPicking ? View.VISIBLE : View.GONE
            viewmodelIsPickingViewVISIBLEViewGONE = ((viewmodelIsPicking) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                if (viewmodelTeam1 != null) {
                    // read viewmodel.team1.localizedShortName
                    viewmodelTeam1Name = viewmodelTeam1.getLocalizedShortName();
                }
                if (viewmodelTeam2 != null) {
                    // read viewmodel.team2.localizedShortName
                    viewmodelTeam2Name = viewmodelTeam2.getLocalizedShortName();
                }
        }
        // getPickIndicatorText is called only while picking, so the viewmodel is never asked for
        // indicator text when none would show.
        if ((dirtyFlags & 0x8L) != 0 && viewmodel != null) {
                // read viewmodel.pickIndicator
                viewmodelPickIndicator = viewmodel.getPickIndicatorText();
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read viewmodel.isPicking ? viewmodel.pickIndicator : ""
                viewmodelIsPickingIsPickingViewmodelPickIndicator = ((viewmodelIsPicking) ? (viewmodelPickIndicator) : (""));


            android.databinding.adapters.TextViewBindingAdapter.setText(this.pickBansTeam1Name, viewmodelTeam1Name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pickBansTeam2Name, viewmodelTeam2Name);
            // Text and visibility both come from the same isPicking snapshot, so within one pass
            // they always agree.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.picksBansIndicator, viewmodelIsPickingIsPickingViewmodelPickIndicator);
            this.picksBansIndicator.setVisibility(viewmodelIsPickingViewVISIBLEViewGONE);
        }
    }

    /**
     * Passes 0 observable fields to the superclass, consistent with onFieldChange returning false.
     */
    public MatchupCommonPicksBansBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 slots: tagged views 0 to 3 (card, team1 name, indicator, team2 name) and id-only
        // views 4 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.pickBansTeam1Name = (android.widget.TextView) bindings[1];
        this.pickBansTeam1Name.setTag(null);
        this.pickBansTeam2Name = (android.widget.TextView) bindings[3];
        this.pickBansTeam2Name.setTag(null);
        this.picksBansIndicator = (android.widget.TextView) bindings[2];
        this.picksBansIndicator.setTag(null);
        // Only the four tagged views above have their tag cleared; the bars and headers are left
        // as found.
        this.team1BanBar = (android.widget.LinearLayout) bindings[4];
        this.team1BanHeader = (android.widget.TextView) bindings[8];
        this.team1PickBar = (android.widget.LinearLayout) bindings[6];
        this.team1PickHeader = (android.widget.TextView) bindings[10];
        this.team2BanBar = (android.widget.LinearLayout) bindings[5];
        this.team2BanHeader = (android.widget.TextView) bindings[9];
        this.team2PickBar = (android.widget.LinearLayout) bindings[7];
        this.team2PickHeader = (android.widget.TextView) bindings[11];
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1. 0x2 still satisfies the 0x3 mask, so every value is
                // rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewmodel is handled. Other ids return false, and a value of the wrong type
        // fails at the cast.
        switch(variableId) {
            case BR.viewmodel :
                setViewmodel((com.fenvedex.esports.content.common.match.viewmodel.matchup.PicksBansViewmodel) variable);
                return true;
        }
        return false;
    }

    public void setViewmodel(com.fenvedex.esports.content.common.match.viewmodel.matchup.PicksBansViewmodel viewmodel) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's viewmodel property, then schedules the rebind.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public com.fenvedex.esports.content.common.match.viewmodel.matchup.PicksBansViewmodel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never dirty this binding.
        return false;
    }

    public static MatchupCommonPicksBansBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MatchupCommonPicksBansBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MatchupCommonPicksBansBinding>inflate(inflater, com.fenvedex.esports.R.layout.matchup_common_picks_bans, root, attachToRoot, bindingComponent);
    }
    public static MatchupCommonPicksBansBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MatchupCommonPicksBansBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds the root through the tag check.
        return bind(inflater.inflate(com.fenvedex.esports.R.layout.matchup_common_picks_bans, null, false), bindingComponent);
    }
    public static MatchupCommonPicksBansBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MatchupCommonPicksBansBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag does not name this layout is rejected with a RuntimeException showing
        // the tag found.
        if (!"layout/matchup_common_picks_bans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MatchupCommonPicksBansBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
