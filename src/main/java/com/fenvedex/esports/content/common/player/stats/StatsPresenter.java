/*
 * List adapter for player stats that flattens the records into one list of rows: a header, the
 * records separated by inset dividers, then one closing full divider. getItemViewType and getView
 * both dispatch on each item's class in the same order, mapping record, header, full divider and
 * inset divider to types 0 to 3. Subclasses draw the record, header and inset-divider rows, while
 * the full divider reuses a shared layout. createView inflates the list and attaches this adapter.
 * The listener is kept for subclasses to report match clicks.
 */
package com.fenvedex.esports.content.common.player.stats;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.framework.android.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for Player Stats presenter.
 */
public abstract class StatsPresenter extends BaseListAdapter {
    protected Listener listener;

    public StatsPresenter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    public View createView(ViewGroup container) {
        ListView listview = (ListView) inflater.inflate(R.layout.content_stat, container, false);
        listview.setAdapter(this);
        return listview;
    }

    /**
     * Populates the adapter with a header, the player game records and dividers
     *
     * @param playerGameRecords
     * @return false if there are no records to show
     */
    public boolean presentData(PlayerGameRecord[] playerGameRecords) {

        // An empty array returns false and leaves the previous list in place; the array itself
        // must be non-null.
        if (playerGameRecords.length == 0) {
            return false;
        }

        List<Object> modelList = new ArrayList<>();
        modelList.add(new Header());
        // add Records
        for (int i = 0; i < playerGameRecords.length; i++) {
            modelList.add(playerGameRecords[i]);
            // No inset divider follows the last record; e.g. 3 records give header, R, D, R, D, R,
            // full divider, which is 7 rows.
            if (i + 1 != playerGameRecords.length) {
                modelList.add(new InsetDivider());
            }
        }
        modelList.add(new FullDivider());

        setDataList(modelList);
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof PlayerGameRecord) {
            return 0;
        } else if (item instanceof Header) {
            return 1;
        } else if (item instanceof FullDivider) {
            return 2;
        } else if (item instanceof InsetDivider) {
            return 3;
        } else {
            // Anything else falls back to the base adapter's type.
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        // return custom view count
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final Object item = getItem(position);
        if (item instanceof PlayerGameRecord) {
            PlayerGameRecord playerGameRecord = (PlayerGameRecord) item;
            view = presentRecordItem(convertView, parent, playerGameRecord);
        } else if (item instanceof Header) {
            view = presentHeaderItem(convertView, parent);
        } else if (item instanceof FullDivider) {
            view = reuseView(R.layout.layout_divider, convertView, parent);
        } else if (item instanceof InsetDivider) {
            view = presentInsetDividerItem(convertView, parent);
        } else {
            view = super.getView(position, convertView, parent);
        }

        return view;
    }

    protected abstract View presentInsetDividerItem(View convertView, ViewGroup parent);

    protected abstract View presentHeaderItem(View convertView, ViewGroup parent);

    protected abstract View presentRecordItem(View convertView, ViewGroup parent, PlayerGameRecord playerGameRecord);

    // Callbacks for user interactions
    public interface Listener<T extends Match> {
        void onMatchClicked(T data);
    }
}
