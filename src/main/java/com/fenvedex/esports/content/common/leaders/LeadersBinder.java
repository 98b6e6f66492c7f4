/*
 * Binds one Leader to a list row showing the rank label, headshot, in-game name, team, formatted
 * stat and games played, with the name tinted by whether the player is followed.
 * onCreateViewHolder inflates the row layout, and ViewHolder looks up the child views once per
 * row, so each bind only sets values. Tapping a row opens the player screen for that leader's
 * competition.
 */
package com.fenvedex.esports.content.common.leaders;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.network.model.Leader;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.framework.android.view.BestFitImageView;

public class LeadersBinder extends ViewBinder<Leader, LeadersBinder.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_leader, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final Leader leader) {
        // A null leader leaves the recycled row showing whatever it showed before.
        if (leader == null) return;
        holder.txtPlayerRank.setText(leader.ranking_label);
        // The silhouette drawable is passed for both drawable arguments of loadBestFit.
        holder.playerImage.loadBestFit(leader.getPlayer().headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
        holder.txtPlayerName.setText(leader.getPlayer().getLocalizedInGameName());
        // A leader with no team shows a dash in place of a team name.
        holder.txtTeamName.setText(leader.getTeam() != null ? leader.getTeam().getLocalizedFullName() : "-");
        holder.txtPlayerStat.setText(leader.formatted_stat);
        // games_played is converted to a string because TextView.setText with an int would treat
        // it as a string resource id.
        holder.txtPlayerGames.setText(String.valueOf(leader.games_played));

        // The color is set on every bind, followed or not, so a recycled row does not keep the
        // previous player's color.
        holder.txtPlayerName.setTextColor(ContextCompat.getColor(
                holder.itemView.getContext(), leader.getPlayer().isSubscribed() ?
                        R.color.followed : R.color.unfollowed));

        // A new listener is set on each bind so a tap always uses the leader currently bound to
        // this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows whose leader has no competition ignore taps, since the player intent is
                // built from that competition.
                if (leader.competition != null) {
                    Intent intent = PlayerActivity.getIntent(view.getContext(), leader.getPlayer(), leader.competition);
                    view.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final BestFitImageView playerImage;
        public final TextView txtPlayerName;
        public final TextView txtPlayerRank;
        public final TextView txtTeamName;
        public final TextView txtPlayerStat;
        public final TextView txtPlayerGames;

        public ViewHolder(View itemView) {
            super(itemView);

            playerImage = (BestFitImageView) itemView.findViewById(R.id.img_player);
            txtPlayerName = (TextView) itemView.findViewById(R.id.txt_player_name);
            txtPlayerRank = (TextView) itemView.findViewById(R.id.txt_player_rank);
            txtTeamName = (TextView) itemView.findViewById(R.id.txt_team_name);
            txtPlayerStat = (TextView) itemView.findViewById(R.id.txt_player_stat);
            txtPlayerGames = (TextView) itemView.findViewById(R.id.txt_player_games);
        }
    }
}
