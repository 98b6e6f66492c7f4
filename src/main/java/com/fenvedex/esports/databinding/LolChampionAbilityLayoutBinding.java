/*
 * Binds a ChampionAbilityViewmodel to a row that shows an ability icon and its localized name.
 * setViewmodel, or setVariable with BR.viewmodel, stores the view model, sets dirty flag 0x1 and
 * requests a rebind. invalidateAll sets flag 0x2. executeBindings reads the flags and, when either
 * bit is set, pushes the icon with its placeholder and error values through
 * BestFitImageViewAdapter and the name through TextViewBindingAdapter. The flags are shared
 * between the UI and any setter thread through a lock on the binding.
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
import com.fenvedex.esports.content.common.network.model.Ability;
import com.fenvedex.esports.content.lol.character.viewmodel.champion.ChampionAbilityViewmodel;
import com.fenvedex.esports.content.lol.network.model.LolAbility;
import com.fenvedex.framework.android.databinding.BestFitImageViewAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;

public class LolChampionAbilityLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table: all three views are bound views, which mapBindings finds by their binding tags,
     * so they fill slots 0 to 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final BestFitImageView imgAbility;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtAbilityName;
    @Nullable
    private ChampionAbilityViewmodel mViewmodel;
    /**
     * Bit 0x1 marks a view-model change and 0x2 marks invalidate-all, as the mapping at the end of
     * the class records. The -1 start keeps the binding pending until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LolChampionAbilityLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        imgAbility = (BestFitImageView) bindings[1];
        // Each bound view's binding tag is cleared once it has been found, so the views carry no
        // leftover tags.
        imgAbility.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        txtAbilityName = (TextView) bindings[2];
        txtAbilityName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 instead of ORing it in, which drops any pending 0x1. This is harmless,
            // because 0x2 alone still passes the 0x3 mask in executeBindings.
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
        // The initial true is always overwritten by one of the branches below.
        boolean isSet = true;
        switch (variableId) {
            case BR.viewmodel:
                // The cast assumes the caller passed a ChampionAbilityViewmodel for this id; any
                // other type throws ClassCastException.
                setViewmodel((ChampionAbilityViewmodel) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    public void setViewmodel(@Nullable ChampionAbilityViewmodel Viewmodel) {
        // The field is stored before the flag is set, so a pass that sees 0x1 also reads the new
        // view model.
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the change and then schedules a rebind; null is accepted
        // and clears the row on the next pass.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Nullable
    public ChampionAbilityViewmodel getViewmodel() {
        return mViewmodel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model is not observed, so its inner changes do not rebind the row; only
        // setViewmodel or invalidateAll do.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the flags and resets them under the lock, so a setter that runs
            // during this pass queues another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChampionAbilityViewmodel viewmodel = mViewmodel;
        LolAbility viewmodelAbility = null;
        Ability.Icon viewmodelAbilityIcon = null;
        String viewmodelAbilityLocalizedName = null;
        int abilityIconPlaceholder = 0;
        int abilityIconError = 0;
        // 0x3 covers both flags. For example, a first pass after setViewmodel has 0x2 | 0x1 = 0x3,
        // and a later setViewmodel alone has 0x1; both give a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {
            // read Ability.Icon.PLACEHOLDER
            abilityIconPlaceholder = Ability.Icon.PLACEHOLDER;
            // read Ability.Icon.ERROR
            abilityIconError = Ability.Icon.ERROR;
            // A null view model leaves the ability null, so the icon and name below stay null.
            if (viewmodel != null) {
                // read viewmodel.ability
                viewmodelAbility = viewmodel.getAbility();
            }
            // With no ability, null is passed on: the adapter gets a null icon with the
            // placeholder and error values, and the text is set to null.
            if (viewmodelAbility != null) {
                // read viewmodel.ability.icon
                viewmodelAbilityIcon = viewmodelAbility.icon;
                // read viewmodel.ability.localizedName
                viewmodelAbilityLocalizedName = viewmodelAbility.getLocalizedName();
            }
        }
        // Uses the same mask as above, so the values just read are applied in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            BestFitImageViewAdapter.setBestFit(this.imgAbility, viewmodelAbilityIcon, abilityIconPlaceholder, abilityIconError);
            TextViewBindingAdapter.setText(this.txtAbilityName, viewmodelAbilityLocalizedName);
        }
    }

    @NonNull
    public static LolChampionAbilityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolChampionAbilityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LolChampionAbilityLayoutBinding>inflate(inflater, R.layout.lol_champion_ability_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LolChampionAbilityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolChampionAbilityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.lol_champion_ability_layout, null, false), bindingComponent);
    }

    @NonNull
    public static LolChampionAbilityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolChampionAbilityLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from lol_champion_ability_layout and not yet bound has this marker
        // tag; any other view throws a RuntimeException.
        if (!"layout/lol_champion_ability_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LolChampionAbilityLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
