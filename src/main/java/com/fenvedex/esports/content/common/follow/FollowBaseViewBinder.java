/*
 * Fills one follow-list row for a competition, team, player or esport. Each protected bind method
 * sets the title, subtitle and heart icon. It then asks the row holder to show one image mode:
 * trophy, remote logo, player headshot or esport icon. Every path sets the subtitle's visibility
 * explicitly, so a reused row never keeps the previous item's subtitle. Subclasses pull values out
 * of their model objects and call these methods.
 */
package com.fenvedex.esports.content.common.follow;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.Config;
import com.fenvedex.esports.network.model.Headshot;
import com.fenvedex.esports.network.model.Logo;

public abstract class FollowBaseViewBinder {

    protected Context context;
    /**
     * Read once in the constructor, in pixels. Used only to inset the trophy icon inside the local
     * image view.
     */
    protected final int padding10DpInPx;

    public FollowBaseViewBinder(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        padding10DpInPx = resources.getDimensionPixelSize(R.dimen.following_image_padding);
    }

    protected void bindCompetitions(FollowBaseViewHolder viewHolder, String localizedFullName, String localizedEsportFullName, boolean isSubscribed) {
        viewHolder.title.setText(localizedFullName);
        setSubtitle(viewHolder, localizedEsportFullName);
        // setLocalImage shows the local image view and hides the logo and team-badge views. The
        // padding is applied after it, so the trophy sits inset by the same amount on every side.
        viewHolder.setLocalImage(R.drawable.ic_trophy);
        viewHolder.localImageView.setPadding(padding10DpInPx, padding10DpInPx, padding10DpInPx, padding10DpInPx);
        setFollowIcon(viewHolder, isSubscribed);
    }

    protected void bindTeam(FollowBaseViewHolder viewHolder, Logo logo, String localizedFullName, String localizedEsportFullName, boolean isSubscribed) {
        viewHolder.setLogoImage(logo);
        viewHolder.title.setText(localizedFullName);
        setSubtitle(viewHolder, localizedEsportFullName);
        setFollowIcon(viewHolder, isSubscribed);
    }

    /**
     * This overload also shows the small team-logo badge next to the headshot. The overload below
     * hides that badge.
     */
    protected void bindPlayer(FollowBaseViewHolder viewHolder, String ingameName, String position, String esportShortName, Headshot headshot, Logo image, boolean isSubscribed) {
        viewHolder.setPlayerImage(headshot, image);
        bindPlayerExtras(viewHolder, ingameName, position, esportShortName, isSubscribed);
    }

    protected void bindPlayer(FollowBaseViewHolder viewHolder, String ingameName, String position, String esportShortName, Headshot headshot, boolean isSubscribed) {
        viewHolder.setPlayerImage(headshot);
        bindPlayerExtras(viewHolder, ingameName, position, esportShortName, isSubscribed);
    }

    private void bindPlayerExtras(FollowBaseViewHolder viewHolder, String ingameName, String position, String esportShortName, boolean isSubscribed) {
        viewHolder.title.setText(ingameName);
        // With a position, the subtitle is a formatted string built from the position and the
        // esport short name. Without one, it falls back to the esport name alone, or hides the
        // subtitle when that is empty too.
        if (!TextUtils.isEmpty(position)) {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText(context.getString(R.string.myscore_follow_search_player_subtitle, position, esportShortName));
        } else {
            setSubtitle(viewHolder, esportShortName);
        }
        setFollowIcon(viewHolder, isSubscribed);
    }

    protected void bindEsports(FollowBaseViewHolder viewHolder, String localizedFullName, String slug, boolean isSubscribed) {
        viewHolder.title.setText(localizedFullName);
        viewHolder.subtitle.setVisibility(View.GONE);
        // Resets the padding the trophy binding may have left on a reused view. Esport icons fill
        // the view with no inset.
        viewHolder.localImageView.setPadding(0, 0, 0, 0);
        Config config = Find.bySlug(slug);
        // The icon is only replaced when a Config is found for the slug. Otherwise the local image
        // view keeps whatever drawable and visibility it already had.
        if (config != null) {
            viewHolder.setLocalImage(config.getEsportDrawable());
        }
        setFollowIcon(viewHolder, isSubscribed);
    }

    protected void setFollowIcon(FollowBaseViewHolder viewHolder, boolean isSubscribed) {
        // A filled blue heart when subscribed, a grey outline otherwise.
        viewHolder.setFollowIcon(isSubscribed, R.drawable.follow_heart_filled_blue, R.drawable.follow_heart_border_grey);
    }

    private void setSubtitle(FollowBaseViewHolder viewHolder, String subtitle) {
        // An empty or null subtitle hides the view and also clears its text. A later caller that
        // only toggles visibility will then not reveal stale text.
        if (TextUtils.isEmpty(subtitle)) {
            viewHolder.subtitle.setVisibility(View.GONE);
            viewHolder.subtitle.setText("");
        } else {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText(subtitle);
        }
    }
}
