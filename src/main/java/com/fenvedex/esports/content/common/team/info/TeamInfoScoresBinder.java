/*
 * Binds one match card on the team info list: a heading, a competition label and the score block.
 * The score block is drawn by a ScoresBinder set to a short month-and-day date format. Tapping the
 * card runs the match's own click listener when the match has one.
 */
package com.fenvedex.esports.content.common.team.info;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.scores.ScoresBinder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TeamInfoScoresBinder extends ViewBinder<TeamInfoAdapter.TeamInfoMatch, TeamInfoScoresBinder.ViewHolder> {

    /**
     * Competition labels of this length or longer are replaced by the competition's short name.
     */
    public static final int MAX_NUMBER_OF_CHARACTERS = 30;

    private final ScoresBinder scoresBinder;

    public TeamInfoScoresBinder() {
        scoresBinder = new ScoresBinder(new SimpleDateFormat("MMM. dd", Locale.getDefault()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_team_info_scores_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, TeamInfoAdapter.TeamInfoMatch item) {
        holder.infoScoresLabel.setText(item.title);
        setCompetitionLabel(holder, item.match);
        scoresBinder.onBindViewHolder(holder.scoresViewHolder, item.match);

        View.OnClickListener listener = item.match.getOnClickListener();
        if(listener != null) {
            holder.itemView.setOnClickListener(listener);
        } else {
            // A recycled card may still hold a listener from an earlier match, so it is made
            // non-clickable rather than left as it was.
            holder.itemView.setClickable(false);
        }
    }

    private void setCompetitionLabel(ViewHolder holder, Match match) {
        // Example: a 30-character label fails the length test, so the card shows the competition's
        // short name, or an empty string when there is no competition or short name.
        if(TextUtils.isEmpty(match.getLocalizedCompetitionLabel()) ||
                match.getLocalizedCompetitionLabel().length() >= MAX_NUMBER_OF_CHARACTERS) {
            if(match.competition != null && !TextUtils.isEmpty(match.competition.getLocalizedShortName())) {
                holder.infoScoresCompetition.setText(match.competition.getLocalizedShortName());
            } else {
                // Set explicitly so a reused holder does not keep the previous row's label.
                holder.infoScoresCompetition.setText("");
            }
        } else {
            holder.infoScoresCompetition.setText(match.getLocalizedCompetitionLabel());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView infoScoresLabel;
        public final TextView infoScoresCompetition;
        public final ScoresBinder.ViewHolder scoresViewHolder;

        public ViewHolder(View itemView) {
            super(itemView);
            infoScoresLabel = (TextView) itemView.findViewById(R.id.txt_info_scores_label);
            infoScoresCompetition = (TextView) itemView.findViewById(R.id.txt_info_scores_competition);
            // The score area is wrapped in its own ScoresBinder holder so the shared scores binder
            // can fill it.
            scoresViewHolder = new ScoresBinder.ViewHolder(itemView.findViewById(R.id.score_layout));
        }
    }
}
