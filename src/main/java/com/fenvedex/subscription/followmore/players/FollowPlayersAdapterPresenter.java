/*
 * RecyclerView adapter that also builds its own list view, showing one row per player with name,
 * position, headshot and a star that reflects subscription. Callers first call createView, then
 * presentData with a fetched array; row taps go to the listener given at construction. After a
 * subscription change, updatePresentedPlayerItem rebinds that player's row so its star is redrawn.
 */
package com.fenvedex.subscription.followmore.players;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.PlayerSnapshot;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.android.view.ViewFinder;
import com.fenvedex.subscription.SubscriptionDividerItemDecoration;

import java.util.ArrayList;

public class FollowPlayersAdapterPresenter extends RecyclerView.Adapter<FollowPlayersAdapterPresenter.ViewHolder> {

    public interface PlayerClickListener {
        void onPlayerClicked(PlayerSnapshot player);
    }

    /**
     * The holder keeps the player it was last bound to, so a tap reports that player; taps are
     * ignored until both setPlayer and setClickListener have run.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public BestFitImageView playerImage;
        public ImageView playerFollow;
        public TextView playerText;
        public TextView playerInfo;

        private PlayerSnapshot player;

        public PlayerClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            playerText = (TextView) itemView.findViewById(R.id.txt_player_name);
            playerInfo = (TextView) itemView.findViewById(R.id.txt_player_info);
            playerImage = ViewFinder.bestFitImageViewById(itemView, R.id.img_player);
            playerFollow = (ImageView) itemView.findViewById(R.id.btn_follow);
            // The whole row is the tap target, not just the star image.
            itemView.setOnClickListener(this);
        }

        public void setPlayer(PlayerSnapshot player) {
            this.player = player;
        }

        public void setClickListener(PlayerClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            if (player != null && clickListener != null) {
                clickListener.onPlayerClicked(player);
            }
        }
    }

    private Context context;
    private LayoutInflater inflater;
    private RecyclerView rvList;
    private ArrayList<PlayerSnapshot> rvData;
    private PlayerClickListener listener;

    public FollowPlayersAdapterPresenter(Context context, PlayerClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View createView() {
        // Inflated with no parent, so the caller is responsible for attaching the returned list.
        rvList = (RecyclerView) inflater.inflate(R.layout.content_follow_more_recycler, null);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(this);
        RecyclerView.ItemDecoration itemDecoration = new SubscriptionDividerItemDecoration(context);
        rvList.addItemDecoration(itemDecoration);
        return rvList;
    }

    /**
     * An empty array returns false and leaves any earlier list untouched. Otherwise the players
     * are copied into a fresh list that replaces the old one, and every row is refreshed.
     */
    public boolean presentData(PlayerSnapshot[] players) {
        if (players.length == 0) {
            return false;
        }
        rvData = new ArrayList<>();
        for (int i = 0; i < players.length; i++) {
            rvData.add(players[i]);
        }
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getItemCount() {
        // rvData is only assigned by a non-empty presentData call, so this relies on that call
        // having happened.
        return rvData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attach set to false gives the row layout params from the
        // RecyclerView without adding it to the RecyclerView here.
        View itemView = inflater.inflate(R.layout.item_row_subscribed_player, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        PlayerSnapshot player = rvData.get(i);
        viewHolder.setPlayer(player);

        viewHolder.playerText.setText(player.in_game_name);
        viewHolder.playerInfo.setText(player.position);
        // The silhouette drawable is passed for both drawable arguments, and R.id.tag_image_loader
        // is the tag id handed to the loader.
        viewHolder.playerImage.loadBestFit(player.headshot, viewHolder.itemView, R.id.tag_image_loader, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
        viewHolder.setClickListener(listener);
        
        // The star is set on both branches of every bind, so a recycled holder never keeps the
        // previous row's star.
        if (player.isSubscribed()) {
            viewHolder.playerFollow.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_star_yellow));
        } else {
            viewHolder.playerFollow.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_star));
        }
    }

    public void updatePresentedPlayerItem(PlayerSnapshot player) {
        // indexOf relies on equals; the subscribe page passes the object it got from a row tap,
        // which came from rvData, so it is found. A player not in the list gives -1.
        int positionToUpdate = rvData.indexOf(player);
        notifyItemChanged(positionToUpdate);
    }
}
