/*
 * Draws one two-sided comparison row from a DoubleComparisonRowViewmodel. Each side is a progress
 * track whose background is the shared unfilled colour, and whose inner fill view takes a team
 * colour and a weight from that side's percentage. Views are looked up once in the constructor.
 * setViewmodel sets dirty bit 0x1 and invalidateAll sets bit 0x2. When either bit is set,
 * executeBindings clears the mask and rewrites the texts, colours and weights of every bound view.
 * The inflate and bind overloads all reach the constructor, and bind does so only after checking
 * the root's layout tag.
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
import com.fenvedex.esports.content.common.match.viewmodel.matchup.ComparisonRowsViewmodel;
import com.fenvedex.framework.android.databinding.ViewAttributeAdapter;

public class ItemRowComparisonProgressionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final View fillTeam1;
    @NonNull
    public final View fillTeam2;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout progressTeam1;
    @NonNull
    public final LinearLayout progressTeam2;
    @NonNull
    public final TextView txtLabel;
    @NonNull
    public final TextView txtTeam1Value;
    @NonNull
    public final TextView txtTeam2Value;
    @Nullable
    private ComparisonRowsViewmodel.DoubleComparisonRowViewmodel mViewmodel;
    /**
     * -1 means every bit is set until invalidateAll narrows it to 0x2 in the constructor; 0x1
     * marks a replaced viewmodel.
     */
    private long mDirtyFlags = -1L;

    public ItemRowComparisonProgressionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots by binding index: 0 is the root, 1 to 3 the texts, 4 and 6 the progress
        // tracks, and 5 and 7 their fills, so each track and its fill sit at neighbouring indexes.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        fillTeam1 = (View) bindings[5];
        // Clears the tag that mapBindings used to find this view.
        fillTeam1.setTag(null);
        fillTeam2 = (View) bindings[7];
        fillTeam2.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        progressTeam1 = (LinearLayout) bindings[4];
        progressTeam1.setTag(null);
        progressTeam2 = (LinearLayout) bindings[6];
        progressTeam2.setTag(null);
        txtLabel = (TextView) bindings[2];
        txtLabel.setTag(null);
        txtTeam1Value = (TextView) bindings[1];
        txtTeam1Value.setTag(null);
        txtTeam2Value = (TextView) bindings[3];
        txtTeam2Value.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, because both tests in executeBindings use the mask 0x3, which 0x2
            // satisfies.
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
            case BR.viewmodel:
                // Only BR.viewmodel is accepted; other ids return false, so the caller knows the
                // variable does not belong to this layout.
                setViewmodel((ComparisonRowsViewmodel.DoubleComparisonRowViewmodel) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    public void setViewmodel(@Nullable ComparisonRowsViewmodel.DoubleComparisonRowViewmodel Viewmodel) {
        // No listener is registered and onFieldChange always reports false, so edits to the
        // viewmodel's fields after this call need another setViewmodel or invalidateAll to show.
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Nullable
    public ComparisonRowsViewmodel.DoubleComparisonRowViewmodel getViewmodel() {
        return mViewmodel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a rebind requested during the
        // writes below is not swallowed.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewmodelAwayText = null;
        String viewmodelLabel = null;
        String viewmodelHomeText = null;
        float viewmodelAwayPercentage = 0f;
        float viewmodelHomePercentage = 0f;
        int viewmodelColor1 = 0;
        int viewmodelColor2 = 0;
        int viewmodelUnfilledColor = 0;
        ComparisonRowsViewmodel.DoubleComparisonRowViewmodel viewmodel = mViewmodel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null viewmodel leaves the defaults: no text, weight 0 for both fills, and colour 0
            // for both fills and tracks.
            if (viewmodel != null) {
                // read viewmodel.awayText
                viewmodelAwayText = viewmodel.awayText;
                // read viewmodel.label
                viewmodelLabel = viewmodel.label;
                // read viewmodel.homeText
                viewmodelHomeText = viewmodel.homeText;
                // read viewmodel.awayPercentage
                viewmodelAwayPercentage = viewmodel.awayPercentage;
                // read viewmodel.homePercentage
                viewmodelHomePercentage = viewmodel.homePercentage;
                // read viewmodel.color1
                viewmodelColor1 = viewmodel.color1;
                // read viewmodel.color2
                viewmodelColor2 = viewmodel.color2;
                // read viewmodel.unfilledColor
                viewmodelUnfilledColor = viewmodel.unfilledColor;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.txtTeam1Value, viewmodelAwayText);
            TextViewBindingAdapter.setText(this.txtLabel, viewmodelLabel);
            TextViewBindingAdapter.setText(this.txtTeam2Value, viewmodelHomeText);
            // The same unfilled colour goes on both tracks, so the two sides differ only in fill
            // colour and weight.
            ViewAttributeAdapter.setBackgroundColor(this.progressTeam1, viewmodelUnfilledColor);
            // Worked example: awayPercentage 0.7 and homePercentage 0.25 pass 0.7 to the team-1
            // fill and 0.25 to the team-2 fill; in this method away values always drive the team-1
            // side.
            ViewAttributeAdapter.setLayoutWeight(this.fillTeam1, viewmodelAwayPercentage);
            ViewAttributeAdapter.setBackgroundColor(this.fillTeam1, viewmodelColor1);
            ViewAttributeAdapter.setBackgroundColor(this.progressTeam2, viewmodelUnfilledColor);
            ViewAttributeAdapter.setLayoutWeight(this.fillTeam2, viewmodelHomePercentage);
            ViewAttributeAdapter.setBackgroundColor(this.fillTeam2, viewmodelColor2);
        }
    }

    @NonNull
    public static ItemRowComparisonProgressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRowComparisonProgressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRowComparisonProgressionBinding>inflate(inflater, R.layout.item_row_comparison_progression, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRowComparisonProgressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRowComparisonProgressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.item_row_comparison_progression, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRowComparisonProgressionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRowComparisonProgressionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or any other tag fails here, and the RuntimeException reports the tag found.
        if (!"layout/item_row_comparison_progression_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRowComparisonProgressionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
