/*
 * Builds the settings screen from the settings XML resource, fills in each summary from its stored
 * value and sends every watched change through one listener. On creation the screen loads
 * defaults, either removes the language category or wires its toggle, registers listeners and
 * labels the time-zone offset. A vibration or ringtone change updates its summary, writes the
 * value to the injected shared preferences and then rewrites a private file that holds both
 * values. A test-alert tap sends a network request and shows the result in a Snackbar if the
 * fragment is still attached.
 */
package com.fenvedex.esports.menu;

import android.app.Activity;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.design.widget.Snackbar;
import android.widget.ListView;

import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.dagger.ApplicationGraph;
import com.fenvedex.esports.network.request.DeviceTestAlertRequest;
import com.fenvedex.framework.localization.Localizer;
import com.fenvedex.network.Network;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.util.PrefManager;
import com.fenvedex.util.ScoreLogger;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    private static final String LOG_TAG = SettingsFragment.class.getSimpleName();
    private static final String ALERT_SETTINGS_FILE = "SharedPreference";

    /**
     * Used for the shared preferences and app context that the change handling and file writing
     * rely on.
     */
    protected ApplicationGraph dagger = ScoreApplication.getGraph();
    private final Network network = ScoreApplication.getGraph().getNetwork();
    private final Localizer localizer = ScoreApplication.getGraph().getLocalizer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findPreference call below, or those calls return null and the
        // chained setters throw.
        addPreferencesFromResource(R.xml.settings);

        PrefManager.setDefaultValues(R.xml.settings, false);

        setupEnableAlertsPref();
        setupLanguagePref();

        // These four keys are handled in onPreferenceChange; the language toggle is registered
        // only in setupLanguagePref, and only when that category is kept.
        findPreference(getString(R.string.push_msg_enabled_key)).setOnPreferenceChangeListener(this);
        findPreference(getString(R.string.vibrations_key)).setOnPreferenceChangeListener(this);
        findPreference(getString(R.string.ringtone_key)).setOnPreferenceChangeListener(this);
        findPreference(getString(R.string.auto_refresh_rate_key)).setOnPreferenceChangeListener(this);
        findPreference(getString(R.string.test_alert_key)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                requestTestAlert();
                // Returning false leaves the click unconsumed.
                return false;
            }
        });

        // Set timezone indicator
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        // The "Z" pattern formats with the formatter's default time zone and yields a sign plus
        // four digits, e.g. "-0500".
        String offset = new SimpleDateFormat("Z").format(calendar.getTime());
        // Splits the hours from the minutes: "-0500" becomes "-05" + ":" + "00" = "-05:00". This
        // assumes the five-character form.
        offset = offset.substring(0, 3) + ":" + offset.substring(3, 5);
        findPreference(getString(R.string.timezone_indicator_key)).setTitle(getString(R.string.settings_preference_timezone, offset));

        // Each summary shows the stored string, or the resource default when nothing is stored.
        setVibrationSummary(findPreference(getString(R.string.vibrations_key)), getVal(R.string.vibrations_key, R.string.settings_vibrations_preference_default));
        setSoundSummany(findPreference(getString(R.string.ringtone_key)), getVal(R.string.ringtone_key, R.string.ringtone_default));
        setAutoRefreshSummary(findPreference(getString(R.string.auto_refresh_rate_key)), getVal(R.string.auto_refresh_rate_key, R.string.auto_refresh_rate_default));
    }

    /**
     * The callbacks check getActivity because the response can arrive after the fragment has
     * detached, and then there is no view to anchor the Snackbar.
     */
    private void requestTestAlert() {
        DeviceTestAlertRequest request = new DeviceTestAlertRequest();
        request.addCallback(new NetworkRequest.Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                Activity activity = getActivity();
                if (activity != null) {
                    Snackbar.make(activity.findViewById(R.id.activity_settings), R.string.send_test_alert_success, Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Exception error) {
                Activity activity = getActivity();
                if (activity != null) {
                    Snackbar.make(activity.findViewById(R.id.activity_settings), R.string.send_test_alert_failure, Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        network.makeRequest(request);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Removes the dividers between list rows; the view already exists by the time
        // onActivityCreated runs.
        ListView lv = (ListView) getView().findViewById(android.R.id.list);
        lv.setDivider(null);
    }

    /**
     * Resolves both resource ids to strings and reads the stored value under the key, falling back
     * to the default string.
     */
    private String getVal(int resKey, int defaultVal) {
        return PrefManager.getString(getString(resKey), getString(defaultVal));
    }

    @Override
    public boolean onPreferenceChange(Preference p, Object newValue) {
        String key = p.getKey();
        if (getString(R.string.push_msg_enabled_key).equals(key)) {
            // Assumes this key belongs to a switch, so newValue is a Boolean.
            PrefUtils.setAlertsEnabled((Boolean) newValue);
        } else if (getString(R.string.vibrations_key).equals(key)) {
            this.setVibrationSummary(p, (String) newValue);
            dagger.getSharedPreferences().edit().putString(key, (String) newValue).apply();
            saveToFile();
        } else if (getString(R.string.ringtone_key).equals(key)) {
            this.setSoundSummany(p, (String) newValue);
            dagger.getSharedPreferences().edit().putString(key, (String) newValue).apply();
            saveToFile();
        } else if (getString(R.string.auto_refresh_rate_key).equals(key)) {
            // Only the summary is refreshed here; storing the value is left to the preference
            // itself.
            setAutoRefreshSummary(p, (String) newValue);
        } else if (getString(R.string.app_language_toggle_key).equals(key)) {
            ScoreApplication.getGraph().getScoreAnalytics().tagIncludeEnglishToggle((Boolean) newValue);
        } else {
            ScoreLogger.e(LOG_TAG, "invalid SETTING pref " + key);
            return false;
        }
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        ScoreLogger.e(LOG_TAG, "invalid SETTING pref click " + key);
        return false;
    }

    private void setupEnableAlertsPref() {
        SwitchPreference pref = (SwitchPreference) findPreference(getString(R.string.push_msg_enabled_key));
        // The alerts switch is editable only when isSpoilerModeEnabled is true; otherwise it is
        // greyed out and its summary explains why.
        boolean enabled = PrefUtils.isSpoilerModeEnabled();
        pref.setEnabled(enabled);
        pref.setSummary(enabled ? "" : getString(R.string.enable_all_alerts_spoiler_summary));

    }

    private void setupLanguagePref() {
        // For English the whole language category is removed, so its toggle never fires a change.
        if (localizer.isLanguageEnglish()) {
            getPreferenceScreen().removePreference(findPreference(getString(R.string.category_toggle_language)));
        } else {
            Preference preference = findPreference(getString(R.string.app_language_toggle_key));
            preference.setOnPreferenceChangeListener(this);
        }
    }

    private void setVibrationSummary(Preference p, String val) {
        p.setSummary(val);
    }

    private void setSoundSummany(Preference p, String val) {
        Context c = getActivity();
        // A null or empty value means silent.
        if (val == null || val.equals("")) {
            p.setSummary(R.string.pref_ringtone_silent);
        } else {
            Uri ringtoneUri = Uri.parse(val);
            Ringtone ringtone = RingtoneManager.getRingtone(c, ringtoneUri);
            // If no ringtone resolves from the URI, the previous summary stays as it was.
            if (null != ringtone) {
                p.setSummary(ringtone.getTitle(c));
            }
        }
    }

    private void setAutoRefreshSummary(Preference p, String val) {
        // Explicitly cast into a ListPreference so we can find the right array
        ListPreference lp = (ListPreference) p;
        // For example, a stored rate that is not among the list's entry values gives -1.
        int index = lp.findIndexOfValue(val);

        // Make sure we found the index, otherwise set it to blank as opposed to crashing
        if (index != -1) {
            p.setSummary(lp.getEntries()[index]);
        } else {
            p.setSummary("");
        }
    }

    /**
     * Reads both values back from the injected preferences; a missing ringtone falls back to "-1"
     * and a missing vibration to its resource default.
     */
    private void saveToFile() {
        Context context = dagger.getAppContext();
        String key = context.getString(R.string.vibrations_key);
        String val = context.getString(R.string.settings_vibrations_preference_default);
        String vib = dagger.getSharedPreferences().getString(key, val);

        key = context.getString(R.string.ringtone_key);
        String tone = dagger.getSharedPreferences().getString(key, "-1");
        saveAlertSettings(vib, tone);
    }

    private void saveAlertSettings(String vib, String tone) {
        FileOutputStream output = null;
        try {
            // MODE_PRIVATE replaces any earlier contents, so the file always holds only the latest
            // pair.
            output = dagger.getAppContext().openFileOutput(ALERT_SETTINGS_FILE, Context.MODE_PRIVATE);
            DataOutputStream dio = new DataOutputStream(output);
            // Written as two modified-UTF strings in the order vibration then ringtone, so a
            // reader must call readUTF twice in that same order.
            dio.writeUTF(vib);
            dio.writeUTF(tone);
            dio.close();
        } catch (FileNotFoundException e) {
            ScoreLogger.e("SettingsFragment", e.getLocalizedMessage());
            e.printStackTrace();
        } catch (IOException e) {
            ScoreLogger.e("SettingsFragment", e.getLocalizedMessage());
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    ScoreLogger.e("SettingsFragment", e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        }
    }
}
