/*
 * Sets a match status label from a MatchWrapper's status. When PrefUtils reports spoiler mode
 * enabled, each status gets its own text: postponed and cancelled labels, winner and loser names
 * for disqualification and forfeit, and the live game time and number during a match. Otherwise
 * only pre-match and in-match differ, and every other status shows the final label. A status with
 * no case in the first switch leaves the text as it was.
 */
package com.fenvedex.esports.content.common.scores;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.MatchWrapper;
import com.fenvedex.framework.util.SafeDateTimeFormatter;

import java.text.DateFormat;

public class MatchStatusBinder {

    public static void bindStatusText(TextView status, MatchWrapper matchWrapper, DateFormat dateFormat) {
        Context context = status.getContext();
        if (PrefUtils.isSpoilerModeEnabled()) {
            switch (matchWrapper.getStatus()) {
                case PRE_MATCH:
                    bindStatusPreMatch(context, dateFormat, status, matchWrapper);
                    break;

                case POSTPONED:
                    status.setText(R.string.common_scores_match_status_postponed);
                    break;

                case CANCELLED:
                    status.setText(R.string.common_scores_match_status_cancelled);
                    break;

                case DISQUALIFICATION:
                    // The winner is found by a case-insensitive URL match against entity 1;
                    // anything else, a null winning URL included, puts entity 2's name first.
                    if (matchWrapper.getEntity1Url().equalsIgnoreCase(matchWrapper.getWinningEntityUrl())) {
                        status.setText(String.format(context.getString(R.string.score_card_win_and_dq),
                                matchWrapper.getEntity1LocalizedShortName(), matchWrapper.getEntity2LocalizedShortName()));
                    } else {
                        status.setText(String.format(context.getString(R.string.score_card_win_and_dq),
                                matchWrapper.getEntity2LocalizedShortName(), matchWrapper.getEntity1LocalizedShortName()));
                    }
                    break;

                case FORFEIT:
                    if (matchWrapper.getEntity1Url().equalsIgnoreCase(matchWrapper.getWinningEntityUrl())) {
                        status.setText(String.format(context.getString(R.string.score_card_win_and_forfeit),
                                matchWrapper.getEntity1LocalizedShortName(), matchWrapper.getEntity2LocalizedShortName()));
                    } else {
                        status.setText(String.format(context.getString(R.string.score_card_win_and_forfeit),
                                matchWrapper.getEntity2LocalizedShortName(), matchWrapper.getEntity1LocalizedShortName()));
                    }
                    break;

                case IN_MATCH:
                    if (matchWrapper.hasGameScores()) {
                        // Only this branch makes the label visible; every other path leaves its
                        // visibility unchanged.
                        status.setVisibility(View.VISIBLE);
                        String statusString = "";
                        // Time "12:30" with number "Game 2" gives "12:30 - Game 2"; with only one
                        // of them the separator is left out, and with neither the in-progress text
                        // is used.
                        if (!TextUtils.isEmpty(matchWrapper.getGameTime())) {
                            statusString += matchWrapper.getGameTime();
                        }
                        if (!TextUtils.isEmpty(matchWrapper.getGameNumber())) {
                            if (!TextUtils.isEmpty(statusString)) {
                                statusString += " - ";
                            }
                            statusString += matchWrapper.getGameNumber();
                        }
                        if (!TextUtils.isEmpty(statusString)) {
                            status.setText(statusString);
                        } else {
                            status.setText(R.string.common_matchup_status_in_progress);
                        }
                    } else {
                        // Without game scores both the time and the game number are required for
                        // the combined format; if either is empty the in-progress text is shown.
                        if (!TextUtils.isEmpty(matchWrapper.getGameTime()) && !TextUtils.isEmpty(matchWrapper.getGameNumber())) {
                            status.setText(String.format(context.getString(R.string.score_card_time_and_game),
                                    matchWrapper.getGameTime(), matchWrapper.getGameNumber()));
                        } else {
                            status.setText(R.string.common_matchup_status_in_progress);
                        }
                    }
                    break;

                case POST_MATCH:
                    bindStatusPostMatch(status, matchWrapper);
                    break;
            }
        } else {
            switch (matchWrapper.getStatus()) {
                case PRE_MATCH:
                    bindStatusPreMatch(context, dateFormat, status, matchWrapper);
                    break;

                case IN_MATCH:
                    status.setText(R.string.common_matchup_status_in_progress);
                    break;

                default:
                    // This default covers POST_MATCH and every other non-live status, so
                    // postponed, cancelled, forfeit and disqualified matches all read as final
                    // here.
                    bindStatusPostMatch(status, matchWrapper);
                    break;
            }
        }
    }

    private static void bindStatusPreMatch(Context context, DateFormat dateFormat, TextView status, MatchWrapper matchWrapper) {
        // The start date is formatted with the caller's DateFormat through SafeDateTimeFormatter
        // and placed into the pre-match string.
        status.setText(context.getString(R.string.common_scores_match_status_prematch, SafeDateTimeFormatter.format(matchWrapper.getStartDate(), dateFormat)));
    }

    private static void bindStatusPostMatch(TextView status, MatchWrapper matchWrapper) {
        status.setText(R.string.common_scores_match_status_final);
    }
}
