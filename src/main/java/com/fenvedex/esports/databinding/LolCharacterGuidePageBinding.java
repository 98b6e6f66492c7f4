/*
 * Binds the guide page: three ImageView buttons, a WebView, a ProgressBar, and an included
 * layout_error binding inside a FrameLayout. The page has no variables of its own, and its only
 * bound content is the included binding, which it observes as local field 0. invalidateAll,
 * hasPendingBindings and executeBindings each pass through to layoutError, so refreshing the page
 * also refreshes the error layout. Callers wire up the buttons, web view and progress bar through
 * the public fields.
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
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;

public class LolCharacterGuidePageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in all. The include entry says that the view in slot 1 holds one include
        // named layout_error, placed in slot 2 and inflated from R.layout.layout_error, so slot 2
        // holds a LayoutErrorBinding rather than a View.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"layout_error"}, new int[]{2}, new int[]{R.layout.layout_error});
        // The id-located views fill slots 3 to 7, after the root, the frame and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.btn_forward, 4);
        sViewsWithIds.put(R.id.btn_refresh, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView btnForward;
    @NonNull
    public final ImageView btnRefresh;
    @NonNull
    public final LayoutErrorBinding layoutError;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webview;
    private long mDirtyFlags = -1L;

    public LolCharacterGuidePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange routes to
        // layoutError.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        btnBack = (ImageView) bindings[3];
        btnForward = (ImageView) bindings[4];
        btnRefresh = (ImageView) bindings[5];
        layoutError = (LayoutErrorBinding) bindings[2];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // The frame is located by its binding tag because it hosts the include, so its tag is
        // cleared once it has been mapped.
        mboundView1 = (FrameLayout) bindings[1];
        mboundView1.setTag(null);
        progressBar = (ProgressBar) bindings[7];
        webview = (WebView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated here as well, because the page's own flags do not drive the
        // child's bindings.
        layoutError.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The page counts as pending when either its own flags or the child's bindings are
        // pending.
        if (layoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding; any other id returns false and changes no
            // flag.
            case 0:
                return onChangeLayoutError((LayoutErrorBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutError(LayoutErrorBinding LayoutError, int fieldId) {
        switch (fieldId) {
            // Only a change that covers all of the child's properties (BR._all) sets 0x1 and
            // reports the change as handled; other property ids return false.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs the child's pending bindings in the same pass, so the error layout is up to date
        // when the page's pass ends.
        layoutError.executePendingBindings();
    }

    @NonNull
    public static LolCharacterGuidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolCharacterGuidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LolCharacterGuidePageBinding>inflate(inflater, R.layout.lol_character_guide_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LolCharacterGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolCharacterGuidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.lol_character_guide_page, null, false), bindingComponent);
    }

    @NonNull
    public static LolCharacterGuidePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolCharacterGuidePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for lol_character_guide_page, which ensures that slots 1 and
        // 2 hold the frame and the include.
        if (!"layout/lol_character_guide_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LolCharacterGuidePageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutError
        flag 1 (0x2L): null
    flag mapping end*/
}
