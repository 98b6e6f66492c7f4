/*
 * Binds a game scoreboard card to a ComplexScoreboardViewmodel: game status, map name, and for
 * each team a logo, a colored short name and a score. setViewmodel sets dirty bit 0x1;
 * invalidateAll sets bit 0x2. Both lead to executeBindings, which takes and clears the flags under
 * the lock. It reads every value from the viewmodel with null checks, then writes all text, colors
 * and logos whenever either bit is set. Click listeners are attached only on a 0x2 pass. Taps on
 * the two logos come back through _internalCallbackOnClick, which reads the current viewmodel and
 * forwards the tapped team to onLogoClick. The static factories check the root view's layout tag
 * before building.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.viewmodel.matchup.ComplexScoreboardViewmodel;
import com.fenvedex.framework.android.view.BestFitImageView;

public class MatchupCommonGameComplexScoreboardBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 15 hold views that have ids but no bound expressions; slots 0 to 8 are the bound
     * views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.team1_container, 9);
        sViewsWithIds.put(R.id.txt_team1_status, 10);
        sViewsWithIds.put(R.id.scores, 11);
        sViewsWithIds.put(R.id.scores_divider, 12);
        sViewsWithIds.put(R.id.scoreboard_container, 13);
        sViewsWithIds.put(R.id.team2_container, 14);
        sViewsWithIds.put(R.id.txt_team2_status, 15);
    }
    // views
    private final CardView mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final BestFitImageView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final BestFitImageView mboundView7;
    private final TextView mboundView8;
    public final FrameLayout scoreboardContainer;
    public final LinearLayout scores;
    public final TextView scoresDivider;
    public final LinearLayout team1Container;
    public final LinearLayout team2Container;
    public final TextView txtTeam1Status;
    public final TextView txtTeam2Status;
    // variables
    private ComplexScoreboardViewmodel mViewmodel;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Each listener wraps this binding with a source id, and clicks arrive in
     * _internalCallbackOnClick under that id.
     */
    private final android.view.View.OnClickListener mCallback2;

    public MatchupCommonGameComplexScoreboardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 slots make index 15, the highest used below, valid.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (BestFitImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (BestFitImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.scoreboardContainer = (FrameLayout) bindings[13];
        this.scores = (LinearLayout) bindings[11];
        this.scoresDivider = (TextView) bindings[12];
        this.team1Container = (LinearLayout) bindings[9];
        this.team2Container = (LinearLayout) bindings[14];
        this.txtTeam1Status = (TextView) bindings[10];
        this.txtTeam2Status = (TextView) bindings[15];
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 1);
        // Must follow the listener setup, because the 0x2 pass that invalidateAll triggers
        // attaches these listeners to the logo views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, which both refreshes all data views and
                // reattaches the click listeners.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewmodel :
                setViewmodel((ComplexScoreboardViewmodel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewmodel(ComplexScoreboardViewmodel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // ORing keeps any pending 0x2 bit, so a listener attach is not dropped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public ComplexScoreboardViewmodel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the viewmodel need setViewmodel or
        // invalidateAll to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step ensures a concurrent setViewmodel
            // triggers a further pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The ints start at 0 and keep that value when the viewmodel is null, so a null viewmodel
        // shows scores "0" and sets text color 0, a fully transparent color int.
        int viewmodelTeam1Score = 0;
        int viewmodelTeam2Score = 0;
        int viewmodelGetTeamColorTeam1ViewmodelTeam1 = 0;
        int viewmodelGetTeamColorTeam2ViewmodelTeam2 = 0;
        int logoError = 0;
        int logoPlaceholder = 0;
        java.lang.String viewmodelGameStatus = null;
        java.lang.String viewmodelTeam1LocalizedShortName = null;
        com.fenvedex.esports.network.model.Logo viewmodelTeam1Logo = null;
        java.lang.String viewmodelTeam2LocalizedShortName = null;
        com.fenvedex.esports.network.model.Logo viewmodelTeam2Logo = null;
        java.lang.String viewmodelMapName = null;
        java.lang.String viewmodelTeam1ScoreJavaLangString = null;
        java.lang.String viewmodelTeam2ScoreJavaLangString = null;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam1 = null;
        com.fenvedex.esports.content.common.network.model.Team viewmodelTeam2 = null;
        com.fenvedex.esports.content.common.match.viewmodel.matchup.ComplexScoreboardViewmodel viewmodel = mViewmodel;

        // Either bit (0x1 viewmodel change, 0x2 full invalidate) makes every data value below be
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


            // Scores are turned into strings outside this check, so with a null viewmodel both
            // score views show "0" rather than staying blank.
            if (viewmodel != null) {
                // read viewmodel.team1Score
                viewmodelTeam1Score = viewmodel.getTeam1Score();
                // read viewmodel.team2Score
                viewmodelTeam2Score = viewmodel.getTeam2Score();
                // read viewmodel.gameStatus
                viewmodelGameStatus = viewmodel.getGameStatus();
                // read viewmodel.team1
                viewmodelTeam1 = viewmodel.getTeam1();
                // read viewmodel.team2
                viewmodelTeam2 = viewmodel.getTeam2();
                // read viewmodel.mapName
                viewmodelMapName = viewmodel.getMapName();
            }

            // read String.valueOf(viewmodel.team1Score)
            viewmodelTeam1ScoreJavaLangString = java.lang.String.valueOf(viewmodelTeam1Score);
            // read String.valueOf(viewmodel.team2Score)
            viewmodelTeam2ScoreJavaLangString = java.lang.String.valueOf(viewmodelTeam2Score);


            // A null team leaves its logo and name null, and both are still passed to the views
            // below.
            if (viewmodelTeam1 != null) {
                // read viewmodel.team1.logo
                viewmodelTeam1Logo = viewmodelTeam1.getLogo();
                // read viewmodel.team1.localizedShortName
                viewmodelTeam1LocalizedShortName = viewmodelTeam1.getLocalizedShortName();
            }

            // getTeamColor is called even when a team is null, so handling a null team is left to
            // the viewmodel.
            if (viewmodel != null) {
                // read viewmodel.getTeamColor(viewmodel.team1)
                viewmodelGetTeamColorTeam1ViewmodelTeam1 = viewmodel.getTeamColor(viewmodelTeam1);
                // read viewmodel.getTeamColor(viewmodel.team2)
                viewmodelGetTeamColorTeam2ViewmodelTeam2 = viewmodel.getTeamColor(viewmodelTeam2);
            }

            if (viewmodelTeam2 != null) {
                // read viewmodel.team2.localizedShortName
                viewmodelTeam2LocalizedShortName = viewmodelTeam2.getLocalizedShortName();
                // read viewmodel.team2.logo
                viewmodelTeam2Logo = viewmodelTeam2.getLogo();
            }

                // The Logo placeholder and error values are read on every data pass and shared by
                // both team logos.
                logoError = com.fenvedex.esports.network.model.Logo.ERROR;
                logoPlaceholder = com.fenvedex.esports.network.model.Logo.PLACEHOLDER;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelGameStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelMapName);
            // The logo may be null here; the adapter also receives the placeholder and error
            // values for this call.
            com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.mboundView3, viewmodelTeam1Logo, logoPlaceholder, logoError);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelTeam1LocalizedShortName);
            // The team's color is applied to its name only; the score views keep their layout
            // color.
            this.mboundView4.setTextColor(viewmodelGetTeamColorTeam1ViewmodelTeam1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewmodelTeam1ScoreJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewmodelTeam2ScoreJavaLangString);
            com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.mboundView7, viewmodelTeam2Logo, logoPlaceholder, logoError);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewmodelTeam2LocalizedShortName);
            this.mboundView8.setTextColor(viewmodelGetTeamColorTeam2ViewmodelTeam2);
        }
        // Listeners are attached only on a full invalidate (bit 0x2), not on viewmodel changes,
        // because each click reads mViewmodel when it happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel.team2
                com.fenvedex.esports.content.common.network.model.Team viewmodelTeam2 = null;
                // The viewmodel is read at click time, so a click after setViewmodel uses the new
                // model even before the next binding pass.
                com.fenvedex.esports.content.common.match.viewmodel.matchup.ComplexScoreboardViewmodel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                // Clicks are dropped while no viewmodel is set.
                if (viewmodelJavaLangObjectNull) {


                    // The team is re-read at click time and may be null when it reaches
                    // onLogoClick.
                    viewmodelTeam2 = viewmodel.getTeam2();

                    viewmodel.onLogoClick(callbackArg_0, viewmodelTeam2);
                }
                break;
            }
            case 1: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel.team1
                com.fenvedex.esports.content.common.network.model.Team viewmodelTeam1 = null;
                com.fenvedex.esports.content.common.match.viewmodel.matchup.ComplexScoreboardViewmodel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodelTeam1 = viewmodel.getTeam1();

                    // The tapped view is passed along with the team so the viewmodel can use the
                    // view.
                    viewmodel.onLogoClick(callbackArg_0, viewmodelTeam1);
                }
                break;
            }
        }
    }

    public static MatchupCommonGameComplexScoreboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MatchupCommonGameComplexScoreboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.matchup_common_game_complex_scoreboard, root, attachToRoot, bindingComponent);
    }
    public static MatchupCommonGameComplexScoreboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MatchupCommonGameComplexScoreboardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.matchup_common_game_complex_scoreboard, null, false), bindingComponent);
    }
    public static MatchupCommonGameComplexScoreboardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MatchupCommonGameComplexScoreboardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views from other layouts, because the slot indexes and casts in the constructor
        // depend on this layout's structure.
        if (!"layout/matchup_common_game_complex_scoreboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MatchupCommonGameComplexScoreboardBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
