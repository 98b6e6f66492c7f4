/*
 * Turns an array of standings for one season into a single labelled section for a header-aware
 * recycler adapter, the shape StandingsPage feeds to its list. bind wraps every standing together
 * with its season, so row binders can pick columns by the season's standings type. A null or empty
 * array, or an UNKNOWN type, yields an empty section list, which leaves the adapter with no rows.
 */
package com.fenvedex.esports.content.common.standings;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.framework.android.adapter.HeaderRecyclerAdapter;
import com.fenvedex.framework.android.adapter.header.Section;

import java.util.ArrayList;
import java.util.List;

public class StandingsAdapter extends HeaderRecyclerAdapter<StandingsAdapter.StandingItem> {

    public StandingsAdapter(String slug) {
        super(slug, R.layout.common_item_row_standings,
                R.layout.common_item_row_standings_header);
    }

    /**
     * The season is only dereferenced after the empty check, so it must be non-null whenever
     * standings has entries; for example, three standings in a WINS season give one section
     * holding three items.
     */
    public void bind(final Standing[] standings, final Season season) {
        List<Section<StandingItem>> sections = new ArrayList<>();
        // Passing an empty list rather than returning early clears rows left over from an earlier
        // bind.
        if (standings == null || standings.length == 0) {
            setSections(sections);
            return;
        }

        final Season.StandingsType type = season.getStandingsType();
        if (type == Season.StandingsType.UNKNOWN) {
            setSections(sections);
            return;
        }

        final ArrayList<StandingItem> items = new ArrayList<>();
        for (Standing standing: standings) {
            items.add(new StandingItem(season, standing));

        }

        switch (type) {
            case WINS:
                // The section label is the raw standings-type string, the same kind of string
                // StandingsHeaderBinder turns back into a type with fromString.
                sections.add(new Section<StandingItem>(season.getRawStandingsType(), items));
                break;
            default:
                sections.add(new Section<StandingItem>(season.getRawStandingsType(), items));
        }

        setSections(sections);
    }

    /**
     * Pairs a standing with its season because the row binder needs the season's type to decide
     * what the record and points columns show.
     */
    public static class StandingItem {
        public final Season season;
        public final Standing standing;

        public StandingItem(Season season, Standing standing) {
            this.season = season;
            this.standing = standing;
        }
    }

}
