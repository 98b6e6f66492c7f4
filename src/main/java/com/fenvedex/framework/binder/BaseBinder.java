/*
 * Picks the view binder that fills a list row, keyed by the layout resource id of that row. Each
 * call to getBinder builds a new binder object, so callers never share an instance. Ids without a
 * case yield null, which callers must check for. Subclasses inherit this mapping along with the
 * slug given at construction.
 */
package com.fenvedex.framework.binder;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.brackets.group.GroupStageBinder;
import com.fenvedex.esports.content.common.brackets.group.GroupStageHeaderPointsBinder;
import com.fenvedex.esports.content.common.brackets.group.GroupStageHeaderWinsBinder;
import com.fenvedex.esports.content.common.leaders.LeadersBinder;
import com.fenvedex.esports.content.common.leaders.LeadersHeaderBinder;
import com.fenvedex.esports.content.common.scores.ScoreCardBinder;
import com.fenvedex.esports.content.common.standings.StandingsBinder;
import com.fenvedex.esports.content.common.standings.StandingsHeaderBinder;
import com.fenvedex.esports.content.common.team.info.TeamInfoScoresBinder;
import com.fenvedex.esports.content.common.team.info.TeamInfoStatsBinder;
import com.fenvedex.esports.content.common.team.roster.TeamRosterBinder;
import com.fenvedex.esports.content.common.team.roster.TeamRosterHeaderBinder;
import com.fenvedex.esports.content.common.team.schedule.TeamScheduleBinder;
import com.fenvedex.esports.content.common.team.schedule.TeamScheduleHeaderBinder;

public class BaseBinder {

    /**
     * Protected and final: set once by the constructor and readable by subclasses.
     */
    protected final String slug;

    public BaseBinder(String slug) {
        this.slug = slug;
    }

    /**
     * Returns a new binder for a known layout id and null for every other id, for example an id of
     * 0. Each case maps one layout to one binder type, and header layouts such as the roster
     * header get their own binder, separate from the row binder.
     */
    public ViewBinder getBinder(int id) {
        ViewBinder binder = null;
        // Java requires each case label to be a constant expression, so each R.layout id used here
        // must be one. A new layout needs its own case here, or getBinder returns null for it.
        switch (id) {
            case R.layout.item_row_roster:
                binder = new TeamRosterBinder();
                break;
            case R.layout.common_item_row_roster_header:
                binder = new TeamRosterHeaderBinder();
                break;
            case R.layout.item_row_schedule:
                binder = new TeamScheduleBinder();
                break;
            case R.layout.item_row_leader:
                binder = new LeadersBinder();
                break;
            case R.layout.item_row_schedule_common_header:
                binder = new TeamScheduleHeaderBinder();
                break;
            case R.layout.item_row_leader_header:
                binder = new LeadersHeaderBinder();
                break;
            case R.layout.common_item_row_standings_header:
                binder = new StandingsHeaderBinder();
                break;
            case R.layout.common_team_info_scores_card:
                binder = new TeamInfoScoresBinder();
                break;
            case R.layout.common_item_row_standings:
                binder = new StandingsBinder();
                break;
            case R.layout.common_esport_scores_card:
                binder = new ScoreCardBinder();
                break;
            case R.layout.common_team_info_stats_card:
                binder = new TeamInfoStatsBinder();
                break;
            // HeaderBinder has no import, so it resolves from this class's own package.
            case R.layout.common_header_item_row:
                binder = new HeaderBinder();
                break;
            case R.layout.bracket_group_stage_card:
                binder = new GroupStageBinder();
                break;
            case R.layout.bracket_group_stage_points_header:
                binder = new GroupStageHeaderPointsBinder();
                break;
            case R.layout.bracket_group_stage_wins_header:
                binder = new GroupStageHeaderWinsBinder();
                break;
        }
        // Stays null when no case matched, since the switch has no default.
        return binder;
    }
}
