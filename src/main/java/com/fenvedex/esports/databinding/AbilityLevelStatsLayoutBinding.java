/*
 * Binds an ability-level row layout to an AbilityView.AbilityInfoViewmodel. Setting the model
 * marks a dirty bit and requests a rebind. executeBindings then copies the hero name, the player
 * name, a formatted level string and two images into the views and into the included
 * CommonPlayerTeamImageBinding. mDirtyFlags holds the pending state and is guarded by
 * synchronizing on the binding: bit 1 is a change reported by the included binding, bit 2 is a new
 * model, and bit 4 is a full invalidation. Every static inflate and bind overload ends in the
 * constructor, which maps the view tree once and invalidates everything so the first pass fills
 * each view.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.view.stats.AbilityView;
import com.fenvedex.framework.android.view.BestFitImageView;

public class AbilityLevelStatsLayoutBinding extends ViewDataBinding {
    /**
     * Six binding slots: 0 is the root, 1 to 3 are the bound text views, 4 is the included image
     * layout and 5 is the row container, which is found by id only.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout abilityRowContainer;
    public final CommonPlayerTeamImageBinding imageContainer;
    private AbilityView.AbilityInfoViewmodel mAbilityInfo;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 4 straight
     * away.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    public final TextView txtHeroName;
    public final TextView txtPlayerLevel;
    public final TextView txtPlayerName;

    static {
        // The common_player_team_image include sits directly under root slot 0 and is stored in
        // slot 4.
        sIncludes.setIncludes(0, new String[]{"common_player_team_image"}, new int[]{4}, new int[]{R.layout.common_player_team_image});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ability_row_container, 5);
    }

    public AbilityLevelStatsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; imageContainer is the only one and arrives
        // as local field 0 in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.abilityRowContainer = (LinearLayout) bindings[5];
        this.imageContainer = (CommonPlayerTeamImageBinding) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtHeroName = (TextView) bindings[2];
        this.txtHeroName.setTag(null);
        this.txtPlayerLevel = (TextView) bindings[3];
        this.txtPlayerLevel.setTag(null);
        this.txtPlayerName = (TextView) bindings[1];
        this.txtPlayerName.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings writes every view even if
        // setAbilityInfo is never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits become just 4; that value still
            // passes the (dirtyFlags & 6) test in executeBindings.
            this.mDirtyFlags = 4;
        }
        // The included binding is invalidated as well, so its images are rebound on the next pass.
        this.imageContainer.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.imageContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.abilityInfo is accepted; any other id returns false, and the value is then ignored.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.abilityInfo:
                setAbilityInfo((AbilityView.AbilityInfoViewmodel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAbilityInfo(AbilityView.AbilityInfoViewmodel abilityInfo) {
        // A null model is allowed: the next pass writes null texts and formats level 0.
        this.mAbilityInfo = abilityInfo;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // notifyPropertyChanged tells observers of this binding; requestRebind schedules
        // executeBindings, which does the actual view writes.
        notifyPropertyChanged(BR.abilityInfo);
        super.requestRebind();
    }

    public AbilityView.AbilityInfoViewmodel getAbilityInfo() {
        return this.mAbilityInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeImageContainer((CommonPlayerTeamImageBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only BR._all sets bit 1, and any other field id returns false. Bit 1 is outside mask 6, so
     * it re-runs the included binding without re-reading the model.
     */
    private boolean onChangeImageContainer(CommonPlayerTeamImageBinding imageContainer, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a setter that runs during
            // the pass leaves fresh bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String txtPlayerLevelAndroidStringCommonMatchupGameLevelInt0 = null;
        int AbilityInfoLevel = 0;
        String AbilityInfoHeroName = null;
        BestFitImageView.BestFit AbilityInfoPlayerImage = null;
        BestFitImageView.BestFit AbilityInfoHeroImage = null;
        String AbilityInfoPlayerName = null;
        AbilityView.AbilityInfoViewmodel abilityInfoViewmodel = this.mAbilityInfo;
        // Mask 6 is bit 2 (new model) or bit 4 (invalidate all). For example, flags of 1 alone
        // skip the model reads and view writes.
        if ((dirtyFlags & 6) != 0) {
            if (abilityInfoViewmodel != null) {
                AbilityInfoHeroName = abilityInfoViewmodel.getHeroName();
                AbilityInfoPlayerImage = abilityInfoViewmodel.getPlayerImage();
                AbilityInfoHeroImage = abilityInfoViewmodel.getHeroImage();
                AbilityInfoLevel = abilityInfoViewmodel.getLevel();
                AbilityInfoPlayerName = abilityInfoViewmodel.getPlayerName();
            }
            // Runs even when the model is null; the level then stays 0 and the text shows the
            // format filled with 0.
            txtPlayerLevelAndroidStringCommonMatchupGameLevelInt0 = this.txtPlayerLevel.getResources().getString(R.string.common_matchup_game_level, new Object[]{Integer.valueOf(AbilityInfoLevel)});
        }
        if ((dirtyFlags & 6) != 0) {
            // The hero image goes to the main slot and the player image to the sub slot of the
            // included layout.
            this.imageContainer.setMainImg(AbilityInfoHeroImage);
            this.imageContainer.setSubImg(AbilityInfoPlayerImage);
            TextViewBindingAdapter.setText(this.txtHeroName, AbilityInfoHeroName);
            TextViewBindingAdapter.setText(this.txtPlayerLevel, txtPlayerLevelAndroidStringCommonMatchupGameLevelInt0);
            TextViewBindingAdapter.setText(this.txtPlayerName, AbilityInfoPlayerName);
        }
        // Runs on every pass, after the new images have been pushed into the included binding.
        this.imageContainer.executePendingBindings();
    }

    public static AbilityLevelStatsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AbilityLevelStatsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AbilityLevelStatsLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.ability_level_stats_layout, root, attachToRoot, bindingComponent);
    }

    public static AbilityLevelStatsLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AbilityLevelStatsLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.ability_level_stats_layout, null, false), bindingComponent);
    }

    public static AbilityLevelStatsLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AbilityLevelStatsLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view throws a RuntimeException that
        // names the tag it found.
        if ("layout/ability_level_stats_layout_0".equals(view.getTag())) {
            return new AbilityLevelStatsLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
