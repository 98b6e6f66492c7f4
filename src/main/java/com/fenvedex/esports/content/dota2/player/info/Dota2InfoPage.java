/*
 * Builds the stat table for the Dota 2 player info page, for the current competition. Four rows
 * (average KDA, kills, deaths and assists) are first filled with a dash. The player's leader
 * entries for that competition then overwrite the matching rows with their formatted values.
 */
package com.fenvedex.esports.content.dota2.player.info;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.player.PlayerPageDescriptor;
import com.fenvedex.esports.content.common.player.info.InfoPage;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;

import java.util.LinkedHashMap;

public class Dota2InfoPage extends InfoPage<Dota2Player> {
    public static Dota2InfoPage newInstance(PlayerPageDescriptor desc) {
        // The player id is passed as a string, after the slug and the competition.
        return (Dota2InfoPage) new Dota2InfoPage().withArgs(desc.player.getSlug(), desc.competition, String.valueOf(desc.player.id));
    }

    @Override
    protected LinkedHashMap<String, String> getCompetitionStats() {
        Competition currentComp = getCompetition();
        // A LinkedHashMap keeps rows in insertion order, so the four placeholders fix the display
        // order even when a later put replaces a value.
        LinkedHashMap<String, String> stats = new LinkedHashMap<>();
        stats.put(getString(R.string.lol_layout_content_info_avg_kda), "-");
        stats.put(getString( R.string.lol_kills), "-");
        stats.put(getString(R.string.lol_deaths), "-");
        stats.put(getString(R.string.lol_assists), "-");
        for (Dota2Leader leader : getPlayer().getLeaders()) {
            // Leaders from other competitions are skipped. A category outside the four cases
            // matches no case and leaves its row as a dash. If two leaders share a category, the
            // later one in the list wins.
            if (leader.competition.id == currentComp.id) {
                switch (leader.getCategory()) {
                    case KDA_RATIO:
                        stats.put(getString(R.string.lol_layout_content_info_avg_kda), leader.formatted_stat);
                        break;
                    case AVG_KILLS:
                        stats.put(getString(R.string.lol_kills), leader.formatted_stat);
                        break;
                    case AVG_DEATHS:
                        stats.put(getString(R.string.lol_deaths), leader.formatted_stat);
                        break;
                    case AVG_ASSISTS:
                        stats.put(getString(R.string.lol_assists), leader.formatted_stat);
                        break;
                }
            }
        }
        return stats;
    }
}
