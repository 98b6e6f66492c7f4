/*
 * Base RecyclerView adapter over a list of wrapped items, each carrying its own view type, with
 * subclasses binding the views.
 */
package com.fenvedex.esports.content.common.entity;

import android.support.v7.widget.RecyclerView;

import com.fenvedex.esports.content.common.team.info.TeamInfoAdapter;
import com.fenvedex.recycler.ItemWrapper;

import java.util.ArrayList;

public  abstract class EntityInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int SCORE_VIEW_TYPE = 0;

    protected final ArrayList<ItemWrapper> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * Null wrappers and wrappers without a match are ignored; a match is appended and announced at
     * its new last index, e.g. index 3 when the list grows to 4.
     */
    public void addMatch(TeamInfoAdapter.TeamInfoMatch teamInfoMatch) {
        if (teamInfoMatch != null && teamInfoMatch.match != null) {
            items.add(new ItemWrapper(teamInfoMatch, SCORE_VIEW_TYPE));
            notifyItemInserted(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
