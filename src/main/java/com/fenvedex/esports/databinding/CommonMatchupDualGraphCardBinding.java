/*
 * Binds common_matchup_dual_graph_card to a strategy variable and a DualGraphViewmodel. The card
 * is a CardView showing two team short names, a RadioGroup that picks a graph, and a
 * GoldXpGraphAdvantageView. Setting either variable marks its dirty bit and requests a rebind.
 * executeBindings then writes the short names of team1 and team2 into the two TextViews, passes
 * the strategy to the graph view and, only on a full refresh, attaches the RadioGroup listener.
 * Checked changes come back through mCallback3 into _internalCallbackOnCheckedChanged, which
 * forwards the checked id to whatever viewmodel is set at that moment.
 */
package com.fenvedex.esports.databinding;
import com.fenvedex.esports.R;
import com.fenvedex.esports.BR;
/**
 * The binding is itself the target of the callback object, which is how RadioGroup changes reach
 * _internalCallbackOnCheckedChanged.
 */
public class CommonMatchupDualGraphCardBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnCheckedChangeListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two radio buttons carry ids but no expressions, so they are mapped by id at indexes
        // 5 and 6, after the five bound views at 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_selector_gold, 5);
        sViewsWithIds.put(R.id.btn_selector_xp, 6);
    }
    // views
    public final android.widget.RadioButton btnSelectorGold;
    public final android.widget.RadioButton btnSelectorXp;
    public final android.widget.RadioGroup graphSelector;
    private final android.support.v7.widget.CardView mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView3;
    private final com.fenvedex.esports.content.common.match.view.matchup.GoldXpGraphAdvantageView mboundView4;
    // variables
    private com.fenvedex.esports.content.common.match.view.matchup.GoldXpGraphAdvantageView.GoldXpStrategy mGraphStrategy;
    private com.fenvedex.esports.content.common.match.viewmodel.matchup.DualGraphViewmodel mViewmodel;
    // values
    // listeners
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback3;
    // Inverse Binding Event Handlers

    public CommonMatchupDualGraphCardBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 7 views in total: five bound by tag and two found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSelectorGold = (android.widget.RadioButton) bindings[5];
        // Views found only by id keep their tags; only the bound views below are cleared.
        this.btnSelectorXp = (android.widget.RadioButton) bindings[6];
        this.graphSelector = (android.widget.RadioGroup) bindings[2];
        this.graphSelector.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.fenvedex.esports.content.common.match.view.matchup.GoldXpGraphAdvantageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and of the three update masks it alone enables
                // attaching the listener.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // A value of the wrong type throws ClassCastException; null is accepted and passed on
            // to the graph view at the next pass.
            case BR.graphStrategy :
                setGraphStrategy((com.fenvedex.esports.content.common.match.view.matchup.GoldXpGraphAdvantageView.GoldXpStrategy) variable);
                return true;
            case BR.viewmodel :
                setViewmodel((com.fenvedex.esports.content.common.match.viewmodel.matchup.DualGraphViewmodel) variable);
                return true;
        }
        return false;
    }

    public void setGraphStrategy(com.fenvedex.esports.content.common.match.view.matchup.GoldXpGraphAdvantageView.GoldXpStrategy graphStrategy) {
        this.mGraphStrategy = graphStrategy;
        synchronized(this) {
            // Only bit 0x1 is marked, so the next rebind updates just the graph view and leaves
            // the team names alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.graphStrategy);
        super.requestRebind();
    }
    public com.fenvedex.esports.content.common.match.view.matchup.GoldXpGraphAdvantageView.GoldXpStrategy getGraphStrategy() {
        return mGraphStrategy;
    }

    /**
     * Replacing the viewmodel marks 0x2, which refreshes both team names. The RadioGroup callback
     * reads mViewmodel at change time, so it needs no rebinding to reach the new object.
     */
    public void setViewmodel(com.fenvedex.esports.content.common.match.viewmodel.matchup.DualGraphViewmodel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public com.fenvedex.esports.content.common.match.viewmodel.matchup.DualGraphViewmodel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts null so that a missing viewmodel or team still leads to an update with
        // a null name instead of skipping it.
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam1 = null;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam2 = null;
        java.lang.String viewmodelTeam1LocalizedShortName = null;
        java.lang.String viewmodelTeam2LocalizedShortName = null;
        com.fenvedex.esports.content.common.match.view.matchup.GoldXpGraphAdvantageView.GoldXpStrategy graphStrategy = mGraphStrategy;
        com.fenvedex.esports.content.common.match.viewmodel.matchup.DualGraphViewmodel viewmodel = mViewmodel;

        // Team reads happen only when the viewmodel bit or the full-refresh bit is set; a
        // strategy-only change (0x1) reads nothing from the viewmodel.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.team1
                    viewmodelTeam1 = viewmodel.getTeam1();
                    // read viewmodel.team2
                    viewmodelTeam2 = viewmodel.getTeam2();
                }
                // A null team1 does not stop team2's name from being read; each side is checked on
                // its own.
                if (viewmodelTeam1 != null) {
                    // read viewmodel.team1.localizedShortName
                    viewmodelTeam1LocalizedShortName = viewmodelTeam1.getLocalizedShortName();
                }
                if (viewmodelTeam2 != null) {
                    // read viewmodel.team2.localizedShortName
                    viewmodelTeam2LocalizedShortName = viewmodelTeam2.getLocalizedShortName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelTeam1LocalizedShortName);
            // Both names are written together even when only one team changed, since they share
            // one dirty bit.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelTeam2LocalizedShortName);
        }
        // Example: the constructor's invalidateAll sets 0x4, so the first pass attaches
        // mCallback3. A later setViewmodel gives 0x2, and 0x2 & 0x4 is 0, so the listener is not
        // attached again.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1
            this.graphSelector.setOnCheckedChangeListener(mCallback3);
        }
        // 0x5 covers the strategy bit and the full-refresh bit. After setGraphStrategy, 0x1 & 0x5
        // = 0x1 and the graph view gets the new strategy, null included.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1
            this.mboundView4.setStrategy(graphStrategy);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        com.fenvedex.esports.content.common.match.viewmodel.matchup.DualGraphViewmodel viewmodel = mViewmodel;
        // mViewmodel is copied into a local once, so the null check and the call use the same
        // object even if setViewmodel runs between them.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        // With no viewmodel the change is dropped. sourceId and the RadioGroup argument go unused
        // since there is one callback, and callbackArg_1 is the id of the newly checked button.
        if (viewmodelJavaLangObjectNull) {
            viewmodel.onCheckedChanged(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static CommonMatchupDualGraphCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchupDualGraphCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by id under the optional parent and builds this
        // binding for the result.
        return android.databinding.DataBindingUtil.<CommonMatchupDualGraphCardBinding>inflate(inflater, R.layout.common_matchup_dual_graph_card, root, attachToRoot, bindingComponent);
    }
    public static CommonMatchupDualGraphCardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchupDualGraphCardBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Parentless inflate, followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.common_matchup_dual_graph_card, null, false), bindingComponent);
    }
    public static CommonMatchupDualGraphCardBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchupDualGraphCardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The constructor clears this tag on the root, so a second bind on the same view throws
        // here, as does a view from another layout.
        if (!"layout/common_matchup_dual_graph_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonMatchupDualGraphCardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): graphStrategy
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
