/*
 * Binds a LolDragonsViewmodel to a card that shows each team's logo and dragon kill count, with a
 * RecyclerView underneath that this binding only exposes. setViewmodel, or setVariable with
 * BR.viewmodel, stores the viewmodel, sets dirty bit 0x1 and requests a rebind. executeBindings
 * later snapshots and clears the bits under the lock, reads both teams and both kill counts
 * through null checks, turns the counts into strings and writes logos and texts. The constructor
 * maps six views from the root and invalidates everything so the first pass always runs. Every
 * static inflate overload ends in the constructor, after a tag check on the root.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.lol.match.viewmodels.matchup.LolDragonsViewmodel;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.databinding.BestFitImageViewAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;

public class LolMatchupDragonsCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler is found by its id at array index 5 rather than by a binding tag. That is
        // why its tag is left alone in the constructor and executeBindings never touches it;
        // callers reach it through the public field.
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    @NonNull
    public final BestFitImageView imgTeam1Logo;
    @NonNull
    public final BestFitImageView imgTeam2Logo;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView txtTeam1Kills;
    @NonNull
    public final TextView txtTeam2Kills;
    @Nullable
    private LolDragonsViewmodel mViewmodel;
    /**
     * Bit 0x1 marks a new viewmodel and 0x2 a full invalidation; -1 keeps hasPendingBindings true
     * until the first pass.
     */
    private long mDirtyFlags = -1L;

    public LolMatchupDragonsCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: 0 the card, 1 team 1 logo, 2 team 1 kills, 3 team 2 logo, 4 team 2 kills and 5
        // the recycler.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        imgTeam1Logo = (BestFitImageView) bindings[1];
        imgTeam1Logo.setTag(null);
        imgTeam2Logo = (BestFitImageView) bindings[3];
        imgTeam2Logo.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        recyclerView = (RecyclerView) bindings[5];
        txtTeam1Kills = (TextView) bindings[2];
        txtTeam1Kills.setTag(null);
        txtTeam2Kills = (TextView) bindings[4];
        txtTeam2Kills.setTag(null);
        setRootTag(root);
        // Sets 0x2, which passes the 0x3 check, so the card shows placeholder logos and zero
        // counts before any viewmodel arrives.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, since 0x2 already forces every view to refresh.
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
            // Only BR.viewmodel is accepted; any other id returns false, and a value of the wrong
            // type fails the cast with ClassCastException.
            case BR.viewmodel:
                setViewmodel((LolDragonsViewmodel) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    public void setViewmodel(@Nullable LolDragonsViewmodel Viewmodel) {
        // Only the dirty bit is set under the lock; the field write happens before it.
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Nullable
    public LolDragonsViewmodel getViewmodel() {
        return mViewmodel;
    }

    /**
     * With no observed fields registered, changes inside the viewmodel never trigger a rebind
     * here; only a new setViewmodel call does.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the setter's lock, so a viewmodel set during the view
            // updates leaves a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read gives the whole pass a single viewmodel even if setViewmodel runs meanwhile.
        LolDragonsViewmodel viewmodel = mViewmodel;
        LolTeam viewmodelTeam1 = null;
        LolTeam viewmodelTeam2 = null;
        Logo viewmodelTeam1Logo = null;
        Logo viewmodelTeam2Logo = null;
        int viewmodelTeam1DragonKills = 0;
        int viewmodelTeam2DragonKills = 0;
        String viewmodelTeam1DragonKillsString = null;
        String viewmodelTeam2DragonKillsString = null;
        int logoPlaceholder = 0;
        int logoError = 0;
        // Example: setViewmodel after construction leaves 0x2 | 0x1 = 0x3, which passes the mask,
        // so all four views update.
        if ((dirtyFlags & 0x3L) != 0) {
            // read Logo.PLACEHOLDER
            logoPlaceholder = Logo.PLACEHOLDER;
            // read Logo.ERROR
            logoError = Logo.ERROR;
            // Without a viewmodel both teams stay null and both counts stay 0.
            if (viewmodel != null) {
                // read viewmodel.team1
                viewmodelTeam1 = viewmodel.team1;
                // read viewmodel.team2
                viewmodelTeam2 = viewmodel.team2;
                // read viewmodel.team1DragonKills
                viewmodelTeam1DragonKills = viewmodel.getTeam1DragonKills();
                // read viewmodel.team2DragonKills
                viewmodelTeam2DragonKills = viewmodel.getTeam2DragonKills();
            }
            // A missing team gives a null logo even when the viewmodel is present; each team is
            // checked on its own.
            if (viewmodelTeam1 != null) {
                // read viewmodel.team1.logo
                viewmodelTeam1Logo = viewmodelTeam1.getLogo();
            }
            if (viewmodelTeam2 != null) {
                // read viewmodel.team2.logo
                viewmodelTeam2Logo = viewmodelTeam2.getLogo();
            }
            // read String.valueOf(viewmodel.team1DragonKills)
            viewmodelTeam1DragonKillsString = String.valueOf(viewmodelTeam1DragonKills);
            // read String.valueOf(viewmodel.team2DragonKills)
            viewmodelTeam2DragonKillsString = String.valueOf(viewmodelTeam2DragonKills);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both logos share the same placeholder and error ids read from Logo.
            BestFitImageViewAdapter.setBestFit(this.imgTeam1Logo, viewmodelTeam1Logo, logoPlaceholder, logoError);
            TextViewBindingAdapter.setText(this.txtTeam1Kills, viewmodelTeam1DragonKillsString);
            BestFitImageViewAdapter.setBestFit(this.imgTeam2Logo, viewmodelTeam2Logo, logoPlaceholder, logoError);
            TextViewBindingAdapter.setText(this.txtTeam2Kills, viewmodelTeam2DragonKillsString);
        }
    }

    @NonNull
    public static LolMatchupDragonsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolMatchupDragonsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LolMatchupDragonsCardBinding>inflate(inflater, R.layout.lol_matchup_dragons_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LolMatchupDragonsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolMatchupDragonsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no container layout params before bind
        // checks its tag.
        return bind(inflater.inflate(R.layout.lol_matchup_dragons_card, null, false), bindingComponent);
    }

    @NonNull
    public static LolMatchupDragonsCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LolMatchupDragonsCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or one with no tag, fails here with a RuntimeException
        // quoting the tag found.
        if (!"layout/lol_matchup_dragons_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LolMatchupDragonsCardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
