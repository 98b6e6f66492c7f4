/*
 * Fills one score row from a MatchWrapper: onBindViewHolder runs logos, names, scores, status,
 * winner bolding and subscription colours in that order on a recycled ViewHolder. The spoiler
 * preference is read again at each check. When it is off, scores are hidden, winners are not
 * bolded, and any status other than pre-match or in-match is shown as the post-match "final"
 * status. Status text uses one of two layouts: a single txt_status line when the match has game
 * scores, or the container holding txt_status_1 and txt_status_2 otherwise. Each status method
 * sets the visibility of the status views it uses, because a recycled row still carries the
 * previous match's layout.
 */
package com.fenvedex.esports.content.common.scores;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.network.model.MatchWrapper;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Most binding steps are protected so that a subclass can replace one part of the row and keep the
 * rest of the sequence.
 */
public class BaseScoresBinder extends ViewBinder<MatchWrapper, BaseScoresBinder.ViewHolder> {

    /**
     * Used only to format the start time in the pre-match status.
     */
    private final DateFormat dateFormat;

    /**
     * The 12/24 hour setting is read once, when the binder is built, so a later change to the
     * setting shows up only in a new binder; a 14:05 start shows as "14:05" or "2:05 PM".
     */
    public BaseScoresBinder() {
        // Time-only formatter following the device's 12/24 hour setting
        this(new SimpleDateFormat(
                android.text.format.DateFormat.is24HourFormat(ScoreApplication.getGraph().getAppContext())
                        ? "HH:mm" : "h:mm a",
                Locale.getDefault()));
    }

    /**
     * Lets the caller pick the start-time format instead of the device-based default.
     */
    public BaseScoresBinder(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * Reads the preference on every call, so a change applies from the next bind onward without
     * rebuilding the binder.
     */
    private boolean shouldShowSpoilers() {
        return PrefUtils.isSpoilerModeEnabled();
    }

    @Override
    public BaseScoresBinder.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the row its layout params.
        return new BaseScoresBinder.ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_row_score, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, MatchWrapper match) {
        bindTeamLogos(holder, match);
        bindTeamNames(holder, match);
        bindTeamScores(holder, match);
        bindStatus(holder, match);
        highlightWinners(holder, match);
        bindSubscriptions(holder, match);
    }

    protected void bindStatus(ViewHolder holder, MatchWrapper match) {
        // With spoilers shown, each of the seven listed statuses has its own layout. A status
        // outside the list matches no case and leaves the status views as the last bind left them.
        if (shouldShowSpoilers()) {
            switch (match.getStatus()) {
                case PRE_MATCH:
                    bindStatusPreMatch(holder, match);
                    break;
                case POSTPONED:
                    bindStatusPostponed(holder, match);
                    break;
                case CANCELLED:
                    bindStatusCancelled(holder, match);
                    break;
                case DISQUALIFICATION:
                    bindStatusDisqualification(holder, match);
                    break;
                case FORFEIT:
                    bindStatusForfeit(holder, match);
                    break;
                case IN_MATCH:
                    bindStatusInMatch(holder, match);
                    break;
                case POST_MATCH:
                    bindStatusPostMatch(holder, match);
                    break;
            }
        } else {
            // Without spoilers, postponed, cancelled, disqualified and forfeited matches all fall
            // to the default branch; for example, FORFEIT shows "final" and does not say who
            // forfeited.
            switch (match.getStatus()) {
                case PRE_MATCH:
                    bindStatusPreMatch(holder, match);
                    break;
                case IN_MATCH:
                    bindStatusInMatch(holder, match);
                    break;
                default:
                    bindStatusPostMatch(holder, match);
            }
        }
    }

    /**
     * The two tag keys on the row hold the image containers for its logo requests. Cancelling them
     * stops requests made for the match this recycled row showed before. loadBestFit below
     * receives the same keys.
     */
    protected void bindTeamLogos(ViewHolder holder, MatchWrapper match) {
        // Cancel any pending logo requests for this row before loading the new logos.
        ImageLoader.ImageContainer team1LogoContainer = (ImageLoader.ImageContainer) holder.itemView.getTag(R.id.tag_image_loader);
        if (team1LogoContainer != null) {
            team1LogoContainer.cancelRequest();
        }
        ImageLoader.ImageContainer team2LogoContainer = (ImageLoader.ImageContainer) holder.itemView.getTag(R.id.tag_image_loader2);
        if (team2LogoContainer != null) {
            team2LogoContainer.cancelRequest();
        }
        holder.img_team1_logo.loadBestFit(match.getEntity1Logo(), holder.itemView, R.id.tag_image_loader, Logo.PLACEHOLDER, Logo.ERROR);
        holder.img_team2_logo.loadBestFit(match.getEntity2Logo(), holder.itemView, R.id.tag_image_loader2, Logo.PLACEHOLDER, Logo.ERROR);
    }

    protected void bindTeamScores(ViewHolder holder, MatchWrapper match) {
        // With spoilers off, the whole score block is hidden whatever the status. With spoilers
        // on, it shows per-game cells when the match has them and match totals otherwise.
        if (shouldShowSpoilers()) {
            if (match.hasGameScores()) {
                bindGameScores(holder, match);
            } else {
                bindMatchScores(holder, match);
            }
        } else {
            setGone(holder.container_team_scores);
        }
    }

    /**
     * Bind and display games scores and total
     *
     * @param holder view holder containing game score views and total score views
     * @param match  match containing scores
     */
    protected void bindGameScores(ViewHolder holder, MatchWrapper match) {
        // Scores appear only while the match is live or finished; every other status hides the
        // block.
        switch (match.getStatus()) {
            case IN_MATCH:
            case POST_MATCH:
                setVisible(holder.container_team_scores);
                // The divider separates game cells from totals; bindMatchScores hides it because
                // it shows no cells.
                setVisible(holder.scores_divider);

                // Reset containers
                holder.container_team1_scores.removeAllViews();
                // Both containers are emptied first; otherwise the cells from an earlier bind of
                // this row would remain and new ones would be added after them.
                holder.container_team2_scores.removeAllViews();

                // Add side by side arrays of game scores and figure out the winner between the two of them
                int[] entity1GameScores = match.getEntity1GameScores();
                // A missing score array counts as empty, so the loop below still lines the two
                // teams up.
                if (entity1GameScores == null) {
                    entity1GameScores = new int[0];
                }

                int[] entity2GameScores = match.getEntity2GameScores();
                if (entity2GameScores == null) {
                    entity2GameScores = new int[0];
                }

                // In case each array of game scores is different length for w/e reason let's add zero for
                // any score who's team has no score for that particular game
                for (int i = 0; i < Math.max(entity1GameScores.length,
                        entity2GameScores.length); i++) {
                    // The loop runs to the longer array and fills the shorter side with 0. With
                    // team 1 at [16,10,5] and team 2 at [12,16], each team gets three cells: team
                    // 1 shows 16 bold, 10, 5 bold and team 2 shows 12, 16 bold, 0. A tied game
                    // bolds neither cell.
                    int entity1GameScore = 0;
                    if (i < entity1GameScores.length) {
                        entity1GameScore = entity1GameScores[i];
                    }
                    int entity2GameScore = 0;
                    if (i < entity2GameScores.length) {
                        entity2GameScore = entity2GameScores[i];
                    }

                    addGameScoreCellView(holder.container_team1_scores, entity1GameScore,
                            entity1GameScore > entity2GameScore);
                    addGameScoreCellView(holder.container_team2_scores, entity2GameScore,
                            entity1GameScore < entity2GameScore);
                }

                // The totals come from the match scores and are not summed from the game cells, so
                // the two may differ.
                holder.txt_team1_total_score.setText(String.valueOf(match.getEntity1Score()));
                holder.txt_team2_total_score.setText(String.valueOf(match.getEntity2Score()));
                break;
            default:
                setGone(holder.container_team_scores);
                break;
        }
    }

    /**
     * Each call inflates a new cell, so its typeface is set explicitly from isWinner. The parent
     * is passed to inflate only for layout params, and addView attaches the cell.
     */
    private void addGameScoreCellView(ViewGroup parent, int gameScore, boolean isWinner) {
        View scoreView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cell_game_score, parent, false);
        parent.addView(scoreView);
        TextView txtScoreView = (TextView) scoreView.findViewById(R.id.txt_score);
        txtScoreView.setText(String.valueOf(gameScore));
        txtScoreView.setTypeface(null, isWinner ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Bind and display match scores. (Ignores game scores)
     *
     * @param holder view holder containing score views
     * @param match  match containing score
     */
    protected void bindMatchScores(ViewHolder holder, MatchWrapper match) {
        // Shows only the totals. The game-cell containers are still emptied because this row may
        // have shown game cells for another match.
        switch (match.getStatus()) {
            case IN_MATCH:
            case POST_MATCH:
                setVisible(holder.container_team_scores);
                setGone(holder.scores_divider);

                // Reset containers
                holder.container_team1_scores.removeAllViews();
                holder.container_team2_scores.removeAllViews();

                holder.txt_team1_total_score.setText(String.valueOf(match.getEntity1Score()));
                holder.txt_team2_total_score.setText(String.valueOf(match.getEntity2Score()));
                break;
            default:
                setGone(holder.container_team_scores);
                break;
        }
    }

    protected void bindTeamNames(ViewHolder holder, MatchWrapper match) {
        holder.txt_team1_name.setText(match.getEntity1LocalizedFullName());
        holder.txt_team2_name.setText(match.getEntity2LocalizedFullName());
    }

    /**
     * The pre-match layout is a single line in the status container: the start time is formatted
     * with dateFormat (for example "7:30 PM") and inserted into the pre-match string resource.
     */
    protected void bindStatusPreMatch(ViewHolder holder, MatchWrapper match) {
        setVisible(holder.container_team_status);
        setVisible(holder.txt_status_1);
        setGone(holder.txt_status_2);
        setGone(holder.txt_status);

        Context context = holder.itemView.getContext();
        String startTime = dateFormat.format(match.getStartDate());
        holder.txt_status_1.setText(context.getString(R.string.common_scores_match_status_prematch, startTime));
    }

    /**
     * Same layout as pre-match, with fixed postponed text in place of the start time.
     */
    protected void bindStatusPostponed(ViewHolder holder, MatchWrapper match) {
        setVisible(holder.container_team_status);
        setVisible(holder.txt_status_1);
        setGone(holder.txt_status_2);
        setGone(holder.txt_status);

        holder.txt_status_1.setText(R.string.common_scores_match_status_postponed);
    }

    /**
     * Same layout as pre-match, with fixed cancelled text.
     */
    protected void bindStatusCancelled(ViewHolder holder, MatchWrapper match) {
        setVisible(holder.container_team_status);
        setVisible(holder.txt_status_1);
        setGone(holder.txt_status_2);
        setGone(holder.txt_status);

        holder.txt_status_1.setText(R.string.common_scores_match_status_cancelled);
    }

    /**
     * txt_status_1 labels team 1 and txt_status_2 labels team 2. Team 1 is marked winner only if
     * its URL matches the winning URL, ignoring case; in every other case, including an empty
     * winner, team 2 is marked winner and team 1 disqualified.
     */
    protected void bindStatusDisqualification(ViewHolder holder, MatchWrapper match) {
        setVisible(holder.container_team_status);
        setVisible(holder.txt_status_1);
        setVisible(holder.txt_status_2);
        setGone(holder.txt_status);

        if (match.getEntity1Url().equalsIgnoreCase(match.getWinningEntityUrl())) {
            holder.txt_status_1.setText(R.string.common_scores_match_status_winner);
            holder.txt_status_2.setText(R.string.common_scores_match_status_disqualification);
        } else {
            holder.txt_status_1.setText(R.string.common_scores_match_status_disqualification);
            holder.txt_status_2.setText(R.string.common_scores_match_status_winner);
        }
    }

    /**
     * Same labelling as disqualification: the side whose URL doesn't match the winner gets the
     * forfeit text.
     */
    protected void bindStatusForfeit(ViewHolder holder, MatchWrapper match) {
        setVisible(holder.container_team_status);
        setVisible(holder.txt_status_1);
        setVisible(holder.txt_status_2);
        setGone(holder.txt_status);

        if (match.getEntity1Url().equalsIgnoreCase(match.getWinningEntityUrl())) {
            holder.txt_status_1.setText(R.string.common_scores_match_status_winner);
            holder.txt_status_2.setText(R.string.common_scores_match_status_forfeit);
        } else {
            holder.txt_status_1.setText(R.string.common_scores_match_status_forfeit);
            holder.txt_status_2.setText(R.string.common_scores_match_status_winner);
        }
    }

    /**
     * Both switches in bindStatus call this method, so it checks spoilers again; with spoilers off
     * it shows only the generic in-progress text.
     */
    protected void bindStatusInMatch(ViewHolder holder, MatchWrapper match) {
        if (!shouldShowSpoilers()) {
            setVisible(holder.container_team_status);
            setVisible(holder.txt_status_1);
            setGone(holder.txt_status_2);
            setGone(holder.txt_status);

            holder.txt_status_1.setText(R.string.common_matchup_status_in_progress);
        } else if (match.hasGameScores()) {
            setGone(holder.container_team_status);
            setVisible(holder.txt_status);

            // Builds one line from whichever details exist. A game time of "12:34" and a game
            // number of "Game 2" give "12:34 - Game 2"; if only one exists it stands alone, with
            // no separator.
            String status = "";
            if (!TextUtils.isEmpty(match.getGameTime())) {
                status += match.getGameTime();
            }
            if (!TextUtils.isEmpty(match.getGameNumber())) {
                if (!TextUtils.isEmpty(status)) {
                    status += " - ";
                }
                status += match.getGameNumber();
            }
            // If no details provided just display "In Progress"
            if (!TextUtils.isEmpty(status)) {
                holder.txt_status.setText(status);
            } else {
                holder.txt_status.setText(R.string.common_matchup_status_in_progress);
            }
        } else {
            // Without game scores, the time and game number go on separate lines, and both must be
            // present.
            setVisible(holder.container_team_status);
            setVisible(holder.txt_status_1);
            setVisible(holder.txt_status_2);
            setGone(holder.txt_status);

            // If no details provided just display "In Progress"
            if (!TextUtils.isEmpty(match.getGameTime()) && !TextUtils.isEmpty(match.getGameNumber())) {
                holder.txt_status_1.setText(match.getGameTime());
                holder.txt_status_2.setText(match.getGameNumber());
            } else {
                holder.txt_status_1.setText(R.string.common_matchup_status_in_progress);
                holder.txt_status_2.setText("");
            }
        }
    }

    /**
     * The same "final" text goes on the single line when there are game scores, or on the first
     * container line otherwise. Statuses that bindStatus folds in when spoilers are off also end
     * up here.
     */
    protected void bindStatusPostMatch(ViewHolder holder, MatchWrapper match) {
        if (match.hasGameScores()) {
            setGone(holder.container_team_status);
            setVisible(holder.txt_status);

            holder.txt_status.setText(R.string.common_scores_match_status_final);
        } else {
            setVisible(holder.container_team_status);
            setVisible(holder.txt_status_1);
            setGone(holder.txt_status_2);
            setGone(holder.txt_status);

            holder.txt_status_1.setText(R.string.common_scores_match_status_final);
        }
    }

    /**
     * Both totals are reset to normal first, so a recycled row doesn't keep an old bold.
     */
    protected void highlightWinners(ViewHolder holder, MatchWrapper match) {
        holder.txt_team1_total_score.setTypeface(null, Typeface.NORMAL);
        holder.txt_team2_total_score.setTypeface(null, Typeface.NORMAL);

        // Bolding needs spoilers shown and a winning URL that matches one team's URL, ignoring
        // case; if it matches neither team, neither total is bold.
        if (!TextUtils.isEmpty(match.getWinningEntityUrl()) && shouldShowSpoilers()) {
            if (match.getWinningEntityUrl().equalsIgnoreCase(match.getEntity1Url())) {
                holder.txt_team1_total_score.setTypeface(null, Typeface.BOLD);
            } else if (match.getWinningEntityUrl().equalsIgnoreCase(match.getEntity2Url())) {
                holder.txt_team2_total_score.setTypeface(null, Typeface.BOLD);
            }
        }
    }

    protected void bindSubscriptions(ViewHolder holder, MatchWrapper match) {
        highlightSubscribedTeamNames(holder, match);
        highlightSubscribedTeamStatuses(holder, match);
    }

    /**
     * A team name uses the followed colour when that team's URL has a subscription, and white
     * otherwise.
     */
    protected void highlightSubscribedTeamNames(ViewHolder holder, MatchWrapper match) {
        followColor(holder.txt_team1_name, isSubscribed(match.getEntity1Url()), R.color.white);
        followColor(holder.txt_team2_name, isSubscribed(match.getEntity2Url()), R.color.white);
    }

    /**
     * Status colour follows the match subscription, not the teams'. All three status views are
     * coloured whether or not they are visible, so whichever layout the status step chose matches.
     */
    protected void highlightSubscribedTeamStatuses(ViewHolder holder, MatchWrapper match) {
        boolean isMatchFollowed = match.isSubscribed();

        followColor(holder.txt_status, isMatchFollowed, getUnFollowedcolor(match));
        followColor(holder.txt_status_1, isMatchFollowed, getUnFollowedcolor(match));
        followColor(holder.txt_status_2, isMatchFollowed, getUnFollowedcolor(match));
    }

    @ColorRes
    protected int getUnFollowedcolor(MatchWrapper match) {
        // Unfollowed status text is white while the match is in progress and manatee gray for
        // every other status.
        return match.getStatus() == MatchWrapper.Status.IN_MATCH ? R.color.white : R.color.manatee_gray;
    }

    /**
     * The colour resource is resolved through ContextCompat against the view's own context.
     */
    protected void followColor(TextView textview, boolean isFollowed, @ColorRes int unFollowedColor) {
        @ColorRes int colorId = isFollowed ? R.color.followed : unFollowedColor;
        @ColorInt int color = ContextCompat.getColor(textview.getContext(), colorId);
        textview.setTextColor(color);
    }

    /**
     * Any non-null subscription found under this URI counts as subscribed.
     */
    protected boolean isSubscribed(String apiUri) {
        return ScoreApplication.getGraph().getSubscriptionMirror().getSubscription(apiUri) != null;
    }

    /**
     * Looks up every row view once when the row is inflated; the binder and its subclasses then
     * read the fields directly. The casts expect item_row_score to declare these ids with
     * compatible view types.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView txt_status;
        public final TextView txt_team1_name;
        public final TextView txt_team2_name;
        public final BestFitImageView img_team1_logo;
        public final BestFitImageView img_team2_logo;
        public final ViewGroup container_team_status;
        public final TextView txt_status_1;
        public final TextView txt_status_2;
        public final ViewGroup container_team_scores;
        public final ViewGroup container_team1_scores;
        public final ViewGroup container_team2_scores;
        public final View scores_divider;
        public final TextView txt_team1_total_score;
        public final TextView txt_team2_total_score;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_status = (TextView) itemView.findViewById(R.id.txt_status);
            txt_team1_name = (TextView) itemView.findViewById(R.id.txt_team1_name);
            txt_team2_name = (TextView) itemView.findViewById(R.id.txt_team2_name);
            img_team1_logo = (BestFitImageView) itemView.findViewById(R.id.img_team1_logo);
            img_team2_logo = (BestFitImageView) itemView.findViewById(R.id.img_team2_logo);
            container_team_status = (ViewGroup) itemView.findViewById(R.id.container_team_status);
            txt_status_1 = (TextView) itemView.findViewById(R.id.txt_status_1);
            txt_status_2 = (TextView) itemView.findViewById(R.id.txt_status_2);
            container_team_scores = (ViewGroup) itemView.findViewById(R.id.container_team_scores);
            container_team1_scores = (ViewGroup) itemView.findViewById(R.id.container_team1_scores);
            container_team2_scores = (ViewGroup) itemView.findViewById(R.id.container_team2_scores);
            scores_divider = itemView.findViewById(R.id.scores_divider);
            txt_team1_total_score = (TextView) itemView.findViewById(R.id.txt_team1_total_score);
            txt_team2_total_score = (TextView) itemView.findViewById(R.id.txt_team2_total_score);
        }
    }
}
