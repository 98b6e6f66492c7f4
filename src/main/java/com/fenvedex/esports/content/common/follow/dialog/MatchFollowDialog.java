/*
 * Follow dialog for a single match, whose header shows the match's score row instead of a name.
 * bindHeader builds a ScoresBinder view holder inside the header's scores_layout, binds the
 * followed Match to it, and only then adds the finished header to headerContainer. The Builder
 * yields this subclass.
 */
package com.fenvedex.esports.content.common.follow.dialog;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.scores.ScoresBinder;

public class MatchFollowDialog extends FollowDialog<Match> {

    @Override
    protected void bindHeader() {
        View match_header = LayoutInflater.from(getContext()).inflate(
                R.layout.follow_dialog_match_info_header, headerContainer, false);
        ViewGroup scoresLayout = (ViewGroup) match_header.findViewById(R.id.scores_layout);
        ScoresBinder scoresBinder = new ScoresBinder();
        ScoresBinder.ViewHolder scoresViewHolder = scoresBinder.onCreateViewHolder(scoresLayout);
        // The followed Match supplies the row's content; the holder's view is then added to
        // scoresLayout explicitly.
        scoresBinder.onBindViewHolder(scoresViewHolder, followable);
        scoresLayout.addView(scoresViewHolder.itemView);
        headerContainer.addView(match_header);
    }

    public static class Builder extends FollowDialog.Builder {
        public Builder(FragmentManager fm) {
            super(fm);
        }

        @Override
        public FollowDialog create() {
            return new MatchFollowDialog();
        }
    }

}
