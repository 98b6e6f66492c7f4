/*
 * Binds the section headers of a team schedule list. It inflates the shared header row and sets
 * two captions chosen by the header's label string. "previous" and "current" pair their status
 * title with a result column caption, and "upcoming" pairs its title with a time column caption.
 * Any other label leaves both texts as the layout inflated them.
 */
package com.fenvedex.esports.content.common.team.schedule.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.adapter.header.Header;

public class GenericScheduleHeaderViewBinder extends ScheduleHeaderViewBinder<GenericScheduleHeaderViewBinder.GenericScheduleHeaderViewHolder> {

    @Override
    public GenericScheduleHeaderViewHolder onCreateViewHolder(ViewGroup parent) {
        return new GenericScheduleHeaderViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_row_schedule_common_header, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(GenericScheduleHeaderViewHolder viewHolder, Header header) {
        // A switch on a String throws NullPointerException when header.label is null, so every
        // header bound here needs a label.
        switch (header.label) {
            case "previous":
                viewHolder.statusText.setText(R.string.item_row_schedule_past_events);
                viewHolder.secondaryText.setText(R.string.item_row_schedule_result);
                break;
            case "upcoming":
                viewHolder.statusText.setText(R.string.item_row_schedule_upcoming_games);
                viewHolder.secondaryText.setText(R.string.item_row_schedule_time);
                break;
            case "current":
                viewHolder.statusText.setText(R.string.item_row_schedule_current_games);
                viewHolder.secondaryText.setText(R.string.item_row_schedule_result);
                break;
            // An unknown label changes neither text, so the row keeps whatever text the layout
            // defines.
            default:
                break;
        }
    }

    public static class GenericScheduleHeaderViewHolder extends ScheduleHeaderViewBinder.ScheduleHeaderViewHolder {

        public TextView statusText;
        public TextView secondaryText;

        public GenericScheduleHeaderViewHolder(View itemView) {
            super(itemView);
            // The holder is marked non-recyclable, so RecyclerView does not put this header view
            // back in its pool for reuse at another position.
            setIsRecyclable(false);
            statusText = (TextView) itemView.findViewById(R.id.status_txt);
            secondaryText = (TextView) itemView.findViewById(R.id.secondary_txt);
        }
    }
}
