/*
 * Binds one LolPlayerBuff to a row that shows a buff icon and a duration text. setPlayerBuff, or
 * setVariable with BR.playerBuff, stores the buff, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the object lock, reads buff, icon
 * and time through null checks, and pushes the results to the two views. The constructor maps the
 * views out of the inflated root and calls invalidateAll, so the first pass runs even if no buff
 * is ever set. Every static inflate overload ends in the constructor, and the view-based path
 * first checks the root's tag.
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
import com.fenvedex.esports.content.lol.network.model.LolBuff;
import com.fenvedex.esports.content.lol.network.model.LolPlayerBuff;
import com.fenvedex.framework.android.databinding.BestFitImageViewAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;

public class LolItemLayoutBuffBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final BestFitImageView imgBuff;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtBuffTime;
    @Nullable
    private LolPlayerBuff mPlayerBuff;
    /**
     * Bit 0x1 marks a new player buff and 0x2 a full invalidation. Starting at -1 sets every bit,
     * so hasPendingBindings is already true before the constructor's invalidateAll replaces the
     * value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LolItemLayoutBuffBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects 3 views into an array by binding index: 0 is the root LinearLayout, 1 the image
        // and 2 the text. Both lookup tables are null because no view is found by id or through an
        // include.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        imgBuff = (BestFitImageView) bindings[1];
        // Each binding tag is cleared once its view has been found; setRootTag then ties this
        // binding to the root.
        imgBuff.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        txtBuffTime = (TextView) bindings[2];
        txtBuffTime.setTag(null);
        setRootTag(root);
        // Sets 0x2, which alone passes the 0x3 check in executeBindings, so the views get
        // placeholder values even when no buff is ever supplied.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: 0x2 already passes the 0x3 mask, so dropping a pending 0x1
            // bit loses nothing.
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
     * Only BR.playerBuff is accepted; any other id returns false and leaves the binding unchanged.
     * A value of the wrong type for that id fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet = true;
        switch (variableId) {
            case BR.playerBuff:
                setPlayerBuff((LolPlayerBuff) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    public void setPlayerBuff(@Nullable LolPlayerBuff PlayerBuff) {
        // Only the flag update is synchronized; the field is written before the lock, and the
        // rebind reads whatever mPlayerBuff holds when it runs.
        this.mPlayerBuff = PlayerBuff;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playerBuff);
        super.requestRebind();
    }

    @Nullable
    public LolPlayerBuff getPlayerBuff() {
        return mPlayerBuff;
    }

    /**
     * The superclass is given 0 observed fields, so no field change can mark this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset share the lock with the setters, so a setter that runs while the
            // views are being updated sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one buff even if setPlayerBuff runs
        // meanwhile.
        LolPlayerBuff playerBuff = mPlayerBuff;
        LolBuff playerBuffBuff = null;
        LolBuff.Icon playerBuffBuffIcon = null;
        String playerBuffTime = null;
        int buffIconPlaceholder = 0;
        int buffIconError = 0;
        // Example: after construction and one setPlayerBuff the flags are 0x2 | 0x1 = 0x3, and 0x3
        // & 0x3 is non-zero, so both views are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            // read LolBuff.Icon.PLACEHOLDER
            buffIconPlaceholder = LolBuff.Icon.PLACEHOLDER;
            // read LolBuff.Icon.ERROR
            buffIconError = LolBuff.Icon.ERROR;
            // With a null buff, icon and time stay null, so the image gets a null source with the
            // placeholder and error ids and the text is set to null.
            if (playerBuff != null) {
                // read playerBuff.buff
                playerBuffBuff = playerBuff.buff;
                // read playerBuff.time
                playerBuffTime = playerBuff.time;
            }
            // The buff itself can be null even when the player buff is not, in which case only the
            // icon stays null.
            if (playerBuffBuff != null) {
                // read playerBuff.buff.icon
                playerBuffBuffIcon = playerBuffBuff.icon;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BestFitImageViewAdapter.setBestFit(this.imgBuff, playerBuffBuffIcon, buffIconPlaceholder, buffIconError);
            TextViewBindingAdapter.setText(this.txtBuffTime, playerBuffTime);
        }
    }

    @NonNull
    public static LolItemLayoutBuffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolItemLayoutBuffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LolItemLayoutBuffBinding>inflate(inflater, R.layout.lol_item_layout_buff, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LolItemLayoutBuffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolItemLayoutBuffBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no layout params from a container; bind then
        // checks its tag.
        return bind(inflater.inflate(R.layout.lol_item_layout_buff, null, false), bindingComponent);
    }

    @NonNull
    public static LolItemLayoutBuffBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolItemLayoutBuffBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or one with no tag, fails here with a RuntimeException that
        // quotes the tag it found.
        if (!"layout/lol_item_layout_buff_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LolItemLayoutBuffBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): playerBuff
        flag 1 (0x2L): null
    flag mapping end*/
}
