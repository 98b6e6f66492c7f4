/*
 * Binds collapsing_toolbar: an AppBarLayout root containing a CollapsingToolbarLayout, a
 * RoundedImageView, a subtitle TextView and a Toolbar, with the four children exposed as public
 * fields. inflate and bind lead to the constructor, which maps all five views in one lookup,
 * clears the root's layout tag and requests a rebind. No variables or observed fields are
 * declared, so that rebind only resets the dirty flag.
 */
package com.fenvedex.esports.databinding;
import com.fenvedex.esports.R;
import com.fenvedex.esports.BR;
public class CollapsingToolbarBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 4 in the order put here. The root AppBarLayout takes slot 0 without an
        // entry.
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar_image, 2);
        sViewsWithIds.put(R.id.toolbar_subtitle, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbarLayout;
    private final android.support.design.widget.AppBarLayout mboundView0;
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * RoundedImageView comes from the makeramen roundedimageview library rather than the Android
     * framework.
     */
    public final com.makeramen.roundedimageview.RoundedImageView toolbarImage;
    public final android.widget.TextView toolbarSubtitle;
    // variables
    // Inverse Binding Event Handlers

    public CollapsingToolbarBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 0 is the count of observable fields, consistent with onFieldChange having no cases.
        super(bindingComponent, root, 0);
        // Size 5 covers the root plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.collapsingToolbarLayout = (android.support.design.widget.CollapsingToolbarLayout) bindings[1];
        this.mboundView0 = (android.support.design.widget.AppBarLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Casts follow the slot numbers, not declaration order: toolbar is slot 4 and is read
        // before the image in slot 2.
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[4];
        this.toolbarImage = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
        this.toolbarSubtitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves exactly 0x1, replacing the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused with false.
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
        synchronized(this) {
            // The swap to 0 inside the lock ends the pending state. This pass writes nothing to
            // the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static CollapsingToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CollapsingToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CollapsingToolbarBinding>inflate(inflater, R.layout.collapsing_toolbar, root, attachToRoot, bindingComponent);
    }
    public static CollapsingToolbarBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CollapsingToolbarBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.collapsing_toolbar, null, false), bindingComponent);
    }
    public static CollapsingToolbarBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CollapsingToolbarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than "layout/collapsing_toolbar_0", null included, throws a
        // RuntimeException naming the tag.
        if (!"layout/collapsing_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CollapsingToolbarBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
