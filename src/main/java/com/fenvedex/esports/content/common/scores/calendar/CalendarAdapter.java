/*
 * Feeds a month grid whose cells are strings: seven weekday headers, blank cells up to the weekday
 * of the 1st, then the day numbers. setGameDays stores the set of day numbers that have games and
 * rebuilds the cells from the month Calendar. That Calendar is the caller's own instance, so
 * moving it and calling setGameDays again shows a new month. getView styles the header row and
 * highlights cells whose number is in the set. Among highlighted cells, the day captured at
 * construction gets a dashed background.
 */
package com.fenvedex.esports.content.common.scores.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.ViewFinder;

import java.util.Calendar;
import java.util.HashSet;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

@SuppressWarnings("unused")
public class CalendarAdapter extends BaseAdapter {
    /**
     * Same object the caller passed in, not a copy; the constructor moves it to day 1.
     */
    private Calendar month;

    private Context context;

    // days with games
    private HashSet<String> games_days;

    /**
     * Holds seven nulls until refreshDays runs, so before setGameDays the grid shows seven empty
     * cells.
     */
    private String[] days = new String[7];

    private LayoutInflater inflater;

    private static final int DAYS_IN_WEEK = 7;
    private Calendar selected_date;

    public CalendarAdapter(Context context, Calendar monthCalendar) {
        month = monthCalendar;
        // Cloned before the day is reset to 1, so it keeps the day the caller's Calendar held at
        // construction; only that day can get the dashed background.
        selected_date = (Calendar) monthCalendar.clone();
        this.context = context;
        month.set(DAY_OF_MONTH, 1);

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return days.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.calendar_item, null);
        }

        boolean is_today = false;
        boolean is_current_month = false;
        // Cell text is a bare number, so "today" also needs the shown year and month to match; a 5
        // in another month is not marked.
        is_current_month = month.get(YEAR) == selected_date.get(YEAR) && month.get(MONTH) == selected_date.get(MONTH);
        if (is_current_month) {
            int curDay = selected_date.get(DAY_OF_MONTH);
            if (("" + curDay).equals(days[position])) {
                is_today = true;
            }
        }

        TextView textDate = ViewFinder.textViewById(convertView, R.id.txt_date);

        textDate.setText(days[position]);

        String date = days[position];

        // reset padding
        textDate.setPadding(0, 0, 0, 0);

        // The first row holds the weekday names and never gets the highlight; the padding only
        // separates it from the dates.
        if (position < DAYS_IN_WEEK) {
            int bottomPadding = (int) context.getResources().getDimension(R.dimen.calendar_header_padding);

            textDate.setTextAppearance(context, R.style.CalendarDateItem);
            textDate.setPadding(0, 0, 0, bottomPadding);

        } else if (!TextUtils.isEmpty(date) && games_days != null) {
            if (games_days.contains(date)) {
                textDate.setTextAppearance(context, R.style.CalendarDateItemHighlight);

                if (is_today) {
                    convertView.setBackgroundResource(R.drawable.selector_list_item_bg_dashed);
                } else {
                    convertView.setBackgroundResource(R.drawable.selector_list_item_bg);
                }
            } else {
                textDate.setTextAppearance(context, R.style.CalendarDateItem);
                // Views are recycled, so a cell that was highlighted earlier must have its
                // background cleared.
                convertView.setBackgroundDrawable(null);
            }
        } else {
            textDate.setTextAppearance(context, R.style.CalendarDateItem);
            convertView.setBackgroundDrawable(null);
        }
        return convertView;
    }

    /**
     * The set is kept by reference; the caller refills the same set and calls this again for each
     * month.
     */
    public void setGameDays(HashSet<String> events) {
        games_days = events;
        refreshDays();
        notifyDataSetChanged();
    }

    private void refreshDays() {
        // Example: a 30-day month whose 1st is a Wednesday gives DAY_OF_WEEK 4, so firstDay is 3
        // and the grid has 3 + 7 + 30 = 40 cells: 0-6 headers, 7-9 blanks, 10-39 the days 1 to 30.
        int lastDay = month.getActualMaximum(DAY_OF_MONTH);
        Calendar firstOfMonth = (Calendar) month.clone();
        firstOfMonth.set(DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts Sunday as 1, so this is a zero-based column in a week that always
        // starts on Sunday, matching the fixed header order below.
        int firstDay = firstOfMonth.get(DAY_OF_WEEK) - 1;

        int daysInGrid = firstDay + 7 + lastDay;
        days = new String[daysInGrid];

        days[0] = context.getString(R.string.sunday_short_name);
        days[1] = context.getString(R.string.monday_short_name);
        days[2] = context.getString(R.string.tuesday_short_name);
        days[3] = context.getString(R.string.wednesday_short_name);
        days[4] = context.getString(R.string.thursday_short_name);
        days[5] = context.getString(R.string.friday_short_name);
        days[6] = context.getString(R.string.saturday_short_name);

        for (int i = 7, blanks = 0; blanks < firstDay; blanks++, i++) {
            days[i] = "";
        }

        // Runs to the end of the array, and because its length is firstDay + 7 + lastDay, the last
        // cell holds lastDay.
        for (int i = firstDay + DAYS_IN_WEEK, day = 1; i < days.length; i++, day++) {
            days[i] = String.valueOf(day);
        }
    }

}
