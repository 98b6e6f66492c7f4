/*
 * Holds references to the views of one group-stage team row (color bar, seed, image, name, stats
 * and points) under a private root LinearLayout. No variables or observed fields are declared, so
 * the binding never writes to these views itself. Callers can set them through the public fields
 * and reach the root with getRoot(). The dirty bit only makes hasPendingBindings report work until
 * executeBindings clears it.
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
import com.fenvedex.framework.android.view.BestFitImageView;

public class BracketGroupStageTeamItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The six ids take slots 1 to 6. Slot 0 is the root, found by its layout tag, which gives
        // the 7 slots requested in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.team_color_bar, 1);
        sViewsWithIds.put(R.id.entity_seed, 2);
        sViewsWithIds.put(R.id.entity_image, 3);
        sViewsWithIds.put(R.id.entity_name, 4);
        sViewsWithIds.put(R.id.entity_stats, 5);
        sViewsWithIds.put(R.id.entity_points, 6);
    }

    public final BestFitImageView entityImage;
    public final TextView entityName;
    public final TextView entityPoints;
    public final TextView entitySeed;
    public final TextView entityStats;
    /**
     * Unlike the other views this one is private; the same view is available as the binding's
     * root.
     */
    private final LinearLayout rootContainer;
    public final View teamColorBar;

    private long mDirtyFlags = -1L;

    public BracketGroupStageTeamItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.entityImage = (BestFitImageView) bindings[3];
        this.entityName = (TextView) bindings[4];
        this.entityPoints = (TextView) bindings[6];
        this.entitySeed = (TextView) bindings[2];
        this.entityStats = (TextView) bindings[5];
        this.rootContainer = (LinearLayout) bindings[0];
        // Clearing the root's marker tag makes a second bind on this view fail the tag check.
        this.rootContainer.setTag(null);
        this.teamColorBar = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single flag 0x1, set here and at construction and cleared by executeBindings.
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
        // This layout has no variables, so every id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 observed fields are passed to the superclass, so no change notice can dirty this row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot under the lock only resets the flags; no view changes follow.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static BracketGroupStageTeamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BracketGroupStageTeamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the root is attached to the given parent when
        // attachToRoot is true.
        return (BracketGroupStageTeamItemBinding)DataBindingUtil.inflate(inflater, R.layout.bracket_group_stage_team_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BracketGroupStageTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BracketGroupStageTeamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached, then checked by bind.
        return bind(inflater.inflate(R.layout.bracket_group_stage_team_item, null, false), bindingComponent);
    }
    @NonNull
    public static BracketGroupStageTeamItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BracketGroupStageTeamItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's root marker, including an already bound root, raises a
        // RuntimeException naming the tag found.
        if (!"layout/bracket_group_stage_team_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BracketGroupStageTeamItemBinding(bindingComponent, view);
    }
}
