/*
 * Wraps an inflated final-decoration layout and shows or hides its champion image and label from a
 * single showSpoilers flag. Setting the flag marks bit 0x1 dirty and requests a rebind, and
 * invalidateAll marks bit 0x2. executeBindings later snapshots and clears those bits under the
 * object lock, then applies the resulting visibility to the two views. The static inflate and bind
 * methods all end in the constructor, which maps the three views and schedules the first full
 * bind.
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

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.BestFitImageView;

public class BracketDetailedFinalDecorationBinding extends ViewDataBinding {
    /**
     * There are no includes and no views found by id, so all three views are located through the
     * binding tags the layout puts on them; the constructor clears each tag after mapping.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout bracketFinalChampionContainer;
    public final BestFitImageView bracketFinalChampionImage;
    private final TextView bracketFinalChampionLabel;

    private boolean mShowSpoilers;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2, so the binding
     * reports pending work from construction on.
     */
    private long mDirtyFlags = -1L;

    public BracketDetailedFinalDecorationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root container, slot 1 the label and slot 2 the image; the count 3 sizes
        // the returned array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bracketFinalChampionContainer = (LinearLayout) bindings[0];
        this.bracketFinalChampionContainer.setTag(null);
        this.bracketFinalChampionImage = (BestFitImageView) bindings[2];
        this.bracketFinalChampionImage.setTag(null);
        this.bracketFinalChampionLabel = (TextView) bindings[1];
        this.bracketFinalChampionLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything, and executeBindings treats it like a showSpoilers
            // change, so both views get their visibility reapplied.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // The variable must be a non-null Boolean, because a different type fails the cast and
            // null fails unboxing; any other id returns false so the caller can tell the variable
            // is not part of this layout.
            case BR.showSpoilers :
                setShowSpoilers((Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setShowSpoilers(boolean ShowSpoilers) {
        mShowSpoilers = ShowSpoilers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the property changed. The view update is only
        // scheduled, so several changes before the next pass collapse into one executeBindings.
        notifyPropertyChanged(BR.showSpoilers);
        super.requestRebind();
    }
    public boolean getShowSpoilers() {
        return mShowSpoilers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (0 is passed to the superclass), so field changes never
        // dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter running during the pass sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showSpoilers = mShowSpoilers;
        int showSpoilersViewGone = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // Bits 0x8 and 0x4 record in the local copy which branch was taken and are never
            // written back to mDirtyFlags.
            if (((dirtyFlags & 0x3L) != 0)) {
                if(showSpoilers) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }

                // For example, setShowSpoilers(false) leaves dirtyFlags at 0x1, so the value is
                // View.GONE and both views collapse; with true they become VISIBLE. The container
                // itself is never hidden.
                showSpoilersViewGone = showSpoilers ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.bracketFinalChampionImage.setVisibility(showSpoilersViewGone);
            this.bracketFinalChampionLabel.setVisibility(showSpoilersViewGone);
        }
    }

    @NonNull
    public static BracketDetailedFinalDecorationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BracketDetailedFinalDecorationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BracketDetailedFinalDecorationBinding)DataBindingUtil.inflate(inflater, R.layout.bracket_detailed_final_decoration, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BracketDetailedFinalDecorationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BracketDetailedFinalDecorationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then passed through bind so the tag check runs on the fresh
        // root.
        return bind(inflater.inflate(R.layout.bracket_detailed_final_decoration, null, false), bindingComponent);
    }
    @NonNull
    public static BracketDetailedFinalDecorationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BracketDetailedFinalDecorationBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root marker tag is accepted. The constructor clears
        // that tag, so calling bind a second time on the same view throws.
        if (!"layout/bracket_detailed_final_decoration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BracketDetailedFinalDecorationBinding(bindingComponent, view);
    }
}
