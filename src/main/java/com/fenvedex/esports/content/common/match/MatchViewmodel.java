/*
 * Binds one match's header data to layouts through Android data binding. setMatch and
 * setShowScores raise change notifications for their bindable properties. Status and date text are
 * built when a binding asks for them. Team clicks open the entity's screen, using a shared-element
 * transition when the view's context resolves to an Activity.
 */
package com.fenvedex.esports.content.common.match;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.format.DateFormat;
import android.view.View;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.framework.util.ContextUtils;
import com.fenvedex.framework.util.SafeDateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MatchViewmodel extends BaseObservable {

    /**
     * Created without a locale, so month names follow the default locale in effect when the view
     * model is built.
     */
    private final SimpleDateFormat dateFormatter;
    private final SimpleDateFormat timeFormatter;
    private final Context context;
    private Match match;
    private boolean showScores;

    @SuppressLint("SimpleDateFormat")
    MatchViewmodel(Context context, Match match, boolean showScores) {
        this.context = context;
        this.match = match;
        this.showScores = showScores;
        this.dateFormatter = new SimpleDateFormat("MMM d, yyyy");
        // Follows the device's 24-hour setting, for example "14:05" or "2:05 PM".
        this.timeFormatter = new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a", Locale.getDefault());
    }

    @Bindable
    public Match getMatch() {
        return match;
    }

    @Bindable
    public boolean getShowScores() {
        return showScores;
    }

    public void setMatch(Match match) {
        this.match = match;
        // Each notification makes bindings re-read the matching getter, so status and date text
        // are rebuilt for the new match.
        notifyPropertyChanged(BR.match);
    }

    void setShowScores(boolean showScores) {
        this.showScores = showScores;
        notifyPropertyChanged(BR.showScores);
    }

    public String getMatchStatus() {
        // Adds at most one state label, checked in order from final down to forfeit, then the
        // best-of text. For example, a cancelled best-of-5 gives the cancelled label, the bullet
        // spacer, and the best-of string formatted with 5.
        StringBuilder statusStringBuilder = new StringBuilder();
        if (match.isPostMatch()) {
            statusStringBuilder.append(context.getString(R.string.common_scores_match_status_final));
        } else if (match.isCancelled()) {
            statusStringBuilder.append(context.getString(R.string.common_scores_match_cancelled));
        } else if (match.isPostponed()) {
            statusStringBuilder.append(context.getString(R.string.common_scores_match_status_postponed));
        } else if (match.isDisqualification()) {
            statusStringBuilder.append(context.getString(R.string.common_scores_match_disqualified));
        } else if (match.isForfeit()) {
            statusStringBuilder.append(context.getString(R.string.common_scores_match_forfeit));
        }
        // The spacer goes in only when a state label came before it, so in-progress or upcoming
        // matches show just the best-of text.
        if (statusStringBuilder.length() > 0) {
            statusStringBuilder.append(context.getString(R.string.common_bullet_spacer));
        }
        statusStringBuilder.append(context.getString(R.string.common_scores_match_best_of, match.max_games));
        return statusStringBuilder.toString();
    }

    public String getMatchDate() {
        Date startDate = match.getStartDate();
        // Both date and time are formatted from the same start date and combined into one string;
        // with no start date the binding gets an empty string.
        return startDate != null ? context.getString(R.string.common_scores_match_start_time, SafeDateTimeFormatter.format(startDate, dateFormatter),
                SafeDateTimeFormatter.format(startDate, timeFormatter)) : "";
    }

    public void onTeamClick(View view, @IdRes int teamImageResId, Entity entity) {
        // Entities without stats ignore the click.
        if (entity != null && entity.hasStats()) {
            Context viewContext = view.getContext();
            Activity activityContext = ContextUtils.getActivityContext(viewContext);

            // A shared-element transition needs an Activity and the clicked view's team image;
            // without an Activity the entity's intent is started plainly from the view context.
            if(activityContext != null) {
                activityContext.startActivity(
                        entity.getIntent(activityContext, match),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                                activityContext,
                                view.findViewById(teamImageResId),
                                viewContext.getString(R.string.transition_header_image))
                                .toBundle());
            }else{
                viewContext.startActivity(
                        entity.getIntent(viewContext, match));
            }
        }
    }
}
