/*
 * Full-screen dialog fragment that hosts a calendar page for one month, marks the given game start
 * times and reports the tapped day to a listener. showDialog packs the month, the game times and
 * the fab position into arguments, so they survive recreation. The listener lives only in a field,
 * so a host must call restoreListener after recreation. onViewCreated adds the calendar page to a
 * bare container once, and onStart wires its data and its selection callback. Both back and a
 * selected day close the dialog through the reveal dismissal.
 */
package com.fenvedex.esports.content.common.calendar;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Schedule;
import com.fenvedex.esports.content.common.scores.calendar.CalendarPage;
import com.fenvedex.framework.android.fragment.BaseFullScreenDialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows the calendar of the days with matches, revealed from the fab; the chosen day goes to the listener.
 */
public class CalendarDialog extends BaseFullScreenDialogFragment {

    private static final String CALENDAR_DIALOG_TAG = "CALENDAR_DIALOG";
    private static final String MONTH_EXTRA = "MONTH";
    private static final String GAME_TIMES_EXTRA = "GAME_TIMES";

    public interface CalendarDialogListener {
        void onDaySelected(Date date);
    }

    private CalendarDialogListener listener;
    private View dialogContentView;

    public static void showDialog(FragmentManager fragmentManager, Calendar month, Schedule[] schedules, Point fabLocation, CalendarDialogListener listener) {
        // Keeps only start times in milliseconds, one per schedule in the same order. An empty
        // schedules array gives an empty array, and a null start_date_from throws here.
        long[] gameTimes = new long[schedules.length];
        for (int i = 0; i < schedules.length; i++) {
            gameTimes[i] = schedules[i].start_date_from.getTime();
        }

        Bundle bundle = new Bundle();
        bundle.putLong(MONTH_EXTRA, month.getTimeInMillis());
        bundle.putLongArray(GAME_TIMES_EXTRA, gameTimes);
        bundle.putParcelable(FAB_LOCATION_EXTRA, fabLocation);

        CalendarDialog dialog = new CalendarDialog();
        dialog.setArguments(bundle);
        // Kept in this field and not in the arguments, so it is lost on recreation until
        // restoreListener sets it again.
        dialog.listener = listener;
        dialog.show(fragmentManager, CALENDAR_DIALOG_TAG);
    }

    /**
     * Gives a dialog that was recreated with its host (e.g. on rotation) the host's listener again.
     */
    public static void restoreListener(FragmentManager fragmentManager, CalendarDialogListener listener) {
        CalendarDialog dialog = (CalendarDialog) fragmentManager.findFragmentByTag(CALENDAR_DIALOG_TAG);
        if (dialog != null) {
            dialog.listener = listener;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(R.id.fragment_container_master);
        dialogContentView = view;

        // Circular reveal needs Lollipop, so older devices show the content at once. Newer ones
        // start it invisible and let the reveal bring it in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogContentView.setVisibility(View.INVISIBLE);
            performCircularReveal(view, dialogContentView);
        } else {
            dialogContentView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back goes through the reveal dismissal instead of the default immediate cancel.
        return new Dialog(getActivity(), getTheme()) {
            public void onBackPressed() {
                dismissWithReveal(dialogContentView);
            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the child fragment manager already holds the restored page, so this
        // check prevents a second one. commitNow makes the page present before onStart looks it
        // up.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container_master) == null) {
            CalendarPage calendarPage = new CalendarPage();
            Calendar month = Calendar.getInstance();
            month.setTimeInMillis(getArguments().getLong(MONTH_EXTRA));
            calendarPage.setMonth(month);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_master, calendarPage)
                    .commitNow();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The calendar page has its view now
        CalendarPage calendarPage = (CalendarPage) getChildFragmentManager().findFragmentById(R.id.fragment_container_master);
        // Runs on every start, so the game times and callback are set again whenever the dialog
        // returns, including after recreation.
        calendarPage.setGameTimes(getArguments().getLongArray(GAME_TIMES_EXTRA));
        calendarPage.setOnDateSelectedListener(new CalendarPage.OnDateSetListener() {
            @Override
            public void onDateSet(long dateInMillis) {
                // With no listener, the tap still closes the dialog but the day is dropped.
                if (listener != null) {
                    listener.onDaySelected(new Date(dateInMillis));
                }
                dismissWithReveal(dialogContentView);
            }
        });
    }
}
