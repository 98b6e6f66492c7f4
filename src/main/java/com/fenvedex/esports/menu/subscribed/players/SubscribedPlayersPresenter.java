/*
 * Builds a ListView of followed players grouped by esport: a header for each esport name in sorted
 * order, the players of that esport beneath it, inset dividers between players and a full divider
 * ending each group. presentData flattens these rows into one list for the base adapter.
 * getItemViewType and getView then pick a layout for each row by its class. Each player row shows
 * a headshot or a silhouette, the in-game name, the position and a star set by the player's
 * subscription state, and a tap on the row is passed to the Listener.
 */
package com.fenvedex.esports.menu.subscribed.players;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.SubscribedPlayer;
import com.fenvedex.framework.android.adapter.BaseListAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.android.view.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SubscribedPlayersPresenter extends BaseListAdapter {

    /**
     * Receives taps on player rows; the fragment supplies it through the constructor.
     */
    private Listener listener;

    public SubscribedPlayersPresenter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    public View createView() {
        // Inflated without a parent; the presenter becomes the list's adapter before the view is
        // returned.
        ListView listview = (ListView) inflater.inflate(R.layout.content_subscribed, null);
        listview.setAdapter(this);
        return listview;
    }

    public boolean presentData(SubscribedPlayer[] players) {

        boolean hasData;
        // An empty array leaves the adapter's current rows untouched and returns false, so the
        // fragment shows its no-content message.
        if(players.length == 0) {
            hasData = false;
        } else {
            List<String> esportTypes = new ArrayList<>();

            HashMap<String, ArrayList<SubscribedPlayer>> hashMap = new HashMap<>();


            // Each esport name is added to esportTypes only once; the map collects that esport's
            // players in the order they arrived.
            for (SubscribedPlayer player : players) {
                if (!esportTypes.contains(player.esport_full_name)) {
                    esportTypes.add(player.esport_full_name);
                    hashMap.put(player.esport_full_name, new ArrayList<SubscribedPlayer>());
                    hashMap.get(player.esport_full_name).add(player);
                } else {
                    hashMap.get(player.esport_full_name).add(player);
                }
            }

            // Names are sorted in case-sensitive String order, while players keep their input
            // order within a group. Example: P1 (esport Y), P2 (X) and P3 (Y) give Header X, P2,
            // FullDivider, Header Y, P1, InsetDivider, P3, FullDivider.
            Collections.sort(esportTypes);
            List dataList = new ArrayList<>();
            for (String esportType : esportTypes) {
                dataList.add(new BaseListAdapter.Header(esportType));
                for (int x = 0; x < hashMap.get(esportType).size(); x++) {
                    dataList.add(hashMap.get(esportType).get(x));
                    // Only players that have a later player in the same group get an inset divider
                    // after them; the group's last player is followed by the full divider.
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
     * Must stay from 0 to getViewTypeCount() - 1 so that ListView recycles each row only into a
     * row of the same kind.
     */
    private static final int VTYPE_PLAYER = 0;
    private static final int VTYPE_GROUP_HEADER = 1;
    private static final int VTYPE_FULL_DIVIDER = 2;
    private static final int VTYPE_INSET_DIVIDER = 3;
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Unlike a match list, an unknown row object is not rejected here but handed to the base
        // adapter's own view type, and getView below does the same.
        return item instanceof SubscribedPlayer ? VTYPE_PLAYER
                : item instanceof BaseListAdapter.Header ? VTYPE_GROUP_HEADER
                : item instanceof FullDivider ? VTYPE_FULL_DIVIDER
                : item instanceof InsetDivider ? VTYPE_INSET_DIVIDER : super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        Object item = getItem(position);
        if (item instanceof SubscribedPlayer) {
            // Player rows pass R.id.tag_image_loader to reuseView, and presentPlayer passes the
            // same id to loadBestFit for the headshot.
            itemView = reuseView(R.layout.item_row_subscribed_player, convertView, parent, R.id.tag_image_loader);
            SubscribedPlayer player = (SubscribedPlayer) item;
            presentPlayer(itemView, player);
        } else if (item instanceof BaseListAdapter.Header) {
            itemView = reuseView(R.layout.item_row_subscribed_header, convertView, parent);
            BaseListAdapter.Header header = (BaseListAdapter.Header) item;
            TextView tv = ViewFinder.byId(itemView, R.id.txt_title);
            tv.setText(header.groupLabel);
        } else if (item instanceof FullDivider) {
            itemView = reuseView(R.layout.layout_divider, convertView, parent);
        } else if (item instanceof InsetDivider) {
            itemView = reuseView(R.layout.item_row_subscribed_player_inset_divider, convertView, parent);
        } else {
            itemView = super.getView(position, convertView, parent);
        }
        return itemView;
    }

    private void presentPlayer(View itemView, final SubscribedPlayer player) {
        BestFitImageView iv = ViewFinder.byId(itemView, R.id.img_player);
        // The silhouette is set explicitly when there is no headshot, so a recycled row does not
        // keep the previous player's picture.
        if (player.headshot != null) {
            iv.loadBestFit(player.headshot, itemView, R.id.tag_image_loader);
        } else {
            iv.setImageResource(R.drawable.ic_silhouette);
        }

        TextView tv = ViewFinder.byId(itemView, R.id.txt_player_name);
        tv.setText(player.in_game_name);

        tv = ViewFinder.byId(itemView, R.id.txt_player_info);
        tv.setText(player.position);

        // The star is yellow when the player is subscribed and plain otherwise, and it is reset on
        // each bind, so recycled rows show the current state.
        int img = player.isSubscribed() ? R.drawable.icon_star_yellow : R.drawable.icon_star;
        ImageView ivFav = ViewFinder.byId(itemView, R.id.btn_follow);
        ivFav.setImageResource(img);

        // Setting the listener on each bind replaces the one from a recycled row, so a tap reports
        // the player the row now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onPlayerClicked(player);
            }
        });
    }

    public interface Listener {
        void onPlayerClicked(SubscribedPlayer player);
    }
}
