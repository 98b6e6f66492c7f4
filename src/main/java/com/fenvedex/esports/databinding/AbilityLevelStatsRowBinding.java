/*
 * Binds the ability_level_stats_row layout to two variables, maxLevels and playerAbilityLevel, and
 * pushes them into its icon image and ability row view. Setters store a value, set a dirty bit and
 * request a rebind. executeBindings later takes and clears the bits under the object lock and
 * updates only the views whose inputs changed. Bit 0x1 marks maxLevels, 0x2 marks
 * playerAbilityLevel and 0x4 forces a full refresh. The static inflate and bind methods create
 * instances, and bind first checks the root view's tag.
 */
package com.fenvedex.esports.databinding;
import com.fenvedex.esports.R;
import com.fenvedex.esports.BR;
public class AbilityLevelStatsRowBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both tables are null because no child view is exposed by id; the three views are reached by
     * binding index alone.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.fenvedex.framework.android.view.BestFitImageView mboundView1;
    private final com.fenvedex.esports.content.common.match.view.stats.AbilityRowView mboundView2;
    // variables
    private int mMaxLevels;
    private com.fenvedex.esports.content.common.network.model.PlayerAbilityLevel mPlayerAbilityLevel;
    // Inverse Binding Event Handlers

    public AbilityLevelStatsRowBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Collects the three bound views into an array indexed 0 to 2, which the casts below rely
        // on.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.fenvedex.framework.android.view.BestFitImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.fenvedex.esports.content.common.match.view.stats.AbilityRowView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x4 bit. Both masks tested in executeBindings (0x5 and 0x6)
                // include it, so all three view updates run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change not yet applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Unboxes the Integer, so passing null for maxLevels throws NullPointerException.
            case BR.maxLevels :
                setMaxLevels((Integer) variable);
                return true;
            case BR.playerAbilityLevel :
                setPlayerAbilityLevel((com.fenvedex.esports.content.common.network.model.PlayerAbilityLevel) variable);
                return true;
        }
        // Ids this layout does not use are ignored and reported as false.
        return false;
    }

    public void setMaxLevels(int maxLevels) {
        this.mMaxLevels = maxLevels;
        synchronized(this) {
            // Bit 0x1 marks maxLevels as changed, and the OR keeps any other pending bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.maxLevels);
        super.requestRebind();
    }
    public int getMaxLevels() {
        return mMaxLevels;
    }

    public void setPlayerAbilityLevel(com.fenvedex.esports.content.common.network.model.PlayerAbilityLevel playerAbilityLevel) {
        this.mPlayerAbilityLevel = playerAbilityLevel;
        synchronized(this) {
            // Bit 0x2 marks playerAbilityLevel as changed, leaving other pending bits intact.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.playerAbilityLevel);
        super.requestRebind();
    }
    public com.fenvedex.esports.content.common.network.model.PlayerAbilityLevel getPlayerAbilityLevel() {
        return mPlayerAbilityLevel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step lets a setter that runs during the
            // update set fresh bits that survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int maxLevels = mMaxLevels;
        com.fenvedex.esports.content.common.network.model.Ability.Icon playerAbilityLevelAbilityIcon = null;
        com.fenvedex.esports.content.common.network.model.Ability playerAbilityLevelAbility = null;
        com.fenvedex.esports.content.common.network.model.PlayerAbilityLevel playerAbilityLevel = mPlayerAbilityLevel;

        // 0x6 matches a playerAbilityLevel change or a full refresh; only then is the icon read,
        // through a null-safe chain.
        if ((dirtyFlags & 0x6L) != 0) {
                if (playerAbilityLevel != null) {
                    // read playerAbilityLevel.ability
                    playerAbilityLevelAbility = playerAbilityLevel.ability;
                }
                // If playerAbilityLevel or its ability is null, the icon stays null and the
                // adapter call below receives null.
                if (playerAbilityLevelAbility != null) {
                    // read playerAbilityLevel.ability.icon
                    playerAbilityLevelAbilityIcon = playerAbilityLevelAbility.icon;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.mboundView1, playerAbilityLevelAbilityIcon, com.fenvedex.esports.content.common.network.model.Ability.Icon.PLACEHOLDER, com.fenvedex.esports.content.common.network.model.Ability.Icon.ERROR);
        }
        // 0x5 matches a maxLevels change or a full refresh. For example, after only setMaxLevels
        // the flags are 0x1: 0x1&0x5 is nonzero and 0x1&0x6 is zero, so only the row view's
        // setMaxLevels runs.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1
            this.mboundView2.setMaxLevels(maxLevels);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            this.mboundView2.setPlayerAbilityLevel(playerAbilityLevel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Overloads without a DataBindingComponent fall back to the default component.
     */
    public static AbilityLevelStatsRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AbilityLevelStatsRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AbilityLevelStatsRowBinding>inflate(inflater, R.layout.ability_level_stats_row, root, attachToRoot, bindingComponent);
    }
    public static AbilityLevelStatsRowBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AbilityLevelStatsRowBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.ability_level_stats_row, null, false), bindingComponent);
    }
    public static AbilityLevelStatsRowBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AbilityLevelStatsRowBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's marker. A view from another layout, or one with no
        // tag, is rejected with RuntimeException.
        if (!"layout/ability_level_stats_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AbilityLevelStatsRowBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): maxLevels
        flag 1 (0x2L): playerAbilityLevel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
