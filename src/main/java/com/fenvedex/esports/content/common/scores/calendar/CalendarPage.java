/*
 * A month calendar screen: a title, a day grid and previous/next buttons that step one shared
 * Calendar, `month`, and redraw through presentMonth. Game timestamps from setGameTimes are cut
 * down to the days of the shown month that have a game, stored as day-of-month strings. The
 * adapter uses those strings to mark days, and the grid click handler uses them to decide whether
 * a tapped day reports a time to the listener. presentMonth writes to title and adapter, which
 * onCreateView sets, so setGameTimes needs the view to be created first.
 */
package com.fenvedex.esports.content.common.scores.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.framework.android.fragment.BaseFragment;
import com.fenvedex.framework.android.view.ViewFinder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.TimeZone;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.YEAR;

@SuppressWarnings("unused")
public class CalendarPage extends BaseFragment {

    public interface OnDateSetListener {
        void onDateSet(long dateInSecs);
    }

    /**
     * The same instance is handed to the adapter in onCreateView, and navigation, clicks and
     * restore all change it in place.
     */
    private Calendar month = Calendar.getInstance();
    /**
     * Holds day numbers such as "7" so they can be matched directly against the text of a grid
     * cell; a set keeps one entry even when several games fall on the same day.
     */
    private HashSet<String> month_game_days = new HashSet<>();
    private OnDateSetListener onDateSetListener;
    private CalendarAdapter adapter;
    /**
     * Compared against getTimeInMillis bounds, so these are epoch milliseconds.
     */
    private long[] gameDays;
    private TextView title;
    private static final String ACTIVE_MONTH = "ACTIVE_MONTH";

    public void setGameTimes(long[] gameDays) {
        this.gameDays = gameDays;
        presentMonth();
    }

    public void setMonth(Calendar month) {
        // Copies only the instant into this page's own Calendar, so later changes to the caller's
        // object have no effect here; the time zone is not copied.
        this.month.setTimeInMillis(month.getTimeInMillis());
    }

    public void setOnDateSelectedListener(OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }

    @Override
    public void pageViewAnalytics() {
        ScoreAnalytics.tagCalendar();
    }

    @Override
    protected void pageRefreshAnalytics(boolean auto_refresh){
        // No-op
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putLong(ACTIVE_MONTH, month.getTimeInMillis());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        final View rootView = inflater.inflate(R.layout.fragment_calendar, null);

        // title  
        title = ViewFinder.textViewById(rootView, R.id.btn_title);

        // Title formatting, month bounds and game-day numbers all take this zone, so days are
        // counted in device-local time.
        month.setTimeZone(TimeZone.getDefault());

        // grid
        GridView gridview = ViewFinder.gridViewbyId(rootView, R.id.gridview);
        adapter = new CalendarAdapter(inflater.getContext(), month);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new GridView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                TextView date = ViewFinder.textViewById(v, R.id.txt_date);

                // Cells with empty text are skipped and never reach Integer.valueOf.
                if (!date.getText().toString().equals("")) {
                    if (month_game_days.contains(date.getText().toString()) && onDateSetListener != null) {
                        String day = date.getText().toString();

                        // Only the day changes, so tapping "14" sends the 14th of the shown month
                        // at whatever time of day `month` already holds; the value passed is
                        // milliseconds, not seconds.
                        month.set(DAY_OF_MONTH, Integer.valueOf(day));
                        onDateSetListener.onDateSet(month.getTimeInMillis());
                    }
                }
            }
        });

        // previous
        ViewFinder.byId(rootView, R.id.btn_previous).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // jump to December if moving backwards from January
                if (month.get(MONTH) == month.getActualMinimum(MONTH)) {
                    // Going back from January gives December of the previous year. Setting the day
                    // to 1 stops a lenient roll-over, for example the 31st landing in a 30-day
                    // month.
                    month.set(month.get(YEAR) - 1, month.getActualMaximum(MONTH), 1);
                } else {
                    // else move back one
                    month.set(month.get(YEAR), month.get(MONTH) - 1, 1);
                }
                presentMonth();
            }
        });

        // next
        ViewFinder.byId(rootView, R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (month.get(MONTH) == month.getActualMaximum(MONTH)) {
                    // Mirrors the previous button: December goes to January of the next year, with
                    // the day reset to 1.
                    month.set(month.get(YEAR) + 1, month.getActualMinimum(MONTH), 1);
                } else {
                    month.set(month.get(YEAR), month.get(MONTH) + 1, 1);
                }
                presentMonth();
            }
        });

        if (savedInstanceState != null) {
            // Restoring happens after the listeners are attached but before the first
            // presentMonth, so the first draw already shows the saved month.
            month.setTimeInMillis(savedInstanceState.getLong(ACTIVE_MONTH));
        }

        presentMonth();


        return rootView;
    }

    private void presentMonth() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
        dateFormat.setTimeZone(month.getTimeZone());
        title.setText(dateFormat.format(month.getTime()));

        // Until game times arrive only the title is redrawn, and the adapter keeps whatever days
        // it had.
        if (gameDays != null) {
            month_game_days.clear();

            // Works on a clone so that computing the bounds does not move `month` itself.
            Calendar monthcalendar = (Calendar) month.clone();
            monthcalendar.set(DAY_OF_MONTH, month.getActualMinimum(DAY_OF_MONTH));
            monthcalendar.set(HOUR_OF_DAY, month.getActualMinimum(HOUR_OF_DAY));
            monthcalendar.set(MINUTE, month.getActualMinimum(MINUTE));
            monthcalendar.set(SECOND, month.getActualMinimum(SECOND));
            monthcalendar.set(MILLISECOND, month.getActualMinimum(MILLISECOND));
            // Inclusive lower bound: the first millisecond of the shown month.
            long firstDateOfTheMonth = monthcalendar.getTimeInMillis();

            monthcalendar.set(DAY_OF_MONTH, month.getActualMaximum(DAY_OF_MONTH));
            monthcalendar.set(HOUR_OF_DAY, month.getActualMaximum(HOUR_OF_DAY));
            monthcalendar.set(MINUTE, month.getActualMaximum(MINUTE));
            monthcalendar.set(SECOND, month.getActualMaximum(SECOND));
            monthcalendar.set(MILLISECOND, month.getActualMaximum(MILLISECOND));
            // Inclusive upper bound: the last millisecond of the month's final day, so games late
            // on that day still count.
            long lastDateOfTheMonth = monthcalendar.getTimeInMillis();

            Calendar gameCalendar = Calendar.getInstance();
            gameCalendar.setTimeZone(month.getTimeZone());
            for (long gameTime : gameDays) {
                if ((gameTime >= firstDateOfTheMonth) && (gameTime <= lastDateOfTheMonth)) {
                    gameCalendar.setTimeInMillis(gameTime);
                    String cal_dom = String.valueOf(gameCalendar.get(DAY_OF_MONTH));

                    month_game_days.add(cal_dom);
                }
            }
            // Passes the same set object on every redraw, after it has been cleared and refilled.
            adapter.setGameDays(month_game_days);
        }
    }
}
