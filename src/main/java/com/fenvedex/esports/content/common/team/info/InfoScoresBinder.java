/*
 * Binds one match card on the team info page: a label saying whether the match is the current,
 * last or next one, a competition name, and the score block drawn by a shared BaseScoresBinder.
 * InfoPresenter creates holders through onCreateViewHolder. It binds them with the three-argument
 * onBindViewHolder, passing the game type stored on the row.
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
import com.fenvedex.esports.content.common.scores.BaseScoresBinder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class InfoScoresBinder extends ViewBinder<Match, InfoScoresBinder.ViewHolder> {

    private final BaseScoresBinder scoresBinder;

    public static final int CURRENT_MATCH_TYPE = 0;
    public static final int LAST_MATCH_TYPE = 1;
    public static final int NEXT_MATCH_TYPE = 2;
    public static final int MAX_NUMBER_OF_CHARACTERS = 30;

    public InfoScoresBinder() {
        // Dates in the score block follow the default locale, e.g. "Mar. 05" in an English locale.
        scoresBinder = new BaseScoresBinder(new SimpleDateFormat("MMM. dd", Locale.getDefault()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_team_info_scores_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Match item) {
    }

    public void onBindViewHolder(ViewHolder holder, Match match, int gameType) {
        setInfoScoresLabel(holder.infoScoresLabel, gameType);
        setCompetitionLabel(holder, match);
        scoresBinder.onBindViewHolder(holder.scoresViewHolder, match);

        // Holders are recycled, so the row is marked not clickable when the match has no listener,
        // and it does not respond to taps as if it were an earlier match.
        View.OnClickListener listener = match.getOnClickListener();
        if (listener != null) {
            holder.itemView.setOnClickListener(listener);
        } else {
            holder.itemView.setClickable(false);
        }
    }

    protected void setInfoScoresLabel(TextView infoScoresLabel, int gameType) {
        switch (gameType) {
            case CURRENT_MATCH_TYPE:
                infoScoresLabel.setText(R.string.common_team_page_info_current_game);
                break;
            case LAST_MATCH_TYPE:
                infoScoresLabel.setText(R.string.common_team_page_info_last_game);
                break;
            case NEXT_MATCH_TYPE:
                infoScoresLabel.setText(R.string.common_team_page_info_next_game);
                break;
            // Unknown types clear the label, so a recycled row shows no stale text.
            default:
                infoScoresLabel.setText("");
        }
    }

    protected void setCompetitionLabel(ViewHolder holder, Match match) {
        //compare getLocalizedCompetitionLabel() with MAX_NUMBER_OF_CHARACTERS, if it is not shorter then use getLocalizedShortName()
        if (!TextUtils.isEmpty(match.getLocalizedCompetitionLabel())
                && match.getLocalizedCompetitionLabel().length() < MAX_NUMBER_OF_CHARACTERS) {
            holder.infoScoresCompetition.setText(match.getLocalizedCompetitionLabel());
        } else if(match.competition != null && !TextUtils.isEmpty(match.competition.getLocalizedShortName())) {
            // Reached when the label is empty or 30 or more characters long. For example, a
            // 35-character label falls back to the competition's short name here.
            holder.infoScoresCompetition.setText(match.competition.getLocalizedShortName());
        } else {
            holder.infoScoresCompetition.setText("");
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView infoScoresLabel;
        public final TextView infoScoresCompetition;
        public final BaseScoresBinder.ViewHolder scoresViewHolder;

        public ViewHolder(View itemView) {
            super(itemView);

            infoScoresLabel = (TextView) itemView.findViewById(R.id.txt_info_scores_label);
            infoScoresCompetition = (TextView) itemView.findViewById(R.id.txt_info_scores_competition);
            // The shared score layout is wrapped in BaseScoresBinder's own holder so the shared
            // binder can fill it.
            scoresViewHolder = new BaseScoresBinder.ViewHolder(itemView.findViewById(R.id.score_layout));
        }
    }
}
