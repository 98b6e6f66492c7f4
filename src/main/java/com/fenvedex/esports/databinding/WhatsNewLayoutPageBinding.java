/*
 * Binds one page of the what's-new pager to a WhatsNewPagerAdapter.Page: an image and two texts,
 * all supplied as resource ids. setPage and invalidateAll record bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock and writes the page's ids
 * into the image and text views. Bit 0x1 marks a new page and 0x2 a full refresh; either bit
 * rebinds every view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.preapp.WhatsNewPagerAdapter;

public class WhatsNewLayoutPageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView imgWhatsNew;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtDescription;
    @NonNull
    public final TextView txtTitle;
    @Nullable
    private WhatsNewPagerAdapter.Page mPage;
    /**
     * Starts with every bit set, but the constructor's invalidateAll sets it to 0x2, so the first
     * pass binds all three views.
     */
    private long mDirtyFlags = -1L;

    public WhatsNewLayoutPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four views are located: slot 0 is the root layout, 1 the image, 2 the title and 3 the
        // description, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        imgWhatsNew = (ImageView) bindings[1];
        imgWhatsNew.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        txtDescription = (TextView) bindings[3];
        txtDescription.setTag(null);
        txtTitle = (TextView) bindings[2];
        txtTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it in, which drops a pending 0x1; the 0x3 mask still
            // rebinds everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.page and reports false for any other id; an object of another type under
     * BR.page fails in the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet = true;
        switch (variableId) {
            case BR.page:
                setPage((WhatsNewPagerAdapter.Page) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    public void setPage(@Nullable WhatsNewPagerAdapter.Page Page) {
        // The page is stored before the bit is set, so the rebind this requests reads the new
        // value.
        this.mPage = Page;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Nullable
    public WhatsNewPagerAdapter.Page getPage() {
        return mPage;
    }

    /**
     * Nothing is observed, so changes inside a Page show only after setPage or invalidateAll.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a setPage during this pass set a fresh
        // bit and trigger another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WhatsNewPagerAdapter.Page page = mPage;
        // When page is null these three ids stay 0, and that 0 is what gets passed to the views
        // below.
        int pageImage = 0;
        int pageTitle = 0;
        int pageDescription = 0;
        // The 0x3 mask covers both bits, so a new page (0x1) or a full refresh (0x2) reads all
        // three ids.
        if ((dirtyFlags & 0x3L) != 0) {
            if (page != null) {
                // read page.image
                pageImage = page.getImage();
                // read page.title
                pageTitle = page.getTitle();
                // read page.description
                pageDescription = page.getDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each value is a resource id, so the views resolve it themselves; setText(int) looks
            // the string up in the context's resources.
            this.imgWhatsNew.setImageResource(pageImage);
            this.txtTitle.setText(pageTitle);
            this.txtDescription.setText(pageDescription);
        }
    }

    @NonNull
    public static WhatsNewLayoutPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WhatsNewLayoutPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the parent and attach flag to DataBindingUtil, which inflates the page layout and
        // returns its binding.
        return DataBindingUtil.<WhatsNewLayoutPageBinding>inflate(inflater, R.layout.whats_new_layout_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WhatsNewLayoutPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WhatsNewLayoutPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.whats_new_layout_page, null, false), bindingComponent);
    }

    @NonNull
    public static WhatsNewLayoutPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WhatsNewLayoutPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's root tag string is accepted; any other tag,
        // including null, throws before a binding is made.
        if (!"layout/whats_new_layout_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WhatsNewLayoutPageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): page
        flag 1 (0x2L): null
    flag mapping end*/
}
