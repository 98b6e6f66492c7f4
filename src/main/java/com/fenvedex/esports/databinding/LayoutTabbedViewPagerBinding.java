/*
 * Holds typed references to a tabbed screen: a TabLayout, a ViewPager and a floating action button
 * inside a CoordinatorLayout root. The inflate overloads and bind check the layout's marker tag
 * and then build the binding. The constructor takes each view from its slot and marks the binding
 * dirty. No variables or observable fields exist here, so a rebind does nothing except reset the
 * dirty flags.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;

public class LayoutTabbedViewPagerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers for the id-only views. The root holds slot 0, the tabs, pager and button
        // take slots 1 to 3, and the constructor's casts use exactly these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs_view, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.floating_action_button, 3);
    }

    @NonNull
    public final FloatingActionButton floatingActionButton;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final TabLayout tabsView;
    @NonNull
    public final ViewPager viewpager;
    /**
     * The -1 start makes hasPendingBindings true until invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutTabbedViewPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus the three ids listed above.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        floatingActionButton = (FloatingActionButton) bindings[3];
        mboundView0 = (CoordinatorLayout) bindings[0];
        // Removes the layout marker from the root before setRootTag attaches this binding to it.
        mboundView0.setTag(null);
        tabsView = (TabLayout) bindings[1];
        viewpager = (ViewPager) bindings[2];
        setRootTag(root);
        // Schedules the first rebind, which here only clears the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, after the flag is set.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared, so every variable id is rejected.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing ever makes the binding dirty here.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock keeps a concurrent invalidateAll from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static LayoutTabbedViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTabbedViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.layout_tabbed_view_pager and returns this binding type
        // for it.
        return DataBindingUtil.<LayoutTabbedViewPagerBinding>inflate(inflater, R.layout.layout_tabbed_view_pager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutTabbedViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTabbedViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent and no attach goes through bind, so it is held to the same tag
        // check.
        return bind(inflater.inflate(R.layout.layout_tabbed_view_pager, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutTabbedViewPagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTabbedViewPagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views not inflated from this layout, or whose tag was already cleared by an earlier
        // binding, are rejected with a RuntimeException that shows the tag.
        if (!"layout/layout_tabbed_view_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTabbedViewPagerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
