/*
 * Binds the rounds card's two team logos from a CsgoRoundsViewmodel's game; the round label,
 * recycler view and vertical divider are only exposed, not bound. The static factories inflate or
 * wrap the layout and construct the binding, which collects six views and schedules a first bind.
 * setViewmodel raises dirty bit 0x1 and requests a rebind. On bit 0x1 or 0x2, executeBindings
 * follows viewmodel to game to each team to its logo, and passes each logo to the image adapter
 * with shared placeholder and error values.
 */
package com.fenvedex.esports.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.csgo.match.viewmodels.matchup.CsgoRoundsViewmodel;
import com.fenvedex.esports.network.model.Logo;

public class CsgoMatchupRoundsCardBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 3-5 hold views that have ids but no bound expression; they are looked up by id instead
   * of by binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.round_label, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.vertical_divider, 5);
  }
  // views
  public final com.fenvedex.framework.android.view.BestFitImageView imgTeam1Logo;
  public final com.fenvedex.framework.android.view.BestFitImageView imgTeam2Logo;
  private final android.support.v7.widget.CardView cardView;
  /**
   * Nothing in this binding configures the recycler view, so its adapter and contents come from
   * whatever code holds the binding.
   */
  public final android.support.v7.widget.RecyclerView recyclerView;
  public final android.widget.TextView roundLabel;
  public final android.view.View verticalDivider;
  // variables
  private CsgoRoundsViewmodel mViewmodel;
  // dirty flags
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CsgoMatchupRoundsCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Six slots: the card at 0, the two logos at 1-2 and the three id-only views at 3-5. Only the
    // first three have their binding tags cleared.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.imgTeam1Logo = (com.fenvedex.framework.android.view.BestFitImageView) bindings[1];
    this.imgTeam1Logo.setTag(null);
    this.imgTeam2Logo = (com.fenvedex.framework.android.view.BestFitImageView) bindings[2];
    this.imgTeam2Logo.setTag(null);
    this.cardView = (android.support.v7.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
    this.roundLabel = (android.widget.TextView) bindings[3];
    this.verticalDivider = (android.view.View) bindings[5];
    setRootTag(root);
    // The first bind runs even without a viewmodel, so both logo views receive null logos with the
    // placeholder and error values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 forces the full bind, whatever bits were pending.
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
    // Any id except BR.viewmodel returns false. A value of the wrong type for BR.viewmodel throws
    // ClassCastException.
    switch (variableId) {
      case BR.viewmodel :
        setViewmodel((CsgoRoundsViewmodel) variable);
        return true;
    }
    return false;
  }

  public void setViewmodel(CsgoRoundsViewmodel Viewmodel) {
    // No listener is attached to the viewmodel, so a changed game or logo appears only after this
    // setter or invalidateAll runs again.
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }
  public CsgoRoundsViewmodel getViewmodel() {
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
      dirtyFlags = mDirtyFlags;
      // Clearing the shared flags before reading the viewmodel means a setViewmodel during this
      // pass schedules another one instead of being dropped.
      mDirtyFlags = 0;
    }
    int logoError = 0;
    com.fenvedex.esports.content.csgo.network.model.CsgoTeam viewmodelGameTeam2 = null;
    com.fenvedex.esports.network.model.Logo viewmodelGameTeam2Logo = null;
    com.fenvedex.esports.content.csgo.match.viewmodels.matchup.CsgoRoundsViewmodel viewmodel = mViewmodel;
    com.fenvedex.esports.content.csgo.network.model.CsgoTeam viewmodelGameTeam1 = null;
    int logoPlaceholder = 0;
    com.fenvedex.esports.content.csgo.network.model.CsgoGame viewmodelGame = null;
    com.fenvedex.esports.network.model.Logo viewmodelGameTeam1Logo = null;

    // Bits 0x1 and 0x2 both lead to the same full recompute; no per-field bits are used here.
    if ((dirtyFlags & 0x3L) != 0) {
        // read Logo.ERROR
        logoError = Logo.ERROR;
        // read Logo.PLACEHOLDER
        logoPlaceholder = Logo.PLACEHOLDER;
        // Each lookup runs only if the previous object exists. For example, a viewmodel whose game
        // has team1 but a null team2 binds team1's logo and passes null for team2.
        if (viewmodel != null) {
            // read viewmodel.getGame()
            viewmodelGame = viewmodel.getGame();
        }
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
      // Each logo view gets its team's logo, or null anywhere the chain broke, along with the same
      // placeholder and error values.
      com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.imgTeam1Logo, viewmodelGameTeam1Logo, logoPlaceholder, logoError);
      com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.imgTeam2Logo, viewmodelGameTeam2Logo, logoPlaceholder, logoError);
    }
  }
  public static CsgoMatchupRoundsCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static CsgoMatchupRoundsCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<CsgoMatchupRoundsCardBinding>inflate(inflater, com.fenvedex.esports.R.layout.csgo_matchup_rounds_card, root, attachToRoot, bindingComponent);
  }
  public static CsgoMatchupRoundsCardBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static CsgoMatchupRoundsCardBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent, then goes through bind, so the root tag check still applies.
    return bind(inflater.inflate(com.fenvedex.esports.R.layout.csgo_matchup_rounds_card, null, false), bindingComponent);
  }
  public static CsgoMatchupRoundsCardBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static CsgoMatchupRoundsCardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // A view from another layout fails here with its actual tag in the message, before the
    // constructor casts its children.
    if (!"layout/csgo_matchup_rounds_card_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CsgoMatchupRoundsCardBinding(bindingComponent, view);
  }
}
