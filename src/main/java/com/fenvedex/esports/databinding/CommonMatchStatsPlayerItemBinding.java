/*
 * Binds the common_match_stats_player_item layout, whose only view is a BestFitImageView exposed
 * as img, to a binding object that has no variables. The static inflate and bind methods create
 * the binding. The constructor maps the view, clears its layout tag and calls invalidateAll. The
 * data binding framework later runs executeBindings, which here only resets the dirty flags
 * because there are no expressions to apply.
 */
package com.fenvedex.esports.databinding;
import com.fenvedex.esports.R;
import com.fenvedex.esports.BR;
public class CommonMatchStatsPlayerItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final com.fenvedex.framework.android.view.BestFitImageView img;
    // variables
    // Inverse Binding Event Handlers

    public CommonMatchStatsPlayerItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree for 1 view, with no included layouts and no views found only
        // by id; index 0 is the root, so img is the root view itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.img = (com.fenvedex.framework.android.view.BestFitImageView) bindings[0];
        // Clearing the tag removes the "layout/..._0" marker, so a later bind() on this same view
        // fails the tag check and throws.
        this.img.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It replaces the all-ones value set by the field
                // initializer, so hasPendingBindings reports true until the scheduled rebind
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work; after executeBindings zeroes the flags this
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so every id falls through, and false tells the caller this layout
     * does not take it.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the same lock the setters use, so an invalidateAll
        // racing with this pass is either cleared here or left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static CommonMatchStatsPlayerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchStatsPlayerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CommonMatchStatsPlayerItemBinding>inflate(inflater, R.layout.common_match_stats_player_item, root, attachToRoot, bindingComponent);
    }
    public static CommonMatchStatsPlayerItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchStatsPlayerItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then lets bind check the root's tag; the attachToRoot
        // overloads go through DataBindingUtil instead.
        return bind(inflater.inflate(R.layout.common_match_stats_player_item, null, false), bindingComponent);
    }
    public static CommonMatchStatsPlayerItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchStatsPlayerItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's tag is accepted; any other tag, null included,
        // throws.
        if (!"layout/common_match_stats_player_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonMatchStatsPlayerItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
