/*
 * Binds a dialog layout with a title, a no_vods_message text view and a stream_container layout,
 * and exposes those three views as public fields for other code to fill. No variables or
 * expressions are bound, so executeBindings only takes and clears the dirty flags. Instances come
 * either from the static inflate overloads or from bind on a view that carries this layout's
 * marker tag.
 */
package com.fenvedex.esports.databinding;
import com.fenvedex.esports.R;
import com.fenvedex.esports.BR;
public class CommonLayoutGameStreamDialogBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The root LinearLayout occupies slot 0, and the three id-mapped views follow in slots 1
        // to 3, matching the array length of 4 given to mapBindings.
        sViewsWithIds.put(R.id.title_txt, 1);
        sViewsWithIds.put(R.id.no_vods_message, 2);
        sViewsWithIds.put(R.id.stream_container, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView noVodsMessage;
    public final android.widget.LinearLayout streamContainer;
    public final android.widget.TextView titleTxt;
    // variables
    // Inverse Binding Event Handlers

    public CommonLayoutGameStreamDialogBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The marker tag is removed before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.noVodsMessage = (android.widget.TextView) bindings[2];
        this.streamContainer = (android.widget.LinearLayout) bindings[3];
        this.titleTxt = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones initial flags are replaced by 0x1 here during construction, so one
                // pending bit remains until the first executeBindings.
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
        // This layout has no variables, so every id is rejected with false.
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
            // Clearing under the lock means hasPendingBindings reports false until another
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static CommonLayoutGameStreamDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonLayoutGameStreamDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CommonLayoutGameStreamDialogBinding>inflate(inflater, R.layout.common_layout_game_stream_dialog, root, attachToRoot, bindingComponent);
    }
    public static CommonLayoutGameStreamDialogBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonLayoutGameStreamDialogBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent, the inflated root receives no parent layout params before it is
        // validated and bound.
        return bind(inflater.inflate(R.layout.common_layout_game_stream_dialog, null, false), bindingComponent);
    }
    public static CommonLayoutGameStreamDialogBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonLayoutGameStreamDialogBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or another layout's marker fails this check and throws with the found tag. A
        // second bind on the same view fails too, because its marker was cleared.
        if (!"layout/common_layout_game_stream_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonLayoutGameStreamDialogBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
