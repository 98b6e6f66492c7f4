/*
 * Team screen with the same two launch forms as the player screen: a full entity, or slug, id and
 * name. It requests the team by slug and id and uses the logo placeholder rather than a
 * silhouette.
 */
package com.fenvedex.esports.content.common.commonentity;

import android.content.Context;
import android.content.Intent;

import com.fenvedex.esports.content.common.network.model.CommonTeam;
import com.fenvedex.esports.content.common.network.request.TeamRequest;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.esports.network.model.Logo;

public class CommonTeamActivity extends CommonEntityActivity<CommonTeam> {
    public static Intent getIntent(Context context, Entity entity) {
        Intent intent = new Intent(context, CommonTeamActivity.class);
        setFullExtra(intent, entity);
        return intent;
    }

    /**
     * Partial data version
     */

    public static Intent getIntent(Context context, String slug, String teamId, String teamName) {
        Intent intent = new Intent(context, CommonTeamActivity.class);
        setPartialExtras(intent, slug, teamId, teamName);
        return intent;
    }

    @Override
    protected TeamRequest<CommonTeam> constructEntityRequest() {
        // Typed to CommonTeam so the response matches the activity's entity type.
        return new TeamRequest<>(getSlug(), getEntityId());
    }

    @Override
    protected int getPlaceholder() {
        return Logo.PLACEHOLDER;
    }
}
