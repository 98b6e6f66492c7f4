/*
 * Binds the game page layout: a FrameLayout root holding a RecyclerView and a RadioGroup with
 * three radio buttons whose ids name them the matchup, stats and stream pills. There are no data
 * variables, so the constructor only captures the six views and exposes all of them except the
 * root as public fields. executeBindings writes nothing and only clears the dirty bits, and no
 * listeners are set here.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenvedex.esports.R;

public class ContentGamePageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each id to a bindings slot: the recycler view to 1, the group to 2 and the three
        // buttons to 3 through 5; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.pill_group, 2);
        sViewsWithIds.put(R.id.matchup_pill, 3);
        sViewsWithIds.put(R.id.stats_pill, 4);
        sViewsWithIds.put(R.id.stream_pill, 5);
    }

    @NonNull
    public final RadioButton matchupPill;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RadioGroup pillGroup;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RadioButton statsPill;
    @NonNull
    public final RadioButton streamPill;
    /**
     * All ones until invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ContentGamePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, covering indices 0 to 5 from the map above.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        matchupPill = (RadioButton) bindings[3];
        mboundView0 = (FrameLayout) bindings[0];
        // Only the root came from a binding tag, so only its tag is cleared; the id-mapped views
        // are left as they are.
        mboundView0.setTag(null);
        pillGroup = (RadioGroup) bindings[2];
        recyclerView = (RecyclerView) bindings[1];
        statsPill = (RadioButton) bindings[4];
        streamPill = (RadioButton) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation is the single bit 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while an invalidation has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no variables, so every id is refused.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * No observable fields exist to react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the bits; no view state is set.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static ContentGamePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentGamePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into this binding; root becomes the parent only when
        // attachToRoot is true.
        return DataBindingUtil.<ContentGamePageBinding>inflate(inflater, R.layout.content_game_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentGamePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentGamePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then bind enforces the root tag.
        return bind(inflater.inflate(R.layout.content_game_page, null, false), bindingComponent);
    }

    @NonNull
    public static ContentGamePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentGamePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws RuntimeException.
        if (!"layout/content_game_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentGamePageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
