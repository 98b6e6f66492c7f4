/*
 * Binds a CS:GO game's four per-side round-win counts into the scoreboard's four score TextViews,
 * and shows "-" in each when no game is set. The static inflate and bind methods produce a layout
 * view and pass it to the constructor, which takes the views from the tag-mapped array and
 * schedules a first rebind. setGame stores the game and raises dirty bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings later copies and clears the dirty bits under the object lock, and
 * either bit makes it rewrite all four texts.
 */
package com.fenvedex.esports.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;

public class CsgoGameScoreboardBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots 5-10 of the bindings array, for views that have ids but no bound
   * expression. Slots 0-4 hold the root and the four score texts, which mapBindings finds by their
   * binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.team1_container, 5);
    sViewsWithIds.put(R.id.label_container, 6);
    sViewsWithIds.put(R.id.txt_ct_label, 7);
    sViewsWithIds.put(R.id.txt_t_label, 8);
    sViewsWithIds.put(R.id.team2_container, 9);
    sViewsWithIds.put(R.id.divider, 10);
  }
  // views
  public final android.view.View divider;
  public final android.widget.LinearLayout labelContainer;
  private final android.widget.RelativeLayout scoreboardRoot;
  private final android.widget.TextView team1CtScore;
  private final android.widget.TextView team1TScore;
  private final android.widget.TextView team2CtScore;
  public final android.widget.LinearLayout team1Container;
  public final android.widget.LinearLayout team2Container;
  public final android.widget.TextView txtCtLabel;
  public final android.widget.TextView txtTLabel;
  public final android.widget.TextView txtTeam2TScore;
  // variables
  private CsgoGame mGame;
  // dirty flags
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CsgoGameScoreboardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The 11 slots are the root, the four score texts and the six id-only views. Each cast below
    // assumes the layout puts that view type in that slot.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.divider = (android.view.View) bindings[10];
    this.labelContainer = (android.widget.LinearLayout) bindings[6];
    this.scoreboardRoot = (android.widget.RelativeLayout) bindings[0];
    this.scoreboardRoot.setTag(null);
    this.team1CtScore = (android.widget.TextView) bindings[1];
    this.team1CtScore.setTag(null);
    this.team1TScore = (android.widget.TextView) bindings[2];
    this.team1TScore.setTag(null);
    this.team2CtScore = (android.widget.TextView) bindings[3];
    this.team2CtScore.setTag(null);
    this.team1Container = (android.widget.LinearLayout) bindings[5];
    this.team2Container = (android.widget.LinearLayout) bindings[9];
    this.txtCtLabel = (android.widget.TextView) bindings[7];
    this.txtTLabel = (android.widget.TextView) bindings[8];
    this.txtTeam2TScore = (android.widget.TextView) bindings[4];
    this.txtTeam2TScore.setTag(null);
    // invalidateAll here means the first executeBindings writes all four texts even if setGame is
    // never called, so each starts as "-".
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, because 0x2 alone already forces every expression and a
        // pending 0x1 would add nothing.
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
    // Only BR.game is accepted; any other id returns false, so the caller knows this layout has no
    // such variable. A value for BR.game that is not a CsgoGame throws ClassCastException from the
    // cast.
    switch (variableId) {
      case BR.game :
        setGame((CsgoGame) variable);
        return true;
    }
    return false;
  }

  public void setGame(CsgoGame Game) {
    // Passing the same game again, or null, still sets 0x1 and schedules a rebind.
    this.mGame = Game;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.game);
    super.requestRebind();
  }
  public CsgoGame getGame() {
    return mGame;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the constructor passes 0 to super), so every field
    // change is ignored and a changed game needs another setGame call.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setGame that arrives during the rest of this
      // method leaves a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String gameTeam1CtWinsString = null;
    com.fenvedex.esports.content.csgo.network.model.CsgoGame game = mGame;
    int gameTeam2TWins = 0;
    java.lang.String gameTeam1TWinsString = null;
    int gameTeam1CtWins = 0;
    int gameTeam1TWins = 0;
    boolean gameNotNull = false;
    java.lang.String team1CtScoreText = null;
    java.lang.String team1TScoreText = null;
    java.lang.String gameTeam2CtWinsString = null;
    java.lang.String team2TScoreText = null;
    java.lang.String gameTeam2TWinsString = null;
    java.lang.String team2CtScoreText = null;
    int gameTeam2CtWins = 0;

    // Bits 0x1 and 0x2 both lead to the null check. A non-null game sets the per-field bits 0x8,
    // 0x20, 0x80 and 0x200. The null branch sets 0x4 to 0x100, which are never read afterward, so
    // for a null game no count is converted.
    if ((dirtyFlags & 0x3L) != 0) {
      gameNotNull = (game) != (null);
      if (((dirtyFlags & 0x3L) != 0)) {
        if (gameNotNull) {
            // read game != null
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x200L;
        }
        else {
            // read game == null
            dirtyFlags |= 0x4L;
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
        }
      }
    }
    // This block runs only when game is non-null, so the inner check always passes. For example, 9
    // terrorist wins for team 2 becomes "9".
    if ((dirtyFlags & 0x80L) != 0) {
      if (game != null) {
        // read game.team2_terrorist_map_round_wins
        gameTeam2TWins = game.team2_terrorist_map_round_wins;
      }
      // read String.valueOf(game.team2_terrorist_map_round_wins)
      gameTeam2TWinsString = java.lang.String.valueOf(gameTeam2TWins);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      if (game != null) {
        // read game.team1_counter_terrorist_map_round_wins
        gameTeam1CtWins = game.team1_counter_terrorist_map_round_wins;
      }
      // read String.valueOf(game.team1_counter_terrorist_map_round_wins)
      gameTeam1CtWinsString = java.lang.String.valueOf(gameTeam1CtWins);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      if (game != null) {
        // read game.team1_terrorist_map_round_wins
        gameTeam1TWins = game.team1_terrorist_map_round_wins;
      }
      // read String.valueOf(game.team1_terrorist_map_round_wins)
      gameTeam1TWinsString = java.lang.String.valueOf(gameTeam1TWins);
    }
    if ((dirtyFlags & 0x200L) != 0) {
      if (game != null) {
        // read game.team2_counter_terrorist_map_round_wins
        gameTeam2CtWins = game.team2_counter_terrorist_map_round_wins;
      }
      // read String.valueOf(game.team2_counter_terrorist_map_round_wins)
      gameTeam2CtWinsString = java.lang.String.valueOf(gameTeam2CtWins);
    }

    // Each side gets either its converted count or "-". A game with 7 CT wins for team 1 gives
    // "7"; with game null the converted strings stay null and all four texts become "-".
    if ((dirtyFlags & 0x3L) != 0) {
      // read game != null ? String.valueOf(game.team1_counter_terrorist_map_round_wins) : "-"
      team1CtScoreText = gameNotNull ? gameTeam1CtWinsString : "-";
      // read game != null ? String.valueOf(game.team1_terrorist_map_round_wins) : "-"
      team1TScoreText = gameNotNull ? gameTeam1TWinsString : "-";
      // read game != null ? String.valueOf(game.team2_terrorist_map_round_wins) : "-"
      team2TScoreText = gameNotNull ? gameTeam2TWinsString : "-";
      // read game != null ? String.valueOf(game.team2_counter_terrorist_map_round_wins) : "-"
      team2CtScoreText = gameNotNull ? gameTeam2CtWinsString : "-";
    }
    if ((dirtyFlags & 0x3L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.team1CtScore, team1CtScoreText);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.team1TScore, team1TScoreText);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.team2CtScore, team2CtScoreText);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeam2TScore, team2TScoreText);
    }
  }
  public static CsgoGameScoreboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflating through DataBindingUtil returns this binding type, and attachToRoot decides whether
   * the new view is added to root.
   */
  public static CsgoGameScoreboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<CsgoGameScoreboardBinding>inflate(inflater, com.fenvedex.esports.R.layout.csgo_game_scoreboard, root, attachToRoot, bindingComponent);
  }
  public static CsgoGameScoreboardBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent, so no parent layout params apply, then bind checks the root tag.
   */
  public static CsgoGameScoreboardBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.fenvedex.esports.R.layout.csgo_game_scoreboard, null, false), bindingComponent);
  }
  public static CsgoGameScoreboardBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static CsgoGameScoreboardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not this layout's root tag, such as a view inflated from
    // another layout, before the constructor casts its children.
    if (!"layout/csgo_game_scoreboard_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CsgoGameScoreboardBinding(bindingComponent, view);
  }
}
