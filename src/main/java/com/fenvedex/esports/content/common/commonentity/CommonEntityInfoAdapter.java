/*
 * Renders the entity info list, where every row, whatever its view type, is created and bound by
 * the score-card binder registered for the slug.
 */
package com.fenvedex.esports.content.common.commonentity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.entity.EntityInfoAdapter;
import com.fenvedex.esports.content.common.team.info.TeamInfoAdapter;

public class CommonEntityInfoAdapter extends EntityInfoAdapter {
    /**
     * Binder for the score card layout, looked up once per adapter from the slug's binder set.
     */
    private final ViewBinder<TeamInfoAdapter.TeamInfoMatch, RecyclerView.ViewHolder> scoreBinder;

    public CommonEntityInfoAdapter(String slug) {
        scoreBinder = Find.bySlug(slug).getViewBinders().getBinder(R.layout.common_team_info_scores_card);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return scoreBinder.onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each item is cast to TeamInfoMatch, so any other item type throws ClassCastException
        // here.
        scoreBinder.onBindViewHolder(holder, (TeamInfoAdapter.TeamInfoMatch) items.get(position).getItem());
    }

    /**
     * Lets the page rebuild its rows on each presentation instead of appending to rows from an
     * earlier fetch.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
