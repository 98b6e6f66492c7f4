/*
 * Parcelable schedule window with an id, a label, start and end dates and a current flag, rebuilt
 * from a Parcel through CREATOR. Helpers check whether the window starts on today's calendar day,
 * format both bounds as UTC timestamps, and build a localized label from the start date. Each
 * helper reads start_date_from or start_date_to, so those dates must be set before the helper is
 * called.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.model.ParcelableModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Schedule extends ParcelableModel {
    public String guid;
    private String label;
    public Date start_date_from;
    public Date start_date_to;
    public boolean current;

    public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(final Parcel in) {
            return (Schedule) new Schedule().initFields(in);
        }

        @Override
        public Schedule[] newArray(final int size) {
            return new Schedule[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(guid);

        dest.writeString(label);

        writeDateToParcel(dest, start_date_from);
        writeDateToParcel(dest, start_date_to);

        writeBooleanToParcel(dest, current);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        guid = in.readString();
        label = in.readString();
        start_date_from = readDateFromParcel(in);
        start_date_to = readDateFromParcel(in);
        current = readBooleanFromParcel(in);
    }

    /**
     * Year and day of year are compared in the device's default time zone. A start at 23:30 local
     * time therefore counts as today even when it already falls on the next day in UTC.
     */
    public boolean startsToday(){
        Calendar now = Calendar.getInstance();
        Calendar sched = Calendar.getInstance();
        sched.setTime(start_date_from);
        return now.get(Calendar.YEAR) == sched.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == sched.get(Calendar.DAY_OF_YEAR);
    }

    public String getFromTime(){
        // A new formatter is built on every call, so no formatter state is shared between threads.
        // The trailing Z is a literal character and is correct only because the zone is set to
        // UTC. For a start at 18:30 in a UTC+2 zone, the hour field prints 16.
        SimpleDateFormat FMT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        FMT.setTimeZone(TimeZone.getTimeZone("UTC"));

        return FMT.format(start_date_from);
    }

    public String getToTime(){
        // Same pattern as getFromTime, applied to the end of the window.
        SimpleDateFormat FMT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        FMT.setTimeZone(TimeZone.getTimeZone("UTC"));

        return FMT.format(start_date_to);
    }

    /**
     * Passes the start date, as a Calendar in the default zone, to the localizer's localizeDate
     * along with the raw label.
     */
    public String getLabel(){
        Calendar sched = Calendar.getInstance();

        sched.setTime(start_date_from);

        return ScoreApplication.getGraph().getLocalizer().localizeDate(sched, label);
    }
}
