/*
 * Binds a simple scoreboard card to a SimpleScoreboardViewmodel: team short names tinted with team
 * colors, team logos, game time and game status. setViewmodel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then pushes the viewmodel's values into the views. A click on either logo comes back
 * through _internalCallbackOnClick with source id 1 or 2 and goes to the viewmodel's onLogoClick
 * with the matching team. Instances are built by the static inflate and bind factories, which
 * check the root view's layout tag first.
 */
package com.fenvedex.esports.databinding;

import android.view.View;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;

/**
 * Implements the click Listener so the two OnClickListener instances can call back into this
 * binding with their source id.
 */
public class MatchupCommonGameSimpleScoreboardBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have an id but no binding expression to their slot in the
     * array from mapBindings. Slots 7, 8 and 9 are the two status texts and their container, which
     * this class exposes but never writes.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_team1_status, 7);
        sViewsWithIds.put(R.id.status_container, 8);
        sViewsWithIds.put(R.id.txt_team2_status, 9);
    }

    // views
    public final com.fenvedex.framework.android.view.BestFitImageView imgTeam1Logo;
    public final com.fenvedex.framework.android.view.BestFitImageView imgTeam2Logo;
    // variables
    private com.fenvedex.esports.content.common.match.viewmodel.matchup.SimpleScoreboardViewmodel mViewmodel;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both listeners are created once in the constructor. They are attached to the logos only when
     * bit 0x2 is dirty, since they do not depend on the viewmodel's values.
     */
    private final android.view.View.OnClickListener mCallback2;

    // views
    private final android.support.v7.widget.CardView cardView;
    private final android.widget.TextView team1Name;
    private final android.widget.TextView gameTime;
    private final android.widget.TextView gameStatus;
    private final android.widget.TextView team2Name;
    public final android.widget.LinearLayout statusContainer;
    public final android.widget.TextView txtTeam1Status;
    public final android.widget.TextView txtTeam2Status;
    // dirty flags
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a setter called during this pass
        // marks a fresh bit for the next rebind instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int logoPlaceholder = 0;
        int viewmodelTeam1TeamColor = 0;
        com.fenvedex.esports.network.model.Logo viewmodelTeam1Logo = null;
        com.fenvedex.esports.content.common.network.model.Game viewmodelGame = null;
        int logoError = 0;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam1 = null;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam2 = null;
        int viewmodelTeam2TeamColor = 0;
        java.lang.String viewmodelTeam1LocalizedShortName = null;
        java.lang.String viewmodelTeam2LocalizedShortName = null;
        com.fenvedex.esports.network.model.Logo viewmodelTeam2Logo = null;
        java.lang.String viewmodelGameGameTime = null;
        // The viewmodel is read into a local once, so every value in this pass comes from the same
        // object even if setViewmodel swaps it meanwhile.
        com.fenvedex.esports.content.common.match.viewmodel.matchup.SimpleScoreboardViewmodel viewmodel = mViewmodel;
        java.lang.String viewmodelGameStatus = null;


        // Mask 0x3 is hit by a new viewmodel or a full invalidation. With a null viewmodel every
        // local keeps its default: names, time and status get null text, colors become 0, and both
        // logos get a null Logo with the placeholder and error ids.
        if ((dirtyFlags & 0x3L) != 0) {

            // read Logo.PLACEHOLDER
            logoPlaceholder = com.fenvedex.esports.network.model.Logo.PLACEHOLDER;
            // read Logo.ERROR
            logoError = com.fenvedex.esports.network.model.Logo.ERROR;

            if (viewmodel != null) {
                // read viewmodel.game
                viewmodelGame = viewmodel.getGame();
                // read viewmodel.team1
                viewmodelTeam1 = viewmodel.getTeam1();
                // read viewmodel.team2
                viewmodelTeam2 = viewmodel.getTeam2();
                // read viewmodel.gameStatus
                viewmodelGameStatus = viewmodel.getGameStatus();
            }




            if (viewmodelGame != null) {
                // read viewmodel.game.gameTime
                viewmodelGameGameTime = viewmodelGame.game_time;
            }


            if (viewmodelTeam1 != null) {
                // read viewmodel.team1.logo
                viewmodelTeam1Logo = viewmodelTeam1.getLogo();
                // read viewmodel.team1.localizedShortName
                viewmodelTeam1LocalizedShortName = viewmodelTeam1.getLocalizedShortName();
            }

            // Team colors are requested whenever the viewmodel exists, even if the team is null,
            // so getTeamColor receives whatever getTeam1 or getTeam2 returned.
            if (viewmodel != null) {
                // read viewmodel.getTeamColor(viewmodel.team1)
                viewmodelTeam1TeamColor = viewmodel.getTeamColor(viewmodelTeam1);
                // read viewmodel.getTeamColor(viewmodel.team2)
                viewmodelTeam2TeamColor = viewmodel.getTeamColor(viewmodelTeam2);
            }


            if (viewmodelTeam2 != null) {
                // read viewmodel.team2.localizedShortName
                viewmodelTeam2LocalizedShortName = viewmodelTeam2.getLocalizedShortName();
                // read viewmodel.team2.logo
                viewmodelTeam2Logo = viewmodelTeam2.getLogo();
            }
        }
        // Listeners are set only on a full invalidation. After setViewmodel alone the flags are
        // 0x1, this block is skipped, and the listeners attached earlier stay in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imgTeam1Logo.setOnClickListener(mCallback1);
            this.imgTeam2Logo.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both logos get the same placeholder and error ids; setBestFit decides how a null
            // Logo is shown.
            com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.imgTeam1Logo, viewmodelTeam1Logo, logoPlaceholder, logoError);
            com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.imgTeam2Logo, viewmodelTeam2Logo, logoPlaceholder, logoError);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.team1Name, viewmodelTeam1LocalizedShortName);
            this.team1Name.setTextColor(viewmodelTeam1TeamColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameTime, viewmodelGameGameTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameStatus, viewmodelGameStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.team2Name, viewmodelTeam2LocalizedShortName);
            this.team2Name.setTextColor(viewmodelTeam2TeamColor);
        }
    }
    // callback impls
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel.team1
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam1 = null;
        // viewmodel
        com.fenvedex.esports.content.common.match.viewmodel.matchup.SimpleScoreboardViewmodel viewmodel = mViewmodel;



        // The viewmodel is read at click time, not bind time. A click after setViewmodel(null)
        // does nothing, and a click after a swap reaches the new viewmodel even before the rebind
        // runs.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            // Team1 is fetched at click time, so onLogoClick gets the viewmodel's current team
            // rather than the one last drawn.
            viewmodelTeam1 = viewmodel.getTeam1();
            viewmodel.onLogoClick(callbackArg_0, viewmodelTeam1);
        }
    }
    /**
     * Mirror of the first callback for the second logo, passing team2 to onLogoClick.
     */
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel.team2
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam2 = null;
        // viewmodel
        com.fenvedex.esports.content.common.match.viewmodel.matchup.SimpleScoreboardViewmodel viewmodel = mViewmodel;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            viewmodelTeam2 = viewmodel.getTeam2();
            viewmodel.onLogoClick(callbackArg_0, viewmodelTeam2);
        }
    }

    /**
     * Passes 0 observable fields to the superclass, which matches onFieldChange never tracking
     * anything.
     */
    public MatchupCommonGameSimpleScoreboardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 10 slots: tagged views at indices 0 through 6, and id-only views at
        // the indices given in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imgTeam1Logo = (com.fenvedex.framework.android.view.BestFitImageView) bindings[1];
        // Clearing the tag removes the marker that let mapBindings find this view.
        this.imgTeam1Logo.setTag(null);
        this.imgTeam2Logo = (com.fenvedex.framework.android.view.BestFitImageView) bindings[6];
        this.imgTeam2Logo.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.team1Name = (android.widget.TextView) bindings[2];
        this.team1Name.setTag(null);
        this.gameTime = (android.widget.TextView) bindings[3];
        this.gameTime.setTag(null);
        this.gameStatus = (android.widget.TextView) bindings[4];
        this.gameStatus.setTag(null);
        this.team2Name = (android.widget.TextView) bindings[5];
        this.team2Name.setTag(null);
        this.statusContainer = (android.widget.LinearLayout) bindings[8];
        this.txtTeam1Status = (android.widget.TextView) bindings[7];
        this.txtTeam2Status = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so the new binding reports pending bindings until it
        // executes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is overwritten. 0x2 alone still passes
                // the 0x3 mask, so every value and both listeners are rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidation until the next executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewmodel is accepted. Any other id returns false so the caller knows this
        // layout lacks that variable, and a value of the wrong type throws ClassCastException at
        // the cast.
        switch(variableId) {
            case BR.viewmodel :
                setViewmodel((com.fenvedex.esports.content.common.match.viewmodel.matchup.SimpleScoreboardViewmodel) variable);
                return true;
        }
        return false;
    }

    public void setViewmodel(com.fenvedex.esports.content.common.match.viewmodel.matchup.SimpleScoreboardViewmodel viewmodel) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewmodel property changed, before scheduling
        // the rebind.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public com.fenvedex.esports.content.common.match.viewmodel.matchup.SimpleScoreboardViewmodel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no field change can dirty
        // this binding.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Any source id other than 1 or 2 is ignored.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick1(sourceId, callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick2(sourceId, callbackArg_0);
                break;
            }
        }
    }
    public static MatchupCommonGameSimpleScoreboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MatchupCommonGameSimpleScoreboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MatchupCommonGameSimpleScoreboardBinding>inflate(inflater, com.fenvedex.esports.R.layout.matchup_common_game_simple_scoreboard, root, attachToRoot, bindingComponent);
    }
    public static MatchupCommonGameSimpleScoreboardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MatchupCommonGameSimpleScoreboardBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the new root through the tag check.
        return bind(inflater.inflate(com.fenvedex.esports.R.layout.matchup_common_game_simple_scoreboard, null, false), bindingComponent);
    }
    public static MatchupCommonGameSimpleScoreboardBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MatchupCommonGameSimpleScoreboardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; otherwise a RuntimeException reports the tag that
        // was found.
        if (!"layout/matchup_common_game_simple_scoreboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MatchupCommonGameSimpleScoreboardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
