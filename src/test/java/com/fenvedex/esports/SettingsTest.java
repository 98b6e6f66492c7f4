/*
 * Serves one esport with a news section and one team with a default match_start alert, then opens
 * the settings screen and drives its preferences. launch() waits for start-up, builds the activity
 * and finds the preference fragment. click() finds a preference's row in the root adapter and
 * clicks that list position, and choose() picks an entry in the dialog that opens. Results are
 * read back from the default shared preferences, from preference titles and summaries, or from
 * started intents. Time zone and locale changes are undone in finally blocks so later tests keep
 * the defaults.
 */
package com.fenvedex.esports;

import android.app.AlertDialog;
import android.app.Dialog;
import android.preference.Preference;
import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvedex.esports.menu.FeedbackActivity;
import com.fenvedex.esports.menu.SettingsActivity;
import com.fenvedex.esports.menu.subscribed.SubscribedActivity;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.esports.network.request.FollowRequest;
import com.fenvedex.network.Model;
import com.fenvedex.network.ModelRequest;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Settings screen: alerts, vibration, auto refresh, time zone, English content, a test alert sent to the server,
 * and the alert lists it opens (SubscribedActivity with the settings' *_alerts_key data).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsTest {

    @Rule
    public TestApi api = new TestApi();

    /** The notices start-up fetched stay in a static field: clear them for the tests that follow. */
    @After
    public void clearNotices() {
        EsportsActivity.UserNotices = null;
    }

    /**
     * Both fields are set by launch(). Every helper that uses them needs launch() to have run
     * first.
     */
    private SettingsActivity activity;
    private PreferenceFragment fragment;

    @Before
    public void setUp() throws Exception {
        // The team's esport_full_name and its match_start alert supply the alert list that
        // teamAlertsListOpensFromSettings checks.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol',"
                + "'sections':[{'key':'news','name':'News','default':true}]}]")
                .put("lol/teams.json", "[{'id':101,'full_name':'Team Alpha','short_name':'ALP','esport_full_name':'League of Legends',"
                        + "'subscribable_alerts':[{'key':'match_start','display':'Match start','default':true}]}]")
                .start();
    }

    @Test
    public void settingsAreStoredAndTestAlertIsSent() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // The default zone is swapped only while the screen is built, and the title's offset shows
        // it is read at that point. The finally restores the zone even if launch fails.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+05:30"));
        try {
            launch();
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
        assertEquals("Time zone (GMT+05:30)", pref(R.string.timezone_indicator_key).getTitle().toString());
        assertEquals("Every minute", pref(R.string.auto_refresh_rate_key).getSummary().toString());
        // English content is only offered when the device's language is not English
        assertNull(fragment.findPreference(getString(R.string.app_language_toggle_key)));

        click(R.string.push_msg_enabled_key);
        // The fallback value true makes this fail if the click stored nothing, so it proves the
        // switch was turned off.
        assertFalse(prefs().getBoolean(getString(R.string.push_msg_enabled_key), true));

        click(R.string.vibrations_key);
        // Index 1 is the dialog's second entry; it is stored as "Off" and also shown as the
        // summary.
        choose(1);
        assertEquals("Off", prefs().getString(getString(R.string.vibrations_key), null));
        assertEquals("Off", pref(R.string.vibrations_key).getSummary().toString());

        click(R.string.auto_refresh_rate_key);
        // Worked case: the fourth auto refresh entry stores "-1", and its summary reads Never.
        choose(3);
        assertEquals("-1", prefs().getString(getString(R.string.auto_refresh_rate_key), null));
        assertEquals("Never", pref(R.string.auto_refresh_rate_key).getSummary().toString());

        click(R.string.test_alert_key);
        // The test alert completes asynchronously, so the confirmation text is polled for up to 15
        // s.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts().contains("Test alert sent");
            }
        });
    }

    @Test
    public void alertSettingsFileHoldsTheNewVibration() throws Exception {
        launch();
        click(R.string.vibrations_key);
        choose(1);
        // The vibration choice is also expected in an app-private file named SharedPreference. Its
        // first modified UTF-8 string should read Off.
        java.io.DataInputStream file = new java.io.DataInputStream(RuntimeEnvironment.getApplication().openFileInput("SharedPreference"));
        assertEquals("Off", file.readUTF());
        file.close();
    }

    @Test
    @Config(qualifiers = "fr")
    public void englishContentIsOfferedInAnotherLanguage() throws Exception {
        // The qualifier gives the test French resources, and this line sets the JVM locale to
        // match. The finally puts the locale back to US for later tests.
        java.util.Locale.setDefault(java.util.Locale.FRENCH);
        try {
            launch();
            click(R.string.app_language_toggle_key);
            // The fallback value false means the assertion passes only if the click stored true.
            assertTrue(prefs().getBoolean(getString(R.string.app_language_toggle_key), false));
        } finally {
            java.util.Locale.setDefault(java.util.Locale.US);
        }
    }

    @Test
    public void alertsCannotBeTurnedOffInNoSpoilerMode() throws Exception {
        // With lazy application loading, this call creates the application before PrefUtils writes
        // the spoiler setting.
        RuntimeEnvironment.getApplication();
        // With this set to false, the alerts switch should be disabled, and its summary should ask
        // for scores to be turned on.
        PrefUtils.setSpoilerMode(false);
        launch();
        Preference alerts = pref(R.string.push_msg_enabled_key);
        assertFalse(alerts.isEnabled());
        assertEquals("Turn scores on to enable alerts", alerts.getSummary().toString());
    }

    @Test
    public void teamAlertsListOpensFromSettings() throws Exception {
        launch();
        final boolean[] followed = {false};
        // Follows team 101 for match_start through the model directly, so the alert list has a
        // team to show.
        FollowRequest follow = new FollowRequest(Arrays.asList("match_start"), "/lol/teams/101");
        follow.addSuccess(new ModelRequest.Success<Subscription[]>() {
            @Override
            public void onSuccess(Subscription[] subscriptions) {
                followed[0] = true;
            }
        });
        Model.Get().getContent(follow);
        // Waits for the request's success callback, not just its dispatch, before opening the
        // list.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return followed[0];
            }
        });

        // The title is searched at the top level and one group down, in case the row sits inside a
        // category.
        click(fragment.getPreferenceScreen(), "Team Alerts");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscribedActivity.class.getName(), intent.getComponent().getClassName());
        activity = null;
        // The activity is built from the intent the settings screen started. The wait ends when
        // the list title, the esport's full name from the team JSON and the followed team's name
        // all show.
        final Activity alerts = Robolectric.buildActivity(SubscribedActivity.class, intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(alerts).containsAll(
                        Arrays.asList("Team Alerts", "League of Legends", "Team Alpha"));
            }
        });
    }

    @Test
    public void feedbackOpensFromSettings() throws Exception {
        launch();
        click(fragment.getPreferenceScreen(), "Send feedback");
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void launch() throws Exception {
        waitForStartUp();
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The fragment sits in the container with id activity_settings. Idling afterwards lets its
        // list lay out before any row is clicked.
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.activity_settings);
        idle();
    }

    /** The preference as the list shows it (rows below the fold are not laid out). */
    private Preference pref(int keyRes) {
        // Returns null for a key the screen lacks, which is what the English content check in the
        // first test relies on.
        return fragment.findPreference(getString(keyRes));
    }

    /** A tap on the preference's row, as the preference list delivers it. */
    private void click(int keyRes) throws InterruptedException {
        Preference preference = fragment.findPreference(getString(keyRes));
        // Fails at once for an absent key, before the row search starts.
        assertNotNull(preference);
        click(preference);
    }

    private void click(PreferenceGroup group, String title) throws InterruptedException {
        // Only top-level preferences and their direct children are searched. String.valueOf turns
        // a null title into "null", so an untitled preference never matches.
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (title.equals(String.valueOf(preference.getTitle()))) {
                click(preference);
                return;
            } else if (preference instanceof PreferenceGroup) {
                for (int j = 0; j < ((PreferenceGroup) preference).getPreferenceCount(); j++) {
                    if (title.equals(String.valueOf(((PreferenceGroup) preference).getPreference(j).getTitle()))) {
                        click(((PreferenceGroup) preference).getPreference(j));
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no " + title);
    }

    private void click(Preference preference) throws InterruptedException {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        // The root adapter lists the whole screen, category rows included, so a preference's
        // adapter position is the list position to click.
        ListAdapter adapter = screen.getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are matched by identity, so the row must hold this exact preference object.
            if (adapter.getItem(i) == preference) {
                // With a null view, the click still reaches the list's item click listener, which
                // the preference screen uses to run the preference's own click handling.
                list.performItemClick(null, i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no row for " + preference.getKey());
    }

    /** Picks an entry of the list preference's dialog. */
    private void choose(int index) throws InterruptedException {
        // The last click is expected to have opened an AlertDialog of entries; the index also
        // serves as the item id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        ((AlertDialog) dialog).getListView().performItemClick(null, index, index);
        idle();
    }

    private String getString(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private android.content.SharedPreferences prefs() {
        // The default shared preferences, where the assertions read the values the screen stored.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private List<String> texts() {
        return Screens.texts(activity);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
