/*
 * Binds a RelativeLayout holding two BestFitImageViews to two BestFit values, one for the main
 * image and one for the sub image. Each setter stores its value, sets its own dirty bit (0x1 for
 * main, 0x2 for sub) and requests a rebind, while invalidateAll sets 0x4. executeBindings
 * snapshots the bits and passes each changed value to its image through
 * BestFitImageViewAdapter.setBestFit. The main image is paired with the Avatar PLACEHOLDER and
 * ERROR values and the sub image with the Headshot ones. An image is rewritten only when its own
 * bit or the full-rebind bit is set.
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
import android.widget.RelativeLayout;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.esports.network.model.Headshot;
import com.fenvedex.framework.android.databinding.BestFitImageViewAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;

public class CommonPlayerTeamImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final BestFitImageView imgMain;
    @NonNull
    public final BestFitImageView imgSub;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private BestFitImageView.BestFit mMainImg;
    @Nullable
    private BestFitImageView.BestFit mSubImg;
    /**
     * All ones at first; invalidateAll in the constructor replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public CommonPlayerTeamImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root in 0, main image in 1, sub image in 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        imgMain = (BestFitImageView) bindings[1];
        imgMain.setTag(null);
        imgSub = (BestFitImageView) bindings[2];
        imgSub.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Both masks in executeBindings include 0x4, so this bit rebinds both images.
            mDirtyFlags = 0x4L;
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
        // Becomes false only in the default branch, for an id this binding does not know.
        boolean isSet = true;
        switch (variableId) {
            case BR.mainImg:
                // A value that is not a BestFit throws ClassCastException here.
                setMainImg((BestFitImageView.BestFit) variable);
                isSet = true;
                break;
            case BR.subImg:
                setSubImg((BestFitImageView.BestFit) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    public void setMainImg(@Nullable BestFitImageView.BestFit MainImg) {
        this.mMainImg = MainImg;
        synchronized (this) {
            // Only bit 0x1 is set, so this call does not rebind the sub image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mainImg);
        super.requestRebind();
    }

    @Nullable
    public BestFitImageView.BestFit getMainImg() {
        return mMainImg;
    }

    public void setSubImg(@Nullable BestFitImageView.BestFit SubImg) {
        this.mSubImg = SubImg;
        synchronized (this) {
            // Only bit 0x2 is set, so this call does not rebind the main image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subImg);
        super.requestRebind();
    }

    @Nullable
    public BestFitImageView.BestFit getSubImg() {
        return mSubImg;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes are never handled.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the bits under the lock means a setter call that lands
            // mid-binding sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read after the snapshot, so this pass uses the latest stored values.
        BestFitImageView.BestFit mainImg = mMainImg;
        BestFitImageView.BestFit subImg = mSubImg;
        int avatarPlaceholder = 0;
        int avatarError = 0;
        int headshotPlaceholder = 0;
        int headshotError = 0;
        // 0x5 means main image or full rebind. Example: after only setSubImg the dirty value is
        // 0x2, so 0x2 & 0x5 is 0 and the Avatar values are skipped, while 0x2 & 0x6 is 2 and the
        // Headshot values are read.
        if ((dirtyFlags & 0x5L) != 0) {
            // read Avatar.PLACEHOLDER
            avatarPlaceholder = Avatar.PLACEHOLDER;
            // read Avatar.ERROR
            avatarError = Avatar.ERROR;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read Headshot.PLACEHOLDER
            headshotPlaceholder = Headshot.PLACEHOLDER;
            // read Headshot.ERROR
            headshotError = Headshot.ERROR;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The main image always gets the Avatar pair and the sub image the Headshot pair; a
            // null BestFit is handed to the adapter unchanged.
            BestFitImageViewAdapter.setBestFit(this.imgMain, mainImg, avatarPlaceholder, avatarError);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BestFitImageViewAdapter.setBestFit(this.imgSub, subImg, headshotPlaceholder, headshotError);
        }
    }

    @NonNull
    public static CommonPlayerTeamImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonPlayerTeamImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CommonPlayerTeamImageBinding>inflate(inflater, R.layout.common_player_team_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CommonPlayerTeamImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonPlayerTeamImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind runs the tag check.
        return bind(inflater.inflate(R.layout.common_player_team_image, null, false), bindingComponent);
    }

    @NonNull
    public static CommonPlayerTeamImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonPlayerTeamImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different root tag throws RuntimeException.
        if (!"layout/common_player_team_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonPlayerTeamImageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): mainImg
        flag 1 (0x2L): subImg
        flag 2 (0x4L): null
    flag mapping end*/
}
