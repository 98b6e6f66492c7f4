/*
 * Binds the section headers of a team schedule list, mapping a header label key to a title and a
 * column caption. "previous" and "current" sections get the result caption, and "upcoming" gets
 * the time caption, matching what TeamScheduleBinder shows in each status column.
 */
package com.fenvedex.esports.content.common.team.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.framework.android.adapter.header.Header;

public class TeamScheduleHeaderBinder extends ViewBinder<Header, TeamScheduleHeaderBinder.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_schedule_common_header, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final Header header) {
        // Switching on a String calls label's hashCode, so a null label throws
        // NullPointerException. Any other label matches no case and leaves both views with the
        // text they already hold.
        switch (header.label) {
            case "previous":
                viewHolder.statusText.setText(R.string.item_row_schedule_past_events);
                viewHolder.secondaryText.setText(R.string.item_row_schedule_result);
                return;
            case "upcoming":
                viewHolder.statusText.setText(R.string.item_row_schedule_upcoming_games);
                viewHolder.secondaryText.setText(R.string.item_row_schedule_time);
                return;
            case "current":
                viewHolder.statusText.setText(R.string.item_row_schedule_current_games);
                viewHolder.secondaryText.setText(R.string.item_row_schedule_result);
                return;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText;
        public TextView secondaryText;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Header holders are not recyclable, so a holder that got no case match keeps only the
            // text from its inflated layout.
            setIsRecyclable(false);
            statusText = (TextView) itemView.findViewById(R.id.status_txt);
            secondaryText = (TextView) itemView.findViewById(R.id.secondary_txt);
        }
    }
}
