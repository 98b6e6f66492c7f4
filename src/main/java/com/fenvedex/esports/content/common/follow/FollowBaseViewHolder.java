/*
 * Holds the views of one follow row, looked up once by id in the constructor. It switches the row
 * between three image modes: a bundled drawable, a remote logo, or a player headshot with an
 * optional team-logo badge. Each image method sets the visibility of every image area it touches,
 * so only the chosen mode shows.
 */
package com.fenvedex.esports.content.common.follow;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Headshot;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;

public class FollowBaseViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subtitle;
    public BestFitImageView logoImageView;
    public ImageView localImageView;
    public ImageView followButton;
    public BestFitImageView playerTeamLogoImageView;
    public View playerTeamLogoContainer;

    public FollowBaseViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.text_title);
        subtitle = (TextView) itemView.findViewById(R.id.text_subtitle);
        localImageView = (ImageView) itemView.findViewById(R.id.local_imageview);
        logoImageView = (BestFitImageView) itemView.findViewById(R.id.img_logo);
        followButton = (ImageView) itemView.findViewById(R.id.follow_button);
        playerTeamLogoContainer = itemView.findViewById(R.id.player_team_logo_container);
        playerTeamLogoImageView = (BestFitImageView) itemView.findViewById(R.id.player_team_logo);
    }

    public void setFollowIcon(boolean isSubscribed, @DrawableRes int followSelected, @DrawableRes int followUnSelected) {
        // The caller passes both drawable ids; only the one matching the subscription flag is
        // shown.
        followButton.setImageResource(isSubscribed ? followSelected : followUnSelected);
    }

    public void setLocalImage(@DrawableRes int drawable) {
        // Resource id 0 clears the old drawable before the view is made visible, so the previous
        // item's image never flashes.
        localImageView.setImageResource(0);
        localImageView.setVisibility(View.VISIBLE);
        playerTeamLogoContainer.setVisibility(View.GONE);
        logoImageView.setVisibility(View.GONE);
        localImageView.setImageResource(drawable);
    }

    public void setLogoImage(Logo logo) {
        localImageView.setVisibility(View.GONE);
        playerTeamLogoContainer.setVisibility(View.GONE);
        logoImageView.setVisibility(View.VISIBLE);
        logoImageView.loadBestFit(logo, Logo.PLACEHOLDER, Logo.ERROR);
    }

    public void setPlayerImage(Headshot headshot, Logo image) {
        // Order matters here. The one-argument overload hides the team-logo container, so it must
        // run before the container is shown again.
        setPlayerImage(headshot);
        playerTeamLogoContainer.setVisibility(View.VISIBLE);
        playerTeamLogoImageView.loadBestFit(image, Logo.PLACEHOLDER, Logo.ERROR);
    }

    public void setPlayerImage(Headshot headshot) {
        localImageView.setVisibility(View.GONE);
        playerTeamLogoContainer.setVisibility(View.GONE);
        logoImageView.setVisibility(View.VISIBLE);
        // The silhouette serves as both the loading placeholder and the error image. A missing
        // headshot therefore still shows a figure.
        logoImageView.loadBestFit(headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
    }
}
