package com.fenvedex.esports;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.async.OnCompleteListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: waiting on the main looper and the network threads, and reading and tapping what a screen shows.
 * Every wait gives up after 15 s.
 */
public class Screens {

    /**
     * Real-time limit, in milliseconds, for every wait here. The loops compare it against
     * wall-clock time, not the looper's device clock.
     */
    private static final long WAIT = 15000;

    /** Runs the main looper's tasks with 20 ms of device time passing (so frames lay out what changed), then lets the other threads work. */
    public static void idle() throws InterruptedException {
        // The paused main looper's clock moves on 20 ms, so delayed posts and frames due within
        // that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Real sleep so other threads, such as network replies, can post their results to the main
        // looper before the next round.
        Thread.sleep(20);
    }

    /** Idles (see {@link #idle()}) until condition holds; fails if it doesn't. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end && !condition.call()) {
            idle();
        }
        // Checks once more after the loop, so a condition that became true on the last round
        // passes and a timeout fails as an assertion.
        assertTrue(condition.call());
    }

    /** Runs the main looper's due tasks (no device time passes) until condition holds; whether it did. */
    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (!condition.call()) {
            // The deadline is checked only while the condition is false, so a condition already
            // true returns true even late.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Runs only the tasks already due; the clock does not move, so delayed posts never run
            // in this loop.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return true;
    }

    /** Waits until the application's start-up (AppInitializer) has completed. */
    public static void waitForStartUp() throws Exception {
        // The tests load the application lazily; this call creates it before
        // ScoreApplication.getGraph() is read.
        RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous listener set a flag that the enclosing method
        // then polls.
        final boolean[] ready = {false};
        ScoreApplication.getGraph().getAppInitializer().onComplete(new OnCompleteListener() {
            @Override
            public void onComplete() {
                ready[0] = true;
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ready[0];
            }
        });
    }

    /** After start-up, creates, starts and resumes the activity of type with intent. */
    public static Activity launch(Class<? extends Activity> type, Intent intent) throws Exception {
        waitForStartUp();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** After start-up, creates, starts and resumes the activity intent names. */
    public static Activity launch(Intent intent) throws Exception {
        // The intent must name a component: with none, getComponent() is null and this line
        // throws.
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Waits until the activity shows text; fails if it doesn't. */
    public static void waitFor(Activity activity, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end && !texts(activity).contains(text)) {
            idle();
        }
        // The failure message lists every text shown, so a timeout shows what the screen held
        // instead.
        assertTrue(text + " in " + texts(activity), texts(activity).contains(text));
    }

    /** The non-empty texts the visible views under view show, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree. Ancestors were already checked on
        // the way down.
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

    /** The texts the activity's window shows (see {@link #texts(View)}). */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first text view under view that shows text, or null. */
    public static View find(View view, String text) {
        return find(view, text, false);
    }

    /** The first text view under view that shows text, looking only in visible views, or null. */
    public static View findShown(View view, String text) {
        return find(view, text, true);
    }

    private static View find(View view, String text, boolean shownOnly) {
        // With shownOnly false, hidden views are searched too, so find() may return a view the
        // user cannot see.
        if (shownOnly && view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks view, or the nearest clickable view holding it, and idles. */
    public static void click(View view) throws InterruptedException {
        // Walks up to the nearest clickable ancestor. If none is clickable, the walk reaches a
        // parent that is not a View and the cast throws.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Clicks the text view under root that shows text (see {@link #click(View)}). */
    public static void tap(View root, String text) throws InterruptedException {
        // find() returns null when no view shows the text; click() then throws instead of tapping
        // anything.
        click(find(root, text));
    }

    /** Clicks the text view in the activity's window that shows text (see {@link #click(View)}). */
    public static void tap(Activity activity, String text) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), text);
    }
}
