/*
 * Builds the header shown at the top of a follow dialog. Each bind method inflates one of three
 * header layouts, fills its text and image views from the values passed in, and appends the result
 * to the given container. Inflation uses attachToRoot false, so the layout params come from the
 * container, and the explicit addView then attaches it; calling a bind method twice therefore adds
 * two headers. Competition and news headers share one layout and differ only in the message
 * string.
 */
package com.fenvedex.esports.content.common.follow.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Headshot;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;

public class FollowDialogHeaderBinder {

    /**
     * Created once from the constructor's context and reused by every bind method.
     */
    private LayoutInflater layoutInflater;
    private Context context;

    public FollowDialogHeaderBinder(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The header reads as the follow-all-matches message above the competition's short name.
     */
    public void bindCompetitionHeader(final ViewGroup headerContainer, String competitionShortName) {
        View competitionHeader = layoutInflater.
                inflate(R.layout.follow_dialog_common_info_header, headerContainer, false);

        TextView followMessageText = (TextView) competitionHeader.findViewById(R.id.follow_message_text);
        followMessageText.setText(R.string.follow_dialog_follow_all_matches_message);
        TextView competitionName = (TextView) competitionHeader.findViewById(R.id.follow_entity_text);
        competitionName.setText(competitionShortName);
        headerContainer.addView(competitionHeader);

    }

    /**
     * Same layout as the competition header, but with the follow-all-news message above the esport
     * name.
     */
    public void bindNewsHeader(final ViewGroup headerContainer, String esportFullName) {
        View newsHeader = layoutInflater.
                inflate(R.layout.follow_dialog_common_info_header, headerContainer, false);

        TextView followMessageText = (TextView) newsHeader.findViewById(R.id.follow_message_text);
        followMessageText.setText(R.string.follow_dialog_follow_all_news_message);

        TextView competitionName = (TextView) newsHeader.findViewById(R.id.follow_entity_text);
        competitionName.setText(esportFullName);
        headerContainer.addView(newsHeader);
    }

    public void bindEntityHeader(final ViewGroup headerContainer, final String teamShortName,
                                 final String esportFullName, BestFitImageView.BestFit teamLogo) {
        View teamHeader = layoutInflater.inflate(R.layout.follow_dialog_team_info_header,
                headerContainer, false);
        BestFitImageView teamLogoImageView = (BestFitImageView) teamHeader.findViewById(R.id.team_logo);
        // The Logo placeholder shows while the image loads, and the Logo error image shows if
        // loading fails.
        teamLogoImageView.loadBestFit(teamLogo, Logo.PLACEHOLDER, Logo.ERROR);

        TextView teamName = (TextView) teamHeader.findViewById(R.id.entity_name);
        teamName.setText(teamShortName);

        // With a null or empty esport name the league view is never set, so it keeps what the
        // layout defines.
        if (!TextUtils.isEmpty(esportFullName)) {
            TextView leagueName = (TextView) teamHeader.findViewById(R.id.league_name);
            leagueName.setText(esportFullName);
        }

        headerContainer.addView(teamHeader);
    }

    public void bindPlayerHeader(final ViewGroup headerContainer, final String playerInGameName,
                                 final String teamFullName, Headshot playerHeadshot) {
        View playerHeader = layoutInflater.inflate(R.layout.follow_dialog_player_info_header,
                headerContainer, false);

        BestFitImageView playerHeadshotImageView = (BestFitImageView) playerHeader.findViewById(R.id.player_headshot);
        // The silhouette serves as both placeholder and error image, so a player without a
        // loadable headshot still shows a figure.
        playerHeadshotImageView.loadBestFit(playerHeadshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);

        TextView playerName = (TextView) playerHeader.findViewById(R.id.player_name);
        playerName.setText(playerInGameName);

        // Same rule as the league line in bindEntityHeader: a null or empty team name leaves this
        // view as the layout defines it.
        if (!TextUtils.isEmpty(teamFullName)) {
            TextView teamName = (TextView) playerHeader.findViewById(R.id.entity_name);
            teamName.setText(teamFullName);
        }

        headerContainer.addView(playerHeader);
    }
}
