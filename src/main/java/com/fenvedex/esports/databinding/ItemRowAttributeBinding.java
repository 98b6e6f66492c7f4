/*
 * Binds an item property to a row of two text views: the first shows the property's value and the
 * second its localized name. setProperty or setVariable stores the property, sets dirty bit 1 and
 * requests a rebind. executeBindings copies and clears the flags, and when bit 1 or the
 * full-refresh bit 2 is set it writes both texts. Changes inside a property are not watched, so
 * the row refreshes only when a property is set again.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.fenvedex.esports.content.common.network.model.ItemProperty;

public class ItemRowAttributeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private ItemProperty mProperty;
    private long mDirtyFlags = -1L;

    public ItemRowAttributeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps the root and the two text views by their binding tags into indices 0 to 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending property bit with the full-refresh bit; either one makes the
            // next pass write both texts.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Only the property id is accepted; other ids return false, and a value of the wrong type
     * fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet = true;
        switch (variableId) {
            case BR.property:
                setProperty((ItemProperty) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    public void setProperty(@Nullable ItemProperty Property) {
        this.mProperty = Property;
        synchronized (this) {
            // Set under the lock so the bit cannot be lost while executeBindings is reading and
            // clearing the flags.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.property);
        super.requestRebind();
    }

    @Nullable
    public ItemProperty getProperty() {
        return mProperty;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String propertyValue = null;
        String propertyLocalizedName = null;
        ItemProperty property = mProperty;
        // The value is read as a field and the name through its getter. A null property leaves
        // both as null, and both text views are then set to null.
        if ((dirtyFlags & 3L) != 0) {
            if (property != null) {
                propertyValue = property.value;
                propertyLocalizedName = property.getLocalizedName();
            }
        }
        // Both texts are written on every dirty pass, even when only one of them changed.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, propertyValue);
            TextViewBindingAdapter.setText(this.mboundView2, propertyLocalizedName);
        }
    }

    @NonNull
    public static ItemRowAttributeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRowAttributeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRowAttributeBinding>inflate(inflater, R.layout.item_row_attribute, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRowAttributeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRowAttributeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the root; bind then checks its tag.
        return bind(inflater.inflate(R.layout.item_row_attribute, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRowAttributeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRowAttributeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise the call fails and reports the tag the
        // view actually has.
        if (!"layout/item_row_attribute_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRowAttributeBinding(bindingComponent, view);
    }
}
