/*
 * Binds the esport fragment layout: a LinearLayout root holding a FrameLayout tab container and a
 * BannerAdView. The binding has no variables. Its constructor captures the three views and
 * requests a rebind, and executeBindings only clears the dirty bits. Both child views are reached
 * through their public fields, and nothing here writes to them.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.BannerAdView;

public class FragmentEsportBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The tab container goes to slot 1 and the banner view to slot 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container_tabs, 1);
        sViewsWithIds.put(R.id.adview, 2);
    }

    @NonNull
    public final BannerAdView adview;
    @NonNull
    public final FrameLayout fragmentContainerTabs;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All ones at first; invalidateAll in the constructor leaves just 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentEsportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots, indices 0 to 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        adview = (BannerAdView) bindings[2];
        fragmentContainerTabs = (FrameLayout) bindings[1];
        mboundView0 = (LinearLayout) bindings[0];
        // The root was marked with a binding tag, which is cleared once it is captured; the two
        // id-mapped views are not touched.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The only flag, standing for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no variables, so every id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so no change is handled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to bind; only the bits are cleared.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static FragmentEsportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEsportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, using root as parent; the
        // view joins root only when attachToRoot is true.
        return DataBindingUtil.<FragmentEsportBinding>inflate(inflater, R.layout.fragment_esport, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEsportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEsportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflate; bind still checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_esport, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentEsportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEsportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws before a binding is built.
        if (!"layout/fragment_esport_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEsportBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
