/*
 * Holds one tracked event as an id plus its attributes, serialized to JSON with the project's Gson
 * instance and then Base64-encoded in URL-safe form without line breaks. That lets the text travel
 * as a query parameter and be stored as text. It is also Parcelable, writing and reading the id
 * and the text in the same order.
 */
package com.fenvedex.tracker.dispatch.sqlite;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.fenvedex.app.ProjectParameters;
import com.fenvedex.tracker.event.ScoreTrackEvent;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class EventTableEntity implements Parcelable {
    public long eventId;
    public String base64EncodedContent;

    public EventTableEntity(@NonNull ScoreTrackEvent event) {
        eventId = event.getEventId();
        base64EncodedContent = toBase64(event.getAttributes());
    }

    public EventTableEntity(Map<String, Object> data, long eventId) {
        this.eventId = eventId;
        base64EncodedContent = toBase64(data);
    }

    /**
     * Takes already encoded text as is, and is the path used by the parcel creator and by cursor
     * reads.
     */
    public EventTableEntity (long id, String data) {
        this.eventId = id;
        this.base64EncodedContent = data;
    }

    private String toBase64(Object event) {
        String json = ProjectParameters.getInstance().getGson().toJson(event);
        return getBase64UrlSafeEncoding(json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(eventId);
        dest.writeString(base64EncodedContent);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public EventTableEntity createFromParcel(Parcel in) {
            // Reads must follow writeToParcel's order: the long id first, then the string.
            long id = in.readLong();
            String data = in.readString();
            return new EventTableEntity(id, data);
        }

        @Override
        public EventTableEntity[] newArray(int size) {
            return new EventTableEntity[size];
        }
    };

    private String getBase64UrlSafeEncoding(String s) {
        // Stays null when the input is null, or when UTF-8 encoding is reported unsupported, in
        // which case the stack trace is printed.
        String encoded = null;
        if (s != null) {
            try {
                encoded = Base64.encodeToString(s.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return encoded;
    }
}
