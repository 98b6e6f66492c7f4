/*
 * Holds references to the views of a score row and keeps one included additional_score layout in
 * step with it; this binding has no variables and writes no view values itself. Views with ids are
 * located through sViewsWithIds and the included layout through sIncludes, both indexed into one
 * 18-slot array. invalidateAll and hasPendingBindings pass through to the included binding, and a
 * change reported by that binding sets dirty bit 0x1. executeBindings only forwards to the
 * included binding's executePendingBindings, so all text and image content of the exposed views is
 * set by code outside this class.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.BestFitImageView;

public class ItemRowScoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eighteen entries, one per binding index; the include entry says that view index 1
        // contains an additional_score layout whose binding lands at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, new String[]{"additional_score"}, new int[]{2}, new int[]{R.layout.additional_score});
        // Each id maps to the binding index where its view will be placed; these views carry no
        // expressions and are only exposed as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_team1_logo, 3);
        sViewsWithIds.put(R.id.txt_team1_name, 4);
        sViewsWithIds.put(R.id.img_team2_logo, 5);
        sViewsWithIds.put(R.id.txt_team2_name, 6);
        sViewsWithIds.put(R.id.container_team_status, 7);
        sViewsWithIds.put(R.id.txt_live_indicator, 8);
        sViewsWithIds.put(R.id.txt_status, 9);
        sViewsWithIds.put(R.id.txt_status_1, 10);
        sViewsWithIds.put(R.id.txt_status_2, 11);
        sViewsWithIds.put(R.id.additional_scores_container, 12);
        sViewsWithIds.put(R.id.container_team1_scores, 13);
        sViewsWithIds.put(R.id.container_team2_scores, 14);
        sViewsWithIds.put(R.id.scores_divider, 15);
        sViewsWithIds.put(R.id.txt_team1_total_score, 16);
        sViewsWithIds.put(R.id.txt_team2_total_score, 17);
    }

    @NonNull
    public final LinearLayout additionalScoresContainer;
    @NonNull
    public final LinearLayout containerTeam1Scores;
    @NonNull
    public final LinearLayout containerTeam2Scores;
    @NonNull
    public final LinearLayout containerTeamScores;
    @NonNull
    public final LinearLayout containerTeamStatus;
    @NonNull
    public final AdditionalScoreBinding finalScoreContainer;
    @NonNull
    public final BestFitImageView imgTeam1Logo;
    @NonNull
    public final BestFitImageView imgTeam2Logo;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final View scoresDivider;
    @NonNull
    public final TextView txtLiveIndicator;
    @NonNull
    public final TextView txtStatus;
    @NonNull
    public final TextView txtStatus1;
    @NonNull
    public final TextView txtStatus2;
    @NonNull
    public final TextView txtTeam1Name;
    @NonNull
    public final TextView txtTeam1TotalScore;
    @NonNull
    public final TextView txtTeam2Name;
    @NonNull
    public final TextView txtTeam2TotalScore;
    private long mDirtyFlags = -1L;

    public ItemRowScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field; onFieldChange treats slot 0 as the included
        // score binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        additionalScoresContainer = (LinearLayout) bindings[12];
        // Id-only views keep whatever tag they had, so only the root and the container at index 1
        // get setTag(null).
        containerTeam1Scores = (LinearLayout) bindings[13];
        containerTeam2Scores = (LinearLayout) bindings[14];
        containerTeamScores = (LinearLayout) bindings[1];
        containerTeamScores.setTag(null);
        containerTeamStatus = (LinearLayout) bindings[7];
        // At index 2, mapBindings hands back the included layout's binding object itself rather
        // than a view.
        finalScoreContainer = (AdditionalScoreBinding) bindings[2];
        imgTeam1Logo = (BestFitImageView) bindings[3];
        imgTeam2Logo = (BestFitImageView) bindings[5];
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        scoresDivider = (View) bindings[15];
        txtLiveIndicator = (TextView) bindings[8];
        txtStatus = (TextView) bindings[9];
        txtStatus1 = (TextView) bindings[10];
        txtStatus2 = (TextView) bindings[11];
        txtTeam1Name = (TextView) bindings[4];
        txtTeam1TotalScore = (TextView) bindings[16];
        txtTeam2Name = (TextView) bindings[6];
        txtTeam2TotalScore = (TextView) bindings[17];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is reset too, so a full refresh here also redraws it on the next
        // pass.
        finalScoreContainer.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so executePendingBindings on
        // this row is still worth calling.
        if (finalScoreContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every id is rejected.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFinalScoreContainer((AdditionalScoreBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all from the included binding marks this row dirty; any other field id is ignored
     * and returns false.
     */
    private boolean onChangeFinalScoreContainer(AdditionalScoreBinding FinalScoreContainer, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Flushes the included layout synchronously as part of this row's pass, whatever the flags
        // held.
        finalScoreContainer.executePendingBindings();
    }

    @NonNull
    public static ItemRowScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRowScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRowScoreBinding>inflate(inflater, R.layout.item_row_score, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRowScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRowScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then checks the tag in bind.
        return bind(inflater.inflate(R.layout.item_row_score, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRowScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRowScoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match this layout's marker exactly, or a RuntimeException naming the found
        // tag is thrown.
        if (!"layout/item_row_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRowScoreBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): finalScoreContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
