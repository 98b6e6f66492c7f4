/*
 * Player configuration for generic esports. It offers exactly two player pages and unparcels game
 * records as the common record type.
 */
package com.fenvedex.esports.content.generic;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.common.player.PlayerConfig;
import com.fenvedex.esports.content.common.player.PlayerPageDescriptor;

import java.util.ArrayList;
import java.util.List;

public class GenericPlayerConfig extends PlayerConfig {

    @Override
    public List<PlayerPageDescriptor> getPageDescriptors(Player player, Competition competition) {
        // Callers get the stats page first and the news page second; no info page is included, so
        // the info fragment path is never requested here.
        final List<PlayerPageDescriptor> pageDescriptors = new ArrayList<>();
        pageDescriptors.add(PlayerPageDescriptor.stats(player, competition));
        pageDescriptors.add(PlayerPageDescriptor.news(player, competition));
        return pageDescriptors;
    }

    @Override
    public Parcelable.Creator getPlayerGameRecordsCreator() {
        return PlayerGameRecord.CREATOR;
    }
}
