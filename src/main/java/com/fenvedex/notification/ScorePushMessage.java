/*
 * Wraps a push bundle and derives display and routing values from it. These are raw strings by
 * key, whether the alert is news, the league slug and id from the url or parent path, a title, a
 * notification priority and a group name. With a null bundle every raw getter returns null.
 * Parcelling writes the bundle as a single parcelable value and reads it back the same way.
 */
package com.fenvedex.notification;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;

public class ScorePushMessage implements Parcelable {

    public static final String ALERT = "com.urbanairship.push.ALERT";
    public static final String URL = "url";
    public static final String PRIORITY = "priority";
    public static final String TIMESTAMP = "timestamp";
    public static final String PARENT = "parent";
    public static final String SCHEME = "scheme";

    public static final String ALERT_KEY = "alert_key";
    private static final String ALERT_TYPE_PLAYER_NEWS = "player_news";
    private static final String ALERT_TYPE_BREAKING_NEWS = "breaking_news";
    private static final String PRIORITY_HIGH = "High";

    private static final String GROUP_NEWS = "GROUP_NEWS";
    private static final String GROUP_EVENT = "GROUP_EVENT_";

    /**
     * May be null; getString checks it before every lookup.
     */
    Bundle bundle;

    public ScorePushMessage(Bundle b) {
        bundle = b;
    }

    public ScorePushMessage(Parcel in) {
        readFromParcel(in);
    }

    private String getString(String key) {
        return bundle != null ? bundle.getString(key) : null;
    }

    public String getAlert() { return getString(ALERT); }
    public String getAlertKey() { return getString(ALERT_KEY); }
    public String getUrl() { return getString(URL); }
    public String getPriority() { return getString(PRIORITY); }
    public String getTimestamp() { return getString(TIMESTAMP); }
    public String getParent() { return getString(PARENT); }
    public String getScheme() { return getString(SCHEME); }

    /**
     * Only "player_news" and "breaking_news", with exact case, count as news here.
     */
    public boolean isNews() {
        final String alert_key = getAlertKey();
        return alert_key != null &&
                (alert_key.equals(ALERT_TYPE_PLAYER_NEWS)
                        || alert_key.equals(ALERT_TYPE_BREAKING_NEWS));
    }

    /**
     * News takes segment 1 of the parent path; anything else takes segment 1 of the url. For
     * example, "x:lol/matches/123" gives "lol". A url with no slash gives null.
     */
    public String getLeagueSlug() {
        String league_slug = null;
        if (isNews()) {
            league_slug = getLeagueSlugFromParent();
        } else {
            String url = getUrl();
            if(url != null) {
                String[] args = getUrl().split("/");
                if(args.length > 1) {
                    league_slug = args[1];
                }
            }
        }
        return league_slug;
    }

    /**
     * Returns the last url segment: "x:lol/matches/123" gives "123". Java's split drops trailing
     * empty strings, so "a/b/" gives "b".
     */
    public String getId() {
        String id = null;
        String url = getUrl();
        if(url != null) {
            String[] args = getUrl().split("/");
            if(args.length > 0) id = args[args.length - 1];
        }
        return id;
    }

    /**
     * Returns null for a missing or empty parent, or one with no slash.
     */
    private String getLeagueSlugFromParent() {
        String parent = getParent();
        if (parent != null && parent.length() > 0) {
            String[] args = parent.split("/");
            if (args.length > 1) {
                return args[1];
            }
        }
        return null;
    }

    /**
     * News uses one fixed title. Other alerts format the upper-cased slug into the standard title,
     * or return an empty string when no slug can be found.
     */
    public String getTitle() {
        Context c = ScoreApplication.Get();
        return isNews() ?  c.getString(R.string.notification_news_title) :
                (getLeagueSlug() != null ? c.getString(R.string.notification_standard_title, getLeagueSlug().toUpperCase()) : "");
    }

    public int getPriorityInt() {
        String priority = getPriority();
        return priority != null && priority.equalsIgnoreCase(PRIORITY_HIGH) ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT;
    }

    /**
     * Event alerts get one group per id, such as "GROUP_EVENT_123"; an alert with no id falls into
     * the news group.
     */
    public String getGroup() {
        // news alerts share a single group
        return isNews() || getId() == null
                ? GROUP_NEWS
                : GROUP_EVENT + getId(); // group by event id
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The bundle is the only state, written as one parcelable; readFromParcel must read
        // exactly this single value back.
        dest.writeParcelable(bundle, flags);
    }

    protected void readFromParcel(Parcel in) {
        bundle = in.readParcelable(Bundle.class.getClassLoader());
    }

    /**
     * Parcelable requires this field so that Android can recreate instances from a Parcel through
     * the Parcel constructor.
     */
    public static final Creator<ScorePushMessage> CREATOR = new Creator<ScorePushMessage>() {
        @Override
        public ScorePushMessage createFromParcel(Parcel in) {
            return new ScorePushMessage(in);
        }


        @Override
        public ScorePushMessage[] newArray(int size) {
            return new ScorePushMessage[size];
        }
    };
    //endregion
}
