/*
 * Binds a LolAbility to a modal with a toolbar, a close button, an ability icon, its localized
 * name and a RecyclerView. setAbility, or setVariable with BR.ability, stores the ability, sets
 * flag 0x1 and requests a rebind. invalidateAll sets flag 0x2. executeBindings applies the icon
 * and name whenever either flag is set. The toolbar, close button and list are only exposed as
 * fields for callers to set up; nothing in this binding fills them.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Ability;
import com.fenvedex.esports.content.lol.network.model.LolAbility;
import com.fenvedex.framework.android.databinding.BestFitImageViewAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;

public class LolChampionAbilityModalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the id-only views are listed, in slots 3 to 5. The bound icon and name take slots 1
        // and 2 by their binding tags, and the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.close_button, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final BestFitImageView imgAbility;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView txtAbilityName;
    @Nullable
    private LolAbility mAbility;
    /**
     * Flag 0x1 is the ability and 0x2 is invalidate-all. The -1 start keeps the binding pending
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LolChampionAbilityModalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root, the two bound views and the three ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        closeButton = (ImageButton) bindings[4];
        imgAbility = (BestFitImageView) bindings[1];
        // Only the bound views and the root had binding tags, so only they are cleared; the
        // id-only views keep their own tags.
        imgAbility.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        recyclerView = (RecyclerView) bindings[5];
        toolbar = (RelativeLayout) bindings[3];
        txtAbilityName = (TextView) bindings[2];
        txtAbilityName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 in place of any pending flags; the 0x3 mask still catches it.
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
            case BR.ability:
                // Any object passed for BR.ability must be a LolAbility, or the cast throws
                // ClassCastException.
                setAbility((LolAbility) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    public void setAbility(@Nullable LolAbility Ability) {
        // The field is written before the flag, so a rebind that sees 0x1 also reads the new
        // ability.
        this.mAbility = Ability;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change before the rebind is scheduled; null is allowed
        // and blanks the icon and name.
        notifyPropertyChanged(BR.ability);
        super.requestRebind();
    }

    @Nullable
    public LolAbility getAbility() {
        return mAbility;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ability is not observed, so changes inside it show up only after setAbility or
        // invalidateAll.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setAbility during this pass sets the flag
            // again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LolAbility ability = mAbility;
        Ability.Icon abilityIcon = null;
        String abilityLocalizedName = null;
        int abilityIconPlaceholder = 0;
        int abilityIconError = 0;
        // Either bit selects the update. For example, after the constructor and a setAbility the
        // flags are 0x3, and a later setAbility alone gives 0x1; both pass the mask.
        if ((dirtyFlags & 0x3L) != 0) {
            // read Ability.Icon.PLACEHOLDER
            abilityIconPlaceholder = Ability.Icon.PLACEHOLDER;
            // read Ability.Icon.ERROR
            abilityIconError = Ability.Icon.ERROR;
            // A null ability leaves the icon and name null, and these null values are still pushed
            // to the views below.
            if (ability != null) {
                // read ability.icon
                abilityIcon = ability.icon;
                // read ability.localizedName
                abilityLocalizedName = ability.getLocalizedName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter receives the icon together with the placeholder and error values read
            // from Ability.Icon, even when the icon is null.
            BestFitImageViewAdapter.setBestFit(this.imgAbility, abilityIcon, abilityIconPlaceholder, abilityIconError);
            TextViewBindingAdapter.setText(this.txtAbilityName, abilityLocalizedName);
        }
    }

    @NonNull
    public static LolChampionAbilityModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolChampionAbilityModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LolChampionAbilityModalBinding>inflate(inflater, R.layout.lol_champion_ability_modal, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LolChampionAbilityModalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolChampionAbilityModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.lol_champion_ability_modal, null, false), bindingComponent);
    }

    @NonNull
    public static LolChampionAbilityModalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolChampionAbilityModalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that is not the untouched root of lol_champion_ability_modal fails this check
        // with a RuntimeException.
        if (!"layout/lol_champion_ability_modal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LolChampionAbilityModalBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): ability
        flag 1 (0x2L): null
    flag mapping end*/
}
