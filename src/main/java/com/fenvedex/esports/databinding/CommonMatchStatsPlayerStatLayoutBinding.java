/*
 * Binds common_match_stats_player_stat_layout, a LinearLayout root with two TextViews, to two
 * variables: label, an int used as a string resource id, and value, a String. Each setter stores
 * its variable, sets its dirty bit under the lock, notifies observers and requests a rebind.
 * executeBindings then copies value into the first TextView and label into the second, each only
 * when its own bit or the full-refresh bit 0x4 is set. Instances come from the static inflate and
 * bind methods, which check the root view's layout tag.
 */
package com.fenvedex.esports.databinding;
import com.fenvedex.esports.R;
import com.fenvedex.esports.BR;
public class CommonMatchStatsPlayerStatLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private int mLabel;
    private java.lang.String mValue;
    // Inverse Binding Event Handlers

    public CommonMatchStatsPlayerStatLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 3 views and none found only by id; indexes 1 and 2 are the two TextViews in layout
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view loses its tag; on the root this means bind() on the same view a second
        // time throws.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh. Both update masks include it, so the first rebind
                // writes both TextViews even if no setter was called.
                mDirtyFlags = 0x4L;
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
            case BR.label :
                // The cast unboxes into setLabel(int), so a null passed here throws
                // NullPointerException rather than clearing the label, and a non-Integer throws
                // ClassCastException.
                setLabel((Integer) variable);
                return true;
            case BR.value :
                setValue((java.lang.String) variable);
                return true;
        }
        return false;
    }

    public void setLabel(int label) {
        this.mLabel = label;
        synchronized(this) {
            // ORing keeps bits set by earlier setters that are not yet applied, so several setter
            // calls before a rebind are applied in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.label);
        // Only schedules executeBindings; the TextView is not touched during this call.
        super.requestRebind();
    }
    public int getLabel() {
        return mLabel;
    }

    public void setValue(java.lang.String value) {
        this.mValue = value;
        synchronized(this) {
            // Bit 0x2 is value's own bit; it selects the first TextView update and leaves the
            // label untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    public java.lang.String getValue() {
        return mValue;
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
        // Both variables are read after the flags are cleared. A setter that races with this pass
        // sets its bit again, so its value is applied by the next pass at the latest.
        int label = mLabel;
        java.lang.String value = mValue;
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, value);
        }
        // Example: after setValue only, dirty is 0x2, so 0x2 & 0x6 updated the first TextView
        // above while 0x2 & 0x5 is 0 and the label is skipped. After setLabel only, 0x1 & 0x5
        // passes. label must hold a valid string resource id by then, since setText(int) looks it
        // up in resources and an unknown id, 0 included, throws.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1
            this.mboundView2.setText(label);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static CommonMatchStatsPlayerStatLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchStatsPlayerStatLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by id under the optional parent and builds this
        // binding for the result.
        return android.databinding.DataBindingUtil.<CommonMatchStatsPlayerStatLayoutBinding>inflate(inflater, R.layout.common_match_stats_player_stat_layout, root, attachToRoot, bindingComponent);
    }
    public static CommonMatchStatsPlayerStatLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchStatsPlayerStatLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Parentless inflate, followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.common_match_stats_player_stat_layout, null, false), bindingComponent);
    }
    public static CommonMatchStatsPlayerStatLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchStatsPlayerStatLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The constructor clears this tag on the root, so binding the same view twice throws here.
        if (!"layout/common_match_stats_player_stat_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonMatchStatsPlayerStatLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): value
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
