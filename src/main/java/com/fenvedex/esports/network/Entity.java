package com.fenvedex.esports.network;

import android.content.Context;
import android.content.Intent;

import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.framework.android.view.BestFitImageView;

/**
 * A followable team, player or opponent that takes part in matches.
 */
public abstract class Entity extends FollowableModel {

    public abstract BestFitImageView.BestFit getImage();

    public abstract Intent getIntent(Context context, Match match);

    public abstract String getLocalizedName();

    public abstract String getRawName();

    public Standing[] getStandings() {
        return null;
    }

    public abstract boolean hasStats();

    public abstract GroupedMatchesRequest constructGroupedMatchesRequest(String divisionId, String entityId);
}
