/*
 * Shows a player's info page for this game and adds a table of average KDA, kills, deaths and
 * assists for the current competition, taken from the player's leader entries.
 */
package com.fenvedex.esports.content.lol.player.info;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.player.PlayerPageDescriptor;
import com.fenvedex.esports.content.common.player.info.InfoPage;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;

import java.util.LinkedHashMap;

public class LolInfoPage extends InfoPage<LolPlayer> {

    public static LolInfoPage newInstance(PlayerPageDescriptor descriptor) {
        // The player id is passed as a string together with the slug and the competition.
        return (LolInfoPage) new LolInfoPage().withArgs(descriptor.player.getSlug(), descriptor.competition, String.valueOf(descriptor.player.id));
    }

    @Override
    protected LinkedHashMap<String, String> getCompetitionStats() {
        Competition competition = getCompetition();

        // LinkedHashMap keeps insertion order, and putting an existing key again replaces its
        // value without moving it, so the rows always appear in this order.
        LinkedHashMap<String, String> competitionStats = new LinkedHashMap<>();
        // Each row starts as a dash, which stays when no matching leader entry exists.
        competitionStats.put(getString(R.string.lol_layout_content_info_avg_kda), "-");
        competitionStats.put(getString(R.string.lol_kills), "-");
        competitionStats.put(getString(R.string.lol_deaths), "-");
        competitionStats.put(getString(R.string.lol_assists), "-");

        for (LolLeader leader : getPlayer().getLeaders()) {
            // Only entries for the shown competition count, and if two entries match the same
            // category the later one wins. For example, an AVG_KILLS entry with a formatted stat
            // of 3.2 turns the kills row into 3.2 while the other rows stay as dashes.
            if (leader.competition.id == competition.id) {
                switch (leader.getCategory()) {
                    case KDA_RATIO:
                        competitionStats.put(getString(R.string.lol_layout_content_info_avg_kda), leader.formatted_stat);
                        break;
                    case AVG_KILLS:
                        competitionStats.put(getString(R.string.lol_kills), leader.formatted_stat);
                        break;
                    case AVG_DEATHS:
                        competitionStats.put(getString(R.string.lol_deaths), leader.formatted_stat);
                        break;
                    case AVG_ASSISTS:
                        competitionStats.put(getString(R.string.lol_assists), leader.formatted_stat);
                        break;
                    default:
                        break;
                }
            }
        }
        return competitionStats;
    }
}
