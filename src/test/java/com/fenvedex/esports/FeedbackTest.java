/*
 * Checks that FeedbackActivity builds a chooser intent wrapping an ACTION_SEND email addressed to
 * the support address from the app's resources. The email carries a collected log file as its
 * stream. With an empty esports list as the only fixture, the test idles up to 250 times for the
 * started activity, then inspects the intent and confirms the activity finishes. The @After method
 * resets a static field on EsportsActivity so later tests start clean.
 */
package com.fenvedex.esports;

import android.content.Intent;
import android.net.Uri;

import com.fenvedex.esports.menu.FeedbackActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback: the app's log is collected into a file and handed to an email app with the support address. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedbackTest {

    @Rule
    public TestApi api = new TestApi();

    /** The notices start-up fetched stay in a static field: clear them for the tests that follow. */
    @After
    public void clearNotices() {
        // A static field outlives the activity and the test, so without this reset a later test
        // would start with notices already loaded.
        EsportsActivity.UserNotices = null;
    }

    @Test
    public void feedbackEmailHasTheLogAttached() throws Exception {
        // An empty esports list is the only fixture this flow needs.
        api.put("esports.json", "[]").start();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Intent chooser = null;
        // Polls up to 250 times, idling between checks. Collecting the log happens off the main
        // thread, so the chooser is not started at once. The loop stops as soon as an intent is
        // returned.
        for (int i = 0; i < 250 && chooser == null; i++) {
            idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        // A null here means the 250 tries ended without any activity being started.
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real email intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the first recipient is checked, against the address from the app's string
        // resources.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_email_address),
                send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The log travels as EXTRA_STREAM. Its path is read from the Uri as a local file path.
        Uri log = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File file = new File(log.getPath());
        // The name must start with "logcat", end in ".txt" and exist as a regular file. A file
        // name that fails these checks is printed as the message.
        assertTrue(file.getName(), file.getName().startsWith("logcat") && file.getName().endsWith(".txt") && file.isFile());
        // Once the email is handed off, the activity must be finishing.
        assertTrue(activity.isFinishing());
    }
}
