/*
 * Binds a card layout to a ComparisonRowsViewmodel and fills only its two team-name text views.
 * The recycler view and the row container are exposed as public fields for callers to fill.
 * setViewmodel stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings later
 * takes and clears the dirty flags under the object lock, reads each team's localized short name
 * with null checks, and writes both names. The static inflate and bind factories build an instance
 * only for a root view that carries this layout's tag.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.viewmodel.matchup.ComparisonRowsViewmodel;

public class MatchupCommonComparisonViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no binding expressions go in slots 3 and 4 of the bindings array; the
     * bound views fill slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.container_comparison_rows, 4);
    }
    // views
    public final LinearLayout containerComparisonRows;
    private final CardView mboundView0;
    public final RecyclerView recyclerView;
    public final TextView team1Name;
    public final TextView team2Name;
    // variables
    private ComparisonRowsViewmodel mViewmodel;

    public MatchupCommonComparisonViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 5 slots, so index 4 (the highest one read below) is valid; a smaller count
        // would throw ArrayIndexOutOfBoundsException on the casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.containerComparisonRows = (LinearLayout) bindings[4];
        this.mboundView0 = (CardView) bindings[0];
        // Bound views carry a tag that mapBindings uses to locate them, and that tag is cleared
        // once the view is stored.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.team1Name = (TextView) bindings[1];
        this.team1Name.setTag(null);
        this.team2Name = (TextView) bindings[2];
        this.team2Name.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings writes the views even if no viewmodel is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2 alone already passes the 0x3 mask in
                // executeBindings, so every bound view gets refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether viewmodel change or full invalidate, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewmodel :
                setViewmodel((ComparisonRowsViewmodel) variable);
                break;
            default:
                // Unknown variable ids are ignored, and the false result tells the caller nothing
                // was set.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewmodel(ComparisonRowsViewmodel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // ORing keeps a 0x2 bit that is still pending from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public ComparisonRowsViewmodel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the viewmodel after binding
        // show only after another setViewmodel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a setViewmodel racing with this pass
            // sets a new bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelTeam1LocalizedShortName = null;
        java.lang.String viewmodelTeam2LocalizedShortName = null;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam1 = null;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam2 = null;
        com.fenvedex.esports.content.common.match.viewmodel.matchup.ComparisonRowsViewmodel viewmodel = mViewmodel;

        // Mask 0x3 covers both bits; for example, right after construction the flags are 0x2, 0x2
        // & 0x3 = 2 is nonzero, and with no viewmodel both names are set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.team1
                    viewmodelTeam1 = viewmodel.getTeam1();
                    // read viewmodel.team2
                    viewmodelTeam2 = viewmodel.getTeam2();
                }


                // A null team leaves its name null, which is passed straight to setText.
                if (viewmodelTeam1 != null) {
                    // read viewmodel.team1.localizedShortName
                    viewmodelTeam1LocalizedShortName = viewmodelTeam1.getLocalizedShortName();
                }
                if (viewmodelTeam2 != null) {
                    // read viewmodel.team2.localizedShortName
                    viewmodelTeam2LocalizedShortName = viewmodelTeam2.getLocalizedShortName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.team1Name, viewmodelTeam1LocalizedShortName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.team2Name, viewmodelTeam2LocalizedShortName);
        }
    }

    public static MatchupCommonComparisonViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MatchupCommonComparisonViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.matchup_common_comparison_view, root, attachToRoot, bindingComponent);
    }
    public static MatchupCommonComparisonViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MatchupCommonComparisonViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.matchup_common_comparison_view, null, false), bindingComponent);
    }
    public static MatchupCommonComparisonViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MatchupCommonComparisonViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, since the slot indexes and casts above
        // depend on its structure.
        if (!"layout/matchup_common_comparison_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MatchupCommonComparisonViewBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
