/*
 * Lists players as follow rows, with a heart icon showing whether each player is followed and a
 * tap opening the follow dialog. An optional team passed to the constructor supplies a fallback
 * logo for players without a team of their own.
 */
package com.fenvedex.esports.myscore.follow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.follow.FollowBaseViewHolder;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;

public class FollowPlayersPresenter extends FollowBasePresenter<PlayerSnapshot> {

    private TeamSnapshot team;
    public FollowPlayersPresenter(Context context, TeamSnapshot team) {
        super(context);
        this.team = team;
    }

    public FollowPlayersPresenter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(FollowBaseViewHolder holder, int position) {
        final PlayerSnapshot playerSnapshot = getItem(position);
        if(playerSnapshot != null) {
            
            holder.setFollowIcon(playerSnapshot.isSubscribed(), R.drawable.follow_heart_filled_blue, R.drawable.follow_heart_border_grey);

            // The logo falls back in order: the player's own team logo, then the constructor's
            // team logo, then the headshot alone.
            if (playerSnapshot.getTeam() != null) {
                holder.setPlayerImage(playerSnapshot.headshot, playerSnapshot.getTeam().getLogo());
            } else if (team != null) {
                holder.setPlayerImage(playerSnapshot.headshot, team.logo);
            } else {
                holder.setPlayerImage(playerSnapshot.headshot);
            }

            holder.title.setText(playerSnapshot.getLocalizedInGameName());
            // TextUtils.isEmpty treats both null and an empty string as missing, and in that case
            // the subtitle is hidden. Otherwise it is shown again, since a recycled row may still
            // carry the hidden state.
            if(!TextUtils.isEmpty(playerSnapshot.getLocalizedPosition())) {
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.subtitle.setText(playerSnapshot.getLocalizedPosition());
            } else {
                holder.subtitle.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(getFollowOnClickListener(playerSnapshot));
        }
    }
}
