/*
 * Holds typed references to the views of the terms screen layout and keeps the data-binding
 * bookkeeping for it, although the layout binds no variables or expressions. The static id table
 * tells mapBindings which array slot each view with an id lands in. The constructor copies those
 * slots into typed fields, and invalidateAll then schedules the first pass. Each later pass
 * through executeBindings only clears the dirty flags, because nothing in the layout depends on
 * data.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvedex.esports.R;

public class ActivityTermsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by their id go to fixed slots 2 to 5 of the bindings array; slots 0 and 1
        // are located through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_terms_title, 2);
        sViewsWithIds.put(R.id.txt_terms_subtext, 3);
        sViewsWithIds.put(R.id.terms_button, 4);
        sViewsWithIds.put(R.id.accept_button, 5);
    }

    public final Button acceptButton;
    @NonNull
    private final ImageView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    public final Button termsButton;
    public final TextView txtTermsSubtext;
    public final TextView txtTermsTitle;
    private long mDirtyFlags;

    /**
     * The layout has more than one top-level view, so the roots arrive as an array and root[0]
     * becomes this binding's root; the 0 passed to super means no observable fields are tracked.
     */
    public ActivityTermsBinding(DataBindingComponent bindingComponent, View[] root) {
        super(bindingComponent, root[0], 0);
        this.mDirtyFlags = -1;

        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.acceptButton = (Button) bindings[5];
        this.mboundView0 = (ImageView) bindings[0];
        // Drops the binding marker the layout placed on this view, now that the view has been
        // mapped into its slot.
        this.mboundView0.setTag(null);

        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        this.termsButton = (Button) bindings[4];
        this.txtTermsSubtext = (TextView) bindings[3];
        this.txtTermsTitle = (TextView) bindings[2];
        setRootTag(root);

        invalidateAll();
    }

    public static ActivityTermsBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup root,
                                               final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTermsBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup root,
                                               final boolean attachToRoot,
                                               @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityTermsBinding>inflate(
                inflater, R.layout.activity_terms, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is this class's only dirty bit and stands for a full refresh; requestRebind
            // schedules executeBindings instead of running it now.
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
        // The layout declares no variables, so every id is rejected with false.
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
            // The flags are only cleared under the lock; with no expressions to evaluate,
            // hasPendingBindings reports false afterwards.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
