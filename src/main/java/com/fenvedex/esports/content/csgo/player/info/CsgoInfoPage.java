/*
 * Builds the info tab for a Csgo player: newInstance packs the descriptor's slug, competition and
 * player id into fragment arguments, and getCompetitionStats produces an ordered label-to-value
 * map of four averages for the current competition, taken from the player's leader entries.
 */
package com.fenvedex.esports.content.csgo.player.info;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.player.PlayerPageDescriptor;
import com.fenvedex.esports.content.common.player.info.InfoPage;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;

import java.util.LinkedHashMap;

public class CsgoInfoPage extends InfoPage<CsgoPlayer>  {

    public static CsgoInfoPage newInstance(final PlayerPageDescriptor desc) {
        // The player id is passed as a String, and the cast succeeds only if withArgs returns the
        // fragment it was called on.
        return (CsgoInfoPage) new CsgoInfoPage()
                .withArgs(desc.player.getSlug(), desc.competition, String.valueOf(desc.player.id));
    }

    @Override
    protected LinkedHashMap<String, String> getCompetitionStats() {
        Competition currentComp = getCompetition();
        // LinkedHashMap keeps the seeding order below, and a later put on an existing key replaces
        // the value without moving it, so the four rows always keep this order.
        LinkedHashMap<String, String> stats = new LinkedHashMap<>();

        // Placeholders shown until a matching leader entry replaces them
        stats.put(getString(R.string.csgo_layout_content_info_avg_kdr), "-");
        stats.put(getString(R.string.csgo_kills), "-");
        stats.put(getString(R.string.csgo_deaths), "-");
        stats.put(getString(R.string.csgo_assists), "-");

        for (CsgoLeader leader : getPlayer().getLeaders()) {
            // Example: with current competition id 5, an AVG_KILLS leader for competition 5 with
            // formatted_stat "21.3" turns the kills row from "-" into "21.3"; other competitions
            // and categories are ignored, and a repeated category keeps the last one seen.
            if (leader.competition.id == currentComp.id) {
                switch (leader.getCategory()) {
                    case KD_RATIO:
                        stats.put(getString(R.string.csgo_layout_content_info_avg_kdr), leader.formatted_stat);
                        break;

                    case AVG_KILLS:
                        stats.put(getString(R.string.csgo_kills), leader.formatted_stat);
                        break;

                    case AVG_DEATHS:
                        stats.put(getString(R.string.csgo_deaths), leader.formatted_stat);
                        break;

                    case AVG_ASSISTS:
                        stats.put(getString(R.string.csgo_assists), leader.formatted_stat);
                        break;

                    default:
                        break;
                }
            }
        }

        return stats;
    }
}
