/*
 * Shared base for an in-match stats panel that opens a selected game and binds per-player stats,
 * items, portraits and ability levels. showSelectedGame inflates the opened-game stub on first
 * use, stores it as the inherited gameView, makes it visible and then hands the game to the
 * subclass's showInAndPostGame. Subclasses supply the layouts and bindStatsView, and call the
 * helpers here to inflate stubs lazily, load images with placeholders, wire item and player clicks
 * and colour ability level markers. Bottom-sheet dialogs are built through createAndShowDialog.
 */
package com.fenvedex.esports.content.common.match.stats;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.makeramen.RoundedImageView;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.items.ItemInfoActivity;
import com.fenvedex.esports.content.common.match.matchup.InMatchLayout;
import com.fenvedex.esports.content.common.network.model.Ability;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Item;
import com.fenvedex.esports.content.common.network.model.ItemSlot;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.model.PlayerAbilityLevel;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.util.ExpandedBottomSheetDialog;

import java.util.ArrayList;

public abstract class StatsLayout extends InMatchLayout {
    /**
     * Five row container ids, one per head-to-head row; setupTeamStatsView takes its own array, so
     * this one is used only where a subclass passes it in.
     */
    protected int[] headToHeadContainers = new int[] {R.id.container_players_head_to_head1,
            R.id.container_players_head_to_head2,
            R.id.container_players_head_to_head3,
            R.id.container_players_head_to_head4,
            R.id.container_players_head_to_head5};

    public StatsLayout(Context context) {
        super(context);
    }

    public StatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StatsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected void setupSelectedGameView(View view) {
        // stub_opened_game is replaced only the first time; the inflated layout must carry the id
        // layout_opened_game for the lookup that follows.
        inflateViewStubIfNeeded(view, R.id.stub_opened_game, getGameOpenedLayoutRes());
        gameView = view.findViewById(R.id.layout_opened_game);
        gameView.setVisibility(View.VISIBLE);
    }

    protected void inflateViewStubIfNeeded(View view, @IdRes int stubIdRes, @LayoutRes int layoutRes) {
        // Once inflated, a stub leaves the hierarchy, so this lookup no longer returns a ViewStub
        // and repeat calls do nothing.
        View gameStubView = view.findViewById(stubIdRes);
        if (gameStubView instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) view.findViewById(stubIdRes);
            // A layoutRes of 0 keeps the layout the stub already declares, which
            // setupTeamStatsView relies on.
            if (layoutRes != 0) {
                viewStub.setLayoutResource(layoutRes);
            }
            viewStub.inflate();
        }
    }

    @ColorInt
    protected int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    protected void setupTeamStatsView(
            View view,
            PlayerGameRecord[] gameRoleStats1,
            PlayerGameRecord[] gameRoleStats2,
            int[] headToHeadContainers,
            int[] gameRoleStats1playerTeam1,
            int[] gameRoleStats1playerTeam2,
            int color1, int color2) {
        // Rows are limited to the shorter lineup: with lineups of 5 and 4, only rows 0 to 3 are
        // shown and bound. Every id array and both stats arrays need at least that many entries.
        // Row containers are only made visible here, never hidden.
        int minPlayers = Math.min(match.getTeam1MatchLineups().length, match.getTeam2MatchLineups().length);
        for (int i = 0; i < minPlayers; i++) {
            view.findViewById(headToHeadContainers[i]).setVisibility(View.VISIBLE);

            // The same id is looked up again after inflation, so each player stub must inflate to
            // a view that keeps that id.
            inflateViewStubIfNeeded(view, gameRoleStats1playerTeam1[i], 0);
            bindStatsView(view.findViewById(gameRoleStats1playerTeam1[i]), gameRoleStats1[i], color1);

            inflateViewStubIfNeeded(view, gameRoleStats1playerTeam2[i], 0);
            bindStatsView(view.findViewById(gameRoleStats1playerTeam2[i]), gameRoleStats2[i], color2);
        }
    }

    protected abstract void bindStatsView(View view, PlayerGameRecord gameRoleStat, @ColorInt int color);

    protected void loadPlayerImage(View view, Player player) {
        // A null player leaves the image unchanged, as a null team does in loadTeamLogo.
        if (player != null) {
            ((RoundedImageView) view.findViewById(R.id.img_player)).loadBestFit(player.headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
        }
    }

    protected void loadTeamLogo(View view, Team team) {
        if (team != null) {
            ((RoundedImageView) view.findViewById(R.id.img_team_logo)).loadBestFit(team.getLogo(), Logo.PLACEHOLDER, Logo.ERROR);
        }
    }

    /**
     * slot itself must be non-null. An empty slot gets the empty border, a cleared background and
     * a transparent item image; a filled slot loads its icon with placeholder and error images and
     * becomes clickable.
     */
    protected void setupItemSlot(ImageView borderImg, BestFitImageView itemImg, final ItemSlot slot) {
        if (slot.item != null) {
            borderImg.setImageResource(R.drawable.item_border);
            itemImg.loadBestFit(slot.item.icon,
                    Item.Icon.PLACEHOLDER,
                    Item.Icon.ERROR);
            setItemSlotOnClickListener(itemImg, slot);
        } else {
            borderImg.setImageResource(R.drawable.item_border_empty);
            borderImg.setBackgroundColor(Color.TRANSPARENT);
            itemImg.setImageResource(android.R.color.transparent);
        }
    }

    /**
     * Sets up the item slots of a hero
     *
     * @param view      - root view
     * @param itemSlots - listing of all item slots (storage or active)
     * @param itemIds   - int[] pair of border image and inner item image
     */
    protected void bindHeroItemSlots(View view, ItemSlot[] itemSlots, int[][] itemIds) {
        // itemIds is indexed by slot position and needs one {border, item} pair per slot; e.g. 6
        // slots read itemIds[0] to itemIds[5].
        for (int index = 0; index < itemSlots.length; index++) {
            ImageView borderImageView = (ImageView) view.findViewById(itemIds[index][0]);//border
            BestFitImageView heroImageView = (BestFitImageView) view.findViewById(itemIds[index][1]);//item
            setupItemSlot(borderImageView, heroImageView, itemSlots[index]);
        }
    }

    protected void setOnClickListener(View view, final Player player) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(PlayerActivity.getIntent(getContext(), player.getSlug(), String.valueOf(player.id), player.getLocalizedInGameName()));
            }
        });
    }

    protected void setItemSlotOnClickListener(View view, final ItemSlot itemSlot) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only filled slots get this listener; it opens ItemInfoActivity with the slot's
                // slug and its item.
                getContext().startActivity(ItemInfoActivity.getIntent(getContext(), itemSlot.getSlug(), itemSlot.item));
            }
        });
    }

    @Override
    protected void showSelectedGame(View view, Game selectedGame) {
        // The game view must be inflated and visible before the subclass fills it.
        setupSelectedGameView(view);
        showInAndPostGame(selectedGame);
    }

    protected abstract void showInAndPostGame(Game game);


    @LayoutRes
    protected abstract int getGameOpenedLayoutRes();

    @Override
    protected abstract int getGameViewResourceId();

    protected void createAndShowDialog(Context context, View abilitiesInfoView) {
        // Each call builds a new dialog whose whole content is the given view.
        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(context);
        dialog.setContentView(abilitiesInfoView);
        dialog.show();
    }

    private static final String ABILITY = "ability";

    protected void setupAbility(ViewGroup viewGroup, PlayerAbilityLevel upgrade, int max_level) {
        ((BestFitImageView) viewGroup.findViewById(R.id.img_ability)).loadBestFit(upgrade.getAbility().icon, Ability.Icon.PLACEHOLDER, Ability.Icon.ERROR);
        ArrayList<View> viewArrayList = new ArrayList<>();
        View view;
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            view = viewGroup.getChildAt(index);
            // Only children tagged with the string "ability", in any case, count as level markers;
            // they are reset to charcoal grey and collected in child order.
            if (view.getTag() instanceof String && ((String) view.getTag()).equalsIgnoreCase(ABILITY)) {
                view.setBackgroundColor(getColor(R.color.charcoal_grey));
                viewArrayList.add(view);
            }
        }

        // Levels are 1-based, so level 3 colours the third marker. Levels above max_level are
        // skipped, and there must be at least as many markers as the highest level shown.
        for (int level : upgrade.levels) {
            if (level <= max_level) {
                // The colour is a hex string without alpha; e.g. "3A7BD5" parses to 0x3A7BD5, and
                // adding 0xFF000000 gives 0xFF3A7BD5.
                viewArrayList.get(level - 1).setBackgroundColor(Integer.parseInt(upgrade.getAbility().colour, 16) + 0xFF000000); // Adds an opaque alpha channel
            }
        }
    }
}
