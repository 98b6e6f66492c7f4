/*
 * Player screen that can be launched either with a full entity or with just a slug, id and name.
 * In both cases the player is requested by the slug and id the base activity reads back, and a
 * silhouette drawable serves as the placeholder.
 */
package com.fenvedex.esports.content.common.commonentity;

import android.content.Context;
import android.content.Intent;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.CommonPlayer;
import com.fenvedex.esports.content.common.network.request.PlayerRequest;
import com.fenvedex.esports.network.Entity;

public class CommonPlayerActivity extends CommonEntityActivity<CommonPlayer> {
    public static Intent getIntent(Context context, Entity entity) {
        Intent intent = new Intent(context, CommonPlayerActivity.class);
        setFullExtra(intent, entity);
        return intent;
    }

    /**
     * Partial data version
     */

    public static Intent getIntent(Context context, String slug, String playerId, String playerName) {
        Intent intent = new Intent(context, CommonPlayerActivity.class);
        setPartialExtras(intent, slug, playerId, playerName);
        return intent;
    }

    @Override
    protected PlayerRequest<CommonPlayer> constructEntityRequest() {
        // Typed to CommonPlayer so the response matches the activity's entity type.
        return new PlayerRequest<>(getSlug(), getEntityId());
    }

    @Override
    protected int getPlaceholder() {
        return R.drawable.ic_silhouette;
    }
}
