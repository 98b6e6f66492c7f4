/*
 * Binds a game-advantage card: a CsgoAdvantageGraphViewmodel supplies two team win counts and a
 * CsgoGame. These feed two formatted round texts, two team logos and the CsgoWinAdvantageGraph.
 * The static factories inflate or wrap the layout and construct the binding, and the constructor
 * takes six tagged views and forces a first full bind. setViewmodel sets bit 0x1 and invalidateAll
 * sets bit 0x2; either bit makes executeBindings recompute and reapply every bound value.
 */
package com.fenvedex.esports.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.content.csgo.match.viewmodels.matchup.CsgoAdvantageGraphViewmodel;
import com.fenvedex.esports.network.model.Logo;

public class CsgoMatchupAdvantageGraphBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because all six views are found through their binding tags, and none only by id.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  public final com.fenvedex.esports.content.csgo.match.view.matchup.CsgoWinAdvantageGraph graphWinAdvantage;
  private final android.support.v7.widget.CardView cardView;
  private final android.widget.TextView team1RoundsText;
  private final com.fenvedex.framework.android.view.BestFitImageView team1LogoView;
  private final com.fenvedex.framework.android.view.BestFitImageView team2LogoView;
  private final android.widget.TextView team2RoundsText;
  // variables
  private CsgoAdvantageGraphViewmodel mViewmodel;
  // dirty flags
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CsgoMatchupAdvantageGraphBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Six slots: the card root at 0, then the graph, the team 1 text, the two logos and the team 2
    // text at slots 1-5, as the casts below assume.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.graphWinAdvantage = (com.fenvedex.esports.content.csgo.match.view.matchup.CsgoWinAdvantageGraph) bindings[1];
    this.graphWinAdvantage.setTag(null);
    this.cardView = (android.support.v7.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.team1RoundsText = (android.widget.TextView) bindings[2];
    this.team1RoundsText.setTag(null);
    this.team1LogoView = (com.fenvedex.framework.android.view.BestFitImageView) bindings[3];
    this.team1LogoView.setTag(null);
    this.team2LogoView = (com.fenvedex.framework.android.view.BestFitImageView) bindings[4];
    this.team2LogoView.setTag(null);
    this.team2RoundsText = (android.widget.TextView) bindings[5];
    this.team2RoundsText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x2, which executeBindings treats the same as a changed
        // viewmodel.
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
    switch (variableId) {
      case BR.viewmodel :
        setViewmodel((CsgoAdvantageGraphViewmodel) variable);
        return true;
    }
    return false;
  }

  public void setViewmodel(CsgoAdvantageGraphViewmodel Viewmodel) {
    // Each call, even with the same or a null viewmodel, sets 0x1 and requests a rebind. This
    // binding registers no observers, so a changed win count or game only shows after another
    // setViewmodel or invalidateAll.
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }
  public CsgoAdvantageGraphViewmodel getViewmodel() {
    return mViewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock keeps a setViewmodel that arrives mid-pass
      // pending for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int logoError = 0;
    java.lang.String team2RoundsString = null;
    com.fenvedex.esports.content.csgo.network.model.CsgoTeam viewmodelGameTeam2 = null;
    int viewmodelTeam1Wins = 0;
    com.fenvedex.esports.network.model.Logo viewmodelGameTeam2Logo = null;
    java.lang.String team1RoundsString = null;
    com.fenvedex.esports.content.csgo.match.viewmodels.matchup.CsgoAdvantageGraphViewmodel viewmodel = mViewmodel;
    com.fenvedex.esports.content.csgo.network.model.CsgoTeam viewmodelGameTeam1 = null;
    int logoPlaceholder = 0;
    com.fenvedex.esports.content.csgo.network.model.CsgoGame viewmodelGame = null;
    com.fenvedex.esports.network.model.Logo viewmodelGameTeam1Logo = null;
    int viewmodelTeam2Wins = 0;

    // Logo.ERROR and Logo.PLACEHOLDER are read on each pass, and both logo views receive the same
    // pair of values.
    if ((dirtyFlags & 0x3L) != 0) {
        // read Logo.ERROR
        logoError = Logo.ERROR;
        // read Logo.PLACEHOLDER
        logoPlaceholder = Logo.PLACEHOLDER;
        // With a null viewmodel the win counts stay 0 and the game stays null, so both texts are
        // still formatted, each with 0.
        if (viewmodel != null) {
            // read viewmodel.getTeam1Wins()
            viewmodelTeam1Wins = viewmodel.getTeam1Wins();
            // read viewmodel.getGame()
            viewmodelGame = viewmodel.getGame();
            // read viewmodel.getTeam2Wins()
            viewmodelTeam2Wins = viewmodel.getTeam2Wins();
        }
        // read @string/csgo_matchup_game_win_graph_round_score with viewmodel.getTeam1Wins()
        team1RoundsString = this.team1RoundsText.getResources().getString(com.fenvedex.esports.R.string.csgo_matchup_game_win_graph_round_score, java.lang.Integer.valueOf(viewmodelTeam1Wins));
        // read @string/csgo_matchup_game_win_graph_round_score with viewmodel.getTeam2Wins()
        team2RoundsString = this.team2RoundsText.getResources().getString(com.fenvedex.esports.R.string.csgo_matchup_game_win_graph_round_score, java.lang.Integer.valueOf(viewmodelTeam2Wins));
        // Each step is guarded by the one before it: a null game leaves both teams null, and a
        // null team leaves its logo null, so a partly missing chain never throws here.
        if (viewmodelGame != null) {
            // read viewmodel.getGame().team2
            viewmodelGameTeam2 = viewmodelGame.team2;
            // read viewmodel.getGame().team1
            viewmodelGameTeam1 = viewmodelGame.team1;
        }
        if (viewmodelGameTeam2 != null) {
            // read viewmodel.getGame().team2.getLogo()
            viewmodelGameTeam2Logo = viewmodelGameTeam2.getLogo();
        }
        if (viewmodelGameTeam1 != null) {
            // read viewmodel.getGame().team1.getLogo()
            viewmodelGameTeam1Logo = viewmodelGameTeam1.getLogo();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The graph receives the game on every pass, even when it is null.
      this.graphWinAdvantage.setGame(viewmodelGame);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.team1RoundsText, team1RoundsString);
      // The logo passed here may be null; the placeholder and error values go with it to
      // BestFitImageViewAdapter.setBestFit.
      com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.team1LogoView, viewmodelGameTeam1Logo, logoPlaceholder, logoError);
      com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.team2LogoView, viewmodelGameTeam2Logo, logoPlaceholder, logoError);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.team2RoundsText, team2RoundsString);
    }
  }
  public static CsgoMatchupAdvantageGraphBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static CsgoMatchupAdvantageGraphBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<CsgoMatchupAdvantageGraphBinding>inflate(inflater, com.fenvedex.esports.R.layout.csgo_matchup_advantage_graph, root, attachToRoot, bindingComponent);
  }
  public static CsgoMatchupAdvantageGraphBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static CsgoMatchupAdvantageGraphBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.fenvedex.esports.R.layout.csgo_matchup_advantage_graph, null, false), bindingComponent);
  }
  public static CsgoMatchupAdvantageGraphBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static CsgoMatchupAdvantageGraphBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Fails fast with a RuntimeException when the view is not this layout's root, before any child
    // is cast.
    if (!"layout/csgo_matchup_advantage_graph_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CsgoMatchupAdvantageGraphBinding(bindingComponent, view);
  }
}
