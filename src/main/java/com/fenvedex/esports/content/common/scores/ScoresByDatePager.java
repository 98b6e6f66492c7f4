/*
 * Tabbed fragment with one ScoresByDatePage per schedule of a sport, plus a calendar button to
 * jump between dates. fetchData loads the schedules for the slug. On success they are stored in
 * the arguments, the calendar button is set up, and presentData picks the starting tab, builds the
 * adapter and shows the pager. The competition and the schedules are kept in the arguments so they
 * survive recreation, with fields as in-memory caches. Tab index equals schedule index throughout,
 * and the calendar button and the day listener rely on this.
 */
package com.fenvedex.esports.content.common.scores;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.calendar.CalendarDialog;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Schedule;
import com.fenvedex.esports.content.common.network.request.SchedulesRequest;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.android.fragment.SlidingTabPagerFragment;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.util.ArrayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ScoresByDatePager extends SlidingTabPagerFragment {

    private static final String ARGS_COMPETITION = "ARGS_COMPETITION";
    private static final String ARGS_SLUG = "ESPORT_SLUG";
    private static final String LIVE_SCHEDULES = "LIVE_SCHEDULES";

    private Competition competition;
    private Schedule[] schedules;

    public ScoresByDatePager() {
    }

    public ScoresByDatePager withArgs(String slug, Competition competition) {
        setArguments(new Bundle());
        setSlug(slug);
        setCompetition(competition);
        // A page index of -1 marks that no tab has been chosen yet, which lets presentData pick
        // the current schedule.
        setCurrentPageIndex(-1);
        return this;
    }

    private void setSlug(String slug) {
        getArguments().putString(ARGS_SLUG, slug);
    }

    protected String getSlug() {
        return getArguments().getString(ARGS_SLUG);
    }


    private void setCompetition(Competition competition) {
        // Sideloaded into the arguments so getCompetition can rebuild it after recreation.
        Bundle sideloadBundle = Sideloader.bundleModel(competition);
        getArguments().putBundle(ARGS_COMPETITION, sideloadBundle);
        this.competition = competition;
    }

    protected Competition getCompetition() {
        if ( competition == null ) {
            final Bundle sideloadBundle = getArguments().getBundle(ARGS_COMPETITION);
            competition = Sideloader.unbundleModel(sideloadBundle);
        }
        return competition;
    }

    private void setSchedules(Schedule[] schedules) {
        getArguments().putParcelableArray(LIVE_SCHEDULES, schedules);
        this.schedules = schedules;
    }

    protected Schedule[] getSchedules() {
        if ( schedules == null ) {
            final Parcelable[] parcelableArray = getArguments().getParcelableArray(LIVE_SCHEDULES);
            // The array read back from a Bundle is typed Parcelable[], so it is converted to
            // Schedule[] before use.
            schedules = ArrayUtils.restoreType(parcelableArray, Schedule[].class);
        }
        return schedules;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A calendar dialog that stayed open across recreation gets this fragment's listener back,
        // so day picks still reach it.
        CalendarDialog.restoreListener(getFragmentManager(), listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped with the fragment, so a later presentData builds a new adapter from the current
        // child fragment manager instead of reusing the old one.
        pagerAdapter = null;
    }

    @Override
    protected boolean isDataReady() {
        return getSchedules() != null;
    }

    @Override
    protected void fetchData() {
        final SchedulesRequest request = new SchedulesRequest(getSlug());
        request.addSuccess(new NetworkRequest.Success<Schedule[]>() {
            public void onSuccess(Schedule[] schedules) {
                setSchedules(schedules);
                setupFab();
                presentData();
            }
        });
        request.addFailure(fetchFailed);
        asyncNetworkRequest(request);
        // Checked after the request is queued; the spinner appears only when no schedules are
        // cached.
        if ( !isDataReady() ) {
            showProgressBar();
        }
    }

    @Override
    protected void presentData() {
        if ( getSchedules().length == 0 ) {
            showComingSoon();
        } else {
            // Runs only on the first presentation, so a later refresh keeps the user's tab. If
            // several schedules are marked current, the last one wins because the loop does not
            // stop.
            if ( getCurrentPageIndex() == -1 ) {
                for ( int i = 0; i < getSchedules().length; i++ ) {
                    if ( getSchedules()[i].current ) {
                        setCurrentPageIndex(i);
                    }
                }
            }
            // The adapter is built once; later calls go to tagDelayedPageView instead of
            // rebuilding it.
            if ( pagerAdapter == null ) {
                pagerAdapter = initPagerAdapter();
                updateViewPager();
            } else {
                tagDelayedPageView();
            }
            // Rebuilds the options menu now that schedules exist.
            getActivity().invalidateOptionsMenu();
            showDataView();
        }

    }

    @Override
    protected void setupFab() {
        // With no schedules there is no calendar to offer, so the button is left as it is.
        if ( getSchedules() == null || getSchedules().length == 0 ) {
            return;
        }
        UIUtils.configureFabScrollBehavior(floatingActionButton);
        floatingActionButton.setImageResource(R.drawable.ic_fab_calendar);
        floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Schedule[] schedules = getSchedules();
                final Calendar cal = Calendar.getInstance();
                if (schedules != null && schedules.length != 0) {
                    // The calendar opens on the start date of the visible tab; without a pager it
                    // opens on today.
                    if ( viewPager != null && viewPager.getCurrentItem() != -1 ) {
                        final Schedule schedule = schedules[viewPager.getCurrentItem()];
                        cal.setTime(schedule.start_date_from);
                    }
                    CalendarDialog.showDialog(getFragmentManager(), cal, schedules, UIUtils.getViewLocationOnScreen(v), listener);
                }
            }
        });
    }

    final CalendarDialog.CalendarDialogListener listener = new CalendarDialog.CalendarDialogListener() {
        @Override
        public void onDaySelected(Date date) {

            final Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(date);

            final Schedule[] schedules = getSchedules();

            final Calendar tabDate = Calendar.getInstance();

            // Selects the first schedule on the same calendar day, matched by both year and day of
            // year; a day with no schedule changes nothing.
            for ( int i = 0; i < schedules.length; i++ ) {
                tabDate.setTime(schedules[i].start_date_from);

                if ( selectedDate.get(Calendar.YEAR) == tabDate.get(Calendar.YEAR)
                        && selectedDate.get(Calendar.DAY_OF_YEAR) == tabDate.get(Calendar.DAY_OF_YEAR) ) {
                    // Also stored as the current page index, so that page index records the picked
                    // tab.
                    setCurrentPageIndex(i);
                    viewPager.setCurrentItem(i, true);
                    break;
                }
            }
        }
    };

    protected ArrayList<ScoresByDatePageDescriptor> getPageDescriptors() {
        // Adds one descriptor per schedule in order, so page i shows schedules[i].
        final ArrayList<ScoresByDatePageDescriptor> descriptors = new ArrayList<>(getSchedules().length);
        for ( Schedule schedule : getSchedules() ) {
            descriptors.add(new ScoresByDatePageDescriptor(getSlug(), schedule));
        }
        return descriptors;
    }

    protected BasePagerAdapter initPagerAdapter() {
        return new ScoresByDatePagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
