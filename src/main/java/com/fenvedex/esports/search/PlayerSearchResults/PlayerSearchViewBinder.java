/*
 * Builds and fills player search result rows. onCreateViewHolder inflates the row layout and
 * caches its views in a PlayerNormalVH. onBindViewHolder writes one player's headshot, team logo,
 * in-game name, esport name and follow heart into those views. The team logo is hidden for players
 * without a team. Any team-logo request stored on the recycled view is cancelled before the new
 * images load.
 */
package com.fenvedex.esports.search.PlayerSearchResults;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.search.AbsSearchViewBinder;
import com.fenvedex.framework.android.view.BestFitImageView;

public class PlayerSearchViewBinder extends AbsSearchViewBinder<PlayerSnapshot, PlayerSearchViewBinder.PlayerNormalVH> {


    @Override
    public PlayerNormalVH onCreateViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new PlayerSearchViewBinder.PlayerNormalVH(inflater.inflate(R.layout.item_row_player_search, parent, false));

    }

    @Override
    public void onBindViewHolder(PlayerSearchViewBinder.PlayerNormalVH playerViewHolder, final PlayerSnapshot player) {
        if (player != null) {

            // Cancels the Volley image request kept in this view's tag, if there is one, so a
            // request started for the row's earlier player cannot finish into this row.
            ImageLoader.ImageContainer teamLogoLoader = (ImageLoader.ImageContainer) playerViewHolder.itemView.getTag(R.id.tag_image_loader2);
            if (teamLogoLoader != null) {
                teamLogoLoader.cancelRequest();
            }

            // A missing or failed headshot falls back to the silhouette drawable.
            playerViewHolder.playerImage.loadBestFit(player.headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);

            // Visibility is set in both branches because a recycled view may come from a player in
            // the opposite case.
            if (player.getTeam() != null) {
                playerViewHolder.teamLogoImage.setVisibility(View.VISIBLE);
                playerViewHolder.teamLogoImage.loadBestFit(player.getTeam().getLogo(), Logo.PLACEHOLDER, Logo.ERROR);

            } else {
                playerViewHolder.teamLogoImage.setVisibility(View.GONE);
            }

            playerViewHolder.playerText.setText(player.getLocalizedInGameName());
            playerViewHolder.playerEsportName.setText(player.getLocalizedEsportFullName());
            // A filled blue heart marks a subscribed player and a grey outline marks an
            // unsubscribed one. A rebind after a follow change refreshes this icon.
            playerViewHolder.itemFollow.setImageResource((player.isSubscribed()) ? R.drawable.follow_heart_filled_blue : R.drawable.follow_heart_border_grey);

            // This listener always opens PlayerActivity. PlayerSearchAdapter sets its own row
            // listener right after this call, and since a view keeps one click listener, that one
            // takes its place.
            playerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent launch;
                    launch = PlayerActivity.getIntent(v.getContext(), player.getSlug(), Integer.toString(player.id), player.getLocalizedInGameName());
                    v.getContext().startActivity(launch);
                }
            });
        }



    }

    public static class PlayerNormalVH extends AbsSearchViewBinder.NormalVH {
        public TextView playerText;
        public TextView playerEsportName;
        public BestFitImageView playerImage;
        public BestFitImageView teamLogoImage;
        public ImageView itemFollow;

        public PlayerNormalVH(View item) {
            super(item);
            playerText = (TextView) item.findViewById(R.id.txt_player_name);
            playerEsportName = (TextView) item.findViewById(R.id.txt_esport_name);
            playerImage = (BestFitImageView) item.findViewById(R.id.img_player_logo);
            teamLogoImage = (BestFitImageView) item.findViewById(R.id.player_team_logo);
            itemFollow = (ImageView) item.findViewById(R.id.btn_follow);

        }
    }

}
