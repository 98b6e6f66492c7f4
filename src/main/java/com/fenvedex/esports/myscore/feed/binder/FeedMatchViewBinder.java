/*
 * Inflates and binds a match row for the feed. The score block is handed to a shared ScoresBinder
 * through a nested holder, while this binder fills in the esport name, the competition name and
 * the relative publish time from the wrapped item. The row's click behaviour depends on whether
 * the match data says it is clickable.
 */
package com.fenvedex.esports.myscore.feed.binder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.scores.ScoresBinder;
import com.fenvedex.esports.myscore.feed.network.model.FeedData;
import com.fenvedex.esports.myscore.feed.network.model.NewsItemWrapper;
import com.fenvedex.framework.util.DateRangePicker;

/*
  MatchViewBinder class for use in MyScore feed, uses ScoresBinder
 */
public class FeedMatchViewBinder extends ViewBinder<NewsItemWrapper, FeedMatchViewBinder.ViewHolder> {

    /**
     * One ScoresBinder instance is created per feed binder and reused for every row it binds.
     */
    private final ScoresBinder scoresBinder;

    public FeedMatchViewBinder() {
        scoresBinder = new ScoresBinder();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myscore_feed_match_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, NewsItemWrapper timelineEvent) {
        // A null item leaves the recycled holder untouched, so its views keep whatever the
        // previous bind set.
        if (timelineEvent != null) {
            final FeedData match = timelineEvent.data;

            scoresBinder.onBindViewHolder(viewHolder.scoresViewHolder, match);

            viewHolder.textEsportName.setText(match.getLocalizedEsportShortName());
            viewHolder.textEsportCompetitionName.setText(match.getLocalizedCompetitionName());
            viewHolder.textTimestamp.setText(DateRangePicker.getRelativeTime(viewHolder.itemView.getContext(), timelineEvent.published_at));

            // Clickable matches take their listener from the match data itself; otherwise only the
            // clickable flag is cleared.
            if (match.isClickable()) {
                viewHolder.itemView.setOnClickListener(match.getOnClickListener());
            } else {
                viewHolder.itemView.setClickable(false);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView textEsportName;
        private final TextView textEsportCompetitionName;
        private final TextView textTimestamp;
        private final ScoresBinder.ViewHolder scoresViewHolder;

        public ViewHolder(View itemView) {
            super(itemView);

            // The scores sub-holder wraps the included scores_layout view, so ScoresBinder can
            // bind into it without knowing this row's layout.
            scoresViewHolder = new ScoresBinder.ViewHolder(itemView.findViewById(R.id.scores_layout));
            textEsportName = (TextView) itemView.findViewById(R.id.txt_esport_name);
            textEsportCompetitionName = (TextView) itemView.findViewById(R.id.txt_esport_competition_name);
            textTimestamp = (TextView) itemView.findViewById(R.id.txt_timestamp);
        }
    }
}
