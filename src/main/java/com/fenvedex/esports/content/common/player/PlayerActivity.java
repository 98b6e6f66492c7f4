/*
 * Shows one player as a paged entity screen, building on EntityActivity for loading, the toolbar
 * and following. Callers build the Intent with one of the getIntent factories. These carry a full
 * Player with a bundled Competition, a slug, id and game name only, or a full Player with just a
 * competition name. onCreate restores the Competition from the Intent. initPagerAdapter asks the
 * esport's PlayerConfig, found by slug, for page descriptors built from the current entity and
 * that competition. The other overrides supply the player request, the follow dialog, keyword
 * strings and the placeholder image.
 */
package com.fenvedex.esports.content.common.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.entity.EntityActivity;
import com.fenvedex.esports.content.common.follow.dialog.EntityFollowDialog;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.request.PlayerRequest;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.response.Sideloader;

public class PlayerActivity extends EntityActivity<Player> {
    /**
     * Intent extra keys: COMPETITION holds a Sideloader bundle of the Competition model, while
     * COMPETITION_NAME holds only a plain name string, and each getIntent variant sets at most one
     * of them.
     */
    private static final String EXTRA_COMPETITION = "COMPETITION";
    private static final String EXTRA_COMPETITION_NAME = "COMPETITION_NAME";

    /**
     * Read from the Intent in onCreate and passed to the page descriptors; it is assigned only
     * after super.onCreate returns, so base-class code running inside super.onCreate still sees it
     * as null.
     */
    private Competition competition;

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        // The config is looked up by the esport slug, so each esport decides which pages a player
        // screen has.
        final PlayerConfig config = Find.bySlug(getSlug()).getPlayerConfig();
        return new PlayerPagerAdapter(config, getSupportFragmentManager(), config.getPageDescriptors(entity, competition));
    }

    public static Intent getIntent(Context ctx, Player player, Competition competition) {
        Intent i = new Intent(ctx, PlayerActivity.class);
        // SINGLE_TOP makes Android reuse an instance already on top of the task instead of
        // stacking a second player screen on it.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        setFullExtra(i, player);
        i.putExtra(EXTRA_COMPETITION, Sideloader.bundleModel(competition));
        return i;
    }

    public static Intent getIntent(Context ctx, String slug, String playerId, String playerGameName) {
        Intent i = new Intent(ctx, PlayerActivity.class);
        // Only slug, player id and game name are put in the Intent; no Player model and no
        // competition extra is set by this variant.
        setPartialExtras(i, slug, playerId, playerGameName);
        return i;
    }

    //Full player object, shown by the given PlayerActivity subclass
    public static Intent getIntent(Context ctx, Class<? extends PlayerActivity> activityClass, Player player, String competitionName) {
        Intent i = new Intent(ctx, activityClass);
        setFullExtra(i, player);
        // Here the competition travels as a name only, read back through getCompetitionName, and
        // the COMPETITION bundle extra stays unset.
        i.putExtra(EXTRA_COMPETITION_NAME, competitionName);
        return i;
    }

    protected String getPlayerId() {
        return getEntityId();
    }

    protected Player getPlayer() {
        return entity;
    }

    protected void setPlayer(Player player) {
        entity = player;
    }

    protected String getCompetitionName() {
        return getIntent().getStringExtra(EXTRA_COMPETITION_NAME);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.appbarLayout.toolbarImage.setCornerRadiusDimen(R.dimen.toolbar_image_diameter);
        competition = (Competition) Sideloader.unbundleModel(getIntent().getBundleExtra(EXTRA_COMPETITION));
    }

    @Override
    protected PlayerRequest<Player> constructEntityRequest() {
        return new PlayerRequest<>(getSlug(), getEntityId());
    }

    @Override
    protected View.OnClickListener showFollowDialogOnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EntityFollowDialog.Builder builder = new EntityFollowDialog.Builder(getSupportFragmentManager());
                // The tapped view's on-screen location is handed to the dialog as the FAB
                // location, and the base class's followStatusUpdateListener is registered as its
                // update listener.
                builder.followableModel(entity)
                       .updateListener(followStatusUpdateListener)
                       .fabLocation(UIUtils.getViewLocationOnScreen(v))
                       .parentView(binding.coordinatorContentLayout)
                       .show();
            }
        };
    }

    @Override
    protected String getTabKeyword() {
        return "Players";
    }

    @Override
    protected String getPageKeyword() {
        return "player";
    }

    @Override
    protected int getPlaceholder() {
        return R.drawable.ic_silhouette;
    }
}
