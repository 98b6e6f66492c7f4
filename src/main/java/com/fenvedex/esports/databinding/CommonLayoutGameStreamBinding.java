/*
 * Binds a clickable stream card. One text view shows the view model's title, and a second text
 * view appears only while the view model reports live. setViewmodel stores the model, sets dirty
 * bit 0x1 and requests a rebind. invalidateAll sets bit 0x2, and executeBindings uses that bit to
 * attach the click listener. executeBindings reads the title and live state whenever either bit is
 * set and pushes them into the views. A click goes through mCallback1 to _internalCallbackOnClick,
 * which forwards it to whatever view model is current at that moment.
 */
package com.fenvedex.esports.databinding;
import com.fenvedex.esports.R;
import com.fenvedex.esports.BR;
public class CommonLayoutGameStreamBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is found by id. It takes slot 3, after the root and the two tagged text
        // views in slots 0 to 2, which gives an array length of 4.
        sViewsWithIds.put(R.id.icon_stream, 3);
    }
    // views
    public final android.widget.ImageView iconStream;
    private final android.support.v7.widget.CardView mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private com.fenvedex.esports.content.common.match.viewmodel.stream.CommonStreamViewmodel mViewmodel;
    // values
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    public CommonLayoutGameStreamBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.iconStream = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 still refreshes the text and visibility, because the view model
                // block tests the mask 0x3, which covers both bits.
                mDirtyFlags = 0x2L;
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
            // Only BR.viewmodel is accepted. The cast throws ClassCastException if the value is
            // not a CommonStreamViewmodel.
            case BR.viewmodel :
                setViewmodel((com.fenvedex.esports.content.common.match.viewmodel.stream.CommonStreamViewmodel) variable);
                return true;
        }
        return false;
    }

    public void setViewmodel(com.fenvedex.esports.content.common.match.viewmodel.stream.CommonStreamViewmodel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            // The bit is ORed in, so a pending 0x2 from the constructor survives. A model set
            // before the first pass therefore still gets the click listener installed.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the viewmodel change before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public com.fenvedex.esports.content.common.match.viewmodel.stream.CommonStreamViewmodel getViewmodel() {
        return mViewmodel;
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
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelTitle = null;
        boolean viewmodelLive = false;
        int viewmodelLiveViewVISIBLEViewGONE = 0;
        com.fenvedex.esports.content.common.match.viewmodel.stream.CommonStreamViewmodel viewmodel = mViewmodel;

        // Example: after setViewmodel alone the flags are 0x1, so this block runs but the 0x2
        // listener block below is skipped. Right after construction the flags are 0x2, so both
        // blocks run.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the title stays null and live stays false, so the live label
                // ends up GONE.
                if (viewmodel != null) {
                    // read viewmodel.title
                    viewmodelTitle = viewmodel.getTitle();
                    // read viewmodel.live
                    viewmodelLive = viewmodel.isLive();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewmodelLive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read viewmodel.live ? View.VISIBLE : View.GONE
                viewmodelLiveViewVISIBLEViewGONE = ((viewmodelLive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelTitle);
            this.mboundView2.setVisibility(viewmodelLiveViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        com.fenvedex.esports.content.common.match.viewmodel.stream.CommonStreamViewmodel viewmodel = mViewmodel;
        // sourceId is not checked because this layout has only one callback. The model is copied
        // into a local before the null test, so a setViewmodel(null) on another thread cannot null
        // it between the test and the call. A click with no model does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {
            viewmodel.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static CommonLayoutGameStreamBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonLayoutGameStreamBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil with a parent lets that parent supply layout params.
        // attachToRoot decides whether the view is also added to the parent.
        return android.databinding.DataBindingUtil.<CommonLayoutGameStreamBinding>inflate(inflater, R.layout.common_layout_game_stream, root, attachToRoot, bindingComponent);
    }
    public static CommonLayoutGameStreamBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonLayoutGameStreamBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.common_layout_game_stream, null, false), bindingComponent);
    }
    public static CommonLayoutGameStreamBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonLayoutGameStreamBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A tag mismatch throws, and so does a view already bound, since the constructor clears
        // this tag.
        if (!"layout/common_layout_game_stream_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonLayoutGameStreamBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
