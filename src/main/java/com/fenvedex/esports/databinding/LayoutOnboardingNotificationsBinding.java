/*
 * Holds typed references to the views of the onboarding notifications layout: three rows, each
 * with a radio button, under a LinearLayout root. The static inflate and bind methods either
 * inflate the layout resource or check an existing view's tag, then build the binding. The
 * constructor takes each view from its slot in the id table and marks the binding dirty. The
 * layout has no variables, so setVariable turns down every id and executeBindings only clears the
 * dirty flags.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.fenvedex.esports.R;

public class LayoutOnboardingNotificationsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives each view id a fixed slot in the array that mapBindings returns. Slot 0 is the
        // root, so the six ids take slots 1 to 6, and the constructor casts bindings[n] by these
        // same numbers. If an index changes here but not in the casts below, a field gets the
        // wrong view or the cast throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pro_row, 1);
        sViewsWithIds.put(R.id.pro_radio_button, 2);
        sViewsWithIds.put(R.id.basic_row, 3);
        sViewsWithIds.put(R.id.basic_radio_button, 4);
        sViewsWithIds.put(R.id.news_row, 5);
        sViewsWithIds.put(R.id.news_radio_button, 6);
    }

    @NonNull
    public final RadioButton basicRadioButton;
    @NonNull
    public final RelativeLayout basicRow;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton newsRadioButton;
    @NonNull
    public final RelativeLayout newsRow;
    @NonNull
    public final RadioButton proRadioButton;
    @NonNull
    public final RelativeLayout proRow;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to the single 0x1 flag.
     */
    private long mDirtyFlags = -1L;

    public LayoutOnboardingNotificationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the slot count: the root plus the six ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        basicRadioButton = (RadioButton) bindings[4];
        basicRow = (RelativeLayout) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag that bind checked; setRootTag then attaches this binding to the
        // root.
        mboundView0.setTag(null);
        newsRadioButton = (RadioButton) bindings[6];
        newsRow = (RelativeLayout) bindings[5];
        proRadioButton = (RadioButton) bindings[2];
        proRow = (RelativeLayout) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind; with nothing bound, that rebind only
        // resets the flags.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, as the mapping at the end of the class records.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still pending, including the -1 starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under one lock means a flag set after this point is not lost and
            // leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static LayoutOnboardingNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls through to the four-argument form with the shared default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOnboardingNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // returns the binding made for it.
        return DataBindingUtil.<LayoutOnboardingNotificationsBinding>inflate(inflater, R.layout.layout_onboarding_notifications, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutOnboardingNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOnboardingNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check there still
        // applies.
        return bind(inflater.inflate(R.layout.layout_onboarding_notifications, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutOnboardingNotificationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOnboardingNotificationsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this marker tag. A view from another layout, or one whose tag
        // an earlier binding already cleared, fails here with a RuntimeException that shows the
        // tag it found.
        if (!"layout/layout_onboarding_notifications_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOnboardingNotificationsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
