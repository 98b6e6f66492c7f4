/*
 * Turns an array of followed matches into a grouped ListView: one header for each esport name, in
 * sorted order, with that esport's matches under it, inset dividers between matches and a full
 * divider closing each group. presentData builds the flat row list and passes it to the base
 * adapter with setDataList. getItemViewType and getView then map each row object back to a layout
 * by its class. Taps on a match row go to the Listener that the fragment supplies.
 */
package com.fenvedex.esports.menu.subscribed.matches;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.SubscribedMatch;
import com.fenvedex.framework.android.adapter.BaseListAdapter;
import com.fenvedex.framework.android.view.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SubscribedMatchesPresenter extends BaseListAdapter {

    /**
     * Receives taps on match rows; it is set once, in the constructor.
     */
    private Listener listener;

    public SubscribedMatchesPresenter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    public View createView() {
        // The list is inflated without a parent and the presenter sets itself as the list's
        // adapter, so the caller gets a view that is ready to place.
        ListView listview = (ListView) inflater.inflate(R.layout.content_subscribed, null);
        listview.setAdapter(this);
        return listview;
    }

    public boolean presentData(SubscribedMatch[] matches) {

        boolean hasData;
        // For an empty array the data list is not replaced, so the adapter keeps the rows it
        // already had, and the false result tells the caller to show its no-content message.
        if(matches.length == 0) {
            hasData = false;
        } else {
            List<String> esportTypes = new ArrayList<>();
            HashMap<String, ArrayList<SubscribedMatch>> hashMap = new HashMap<>();

            // Groups matches by esport_full_name: esportTypes holds each name once, and each map
            // entry keeps its matches in input order.
            for (SubscribedMatch match : matches) {
                if (!esportTypes.contains(match.esport_full_name)) {
                    esportTypes.add(match.esport_full_name);
                    hashMap.put(match.esport_full_name, new ArrayList<SubscribedMatch>());
                    hashMap.get(match.esport_full_name).add(match);
                } else {
                    hashMap.get(match.esport_full_name).add(match);
                }
            }

            // Group names are sorted in natural String order, which is case-sensitive, but matches
            // inside a group keep their input order. Example: inputs A (esport Y), B (X), C (Y)
            // give Header X, B, FullDivider, Header Y, A, InsetDivider, C, FullDivider.
            Collections.sort(esportTypes);
            List dataList = new ArrayList<>();
            for (String esportType : esportTypes) {
                dataList.add(new BaseListAdapter.Header(esportType));
                for (int x = 0; x < hashMap.get(esportType).size(); x++) {
                    dataList.add(hashMap.get(esportType).get(x));
                    // An inset divider goes only between two matches of the same group and never
                    // after the last one, which gets the full divider instead.
                    if (x < hashMap.get(esportType).size() - 1) {
                        dataList.add(new BaseListAdapter.InsetDivider());
                    }
                }
                dataList.add(new BaseListAdapter.FullDivider());
            }

            setDataList(dataList);
            hasData = true;
        }
        return hasData;
    }

    /**
     * These values must stay from 0 to getViewTypeCount() - 1, because ListView uses them to
     * decide which recycled views can be reused for a row.
     */
    private static final int VTYPE_MATCH = 0;
    private static final int VTYPE_GROUP_HEADER = 1;
    private static final int VTYPE_FULL_DIVIDER = 2;
    private static final int VTYPE_INSET_DIVIDER = 3;

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        int vType;
        Object item = getItem(position);
        if (item instanceof SubscribedMatch) {
            vType = VTYPE_MATCH;
        } else if (item instanceof Header) {
            vType = VTYPE_GROUP_HEADER;
        } else if (item instanceof FullDivider) {
            vType = VTYPE_FULL_DIVIDER;
        } else if (item instanceof InsetDivider) {
            vType = VTYPE_INSET_DIVIDER;
        } else {
            // Any row object other than the four known kinds fails here, and getView fails the
            // same way, so a new row kind needs both methods and the type count changed.
            throw new RuntimeException("invalid getItemViewType() in " + getClass().getSimpleName() + " for item #" + position);
        }
        return vType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        Object item = getItem(position);
        if (item instanceof SubscribedMatch) {
            // Each row kind has its own view type, so the convertView that ListView passes in
            // comes from a row of the same kind.
            itemView = reuseView(R.layout.item_row_subscribed_match, convertView, parent);
            SubscribedMatch matchItem = (SubscribedMatch) item;
            presentMatchItem(itemView, matchItem);
        } else if (item instanceof Header) {
            itemView = reuseView(R.layout.item_row_subscribed_header, convertView, parent);
            Header header = (Header) item;
            TextView tv = ViewFinder.byId(itemView, R.id.txt_title);
            tv.setText(header.groupLabel);
        } else if (item instanceof FullDivider) {
            itemView = reuseView(R.layout.layout_divider, convertView, parent);
        } else if (item instanceof InsetDivider) {
            itemView = reuseView(R.layout.item_row_subscribed_match_inset_divider, convertView, parent);
        } else {
            throw new RuntimeException("invalid getItemViewType() in " + getClass().getSimpleName() + " for item #" + position);
        }
        return itemView;
    }

    private void presentMatchItem(View itemView, final SubscribedMatch match) {

        // Example: competition_label "Cup", team1_short_name "AAA" and team2_short_name "BBB" give
        // "Cup AAA vs BBB".
        String matchName = match.competition_label + " " + match.team1_short_name + " vs " + match.team2_short_name;

        TextView tempTxt = ViewFinder.byId(itemView, R.id.txt_match_name);
        tempTxt.setText(matchName);

        // A new listener is set on every bind and replaces the one left on a recycled row, so a
        // tap always reports the match that the row now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMatchClicked(match);
            }
        });

    }

    public interface Listener {
        void onMatchClicked(SubscribedMatch match);
    }
}
