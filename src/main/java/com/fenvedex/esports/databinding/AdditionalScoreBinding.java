/*
 * Wraps a layout with a round TextView, a divider and two team score TextViews inside a score
 * container, giving typed access to them; no variables or expressions are bound. Callers get an
 * instance either by inflating through DataBindingUtil or by passing an already inflated view to
 * bind. bind first checks the root's tag, so a view from another layout is refused. The
 * constructor maps the views once and schedules a rebind, and executeBindings then only resets the
 * dirty flags.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvedex.esports.R;

public class AdditionalScoreBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a slot in the bindings array, 1 to 5; slot 0, the RelativeLayout root,
        // is found through its tag rather than its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.round, 1);
        sViewsWithIds.put(R.id.scores_divider, 2);
        sViewsWithIds.put(R.id.score_container, 3);
        sViewsWithIds.put(R.id.team1_score, 4);
        sViewsWithIds.put(R.id.team2_score, 5);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    public final TextView round;
    public final LinearLayoutCompat scoreContainer;
    public final View scoresDivider;
    public final TextView team1Score;
    public final TextView team2Score;
    private long mDirtyFlags;

    /**
     * The 0 handed to super means no observable fields; -1 marks every bit dirty until
     * invalidateAll narrows the flags to 0x1.
     */
    public AdditionalScoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;

        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.round = (TextView) bindings[1];
        this.scoreContainer = (LinearLayoutCompat) bindings[3];
        this.scoresDivider = (View) bindings[2];
        this.team1Score = (TextView) bindings[4];
        this.team2Score = (TextView) bindings[5];
        setRootTag(root);

        invalidateAll();
    }

    /**
     * Inflates without a parent and hands the detached view to bind, so the tag check below always
     * runs on this path.
     */
    public static AdditionalScoreBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AdditionalScoreBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.additional_score, null, false), bindingComponent);
    }

    public static AdditionalScoreBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdditionalScoreBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The tag is present on the root of a view freshly inflated from additional_score. The
        // constructor clears it, so a second bind on the same view also fails here. Any other view
        // likewise fails, with a RuntimeException that quotes the tag it found.
        if (!"layout/additional_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdditionalScoreBinding(bindingComponent, view);
    }

    public static AdditionalScoreBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup root,
                                                 final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AdditionalScoreBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup root,
                                                 final boolean attachToRoot,
                                                 @Nullable final DataBindingComponent bindingComponent) {
        // Unlike the two-argument inflate, this path lets DataBindingUtil create the binding and
        // attaches the view to root when attachToRoot is true.
        return DataBindingUtil.<AdditionalScoreBinding>inflate(
                inflater, R.layout.additional_score, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit and stands for a full refresh; requestRebind defers
            // executeBindings rather than calling it directly.
            this.mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // The layout declares no variables, so no id is accepted.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing depends on data, so a pass only resets the flags, leaving hasPendingBindings
            // false until the next invalidateAll.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
