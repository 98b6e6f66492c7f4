/*
 * Copies the fields of one ComparisonRowViewmodel onto a row of views: three texts, two bar
 * weights and two bar colours. The constructor looks up each view once, and a bitmask of dirty
 * flags records whether a redraw is owed. setViewmodel sets bit 0x1 and invalidateAll sets bit
 * 0x2. executeBindings, run later by the data binding runtime, clears the mask and rewrites every
 * bound view when either bit was set. The static inflate and bind overloads all end in the
 * constructor, and bind first checks that the root view carries this layout's tag.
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

public class ItemRowComparisonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final View barTeam1;
    @NonNull
    public final View barTeam2;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtLabel;
    @NonNull
    public final TextView txtTeam1Value;
    @NonNull
    public final TextView txtTeam2Value;
    @Nullable
    private ComparisonRowsViewmodel.ComparisonRowViewmodel mViewmodel;
    /**
     * Starts with all bits set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll runs; afterwards 0x1 means a new viewmodel and 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemRowComparisonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a six-slot array by binding index: slot 0 is the root, 1 to 3 the team-1, label
        // and team-2 texts, and 4 and 5 the two bars, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        barTeam1 = (View) bindings[4];
        // Clearing the tag that mapBindings used to locate this view leaves the view's tag free
        // for other code.
        barTeam1.setTag(null);
        barTeam2 = (View) bindings[5];
        barTeam2.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        txtLabel = (TextView) bindings[2];
        txtLabel.setTag(null);
        txtTeam1Value = (TextView) bindings[1];
        txtTeam1Value.setTag(null);
        txtTeam2Value = (TextView) bindings[3];
        txtTeam2Value.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first executeBindings writes every view even if no viewmodel is
        // ever set, leaving the texts null and the weights and colours 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x2 on its own passes the 0x3 test in executeBindings, so
            // a pending 0x1 does not need to be kept.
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

    /**
     * Returns false for any id other than BR.viewmodel; a value of the wrong type fails the cast
     * with ClassCastException, while null passes and clears the row.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet = true;
        switch (variableId) {
            case BR.viewmodel:
                setViewmodel((ComparisonRowsViewmodel.ComparisonRowViewmodel) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    public void setViewmodel(@Nullable ComparisonRowsViewmodel.ComparisonRowViewmodel Viewmodel) {
        // The viewmodel is stored without any change listener, so later edits to its fields reach
        // the views only after another setViewmodel or invalidateAll.
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Nullable
    public ComparisonRowsViewmodel.ComparisonRowViewmodel getViewmodel() {
        return mViewmodel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Reading and clearing the flags under the lock means a change that arrives while views
        // are being written sets a fresh bit and earns another pass instead of being lost.
        long dirtyFlags = 0;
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
        ComparisonRowsViewmodel.ComparisonRowViewmodel viewmodel = mViewmodel;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null viewmodel the defaults above stay, so the texts are cleared and both
            // bars get weight 0 and colour 0.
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
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Away values feed the team-1 views and home values the team-2 views, both for the
            // texts here and for the bars below.
            TextViewBindingAdapter.setText(this.txtTeam1Value, viewmodelAwayText);
            TextViewBindingAdapter.setText(this.txtLabel, viewmodelLabel);
            TextViewBindingAdapter.setText(this.txtTeam2Value, viewmodelHomeText);
            ViewAttributeAdapter.setLayoutWeight(this.barTeam1, viewmodelAwayPercentage);
            ViewAttributeAdapter.setBackgroundColor(this.barTeam1, viewmodelColor1);
            ViewAttributeAdapter.setLayoutWeight(this.barTeam2, viewmodelHomePercentage);
            ViewAttributeAdapter.setBackgroundColor(this.barTeam2, viewmodelColor2);
        }
    }

    @NonNull
    public static ItemRowComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRowComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRowComparisonBinding>inflate(inflater, R.layout.item_row_comparison, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRowComparisonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRowComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is unattached and has no layout params
        // from a parent.
        return bind(inflater.inflate(R.layout.item_row_comparison, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRowComparisonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRowComparisonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag fails the equals check and throws, with the actual tag in the
        // message.
        if (!"layout/item_row_comparison_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRowComparisonBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
