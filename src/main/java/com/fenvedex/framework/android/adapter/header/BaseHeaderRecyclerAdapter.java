/*
 * Flattens a list of sections into one ordered row list for the inherited setItems, each header
 * followed by its items and tagged with a view type, so a recycler can show headed groups. It also
 * colours a text view by whether something is followed.
 */
package com.fenvedex.framework.android.adapter.header;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenvedex.esports.R;

import com.fenvedex.recycler.AbsHeaderRecyclerAdapter;
import com.fenvedex.recycler.ItemWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHeaderRecyclerAdapter<NormalItem, HeaderViewHolder extends RecyclerView.ViewHolder, NormalViewHolder extends RecyclerView.ViewHolder> extends AbsHeaderRecyclerAdapter<Header, NormalItem, HeaderViewHolder, NormalViewHolder> {

    @SuppressWarnings("unused")
    public void setSections(List<Section<NormalItem>> sections) {
        final ArrayList<ItemWrapper> items = new ArrayList<>();
        // Sections keep their order. For section A with items a1 and a2, then B with b1, the rows
        // are A(0), a1(1), a2(1), B(0), b1(1).
        for (Section<NormalItem> section : sections) {
            // view type 0 marks a header row, 1 a normal item row
            items.add(new ItemWrapper(section.getHeader(), 0));
            for (NormalItem item : section.getItems()) {
                items.add(new ItemWrapper(item, 1));
            }
        }
        setItems(items);
    }

    protected void followColor(TextView view, boolean isFollowed) {
        // Followed text gets the followed colour resource and all other text gets white.
        // ContextCompat resolves the chosen resource id into a colour int for setTextColor.
        final int colorId = isFollowed ? R.color.followed : R.color.white;
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorId));
    }

}
