/*
 * Binds a card layout that holds a web view, a progress bar and a live-indicator text view, and
 * exposes those views as public fields. It binds no variables and sets no view properties. The
 * static inflate and bind methods either inflate the layout or check the marker tag on an existing
 * view. The constructor then finds the views through mapBindings and marks the binding dirty.
 * Because nothing is bound, executeBindings only resets the dirty flags, so hasPendingBindings
 * returns false until invalidateAll runs again.
 */
package com.fenvedex.esports.databinding;
import com.fenvedex.esports.R;
import com.fenvedex.esports.BR;
public class CommonEmbeddedStreamCardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the bindings array is the tagged root card, so the three views found by id
        // take slots 1 to 3, and the array passed to mapBindings has length 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webview_stream, 1);
        sViewsWithIds.put(R.id.video_progress_bar, 2);
        sViewsWithIds.put(R.id.live_indicator, 3);
    }
    // views
    public final android.widget.TextView liveIndicator;
    private final android.support.v7.widget.CardView mboundView0;
    public final android.widget.ProgressBar videoProgressBar;
    public final android.webkit.WebView webviewStream;
    // variables
    // Inverse Binding Event Handlers

    public CommonEmbeddedStreamCardBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.liveIndicator = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // The root's marker tag is cleared before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        this.videoProgressBar = (android.widget.ProgressBar) bindings[2];
        this.webviewStream = (android.webkit.WebView) bindings[1];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them, so the all-ones initial field
                // value is replaced by 0x1 during construction.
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
        // No variables are declared, so every variableId is refused with false.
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
            // The flags are read and cleared under the same lock that invalidateAll takes, so a
            // rebind requested afterward sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static CommonEmbeddedStreamCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonEmbeddedStreamCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CommonEmbeddedStreamCardBinding>inflate(inflater, R.layout.common_embedded_stream_card, root, attachToRoot, bindingComponent);
    }
    public static CommonEmbeddedStreamCardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonEmbeddedStreamCardBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with a null parent and not attached, so the view gets no layout
        // params from a parent, and the result then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.common_embedded_stream_card, null, false), bindingComponent);
    }
    public static CommonEmbeddedStreamCardBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonEmbeddedStreamCardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view's tag must equal this layout's marker string; a null tag, or a view from
        // another layout, throws with the actual tag in the message. Because the constructor
        // clears this tag, binding the same view a second time also fails here.
        if (!"layout/common_embedded_stream_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonEmbeddedStreamCardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
