/*
 * Pager adapter for player tabs that hands fragment creation to a PlayerConfig. With the first
 * constructor the config is fixed up front. With the second it is null, and createFragment looks
 * the config up from each descriptor's player slug. The nested descriptor classes build pages from
 * a title resource id and a competition name instead of a Competition model.
 */
package com.fenvedex.esports.content.common.player;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;

import java.util.List;

public class PlayerPagerAdapter extends BasePagerAdapter<BaseRefreshableFragment> {
    private final PlayerConfig config;

    public PlayerPagerAdapter(PlayerConfig config, FragmentManager fm, List<com.fenvedex.esports.content.common.player.PlayerPageDescriptor> descriptors) {
        super(fm, descriptors);
        this.config = config;
    }

    // Pages of a PlayerPager; the pages a subclass doesn't create come from the player's esport config
    public PlayerPagerAdapter(FragmentManager fm, List<? extends PageDescriptor> descriptors) {
        super(fm, descriptors);
        this.config = null;
    }

    @Override
    protected BaseRefreshableFragment createFragment(PageDescriptor descriptor) {
        // The fully qualified name is needed because the nested PlayerPageDescriptor shadows the
        // top-level one inside this file; every descriptor given to this adapter must be a
        // top-level PlayerPageDescriptor or a subclass, or the cast throws.
        com.fenvedex.esports.content.common.player.PlayerPageDescriptor pd = (com.fenvedex.esports.content.common.player.PlayerPageDescriptor) descriptor;
        return (config != null ? config : Find.bySlug(pd.player.getSlug()).getPlayerConfig()).createFragment(pd);
    }

    public static class PlayerPageDescriptor extends com.fenvedex.esports.content.common.player.PlayerPageDescriptor {
        public String competitionName;

        PlayerPageDescriptor(Type type, int titleId, Player player, String competitionName) {
            // The competition model is always null here and only the name is kept; the base
            // class's parceling writes type, title, player and competition, not competitionName.
            super(type, ScoreApplication.getGraph().getAppContext().getString(titleId), player, null);
            this.competitionName = competitionName;
        }
    }

    public static class InfoPageDescriptor extends PlayerPageDescriptor {
        public InfoPageDescriptor(Player player, String competitionName) {
            super(Type.INFO, R.string.common_player_page_title_info, player, competitionName);
        }
    }

    public static class StatsPageDescriptor extends PlayerPageDescriptor {
        public StatsPageDescriptor(Player player, String competitionName) {
            super(Type.STATS, R.string.common_player_page_title_stats, player, competitionName);
        }
    }

    public static class NewsPageDescriptor extends PlayerPageDescriptor {
        public NewsPageDescriptor(Player player, String competitionName) {
            super(Type.NEWS, R.string.common_player_page_title_news, player, competitionName);
        }
    }
}
