/*
 * Shows a champion's four ratings on a card as four ProgressBars. A ChampionRatingViewmodel set
 * through setViewmodel or setVariable marks flag 0x1 and requests a rebind, and invalidateAll
 * marks flag 0x2. executeBindings then reads the champion from the viewmodel and writes the
 * attack, defense, magic and difficulty ratings into the matching bars. When the viewmodel or its
 * champion is null, every bar is set to 0.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.lol.character.viewmodel.champion.ChampionRatingViewmodel;
import com.fenvedex.esports.content.lol.network.model.LolChampion;

public class LolChampionRatingCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table: every bound view is found by its binding tag, which is why each
     * ProgressBar's tag is cleared after mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final ProgressBar progressAttack;
    @NonNull
    public final ProgressBar progressDefense;
    @NonNull
    public final ProgressBar progressDifficulty;
    @NonNull
    public final ProgressBar progressMagic;
    /**
     * Read by executeBindings without the lock; only the dirty flags are guarded.
     */
    @Nullable
    private ChampionRatingViewmodel mViewmodel;
    /**
     * Bit 0x1 marks a new viewmodel and 0x2 a full invalidate; the initial -1 sets both, so the
     * first pass always binds.
     */
    private long mDirtyFlags = -1L;

    public LolChampionRatingCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        progressAttack = (ProgressBar) bindings[1];
        progressAttack.setTag(null);
        progressDefense = (ProgressBar) bindings[2];
        progressDefense.setTag(null);
        // Slots follow the order of the bars in the layout (attack 1, defense 2, magic 3,
        // difficulty 4), so difficulty comes from slot 4 even though its field is declared before
        // magic.
        progressDifficulty = (ProgressBar) bindings[4];
        progressDifficulty.setTag(null);
        progressMagic = (ProgressBar) bindings[3];
        progressMagic.setTag(null);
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
        // Only BR.viewmodel is accepted. Its value is cast, so an object of another type throws
        // ClassCastException. Any other id returns false, which tells the caller that the variable
        // does not belong to this layout.
        switch (variableId) {
            case BR.viewmodel:
                setViewmodel((ChampionRatingViewmodel) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    /**
     * Marks the binding dirty even when the same viewmodel is set again, notifies observers of
     * this binding, and schedules executeBindings instead of updating the bars immediately.
     */
    public void setViewmodel(@Nullable ChampionRatingViewmodel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Nullable
    public ChampionRatingViewmodel getViewmodel() {
        return mViewmodel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setViewmodel that arrives during the
        // pass sets a fresh bit and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChampionRatingViewmodel viewmodel = mViewmodel;
        LolChampion viewmodelChampion = null;
        int viewmodelChampionAttackRating = 0;
        int viewmodelChampionDefenseRating = 0;
        int viewmodelChampionMagicRating = 0;
        int viewmodelChampionDifficultyRating = 0;
        // The mask 0x3 lets either a new viewmodel or a full invalidate refresh the bars; for
        // example, flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, so the champion is read again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.champion
                viewmodelChampion = viewmodel.getChampion();
            }
            if (viewmodelChampion != null) {
                // read viewmodel.champion.attack_rating
                viewmodelChampionAttackRating = viewmodelChampion.attack_rating;
                // read viewmodel.champion.defense_rating
                viewmodelChampionDefenseRating = viewmodelChampion.defense_rating;
                // read viewmodel.champion.magic_rating
                viewmodelChampionMagicRating = viewmodelChampion.magic_rating;
                // read viewmodel.champion.difficulty_rating
                viewmodelChampionDifficultyRating = viewmodelChampion.difficulty_rating;
            }
        }
        // All four bars are written together; with no champion, each receives the 0 default
        // initialised above.
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressAttack.setProgress(viewmodelChampionAttackRating);
            this.progressDefense.setProgress(viewmodelChampionDefenseRating);
            this.progressMagic.setProgress(viewmodelChampionMagicRating);
            this.progressDifficulty.setProgress(viewmodelChampionDifficultyRating);
        }
    }

    @NonNull
    public static LolChampionRatingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolChampionRatingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LolChampionRatingCardBinding>inflate(inflater, R.layout.lol_champion_rating_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LolChampionRatingCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolChampionRatingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.lol_champion_rating_card, null, false), bindingComponent);
    }

    @NonNull
    public static LolChampionRatingCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolChampionRatingCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for lol_champion_rating_card; any other tag throws a
        // RuntimeException before a binding is built.
        if (!"layout/lol_champion_rating_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LolChampionRatingCardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
