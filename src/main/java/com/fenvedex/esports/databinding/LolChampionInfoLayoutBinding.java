/*
 * Binds the lol_champion_info_layout view tree to typed fields: a root LinearLayout and two
 * TextViews that are found by their view ids. Every static inflate and bind factory ends in the
 * constructor. The constructor maps the tree once, stores the views and marks the binding dirty.
 * The layout declares no variables, so setVariable refuses every id and executeBindings only
 * clears the dirty flags. Callers set the text on txtMain and txtSub themselves.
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
import android.widget.TextView;

import com.fenvedex.esports.R;

public class LolChampionInfoLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills: txt_main goes to slot 1 and
     * txt_sub to slot 2, with slot 0 kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_main, 1);
        sViewsWithIds.put(R.id.txt_sub, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtMain;
    @NonNull
    public final TextView txtSub;
    /**
     * Starts with every bit set, so the binding counts as pending before the constructor calls
     * invalidateAll; after that, 0x1 is the only bit ever set.
     */
    private long mDirtyFlags = -1L;

    public LolChampionInfoLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 is the highest slot plus one; a view that is absent from the inflated tree
        // leaves its slot null.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, before setRootTag links the root
        // to this binding.
        mboundView0.setTag(null);
        txtMain = (TextView) bindings[1];
        txtSub = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the invalidate bit and schedules a rebind; the flag is written under the instance
     * lock because executeBindings reads and clears it under the same lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * This layout has nothing to bind, so a pass only resets the flags to zero, after which
     * hasPendingBindings returns false.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static LolChampionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolChampionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LolChampionInfoLayoutBinding>inflate(inflater, R.layout.lol_champion_info_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LolChampionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolChampionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the returned root is detached until
        // the caller adds it to a hierarchy.
        return bind(inflater.inflate(R.layout.lol_champion_info_layout, null, false), bindingComponent);
    }

    @NonNull
    public static LolChampionInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolChampionInfoLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, for example a view from another
        // layout, and throws a RuntimeException that names the tag it found.
        if (!"layout/lol_champion_info_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LolChampionInfoLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
