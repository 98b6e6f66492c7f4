/*
 * Binds the round layout of the detailed bracket: a refreshable root, a scroll view, and a round
 * container that includes the final-decoration layout as a child binding. The parent has no
 * variables of its own, and its dirty bits track a full invalidation (0x2) and a BR._all notice
 * from the child (0x1). invalidateAll, hasPendingBindings and executeBindings each pass through to
 * the child, so invalidating, querying or flushing the round also covers the decoration's spoiler
 * visibility.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import com.fenvedex.esports.content.common.brackets.detailed.ObservableScrollView;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;

public class BracketDetailedRoundBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots in all. setIncludes says the view in slot 1 (the round container)
        // holds an include of bracket_detailed_final_decoration, whose binding lands in slot 2 and
        // is built from that layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
            new String[] {"bracket_detailed_final_decoration"},
            new int[] {2},
            new int[] {R.layout.bracket_detailed_final_decoration});
        sViewsWithIds = new SparseIntArray();
        // The scroll view is found by id and takes slot 3; slot 0 is the root.
        sViewsWithIds.put(R.id.round_scrollview, 3);
    }

    public final BracketDetailedFinalDecorationBinding finalDecoration;
    public final MultiSwipeRefreshLayout refreshableContainer;
    public final LinearLayout roundContainer;
    public final ObservableScrollView roundScrollview;

    private long mDirtyFlags = -1L;

    public BracketDetailedRoundBinding(DataBindingComponent bindingComponent, View root) {
        // One local field, the included decoration binding, which onFieldChange handles as field
        // 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.finalDecoration = (BracketDetailedFinalDecorationBinding) bindings[2];
        this.refreshableContainer = (MultiSwipeRefreshLayout) bindings[0];
        this.refreshableContainer.setTag(null);
        this.roundContainer = (LinearLayout) bindings[1];
        this.roundContainer.setTag(null);
        this.roundScrollview = (ObservableScrollView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes a full rebind of the round also reapply the
        // decoration's spoiler visibility.
        finalDecoration.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for the parent, so a caller checking only
        // the round still sees a showSpoilers change.
        if (finalDecoration.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the included decoration; any other id is not observed and yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeFinalDecoration((BracketDetailedFinalDecorationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFinalDecoration(BracketDetailedFinalDecorationBinding FinalDecoration, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notice sets bit 0x1 and reports a change. A single-property notice
            // such as BR.showSpoilers returns false and leaves the parent clean.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // The parent has no expressions of its own, so its pass just flushes the child, running
        // the decoration's executeBindings now if it has dirty bits.
        finalDecoration.executePendingBindings();
    }

    @NonNull
    public static BracketDetailedRoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BracketDetailedRoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BracketDetailedRoundBinding)DataBindingUtil.inflate(inflater, R.layout.bracket_detailed_round, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BracketDetailedRoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BracketDetailedRoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.bracket_detailed_round, null, false), bindingComponent);
    }
    @NonNull
    public static BracketDetailedRoundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BracketDetailedRoundBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor clears the root's marker tag, so binding the same view again throws.
        if (!"layout/bracket_detailed_round_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BracketDetailedRoundBinding(bindingComponent, view);
    }
}
