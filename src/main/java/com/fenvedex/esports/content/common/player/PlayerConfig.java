/*
 * Abstract per-esport player configuration that lists the pages a player screen shows and creates
 * the fragment for each page descriptor; subclasses supply the game-records Parcelable creator and
 * can override either step.
 */
package com.fenvedex.esports.content.common.player;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.player.stats.PlayerStatsPage;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class PlayerConfig {

    /**
     * Page configurations for a player
     *
     * @return - A list of {@link PlayerPageDescriptor}
     */
    public List<PlayerPageDescriptor> getPageDescriptors(Player player, Competition competition) {
        // Insertion order is the tab order: info, then stats, then news.
        final List<PlayerPageDescriptor> pageDescriptors = new ArrayList<>();
        pageDescriptors.add(PlayerPageDescriptor.info(player, competition));
        pageDescriptors.add(PlayerPageDescriptor.stats(player, competition));
        pageDescriptors.add(PlayerPageDescriptor.news(player, competition));
        return pageDescriptors;
    }

    public abstract Parcelable.Creator getPlayerGameRecordsCreator();

    public BaseRefreshableFragment createFragment(PlayerPageDescriptor pd) {
        BaseRefreshableFragment frag;
        // NEWS needs only the player while STATS takes the whole descriptor; INFO falls to the
        // default branch and yields null unless a subclass overrides this method.
        switch (pd.type) {
            case NEWS:
                frag = PlayerNewsPage.newInstance(pd.player);
                break;
            case STATS:
                frag = PlayerStatsPage.newInstance(pd);
                break;
            default:
                frag = null;
                break;
        }
        return frag;
    }
}
