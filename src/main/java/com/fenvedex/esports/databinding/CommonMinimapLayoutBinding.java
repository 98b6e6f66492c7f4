/*
 * Binds the minimap card layout to a MinimapViewmodel and writes each team's short name and colour
 * into two labels. inflate or bind checks the root tag and builds the binding, and the constructor
 * captures the card, the two labels, the minimap frame and the legend container, then schedules a
 * first rebind. setViewmodel sets dirty bit 0x1 and invalidateAll sets bit 0x2, and each requests
 * a rebind. executeBindings takes and clears the bits under the object lock, reads both teams and
 * their colours from the view model and writes them to the labels. It never writes to the minimap
 * frame or the legend, which are public fields.
 */
package com.fenvedex.esports.databinding;
import com.fenvedex.esports.R;
import com.fenvedex.esports.BR;
public class CommonMinimapLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the minimap frame goes to slot 3 and the
        // legend to slot 4, while slots 0 to 2 are the card and the two labels, found by their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.minimap_layout, 3);
        sViewsWithIds.put(R.id.container_hero_legend, 4);
    }
    // views
    public final android.widget.LinearLayout containerHeroLegend;
    private final android.support.v7.widget.CardView mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    public final android.widget.FrameLayout minimapLayout;
    // variables
    private com.fenvedex.esports.content.common.match.viewmodel.matchup.MinimapViewmodel mViewmodel;
    // Inverse Binding Event Handlers

    public CommonMinimapLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills five slots, so the count must cover the highest index
        // in use, which is 4 here.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.containerHeroLegend = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Views found by binding tag have that marker tag cleared once they are captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.minimapLayout = (android.widget.FrameLayout) bindings[3];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x2, which the 0x3 mask in
                // executeBindings treats as a full rebind; in the constructor this also replaces
                // the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; the read happens under the same lock the
            // writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.viewmodel; a value of another type for that id throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.viewmodel :
                setViewmodel((com.fenvedex.esports.content.common.match.viewmodel.matchup.MinimapViewmodel) variable);
                return true;
        }
        return false;
    }

    public void setViewmodel(com.fenvedex.esports.content.common.match.viewmodel.matchup.MinimapViewmodel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed; notifyPropertyChanged then informs this
            // binding's listeners, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public com.fenvedex.esports.content.common.match.viewmodel.matchup.MinimapViewmodel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: the constructor registers 0 observable fields, so no field change is ever
        // consumed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing under the lock means a change that arrives during binding
            // sets fresh bits and earns another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model or a team is null: colours stay 0, which Android reads as
        // fully transparent, and names stay null.
        int viewmodelTeam1Color = 0;
        int viewmodelTeam2Color = 0;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam1 = null;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam2 = null;
        java.lang.String viewmodelTeam1LocalizedShortName = null;
        java.lang.String viewmodelTeam2LocalizedShortName = null;
        com.fenvedex.esports.content.common.match.viewmodel.matchup.MinimapViewmodel viewmodel = mViewmodel;

        // Example: setViewmodel leaves dirty at 0x1 and invalidateAll leaves 0x2; each ANDed with
        // 0x3 is non-zero, so any change rereads all four values.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.team1Color
                    viewmodelTeam1Color = viewmodel.getTeam1Color();
                    // read viewmodel.team2Color
                    viewmodelTeam2Color = viewmodel.getTeam2Color();
                    // read viewmodel.team1
                    viewmodelTeam1 = viewmodel.getTeam1();
                    // read viewmodel.team2
                    viewmodelTeam2 = viewmodel.getTeam2();
                }
                // Each team is checked on its own, so a missing team leaves only its own label's
                // name null.
                if (viewmodelTeam1 != null) {
                    // read viewmodel.team1.localizedShortName
                    viewmodelTeam1LocalizedShortName = viewmodelTeam1.getLocalizedShortName();
                }
                if (viewmodelTeam2 != null) {
                    // read viewmodel.team2.localizedShortName
                    viewmodelTeam2LocalizedShortName = viewmodelTeam2.getLocalizedShortName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelTeam1LocalizedShortName);
            // Name and colour are written together for each label, so both change in the same
            // pass.
            this.mboundView1.setTextColor(viewmodelTeam1Color);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelTeam2LocalizedShortName);
            this.mboundView2.setTextColor(viewmodelTeam2Color);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static CommonMinimapLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMinimapLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding; the view joins root only
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<CommonMinimapLayoutBinding>inflate(inflater, R.layout.common_minimap_layout, root, attachToRoot, bindingComponent);
    }
    public static CommonMinimapLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMinimapLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.common_minimap_layout, null, false), bindingComponent);
    }
    public static CommonMinimapLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMinimapLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; a null or different tag throws before any
        // binding is built.
        if (!"layout/common_minimap_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonMinimapLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
