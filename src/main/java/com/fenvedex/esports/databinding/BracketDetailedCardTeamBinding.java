/*
 * Binds one team row of a bracket card, with seed, score and name texts plus an image, driven by
 * two boolean variables. showSpoilers decides whether the seed and score are visible or hidden,
 * and isSubscribed picks the name's text colour. Each setter stores its value, sets its own dirty
 * bit and requests a rebind. executeBindings then copies and clears the bits and updates only the
 * views whose inputs changed; a full refresh touches all of them.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.BestFitImageView;

public class BracketDetailedCardTeamBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the image is found by id, in slot 4; the root and the three texts in slots 0 to 3
        // are found through binding tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.entity_image, 4);
    }

    @NonNull
    public final BestFitImageView entityImage;
    @NonNull
    public final TextView entityName;
    @NonNull
    public final TextView entityScore;
    @NonNull
    public final TextView entitySeed;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * 0x1 showSpoilers, 0x2 isSubscribed, 0x4 full refresh; 0x8 to 0x40 are only set on the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags;
    private boolean mIsSubscribed;
    private boolean mShowSpoilers;

    public BracketDetailedCardTeamBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;

        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.entityImage = (BestFitImageView) bindings[4];
        this.entityName = (TextView) bindings[3];
        this.entityName.setTag(null);

        this.entityScore = (TextView) bindings[2];
        this.entityScore.setTag(null);

        this.entitySeed = (TextView) bindings[1];
        this.entitySeed.setTag(null);

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);

        // Schedules the first pass so the views get their starting state: with both booleans
        // false, the seed and score start INVISIBLE and the name white.
        invalidateAll();
    }

    public static BracketDetailedCardTeamBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BracketDetailedCardTeamBinding inflate(@NonNull final LayoutInflater inflater,
                                                         @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.bracket_detailed_card_team, null, false), bindingComponent);
    }

    public static BracketDetailedCardTeamBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BracketDetailedCardTeamBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The constructor clears this tag from the root, so a view that was already bound once
        // fails this check as well.
        if (!"layout/bracket_detailed_card_team_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BracketDetailedCardTeamBinding(bindingComponent, view);
    }

    public static BracketDetailedCardTeamBinding inflate(@NonNull final LayoutInflater inflater,
                                                         @Nullable final ViewGroup root,
                                                         final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BracketDetailedCardTeamBinding inflate(@NonNull final LayoutInflater inflater,
                                                         @Nullable final ViewGroup root,
                                                         final boolean attachToRoot,
                                                         @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BracketDetailedCardTeamBinding>inflate(
                inflater, R.layout.bracket_detailed_card_team, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone covers both expression groups, because it lies in both masks, 0x5 and 0x6.
            this.mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Both setters take primitives, so a null Boolean throws on unboxing; unknown ids give
        // false.
        boolean variableSet = true;
        switch (variableId) {
            case BR.showSpoilers:
                setShowSpoilers((Boolean) variable);
                break;
            case BR.isSubscribed:
                setIsSubscribed((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setShowSpoilers(final boolean ShowSpoilers) {
        this.mShowSpoilers = ShowSpoilers;
        synchronized (this) {
            // Only the visibility bit is set, so the name colour is not recomputed for this
            // change.
            this.mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(BR.showSpoilers);
        super.requestRebind();
    }

    public boolean getShowSpoilers() {
        return this.mShowSpoilers;
    }

    public void setIsSubscribed(final boolean IsSubscribed) {
        this.mIsSubscribed = IsSubscribed;
        synchronized (this) {
            // Only the colour bit is set, so the visibility of seed and score is left as it is.
            this.mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(BR.isSubscribed);
        super.requestRebind();
    }

    public boolean getIsSubscribed() {
        return this.mIsSubscribed;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The 0 passed to super registers no observable fields, so every field change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int entityScoreAndroidVisibilityShowSpoilersVISIBLEINVISIBLE = 0;
        final boolean showSpoilers = this.mShowSpoilers;
        int entityNameAndroidColorIsIsSubscribedColorFollowedColorWhite = 0;
        final boolean isSubscribed = this.mIsSubscribed;
        // 0x5 means showSpoilers changed or a full refresh. After setShowSpoilers(false) the flags
        // are 0x1, and 0x1 & 0x5 = 1, so the visibility becomes INVISIBLE, while 0x1 & 0x6 = 0
        // leaves the colour alone.
        if ((dirtyFlags & 0x5l) != 0) {

            if ((dirtyFlags & 0x5l) != 0) {
                if (showSpoilers) {
                    dirtyFlags |= 0x10l;
                } else {
                    dirtyFlags |= 0x8l;
                }
            }


            // read showSpoilers ? View.VISIBLE : View.INVISIBLE
            entityScoreAndroidVisibilityShowSpoilersVISIBLEINVISIBLE = showSpoilers ? View.VISIBLE : View.INVISIBLE;
        }
        // 0x6 means isSubscribed changed or a full refresh.
        if ((dirtyFlags & 0x6l) != 0) {

            if ((dirtyFlags & 0x6l) != 0) {
                if (isSubscribed) {
                    dirtyFlags |= 0x40l;
                } else {
                    dirtyFlags |= 0x20l;
                }
            }


            // read isSubscribed ? @color/followed : @color/white
            if (isSubscribed) {
                // The colour resource is resolved through the name view: followed when subscribed,
                // white otherwise.
                entityNameAndroidColorIsIsSubscribedColorFollowedColorWhite = DynamicUtil.getColorFromResource(entityName, R.color.followed);
            } else {
                entityNameAndroidColorIsIsSubscribedColorFollowedColorWhite = DynamicUtil.getColorFromResource(entityName, R.color.white);
            }
        }

        // Views are written only after all values are computed, each under the same mask that
        // computed it, so a view never receives the zero default of a value that was not read in
        // this pass.
        if ((dirtyFlags & 0x6l) != 0) {

            this.entityName.setTextColor(entityNameAndroidColorIsIsSubscribedColorFollowedColorWhite);
        }
        if ((dirtyFlags & 0x5l) != 0) {

            // Seed and score share one visibility value; INVISIBLE rather than GONE keeps their
            // space, so the row keeps its size when spoilers are toggled.
            this.entityScore.setVisibility(entityScoreAndroidVisibilityShowSpoilersVISIBLEINVISIBLE);
            this.entitySeed.setVisibility(entityScoreAndroidVisibilityShowSpoilersVISIBLEINVISIBLE);
        }
    }
}
