/*
 * Holds typed references to the views of an entity screen: an ad banner, a follow button, a
 * coachmark, a progress view, two containers and three included layouts (collapsing toolbar, error
 * layout and tabbed pager). It declares no variables of its own: setVariable accepts none, and
 * executeBindings only clears the dirty flags and runs each included binding's pending work. The
 * three included bindings are observed as local fields 0 to 2. A full change in one of them sets
 * its own bit in mDirtyFlags, and hasPendingBindings stays true while any bit is set or any
 * included binding is pending.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.preapp.onboarding.Coachmark;
import com.fenvedex.framework.android.view.BannerAdView;

public class ActivityEntityBinding extends ViewDataBinding {
    /**
     * Ten slots: 0 is the root, 1 is the coordinator, 2 is the main content, 3 to 5 are the
     * includes and 6 to 9 are views found by id only.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds;
    public final BannerAdView adview;
    public final CollapsingToolbarBinding appbarLayout;
    public final CoordinatorLayout coordinatorContentLayout;
    public final FloatingActionButton followActionButton;
    public final LayoutErrorBinding layoutError;
    public final Coachmark layoutFollowCoachMark;
    public final FrameLayout mainContent;
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;
    public final View progressBar;
    public final LayoutTabbedViewPagerBinding tabbedPager;

    static {
        // The toolbar include (slot 3) and the error include (slot 5) sit inside the coordinator
        // at slot 1. The pager include (slot 4) sits inside main content at slot 2.
        sIncludes.setIncludes(1, new String[]{"collapsing_toolbar", "layout_error"}, new int[]{3, 5}, new int[]{R.layout.collapsing_toolbar, R.layout.layout_error});
        sIncludes.setIncludes(2, new String[]{"layout_tabbed_view_pager"}, new int[]{4}, new int[]{R.layout.layout_tabbed_view_pager});
        sViewsWithIds = new SparseIntArray();
        // These four views receive no bound values; they are only exposed as fields for callers.
        sViewsWithIds.put(R.id.adview, 6);
        sViewsWithIds.put(R.id.follow_action_button, 7);
        sViewsWithIds.put(R.id.layout_follow_coach_mark, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
    }

    public ActivityEntityBinding(DataBindingComponent bindingComponent, View root) {
        // Three observed local fields, indexed as onFieldChange expects: layoutError is 0,
        // tabbedPager is 1 and appbarLayout is 2.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adview = (BannerAdView) bindings[6];
        this.appbarLayout = (CollapsingToolbarBinding) bindings[3];
        this.coordinatorContentLayout = (CoordinatorLayout) bindings[1];
        this.coordinatorContentLayout.setTag(null);
        this.followActionButton = (FloatingActionButton) bindings[7];
        this.layoutError = (LayoutErrorBinding) bindings[5];
        this.layoutFollowCoachMark = (Coachmark) bindings[8];
        this.mainContent = (FrameLayout) bindings[2];
        this.mainContent.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (View) bindings[9];
        this.tabbedPager = (LayoutTabbedViewPagerBinding) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies above the three per-include bits 1, 2 and 4, and it replaces any that
            // were pending.
            this.mDirtyFlags = 8;
        }
        // Each included binding is invalidated as well, so all three fully rebind on the next
        // pass.
        this.appbarLayout.invalidateAll();
        this.tabbedPager.invalidateAll();
        this.layoutError.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The order of these checks does not change the result; any one pending binding returns
        // true.
        if (this.appbarLayout.hasPendingBindings()) {
            return true;
        }
        if (this.tabbedPager.hasPendingBindings()) {
            return true;
        }
        if (this.layoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every value passed here is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 maps to bit 1, field 1 to bit 2 and field 2 to bit 4. Any other index
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutError((LayoutErrorBinding) object, fieldId);
            case 1:
                return onChangeTabbedPager((LayoutTabbedViewPagerBinding) object, fieldId);
            case 2:
                return onChangeAppbarLayout((CollapsingToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLayoutError(LayoutErrorBinding layoutError, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change (BR._all) sets the bit; a change to a single field of
            // the include returns false.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeTabbedPager(LayoutTabbedViewPagerBinding tabbedPager, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeAppbarLayout(CollapsingToolbarBinding appbarLayout, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is what lets hasPendingBindings return false after the pass; this
            // binding writes no views itself.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The pending work of the includes runs in a fixed order: toolbar, then pager, then error
        // layout.
        this.appbarLayout.executePendingBindings();
        this.tabbedPager.executePendingBindings();
        this.layoutError.executePendingBindings();
    }

    public static ActivityEntityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEntityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Uses the activity_entity layout and attaches to root only when attachToRoot is true.
        return (ActivityEntityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_entity, root, attachToRoot, bindingComponent);
    }

    public static ActivityEntityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEntityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_entity, null, false), bindingComponent);
    }

    public static ActivityEntityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEntityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_entity is accepted; any other view throws a
        // RuntimeException.
        if ("layout/activity_entity_0".equals(view.getTag())) {
            return new ActivityEntityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
