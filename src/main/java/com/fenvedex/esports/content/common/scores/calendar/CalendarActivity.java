/*
 * Hosts a calendar fragment that lets the user pick a day with games and hands that day back to
 * the caller. getIntent packs an array of game timestamps. onCreate passes them to the
 * CalendarPage declared in the layout and registers a listener. The listener stores the picked
 * value under SELECTED_DATE in the result and finishes. styleDialog tints the dialog title and
 * divider when they exist.
 */
package com.fenvedex.esports.content.common.scores.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

import com.fenvedex.esports.R;

public class CalendarActivity extends ActionBarActivity {

    public static final String SELECTED_DATE = "SELECTED_DATE";
    private static final String GAME_TIMES = "GAME_TIMES";

    /**
     * Start this with startActivityForResult so SELECTED_DATE can be read back from the result
     * intent.
     */
    public static Intent getIntent(Context context, long[] gameTimes) {
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.putExtra(GAME_TIMES, gameTimes);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar);

        getWindow().setBackgroundDrawable(null);
        styleDialog();

        long[] gameTimes = getIntent().getLongArrayExtra(GAME_TIMES);

        // The fragment comes from the layout inflated above, so its view already exists;
        // setGameTimes needs that because it redraws the title and grid at once.
        CalendarPage calendarPage = (CalendarPage) getSupportFragmentManager().findFragmentById(R.id.fragment_container_master);
        calendarPage.setGameTimes(gameTimes);
        calendarPage.setOnDateSelectedListener(new CalendarPage.OnDateSetListener() {
            @Override
            public void onDateSet(long dateInSecs) {
                // The launching intent is reused as the result, so the GAME_TIMES extra goes back
                // along with SELECTED_DATE.
                getIntent().putExtra(SELECTED_DATE, dateInSecs);
                CalendarActivity.this.setResult(RESULT_OK, getIntent());
                CalendarActivity.this.finish();
            }
        });
    }

    private void styleDialog() {
        TextView dialogTitle = (TextView) findViewById(android.R.id.title);

        if (dialogTitle != null) {
            dialogTitle.setTextColor(getResources().getColor(R.color.global_accent_color));
        }

        // Resolved by name at runtime; the null check below covers the case where no matching
        // divider view is found.
        int id = getResources().getIdentifier("android:id/titleDivider", null, null);

        //noinspection ConstantConditions
        View dividerView = findViewById(id);

        if (dividerView != null) {
            dividerView.setBackgroundColor(getResources().getColor(R.color.global_accent_color));
        }
    }
}
