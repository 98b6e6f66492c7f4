/*
 * Builds a RecyclerView list of subscribed players, grouped under one header row per esport name.
 * presentData turns a PlayerSnapshot array into rvData, a flat list that mixes String headers with
 * PlayerSnapshot rows. getItemViewType tells the two apart by runtime class. headerMap keeps each
 * esport's players so removePresentedPlayerItem can tell when a group has become empty and drop
 * its header as well. Clicks on a row go to the SubscribedPlayerListener given to the constructor,
 * and the follow-more button goes to the FollowMoreListener.
 */
package com.fenvedex.subscription;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.PlayerSnapshot;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.android.view.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * createView attaches this adapter to its own RecyclerView, and presentData must then run before
 * rvData can be read.
 */
public class SubscribedPlayersAdapterPresenter extends RecyclerView.Adapter<SubscribedPlayersAdapterPresenter.ViewHolder> {
    private static final String PLAYERS = "players";
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ROW = 1;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Maps an esport name to its players in input order. It is rebuilt by each non-empty
     * presentData and shortened by removals.
     */
    private HashMap<String, ArrayList<PlayerSnapshot>> headerMap;
    /**
     * Header strings and player rows in display order. Each header is directly followed by its
     * group's players.
     */
    private ArrayList<Object> rvData;
    private RecyclerView rvList;
    private SubscribedPlayerListener listener;
    private FollowMoreListener followListener;

    public interface SubscribedPlayerListener {
        void onPlayerClicked(PlayerSnapshot player);
    }

    public interface FollowMoreListener {
        void onMoreNewsClicked();
    }

    /**
     * One holder class serves both layouts. findViewById returns null for views the inflated
     * layout lacks, so header holders have null player fields and row holders have a null
     * headerText.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView headerText;
        public TextView playerText;
        public TextView playerInfo;
        public BestFitImageView playerImage;
        public ImageView playerFollow;
        private PlayerSnapshot player;
        public SubscribedPlayerListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.txt_title);
            playerText = (TextView) itemView.findViewById(R.id.txt_player_name);
            playerInfo = (TextView) itemView.findViewById(R.id.txt_player_info);
            playerImage = ViewFinder.bestFitImageViewById(itemView, R.id.img_player);
            playerFollow = (ImageView) itemView.findViewById(R.id.btn_follow);
            itemView.setOnClickListener(this);
        }

        public void setPlayer(PlayerSnapshot player) {
            this.player = player;
        }

        public void setSubscriptionListener(SubscribedPlayerListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // Header holders never get a player or a listener, so clicks on a header do nothing.
            if (clickListener != null && player != null) {
                clickListener.onPlayerClicked(player);
            }
        }
    }

    public SubscribedPlayersAdapterPresenter(Context context, SubscribedPlayerListener listener, FollowMoreListener followListener) {
        this.context = context;
        this.listener = listener;
        this.followListener = followListener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void setupFollowMore(View rootView) {
        Button followMoreButton = (Button) ViewFinder.byId(rootView, R.id.btn_follow_more);
        followMoreButton.setText(R.string.follow_more_players);
        followMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followListener.onMoreNewsClicked();
            }
        });
    }

    public View createView() {
        // Inflated with no parent; the caller decides where the returned root is placed.
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.content_subscriptions_recycler, null);
        setupFollowMore(rootView);
        rvList = (RecyclerView) ViewFinder.byId(rootView, R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(this);
        SubscriptionHeaderDividerItemDecoration itemDecoration = new SubscriptionHeaderDividerItemDecoration(context);
        // Gives the divider decoration the player-name view id from the row layout.
        itemDecoration.setInsetAlignResource(R.id.txt_player_name);
        rvList.addItemDecoration(itemDecoration);
        return rootView;
    }

    /**
     * Returns false and leaves the previous rvData untouched for an empty array; players must not
     * be null. For example, input [A(LoL), B(Dota), C(LoL)] gives group names [LoL, Dota], sorted
     * to [Dota, LoL], so rvData is ["Dota", B, "LoL", A, C].
     */
    public boolean presentData(PlayerSnapshot[] players) {
        if (players.length == 0) {
            return false;
        } else {
            ArrayList<String> esports = new ArrayList<>();
            headerMap = new HashMap<>();
            for (PlayerSnapshot player : players) {
                // A name's first appearance creates its header entry. Later players with that name
                // are appended, so each group keeps its input order.
                if (!esports.contains(player.esport_full_name)) {
                    esports.add(player.esport_full_name);
                    headerMap.put(player.esport_full_name, new ArrayList<PlayerSnapshot>());
                    headerMap.get(player.esport_full_name).add(player);
                } else {
                    headerMap.get(player.esport_full_name).add(player);
                }
            }
            // Natural String order, which is case-sensitive. Only the header order changes; the
            // rows inside a group do not move.
            Collections.sort(esports);
            rvData = new ArrayList<>();
            for (String esport : esports) {
                rvData.add(esport);
                for (int i = 0; i < headerMap.get(esport).size(); i++) {
                    rvData.add(headerMap.get(esport).get(i));
                }
            }
            notifyDataSetChanged();
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return rvData.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = rvData.get(position);
        if (item instanceof String) {
            return VIEW_TYPE_HEADER;
        } else if (item instanceof PlayerSnapshot){
            return VIEW_TYPE_ROW;
        } else {
            // Any other object gets -1, which onCreateViewHolder treats as a header and
            // onBindViewHolder leaves unbound.
            return -1;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case VIEW_TYPE_ROW:
                itemView = inflater.inflate(R.layout.item_row_subscribed_player, parent, false);
                break;
            case VIEW_TYPE_HEADER:
            default:
                itemView = inflater.inflate(R.layout.item_row_subscribed_header, parent, false);
                break;
        }
        return new SubscribedPlayersAdapterPresenter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                String header = (String) rvData.get(position);
                viewHolder.headerText.setText(header);
                break;
            case VIEW_TYPE_ROW:
                PlayerSnapshot player = (PlayerSnapshot) rvData.get(position);
                viewHolder.setPlayer(player);
                // The listener is set again on every bind because a holder is reused for different
                // players.
                viewHolder.setSubscriptionListener(listener);
                viewHolder.playerText.setText(player.in_game_name);
                viewHolder.playerInfo.setText(player.position);
                viewHolder.playerImage.loadBestFit(player.headshot, viewHolder.itemView, R.id.tag_image_loader, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
                // A yellow star marks players the snapshot reports as subscribed.
                int i = player.isSubscribed() ? R.drawable.icon_star_yellow : R.drawable.icon_star;
                viewHolder.playerFollow.setImageResource(i);
                break;
        }
    }

    /**
     * Removes the row first, then the group header if that row was the last of its esport. With
     * rvData ["Dota", B, "LoL", A, C], removing B notifies position 1 and then position 0 for
     * "Dota", leaving ["LoL", A, C].
     */
    public void removePresentedPlayerItem(PlayerSnapshot player) {
        int positionToRemove = rvData.indexOf(player);
        rvData.remove(positionToRemove);
        notifyItemRemoved(positionToRemove);

        if (headerMap.containsKey(player.esport_full_name)) {
            ArrayList<PlayerSnapshot> esportPlayers = headerMap.get(player.esport_full_name);
            int playerPosInMap = esportPlayers.indexOf(player);
            esportPlayers.remove(playerPosInMap);
            if (esportPlayers.size() == 0) {
                headerMap.remove(player.esport_full_name);
                // Looked up only after the row is gone, so the index matches the list as it is
                // now.
                positionToRemove = rvData.indexOf(player.esport_full_name);
                rvData.remove(positionToRemove);
                notifyItemRemoved(positionToRemove);
            } else {
                headerMap.put(player.esport_full_name, esportPlayers);
            }
        }
    }

    /**
     * The click listener is registered through a static setter on NoSubscriptionPresenter, not on
     * the returned view. Passing null skips registering one.
     */
    public View createNoContentView(NoSubscriptionPresenter.FollowClickListener listener) {
        View no_content_view = NoSubscriptionPresenter.createPresentedView(inflater, PLAYERS);
        if (listener != null) {
            NoSubscriptionPresenter.setOnFollowClickListener(listener);
        }
        return no_content_view;
    }
}
