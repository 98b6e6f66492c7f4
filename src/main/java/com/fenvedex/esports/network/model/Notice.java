/*
 * A notice model that is parcelled field by field and decides whether it should be shown. It is
 * shown only inside its time window, only if its id is not yet stored in a comma-separated
 * preference string, and only if its link passes a query check. Calling hasBeenViewed appends the
 * id to that string, which hides the notice from later shouldView calls until clearViewedIds
 * removes the whole preference.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.ParcelableModel;
import com.fenvedex.util.PrefManager;

import java.util.Date;

public class Notice extends ParcelableModel {
    /**
     * Preference key for the stored ids, for example ",7,12" after ids 7 and 12 have been marked
     * viewed.
     */
    private static final String CSV_VIEWED_NOTICE_IDS = "VIEWED_NOTICE_IDS";
    public int id;
    public String title;
    public String body;
    public String uri;
    public String label;
    public boolean disable_close_button;
    public Date start_time;
    public Date end_time;

    public static final Parcelable.Creator<Notice> CREATOR = new Parcelable.Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel parcel) {
            return (Notice) new Notice().initFields(parcel);
        }

        @Override
        public Notice[] newArray(int i) {
            return new Notice[i];
        }
    };

    /**
     * Fields go out after the superclass data, in a fixed order that readFromParcel must mirror;
     * end_time is written before start_time, and the read side keeps that same order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeString(body);
        parcel.writeString(uri);
        parcel.writeString(label);
        writeBooleanToParcel(parcel, disable_close_button);
        writeDateToParcel(parcel, end_time);
        writeDateToParcel(parcel, start_time);
    }

    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);

        id = in.readInt();
        title = in.readString();
        body = in.readString();
        uri = in.readString();
        label = in.readString();
        disable_close_button = readBooleanFromParcel(in);
        end_time = readDateFromParcel(in);
        start_time = readDateFromParcel(in);
    }

    /**
     * Returns false outside start_time..end_time, when the id already appears in the stored list,
     * or when the link starts with the custom scheme prefix but does not contain appendedQuery.
     */
    public boolean shouldView(String appendedQuery) {
        Date date = new Date(System.currentTimeMillis());
        if (date.before(start_time) || date.after(end_time)) {
            return false;
        }

        // The stored string begins with a comma, so split yields a leading empty entry, which
        // never matches a numeric id; an empty preference yields one empty entry and no match.
        String[] viewedIds = PrefManager.getString(CSV_VIEWED_NOTICE_IDS, "").split(",");
        for (String stringId : viewedIds) {
            if (stringId.equalsIgnoreCase(String.valueOf(id))) {
                return false;
            }
        }

        // Check that the query matches
        if (uri != null && uri.startsWith("thescore") && !uri.contains(appendedQuery)) {
            return false;
        }

        return true;
    }

    /**
     * Appends ",id" without checking for duplicates, so marking id 7 twice stores ",7,7"; the
     * lookup in shouldView still matches either entry.
     */
    public void hasBeenViewed() {
        String old_meta_ids = PrefManager.getString(CSV_VIEWED_NOTICE_IDS, "");
        PrefManager.apply(CSV_VIEWED_NOTICE_IDS, old_meta_ids + "," + id);
    }

    public static void clearViewedIds() {
        PrefManager.remove(CSV_VIEWED_NOTICE_IDS);
    }
}
