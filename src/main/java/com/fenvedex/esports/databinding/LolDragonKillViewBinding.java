/*
 * Shows one dragon kill icon in a BestFitImageView inside a FrameLayout. A DragonKillViewmodel set
 * through setViewmodel or setVariable marks flag 0x1 and requests a rebind. executeBindings then
 * reads the viewmodel's icon and gravity. It passes the icon, with the placeholder and error
 * constants from LolNpcKillRecord.Icon, to BestFitImageViewAdapter.setBestFit, and the gravity to
 * ViewAttributeAdapter.setLayoutGravity. Either flag 0x1 or the invalidate flag 0x2 triggers both
 * calls.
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
import android.widget.FrameLayout;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.lol.match.viewmodels.matchup.LolDragonsViewmodel;
import com.fenvedex.esports.content.lol.network.model.LolNpcKillRecord;
import com.fenvedex.framework.android.databinding.BestFitImageViewAdapter;
import com.fenvedex.framework.android.databinding.ViewAttributeAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;

public class LolDragonKillViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table: both the root and the image view are located by binding tags, which
     * are cleared after mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final BestFitImageView imgDragon;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Stored without the lock and read once at the start of each binding pass.
     */
    @Nullable
    private LolDragonsViewmodel.DragonKillViewmodel mViewmodel;
    /**
     * Bit 0x1 marks a new viewmodel and 0x2 a full invalidate; the initial -1 sets both, so the
     * first pass binds the image.
     */
    private long mDirtyFlags = -1L;

    public LolDragonKillViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        imgDragon = (BestFitImageView) bindings[1];
        imgDragon.setTag(null);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet = true;
        switch (variableId) {
            // Only BR.viewmodel is accepted. Its value is cast to DragonKillViewmodel, so another
            // type throws ClassCastException. Any other id returns false.
            case BR.viewmodel:
                setViewmodel((LolDragonsViewmodel.DragonKillViewmodel) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    /**
     * Marks the binding dirty on every call, even with the same viewmodel, then notifies observers
     * and schedules a pass instead of updating the image immediately.
     */
    public void setViewmodel(@Nullable LolDragonsViewmodel.DragonKillViewmodel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Nullable
    public LolDragonsViewmodel.DragonKillViewmodel getViewmodel() {
        return mViewmodel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under one lock, so a setViewmodel that arrives during the
        // pass leaves a bit set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LolDragonsViewmodel.DragonKillViewmodel viewmodel = mViewmodel;
        LolNpcKillRecord.Icon viewmodelIcon = null;
        int viewmodelGravity = 0;
        int iconPlaceholder = 0;
        int iconError = 0;
        // The placeholder and error constants are read on every qualifying pass, whichever of the
        // two flags caused it.
        if ((dirtyFlags & 0x3L) != 0) {
            // read LolNpcKillRecord.Icon.PLACEHOLDER
            iconPlaceholder = LolNpcKillRecord.Icon.PLACEHOLDER;
            // read LolNpcKillRecord.Icon.ERROR
            iconError = LolNpcKillRecord.Icon.ERROR;
            // With a null viewmodel, the icon stays null and the gravity stays 0, and both values
            // are still passed to the adapters below.
            if (viewmodel != null) {
                // read viewmodel.icon
                viewmodelIcon = viewmodel.icon;
                // read viewmodel.gravity
                viewmodelGravity = viewmodel.gravity;
            }
        }
        // For example, after setViewmodel the flags are 0x1, and 0x1 & 0x3 = 1, so both adapters
        // run with the new icon and gravity.
        if ((dirtyFlags & 0x3L) != 0) {
            // The image is set first and the gravity second, both on imgDragon.
            BestFitImageViewAdapter.setBestFit(this.imgDragon, viewmodelIcon, iconPlaceholder, iconError);
            ViewAttributeAdapter.setLayoutGravity(this.imgDragon, viewmodelGravity);
        }
    }

    @NonNull
    public static LolDragonKillViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolDragonKillViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LolDragonKillViewBinding>inflate(inflater, R.layout.lol_dragon_kill_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LolDragonKillViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolDragonKillViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.lol_dragon_kill_view, null, false), bindingComponent);
    }

    @NonNull
    public static LolDragonKillViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolDragonKillViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for lol_dragon_kill_view; any other tag throws a
        // RuntimeException and no binding is created.
        if (!"layout/lol_dragon_kill_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LolDragonKillViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
