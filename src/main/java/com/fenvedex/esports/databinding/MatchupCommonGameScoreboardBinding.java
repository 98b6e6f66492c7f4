/*
 * Binds a ScoreboardViewmodel to a card that shows two team logos, two short names tinted with
 * team colours, and a game status text between them. setViewmodel, or setVariable with
 * BR.viewmodel, stores the viewmodel, sets dirty bit 0x1 and requests a rebind. executeBindings
 * later snapshots and clears the bits under the lock, reads both teams and the status through null
 * checks, asks the viewmodel for each team's colour, and writes the six bound views. Two status
 * text views are only looked up by id and left to callers. The constructor invalidates everything
 * so the first pass always runs, and every inflate path ends in the constructor.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.viewmodel.matchup.ScoreboardViewmodel;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.databinding.BestFitImageViewAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;

public class MatchupCommonGameScoreboardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_team1_status, 6);
        // The two status texts are found by id at indices 6 and 7, not by binding tag, so the
        // constructor leaves their tags alone and executeBindings never writes them; callers use
        // the public fields.
        sViewsWithIds.put(R.id.txt_team2_status, 7);
    }

    @NonNull
    public final TextView gameStatus;
    @NonNull
    public final BestFitImageView imgTeam1Logo;
    @NonNull
    public final BestFitImageView imgTeam2Logo;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final TextView team1Name;
    @NonNull
    public final TextView team2Name;
    @NonNull
    public final TextView txtTeam1Status;
    @NonNull
    public final TextView txtTeam2Status;
    @Nullable
    private ScoreboardViewmodel mViewmodel;
    /**
     * Bit 0x1 marks a new viewmodel and 0x2 a full invalidation; -1 keeps hasPendingBindings true
     * until the first pass.
     */
    private long mDirtyFlags = -1L;

    public MatchupCommonGameScoreboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: 0 the card, 1 team 1 logo, 2 team 1 name, 3 game status, 4 team 2 name, 5 team
        // 2 logo, and 6 and 7 the status texts found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        gameStatus = (TextView) bindings[3];
        gameStatus.setTag(null);
        imgTeam1Logo = (BestFitImageView) bindings[1];
        imgTeam1Logo.setTag(null);
        imgTeam2Logo = (BestFitImageView) bindings[5];
        imgTeam2Logo.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        team1Name = (TextView) bindings[2];
        team1Name.setTag(null);
        team2Name = (TextView) bindings[4];
        team2Name.setTag(null);
        txtTeam1Status = (TextView) bindings[6];
        txtTeam2Status = (TextView) bindings[7];
        setRootTag(root);
        // Sets 0x2, which passes the 0x3 check, so placeholders and empty names appear before any
        // viewmodel arrives.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, since 0x2 alone already refreshes every view.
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
                setViewmodel((ScoreboardViewmodel) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    public void setViewmodel(@Nullable ScoreboardViewmodel Viewmodel) {
        // Only the dirty bit is set under the lock; the field is written before it.
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Nullable
    public ScoreboardViewmodel getViewmodel() {
        return mViewmodel;
    }

    /**
     * No observed fields are registered, so changes inside the viewmodel never trigger a rebind;
     * only a new setViewmodel call does.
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
        // One read gives the pass a single viewmodel even if setViewmodel runs meanwhile.
        ScoreboardViewmodel viewmodel = mViewmodel;
        Team viewmodelTeam1 = null;
        Team viewmodelTeam2 = null;
        Logo viewmodelTeam1Logo = null;
        Logo viewmodelTeam2Logo = null;
        String viewmodelTeam1LocalizedShortName = null;
        String viewmodelTeam2LocalizedShortName = null;
        int viewmodelGetTeamColorTeam1 = 0;
        int viewmodelGetTeamColorTeam2 = 0;
        String viewmodelGameStatus = null;
        int logoPlaceholder = 0;
        int logoError = 0;
        // Example: setViewmodel after construction leaves 0x2 | 0x1 = 0x3, which passes the mask,
        // so all six bound views update.
        if ((dirtyFlags & 0x3L) != 0) {
            // read Logo.PLACEHOLDER
            logoPlaceholder = Logo.PLACEHOLDER;
            // read Logo.ERROR
            logoError = Logo.ERROR;
            // Without a viewmodel the teams, the status and both colours stay null or 0.
            if (viewmodel != null) {
                // read viewmodel.team1
                viewmodelTeam1 = viewmodel.getTeam1();
                // read viewmodel.team2
                viewmodelTeam2 = viewmodel.getTeam2();
                // read viewmodel.gameStatus
                viewmodelGameStatus = viewmodel.getGameStatus();
            }
            // Each team is checked on its own: a missing team 1 leaves its logo and name null
            // while team 2 still fills in.
            if (viewmodelTeam1 != null) {
                // read viewmodel.team1.logo
                viewmodelTeam1Logo = viewmodelTeam1.getLogo();
                // read viewmodel.team1.localizedShortName
                viewmodelTeam1LocalizedShortName = viewmodelTeam1.getLocalizedShortName();
            }
            if (viewmodelTeam2 != null) {
                // read viewmodel.team2.logo
                viewmodelTeam2Logo = viewmodelTeam2.getLogo();
                // read viewmodel.team2.localizedShortName
                viewmodelTeam2LocalizedShortName = viewmodelTeam2.getLocalizedShortName();
            }
            // Colours are requested only when a viewmodel exists, but the team passed in can still
            // be null if getTeam1 or getTeam2 returned null; the viewmodel decides the colour in
            // that case.
            if (viewmodel != null) {
                // read viewmodel.getTeamColor(viewmodel.team1)
                viewmodelGetTeamColorTeam1 = viewmodel.getTeamColor(viewmodelTeam1);
                // read viewmodel.getTeamColor(viewmodel.team2)
                viewmodelGetTeamColorTeam2 = viewmodel.getTeamColor(viewmodelTeam2);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BestFitImageViewAdapter.setBestFit(this.imgTeam1Logo, viewmodelTeam1Logo, logoPlaceholder, logoError);
            TextViewBindingAdapter.setText(this.team1Name, viewmodelTeam1LocalizedShortName);
            // The colour is applied directly with setTextColor; with no viewmodel it stays 0, an
            // ARGB value that is fully transparent.
            this.team1Name.setTextColor(viewmodelGetTeamColorTeam1);
            TextViewBindingAdapter.setText(this.gameStatus, viewmodelGameStatus);
            TextViewBindingAdapter.setText(this.team2Name, viewmodelTeam2LocalizedShortName);
            this.team2Name.setTextColor(viewmodelGetTeamColorTeam2);
            // Both logos share the placeholder and error ids read from Logo.
            BestFitImageViewAdapter.setBestFit(this.imgTeam2Logo, viewmodelTeam2Logo, logoPlaceholder, logoError);
        }
    }

    @NonNull
    public static MatchupCommonGameScoreboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MatchupCommonGameScoreboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MatchupCommonGameScoreboardBinding>inflate(inflater, R.layout.matchup_common_game_scoreboard, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MatchupCommonGameScoreboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MatchupCommonGameScoreboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no container layout params before bind
        // checks its tag.
        return bind(inflater.inflate(R.layout.matchup_common_game_scoreboard, null, false), bindingComponent);
    }

    @NonNull
    public static MatchupCommonGameScoreboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MatchupCommonGameScoreboardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or one with no tag, fails here with a RuntimeException
        // quoting the tag found.
        if (!"layout/matchup_common_game_scoreboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MatchupCommonGameScoreboardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
