/*
 * Binds one PlayerGameRecord to a legend row that shows a hero avatar beside a strip filled with
 * the record's slot colour. setRecord, or setVariable with BR.record, stores the record, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later snapshots and clears the bits under
 * the lock, reads the slot colour and the character's avatar through null checks, and applies
 * both. The constructor maps the three views from the root and invalidates everything, so the
 * first pass always runs. Every static inflate overload ends in the constructor, and the
 * view-based path first checks the root's tag.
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

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.GameCharacter;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.framework.android.databinding.BestFitImageViewAdapter;
import com.fenvedex.framework.android.databinding.ViewAttributeAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;

public class LolItemRowHeroLegendBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final BestFitImageView imgHero;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View viewHeroColor;
    @Nullable
    private PlayerGameRecord mRecord;
    /**
     * Bit 0x1 marks a new record and 0x2 a full invalidation. The initial -1 keeps
     * hasPendingBindings true until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public LolItemRowHeroLegendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array order follows binding index: 0 is the root LinearLayout, 1 the colour view and 2
        // the image. The image therefore sits at index 2 even though its field is declared first.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        imgHero = (BestFitImageView) bindings[2];
        imgHero.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        viewHeroColor = (View) bindings[1];
        viewHeroColor.setTag(null);
        setRootTag(root);
        // Sets 0x2, which alone passes the 0x3 check, so the row gets its placeholder avatar and
        // colour 0 before any record arrives.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending 0x1 bit; 0x2 already forces a full refresh.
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
            // Only BR.record is accepted; any other id returns false. A value of the wrong type
            // for that id fails the cast with ClassCastException.
            case BR.record:
                setRecord((PlayerGameRecord) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    public void setRecord(@Nullable PlayerGameRecord Record) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mRecord = Record;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.record);
        super.requestRebind();
    }

    @Nullable
    public PlayerGameRecord getRecord() {
        return mRecord;
    }

    /**
     * No observed fields are registered, so no field change can mark this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the same lock the setter uses, so a record set during the
            // view updates leaves a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Avatar recordCharacterAvatar = null;
        int recordCharacterAvatarPlaceholder = 0;
        int recordCharacterAvatarError = 0;
        int recordSlotColor = 0;
        // A single read gives the whole pass one record even if setRecord runs meanwhile.
        PlayerGameRecord record = mRecord;
        GameCharacter recordCharacter = null;
        // Example: setRecord after construction gives 0x2 | 0x1 = 0x3, and 0x3 & 0x3 is non-zero,
        // so both views update.
        if ((dirtyFlags & 0x3L) != 0) {
            recordCharacterAvatarPlaceholder = Avatar.PLACEHOLDER;
            recordCharacterAvatarError = Avatar.ERROR;
            // With no record the colour stays 0 and the avatar null. The strip then gets
            // background 0, a fully transparent ARGB value, and the image gets a null source with
            // placeholder and error ids.
            if (record != null) {
                recordSlotColor = record.getSlotColor();
                recordCharacter = record.getGameCharacter();
            }
            // The record may carry no character, in which case only the avatar stays null while
            // the slot colour is still applied.
            if (recordCharacter != null) {
                recordCharacterAvatar = recordCharacter.avatar;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BestFitImageViewAdapter.setBestFit(this.imgHero, recordCharacterAvatar, recordCharacterAvatarPlaceholder, recordCharacterAvatarError);
            // The colour goes through ViewAttributeAdapter rather than View.setBackgroundColor
            // directly.
            ViewAttributeAdapter.setBackgroundColor(this.viewHeroColor, recordSlotColor);
        }
    }

    @NonNull
    public static LolItemRowHeroLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolItemRowHeroLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LolItemRowHeroLegendBinding>inflate(inflater, R.layout.lol_item_row_hero_legend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LolItemRowHeroLegendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolItemRowHeroLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no container layout params before bind
        // checks its tag.
        return bind(inflater.inflate(R.layout.lol_item_row_hero_legend, null, false), bindingComponent);
    }

    @NonNull
    public static LolItemRowHeroLegendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolItemRowHeroLegendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or one with no tag, fails here with a RuntimeException
        // quoting the tag found.
        if (!"layout/lol_item_row_hero_legend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LolItemRowHeroLegendBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): null
    flag mapping end*/
}
