/*
 * Binds common_matchup_roster_card, a CardView with a team logo, a team name and a RecyclerView,
 * to a CommonRosterViewmodel. setViewmodel stores the viewmodel, marks bit 0x1 and requests a
 * rebind. executeBindings then reads the viewmodel's team, shows its logo through
 * BestFitImageViewAdapter.setBestFit with the Logo placeholder and error values, and writes the
 * team's localized full name into the TextView. The RecyclerView is exposed only as a field, with
 * no bound content, so filling it is left to the code holding this binding. Instances come from
 * the static inflate and bind methods, which check the root's layout tag.
 */
package com.fenvedex.esports.databinding;
import com.fenvedex.esports.R;
import com.fenvedex.esports.BR;
public class CommonMatchupRosterCardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has an id but no expressions, so it is found by id at index 3, after
        // the three bound views.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    private final android.support.v7.widget.CardView mboundView0;
    private final com.fenvedex.framework.android.view.BestFitImageView mboundView1;
    private final android.widget.TextView mboundView2;
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    private com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonRosterViewmodel mViewmodel;
    // Inverse Binding Event Handlers

    public CommonMatchupRosterCardBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 4 views: three bound by tag, one found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.fenvedex.framework.android.view.BestFitImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Its tag is not cleared, since it is not a bound view.
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. The update mask 0x3 includes it, so the first pass
                // sets logo and name even before a viewmodel is given.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.viewmodel :
                // A value of another type throws ClassCastException; null is accepted and leads to
                // a null logo and name on the next pass.
                setViewmodel((com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonRosterViewmodel) variable);
                return true;
        }
        return false;
    }

    public void setViewmodel(com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonRosterViewmodel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            // ORing keeps a pending full refresh, so both bits may be handled by one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonRosterViewmodel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvedex.esports.network.model.Logo viewmodelTeamLogo = null;
        // Both constants start at 0 and are only passed on after the mask below has loaded the
        // real Logo values.
        int logoError = 0;
        int logoPlaceholder = 0;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam = null;
        java.lang.String viewmodelTeamLocalizedFullName = null;
        com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonRosterViewmodel viewmodel = mViewmodel;

        // Example: after setViewmodel, dirty is 0x1 and 0x1 & 0x3 passes. After invalidateAll, 0x2
        // & 0x3 passes. With both bits clear, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
                // read Logo.ERROR
                logoError = com.fenvedex.esports.network.model.Logo.ERROR;
                // read Logo.PLACEHOLDER
                logoPlaceholder = com.fenvedex.esports.network.model.Logo.PLACEHOLDER;
                // A null viewmodel leaves team, logo and name null, while the Logo constants are
                // still read, so the image view still gets placeholder and error values.
                if (viewmodel != null) {
                    // read viewmodel.team
                    viewmodelTeam = viewmodel.getTeam();
                }
                // Logo and name come from the same team read, so they always reflect the same
                // team.
                if (viewmodelTeam != null) {
                    // read viewmodel.team.logo
                    viewmodelTeamLogo = viewmodelTeam.getLogo();
                    // read viewmodel.team.localizedFullName
                    viewmodelTeamLocalizedFullName = viewmodelTeam.getLocalizedFullName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.mboundView1, viewmodelTeamLogo, logoPlaceholder, logoError);
            // Written under the same mask as the logo, so the name is never refreshed without the
            // logo.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelTeamLocalizedFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static CommonMatchupRosterCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchupRosterCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates by layout id under the optional parent and builds this binding.
        return android.databinding.DataBindingUtil.<CommonMatchupRosterCardBinding>inflate(inflater, R.layout.common_matchup_roster_card, root, attachToRoot, bindingComponent);
    }
    public static CommonMatchupRosterCardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchupRosterCardBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Parentless inflate, then the tag check in bind.
        return bind(inflater.inflate(R.layout.common_matchup_roster_card, null, false), bindingComponent);
    }
    public static CommonMatchupRosterCardBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchupRosterCardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The constructor clears this tag on the root, so a second bind on the same view throws
        // here, as does a view from another layout.
        if (!"layout/common_matchup_roster_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonMatchupRosterCardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
