/*
 * Opponent screen: the intent carries the full entity, the opponent is requested again by slug and
 * id, and a silhouette drawable serves as the placeholder image.
 */
package com.fenvedex.esports.content.common.commonentity;

import android.content.Context;
import android.content.Intent;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.CommonOpponent;
import com.fenvedex.esports.content.common.network.request.OpponentRequest;
import com.fenvedex.esports.network.Entity;

public class CommonOpponentActivity extends CommonEntityActivity<CommonOpponent> {
    public static Intent getIntent(Context context, Entity entity) {
        Intent intent = new Intent(context, CommonOpponentActivity.class);
        // Only the full-entity launch exists here, while the player and team screens also accept
        // slug, id and name.
        setFullExtra(intent, entity);
        return intent;
    }

    @Override
    protected OpponentRequest constructEntityRequest() {
        return new OpponentRequest(getSlug(), getEntityId());
    }

    @Override
    protected int getPlaceholder() {
        return R.drawable.ic_silhouette;
    }
}
