/*
 * Binds a dialog list item layout with an image and two text views, and exposes them as public
 * fields for callers to fill, since no variables are bound. The inflate overloads produce the view
 * and hand it to bind, which checks the layout marker tag and constructs the binding. The
 * constructor finds the views by id through mapBindings and marks the binding dirty, and
 * executeBindings only clears that flag.
 */
package com.fenvedex.esports.databinding;
import com.fenvedex.esports.R;
import com.fenvedex.esports.BR;
public class CommonLayoutGameStreamDialogItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The root takes slot 0, so the image and the two labels map to slots 1 to 3 and the
        // bindings array length is 4.
        sViewsWithIds.put(R.id.img_stream_source, 1);
        sViewsWithIds.put(R.id.txt_stream_label, 2);
        sViewsWithIds.put(R.id.txt_stream_source, 3);
    }
    // views
    public final android.widget.ImageView imgStreamSource;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView txtStreamLabel;
    public final android.widget.TextView txtStreamSource;
    // variables
    // Inverse Binding Event Handlers

    public CommonLayoutGameStreamDialogItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgStreamSource = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's marker tag is cleared before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.txtStreamLabel = (android.widget.TextView) bindings[2];
        this.txtStreamSource = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones starting value with a single bit, so
                // hasPendingBindings stays true only until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        // No variables exist here, so any variableId is rejected by returning false.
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
            dirtyFlags = mDirtyFlags;
            // Nothing is bound, so taking and clearing the flags under the lock is the entire
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static CommonLayoutGameStreamDialogItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonLayoutGameStreamDialogItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passing a parent lets it supply layout params, and attachToRoot controls whether the
        // view is added to that parent.
        return android.databinding.DataBindingUtil.<CommonLayoutGameStreamDialogItemBinding>inflate(inflater, R.layout.common_layout_game_stream_dialog_item, root, attachToRoot, bindingComponent);
    }
    public static CommonLayoutGameStreamDialogItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonLayoutGameStreamDialogItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // This path uses a null parent with no attach, then validates the inflated root through
        // bind.
        return bind(inflater.inflate(R.layout.common_layout_game_stream_dialog_item, null, false), bindingComponent);
    }
    public static CommonLayoutGameStreamDialogItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonLayoutGameStreamDialogItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws with the actual tag in the message, as does a view
        // already bound, whose marker the constructor removed.
        if (!"layout/common_layout_game_stream_dialog_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonLayoutGameStreamDialogItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
