/*
 * Binds one player row of a roster: a rounded headshot, a team logo, two name text views and a
 * stats block that is shown only when the view model asks for it. setViewmodel stores the
 * PlayerViewmodel and sets bit 0x1, while invalidateAll sets bit 0x2, which also attaches the root
 * click listener. executeBindings reads the player, the team and the stats flag from the model,
 * then pulls the headshot, both names and the logo out of them with a null check at each level.
 * The two images go to BestFitImageViewAdapter and the names go to the text views. The eight stat
 * header and value views are only located and are left public for other code to fill.
 */
package com.fenvedex.esports.databinding;
import com.fenvedex.esports.R;
import com.fenvedex.esports.BR;
public class CommonMatchRosterPlayerBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The stat views are found by id in slots 6 to 13, after the six tagged views in slots 0
        // to 5, which is why mapBindings is given a length of 14.
        sViewsWithIds.put(R.id.txt_stat1_value, 6);
        sViewsWithIds.put(R.id.txt_stat1_header, 7);
        sViewsWithIds.put(R.id.txt_stat2_value, 8);
        sViewsWithIds.put(R.id.txt_stat2_header, 9);
        sViewsWithIds.put(R.id.txt_stat3_value, 10);
        sViewsWithIds.put(R.id.txt_stat3_header, 11);
        sViewsWithIds.put(R.id.txt_stat4_value, 12);
        sViewsWithIds.put(R.id.txt_stat4_header, 13);
    }
    // views
    public final com.makeramen.roundedimageview.RoundedImageView imgPlayer;
    private final android.widget.RelativeLayout mboundView0;
    private final com.fenvedex.framework.android.view.BestFitImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.LinearLayout mboundView5;
    public final android.widget.TextView txtStat1Header;
    public final android.widget.TextView txtStat1Value;
    public final android.widget.TextView txtStat2Header;
    public final android.widget.TextView txtStat2Value;
    public final android.widget.TextView txtStat3Header;
    public final android.widget.TextView txtStat3Value;
    public final android.widget.TextView txtStat4Header;
    public final android.widget.TextView txtStat4Value;
    // variables
    private com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonRosterViewmodel.PlayerViewmodel mViewmodel;
    // values
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers

    public CommonMatchRosterPlayerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.imgPlayer = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        // imgPlayer is public but also bound, so its tag is cleared like the private bound views.
        this.imgPlayer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.fenvedex.framework.android.view.BestFitImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Headers sit in odd slots and values in even ones, because the id map lists each stat's
        // value before its header.
        this.txtStat1Header = (android.widget.TextView) bindings[7];
        this.txtStat1Value = (android.widget.TextView) bindings[6];
        this.txtStat2Header = (android.widget.TextView) bindings[9];
        this.txtStat2Value = (android.widget.TextView) bindings[8];
        this.txtStat3Header = (android.widget.TextView) bindings[11];
        this.txtStat3Value = (android.widget.TextView) bindings[10];
        this.txtStat4Header = (android.widget.TextView) bindings[13];
        this.txtStat4Value = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones initial value is replaced by 0x2, so the first pass runs both the
                // model block (mask 0x3) and the listener block.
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
                // Only BR.viewmodel is accepted. A value of another type makes the cast throw
                // ClassCastException.
                setViewmodel((com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonRosterViewmodel.PlayerViewmodel) variable);
                return true;
        }
        return false;
    }

    public void setViewmodel(com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonRosterViewmodel.PlayerViewmodel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            // ORing keeps a pending 0x2, so a model assigned before the first pass still gets the
            // listener installed.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told about the viewmodel change before the rebind is scheduled.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonRosterViewmodel.PlayerViewmodel getViewmodel() {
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
        com.fenvedex.esports.network.model.Headshot viewmodelPlayerHeadshot = null;
        com.fenvedex.esports.network.model.Logo viewmodelTeamLogo = null;
        int logoError = 0;
        int logoPlaceholder = 0;
        boolean viewmodelShowPlayerStats = false;
        int viewmodelShowPlayerStatsViewVISIBLEViewGONE = 0;
        com.fenvedex.esports.content.common.network.model.Player viewmodelPlayer = null;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam = null;
        java.lang.String viewmodelPlayerLocalizedInGameName = null;
        java.lang.String viewmodelPlayerLocalizedRealLifeName = null;
        com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonRosterViewmodel.PlayerViewmodel viewmodel = mViewmodel;

        // The Logo constants are read on each pass that touches the model, and they become the
        // placeholder and error images for the team logo.
        if ((dirtyFlags & 0x3L) != 0) {
                // read Logo.ERROR
                logoError = com.fenvedex.esports.network.model.Logo.ERROR;
                // read Logo.PLACEHOLDER
                logoPlaceholder = com.fenvedex.esports.network.model.Logo.PLACEHOLDER;
                // A null model leaves the player and team null and the stats flag false, so the
                // stats block is hidden and both image adapters receive a null source.
                if (viewmodel != null) {
                    // read viewmodel.showPlayerStats
                    viewmodelShowPlayerStats = viewmodel.isShowPlayerStats();
                    // read viewmodel.player
                    viewmodelPlayer = viewmodel.getPlayer();
                    // read viewmodel.team
                    viewmodelTeam = viewmodel.getTeam();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewmodelShowPlayerStats) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read viewmodel.showPlayerStats ? View.VISIBLE : View.GONE
                viewmodelShowPlayerStatsViewVISIBLEViewGONE = ((viewmodelShowPlayerStats) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The player and team are checked separately. A null player leaves the headshot
                // and both names null even when the team logo is present, and a null team does the
                // same to the logo alone.
                if (viewmodelPlayer != null) {
                    // read viewmodel.player.headshot
                    viewmodelPlayerHeadshot = viewmodelPlayer.headshot;
                    // read viewmodel.player.localizedInGameName
                    viewmodelPlayerLocalizedInGameName = viewmodelPlayer.getLocalizedInGameName();
                    // read viewmodel.player.localizedRealLifeName
                    viewmodelPlayerLocalizedRealLifeName = viewmodelPlayer.getLocalizedRealLifeName();
                }
                if (viewmodelTeam != null) {
                    // read viewmodel.team.logo
                    viewmodelTeamLogo = viewmodelTeam.getLogo();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.imgPlayer, viewmodelPlayerHeadshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
            com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.mboundView2, viewmodelTeamLogo, logoPlaceholder, logoError);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelPlayerLocalizedInGameName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelPlayerLocalizedRealLifeName);
            // Example: if showPlayerStats is true the stats block becomes VISIBLE; if it is false
            // it becomes GONE and gives up its space in the row.
            this.mboundView5.setVisibility(viewmodelShowPlayerStatsViewVISIBLEViewGONE);
        }
        // Example: after construction the flags are 0x2, so both blocks run. A later setViewmodel
        // sets only 0x1, so only the block above runs and the listener is not set again.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonRosterViewmodel.PlayerViewmodel viewmodel = mViewmodel;
        // The model is copied into a local before the null test, so a concurrent
        // setViewmodel(null) cannot null it between the test and onClick. A click with no model is
        // ignored.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {
            viewmodel.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static CommonMatchRosterPlayerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchRosterPlayerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, layout params come from it, and attachToRoot decides whether the row is
        // added to it.
        return android.databinding.DataBindingUtil.<CommonMatchRosterPlayerBinding>inflate(inflater, R.layout.common_match_roster_player, root, attachToRoot, bindingComponent);
    }
    public static CommonMatchRosterPlayerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchRosterPlayerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The row is inflated without a parent, so no parent layout params are applied before bind
        // validates it.
        return bind(inflater.inflate(R.layout.common_match_roster_player, null, false), bindingComponent);
    }
    public static CommonMatchRosterPlayerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMatchRosterPlayerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws with the found tag. Because the constructor clears the
        // marker, binding the same view again also fails here.
        if (!"layout/common_match_roster_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonMatchRosterPlayerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
