/*
 * Binds one match to a score row in a RecyclerView: team logos, names, scores, status text, winner
 * bolding, follow colors and a live marker. onBindViewHolder runs these steps in turn on a
 * recycled ViewHolder, so each step must set, not merely add to, the views it owns. Scores appear
 * only when spoiler mode is on and the match is in progress or finished. When game scores exist,
 * the per-game rows are rebuilt on each bind; otherwise only the final score is shown. The time
 * format chosen at construction is passed to MatchStatusBinder for the status text.
 */
package com.fenvedex.esports.content.common.scores;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.network.model.MatchWrapper;
import com.fenvedex.esports.databinding.AdditionalScoreBinding;
import com.fenvedex.esports.databinding.ItemRowScoreBinding;
import com.fenvedex.esports.network.model.Logo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ScoresBinder extends ViewBinder<MatchWrapper, ScoresBinder.ViewHolder> {
    /**
     * One formatter serves every bind and is passed to MatchStatusBinder for the status line.
     */
    private final DateFormat dateFormat;

    public ScoresBinder() {
        // Follows the device's 24-hour setting: the same time prints as "14:05" with "HH:mm", or
        // as "2:05 PM" with "h:mm a" in an English locale.
        this(new SimpleDateFormat(android.text.format.DateFormat.is24HourFormat(ScoreApplication.getGraph().getAppContext()) ? "HH:mm" : "h:mm a", Locale.getDefault()));
    }

    /**
     * Lets a caller supply its own formatter, for example a fixed pattern that does not depend on
     * device settings.
     */
    public ScoresBinder(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * Read on each call, so a change to the spoiler preference takes effect at the next bind.
     */
    private boolean shouldShowSpoilers() {
        return PrefUtils.isSpoilerModeEnabled();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_score, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, MatchWrapper match) {
        bindTeamLogos(holder, match);
        bindTeamNames(holder, match);
        bindTeamScores(holder, match);
        MatchStatusBinder.bindStatusText(holder.binding.txtStatus, match, dateFormat);
        highlightWinners(holder, match);
        bindSubscriptions(holder, match);
        bindLiveIndicator(holder, match);
    }

    private void bindTeamLogos(final ViewHolder holder, MatchWrapper match) {
        holder.binding.imgTeam1Logo.loadBestFit(match.getEntity1Logo(),
                Logo.PLACEHOLDER, Logo.ERROR);
        holder.binding.imgTeam2Logo.loadBestFit(match.getEntity2Logo(),
                Logo.PLACEHOLDER, Logo.ERROR);
    }

    private void bindTeamScores(final ViewHolder holder, MatchWrapper match) {
        // With spoilers off the whole score block is hidden, so no final or game scores show
        // whatever the match status.
        if (shouldShowSpoilers()) {
            if (match.hasGameScores()) {
                bindGameScores(holder, match);
            } else {
                bindMatchScores(holder, match);
            }
        } else {
            holder.binding.containerTeamScores.setVisibility(View.GONE);
        }
    }

    private void bindGameScores(final ViewHolder holder, MatchWrapper match) {

        // Only in-progress and finished matches show scores; any other status hides the block,
        // because a recycled row may still hold an earlier match's scores.
        switch (match.getStatus()) {
            case IN_MATCH:
            case POST_MATCH: {
                holder.binding.containerTeamScores.setVisibility(View.VISIBLE);
                // The row may be recycled from another match, so old game rows are cleared before
                // new ones are inflated; without this they would pile up.
                holder.binding.additionalScoresContainer.removeAllViews();

                int[] entity1GameScores = match.getEntity1GameScores();
                // A missing score array counts as no games, so a side without game data still
                // lines up against the other side.
                entity1GameScores = entity1GameScores == null ? new int[0] : entity1GameScores;

                int[] entity2GameScores = match.getEntity2GameScores();
                entity2GameScores = entity2GameScores == null ? new int[0] : entity2GameScores;

                // The longer side sets the number of game rows and the shorter side is padded with
                // zeros: scores {16, 10} against {14} give two rows, and the second shows 10 and
                // 0.
                int additionalScoresCount = Math.max(entity1GameScores.length, entity2GameScores.length);
                // Holds three views per game, in the order team 1 score, team 2 score, round
                // label; three games need nine slots, with game i at i*3, i*3+1 and i*3+2.
                holder.additionalScores = new TextView[additionalScoresCount * 3];
                if (additionalScoresCount > 0) {
                    holder.binding.finalScoreContainer.round.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < additionalScoresCount; i++) {
                    int entity1GameScore = 0, entity2GameScore = 0;

                    if (i < entity1GameScores.length) {
                        entity1GameScore = entity1GameScores[i];
                    }

                    if (i < entity2GameScores.length) {
                        entity2GameScore = entity2GameScores[i];
                    }

                    // attachToParent true appends each new game row to the container in round
                    // order.
                    AdditionalScoreBinding additionalScoreContainer = DataBindingUtil
                            .inflate(LayoutInflater.from(holder.itemView.getContext()), com.fenvedex.esports.R.layout.additional_score,
                                    holder.binding.additionalScoresContainer, true);
                    TextView scoreOne = additionalScoreContainer.team1Score;
                    TextView scoreTwo = additionalScoreContainer.team2Score;
                    scoreOne.setText(String.valueOf(entity1GameScore));
                    scoreTwo.setText(String.valueOf(entity2GameScore));
                    // The higher score is bold; on equal scores, such as 1 and 1, the second
                    // team's score is the bold one.
                    if (entity1GameScore > entity2GameScore) {
                        scoreOne.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        scoreTwo.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    } else {
                        scoreTwo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        scoreOne.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    }

                    // Rounds are numbered from 1, so index 0 shows "1".
                    additionalScoreContainer.round.setText(String.valueOf(i + 1));
                    additionalScoreContainer.round.setVisibility(View.VISIBLE);
                    holder.additionalScores[i * 3] = scoreOne;
                    holder.additionalScores[i * 3 + 1] = scoreTwo;
                    holder.additionalScores[i * 3 + 2] = additionalScoreContainer.round;
                }

                // Both the game-score path and the match-score path fill the final scores in the
                // same container; bolding of these is left to highlightWinners.
                holder.binding.finalScoreContainer.team1Score.setText(String.valueOf(match.getEntity1Score()));
                holder.binding.finalScoreContainer.team2Score.setText(String.valueOf(match.getEntity2Score()));

                break;
            }
            default:
                holder.binding.containerTeamScores.setVisibility(View.GONE);
                break;
        }
    }

    private void bindMatchScores(final ViewHolder holder, MatchWrapper match) {
        switch (match.getStatus()) {
            case IN_MATCH:
            case POST_MATCH:
                holder.binding.containerTeamScores.setVisibility(View.VISIBLE);
                // Game rows from a previous bind are cleared here too, because this path shows
                // only the final score.
                holder.binding.additionalScoresContainer.removeAllViews();
                holder.binding.finalScoreContainer.team1Score.setText(String.valueOf(match.getEntity1Score()));
                holder.binding.finalScoreContainer.team2Score.setText(String.valueOf(match.getEntity2Score()));
                break;
            default:
                holder.binding.containerTeamScores.setVisibility(View.GONE);
                break;
        }
    }

    protected void bindTeamNames(final ViewHolder holder, final MatchWrapper match) {
        holder.binding.txtTeam1Name.setText(match.getEntity1LocalizedFullName());
        holder.binding.txtTeam2Name.setText(match.getEntity2LocalizedFullName());
    }

    protected void highlightWinners(final ViewHolder holder, final MatchWrapper match) {
        // The winner is found by comparing URLs, ignoring case. An empty winner, spoilers off, or
        // a winner URL that matches neither team leaves the typefaces as they are.
        if (!TextUtils.isEmpty(match.getWinningEntityUrl()) && shouldShowSpoilers()) {
            if (match.getWinningEntityUrl().equalsIgnoreCase(match.getEntity1Url())) {
                holder.binding.finalScoreContainer.team1Score.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                holder.binding.finalScoreContainer.team2Score.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            } else if (match.getWinningEntityUrl().equalsIgnoreCase(match.getEntity2Url())) {
                holder.binding.finalScoreContainer.team1Score.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                holder.binding.finalScoreContainer.team2Score.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }
        }
    }

    private void bindSubscriptions(final ViewHolder holder, final MatchWrapper match) {
        highlightSubscribedTeamNames(holder, match);
        highlightSubscribedTeamStatuses(holder, match);
    }

    private void highlightSubscribedTeamNames(final ViewHolder holder, final MatchWrapper match) {
        // A followed team's name takes the followed color; otherwise it is white.
        followColor(holder.binding.txtTeam1Name, isSubscribed(match.getEntity1Url()), R.color.white);
        followColor(holder.binding.txtTeam2Name, isSubscribed(match.getEntity2Url()), R.color.white);
    }

    void highlightSubscribedTeamStatuses(final ViewHolder holder, final MatchWrapper match) {
        final boolean isMatchFollowed = match.isSubscribed();
        // The match's own subscription decides the status color; when it is not followed,
        // getTextColor supplies the color.
        followColor(holder.binding.txtStatus, isMatchFollowed, getTextColor(match));
    }

    @ColorRes
    private int getTextColor(MatchWrapper match) {
        if (match.getStatus() == MatchWrapper.Status.IN_MATCH) {
        }
        return R.color.manatee_gray;
    }

    private void followColor(final TextView textview, final boolean isFollowed, @ColorRes final int unFollowedColor) {

        // Picks the color resource first, then resolves it through ContextCompat against the
        // view's own context.
        final int i = isFollowed ? R.color.followed : unFollowedColor;

        final int color = ContextCompat.getColor(textview.getContext(), i);
        textview.setTextColor(color);
    }

    protected boolean isSubscribed(final String apiUri) {
        // A team counts as followed when the subscription mirror holds an entry for its URI.
        return ScoreApplication.getGraph().getSubscriptionMirror().getSubscription(apiUri) != null;
    }

    private void bindLiveIndicator(final ViewHolder holder, MatchWrapper matchWrapper) {
        // Set on every bind so a recycled row from a live match does not keep the marker.
        holder.binding.txtLiveIndicator.setVisibility(matchWrapper.getStatus() == MatchWrapper.Status.IN_MATCH ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the generated binding for the row, plus the views created for per-game scores.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on each game-score bind and laid out in triplets as in bindGameScores; it holds
         * nothing until the first such bind.
         */
        TextView[] additionalScores;
        final ItemRowScoreBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // Final scores are set to white once per holder; binds change only their typeface, not
            // this color.
            binding.finalScoreContainer.team1Score.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            binding.finalScoreContainer.team2Score.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
        }
    }
}
