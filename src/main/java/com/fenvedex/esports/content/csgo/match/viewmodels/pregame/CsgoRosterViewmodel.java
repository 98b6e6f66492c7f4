/*
 * Roster viewmodel for CS matches that differs from the common one only in the stat order it
 * supplies.
 */
package com.fenvedex.esports.content.csgo.match.viewmodels.pregame;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonRosterViewmodel;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.MatchLineup;
import com.fenvedex.esports.content.common.network.model.Team;

public class CsgoRosterViewmodel extends CommonRosterViewmodel {

    public CsgoRosterViewmodel(@NonNull final Context context,
                               final Team team,
                               final MatchLineup[] lineups,
                               final Competition competition) {
        super(context, team, lineups, competition);
    }

    @Override
    protected int[] getStatOrder() {
        // A new array on each call; compared with 0, 1, 2, 3, the last two indices are swapped.
        return new int[]{0, 1, 3, 2};
    }
}
