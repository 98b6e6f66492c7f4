/*
 * Holds direct references to the nine views of the detailed bracket screen: the coordinator root,
 * the tabs, the pager, the tier-label scroll view with its filler and labels, and the
 * floating-button container with its follow and zoom-out buttons. It declares no variables and no
 * observed fields, so executeBindings has nothing to apply and only clears the dirty bit. The
 * static inflate and bind methods create or check the root and hand it to the constructor, which
 * maps every view in one pass for callers to use directly.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.brackets.detailed.AnimatingBracketTierLabels;
import com.fenvedex.esports.content.common.brackets.detailed.TierLabelsScrollView;
import com.fenvedex.framework.util.ESportsSlidingTabLayout;
import com.fenvedex.framework.util.ScoreViewPager;

public class BracketDetailedLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the array mapBindings returns. Slot 0 is reserved for
        // the root, which is found by its tag instead, so 8 ids need 9 slots. Adding a view needs
        // a new slot index and a matching count in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs_view, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.tier_labels_scrollview, 3);
        sViewsWithIds.put(R.id.tier_labels_scrollview_filler, 4);
        sViewsWithIds.put(R.id.tier_labels, 5);
        sViewsWithIds.put(R.id.fab_container, 6);
        sViewsWithIds.put(R.id.follow_button, 7);
        sViewsWithIds.put(R.id.zoom_out_button, 8);
    }

    public final LinearLayout fabContainer;
    public final FloatingActionButton followButton;
    public final CoordinatorLayout mainContent;
    public final ScoreViewPager pager;
    public final ESportsSlidingTabLayout tabsView;
    public final AnimatingBracketTierLabels tierLabels;
    public final TierLabelsScrollView tierLabelsScrollview;
    public final LinearLayout tierLabelsScrollviewFiller;
    public final FloatingActionButton zoomOutButton;

    private long mDirtyFlags = -1L;

    public BracketDetailedLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 9 covers slots 0 through 8, the highest index used in the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.fabContainer = (LinearLayout) bindings[6];
        this.followButton = (FloatingActionButton) bindings[7];
        this.mainContent = (CoordinatorLayout) bindings[0];
        // Only the root carried a binding tag to clear; the views found by id keep their own tags.
        this.mainContent.setTag(null);
        this.pager = (ScoreViewPager) bindings[2];
        this.tabsView = (ESportsSlidingTabLayout) bindings[1];
        this.tierLabels = (AnimatingBracketTierLabels) bindings[5];
        this.tierLabelsScrollview = (TierLabelsScrollView) bindings[3];
        this.tierLabelsScrollviewFiller = (LinearLayout) bindings[4];
        this.zoomOutButton = (FloatingActionButton) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used, and it just makes hasPendingBindings report true
            // until the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This always returns false because the layout declares no variables, so every id is
        // rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (0 is passed to the superclass), so nothing outside can
        // dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass, since there are no expressions and no views to
            // update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static BracketDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BracketDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, inflation goes through DataBindingUtil, which picks this binding
        // class for the layout resource and can attach the root to the parent.
        return (BracketDetailedLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.bracket_detailed_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BracketDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BracketDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are not resolved against any container
        // before bind checks the tag.
        return bind(inflater.inflate(R.layout.bracket_detailed_layout, null, false), bindingComponent);
    }
    @NonNull
    public static BracketDetailedLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BracketDetailedLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor clears the root's marker tag, so a second bind on the same view throws a
        // RuntimeException naming the tag found.
        if (!"layout/bracket_detailed_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BracketDetailedLayoutBinding(bindingComponent, view);
    }
}
