package com.fenvedex.esports;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.animation.RenderNodeAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvedex.stub.server.StubApiServer;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNativeRenderNodeAnimator;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The start command (README, "Start the app"). It starts the stand-in API server on 127.0.0.1 with the
 * data folder given as first argument (stubs/data when none), points the app's server setting (the system
 * property esports.server_url, which network.ProductionServer reads) at it and, in Robolectric, creates the
 * application and launches the activity its manifest names as launcher. From there it only does the host's part: it runs
 * the main looper so that replies, timers and animations arrive, launches the activities the app starts (and goes
 * back to the one below, with its result, when one finishes), runs the services it starts and fires its alarms when
 * due, and passes on what a user does, one line of standard input each:
 * <pre>
 *   tap &lt;text&gt;    a finger's tap on the view showing that text (it reaches the view or its clickable parent),
 *                 or on the posted notification showing it
 *   type &lt;text&gt;   the keyboard types the text into the focused field
 *   enter         the keyboard's action key (search, go, done...) on the focused field
 *   scroll down   a finger's swipe up over the screen in front (scroll up: down over it)
 *   back          the back key
 *   drawer        opens the navigation drawer
 *   push &lt;url&gt; &lt;alert text&gt;   a push arrives through Urban Airship
 *   quit
 * </pre>
 * After each step it prints the texts shown on the screen in front, in the view tree's order, and saves
 * a PNG of that screen as target/screens/NN.png. A field shows as [text] (* when it has the focus), a
 * check box or switch as (x) or ( ) before its text, a clickable view that shows no text as &lt;its id name&gt;
 * (with no id, that of the first view inside it that has one; #2, #3... when the name repeats), a web view as the text of its page. Toasts, snackbars and notifications
 * are printed when shown.
 * <p>
 * Robolectric is test-scoped, so this lives with the tests and runs on the test class path
 * (exec-maven-plugin, execution "start" in pom.xml). Its name keeps surefire from running it as a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {Start.RenderThread.class, Start.Browser.class})
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Start {

    /** How long, in real time, the main looper must stay without new work before a step is over. */
    private static final long QUIET_MILLIS = 600;
    /** A step never waits longer than this, in real time. */
    private static final long MAX_STEP_MILLIS = 30000;
    /** How much device time a step lets pass at most beyond the real time, for the app's timers. */
    private static final long TIMERS_MILLIS = 10000;
    // One tick, in both real and device time. It is the sleep between settle() rounds and the step
    // size of pass() and of scroll().
    private static final long TICK_MILLIS = 20;

    /** Where the screens' PNGs go: the system property start.screens, else target/screens. */
    private static final File SCREENS = new File(System.getProperty("start.screens", "target/screens"));

    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 0 ? args[0] : "stubs/data");
        StubApiServer server = new StubApiServer(data);
        server.start(0);
        // Must be set before run() creates the application, which reads the server address then.
        System.setProperty("esports.server_url", server.getBaseUrl());
        System.out.println("stand-in API server at " + server.getBaseUrl() + " with " + data.getPath());

        Result result;
        try {
            // Runs this class through JUnit, so that Robolectric's runner builds the Android
            // environment. run() is its only test.
            result = new JUnitCore().run(Start.class);
        } finally {
            // The server stops even when the run throws.
            server.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.out.println("the app stopped: " + failure.getTrace());
        }
        System.out.flush();
        // Exits 0 only when run() ended without a failure. System.exit also ends any threads still
        // running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** One activity the host has launched: its controller, and the request it was started for. */
    private static class Task {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Intent request;
        int requestCode;
        Task caller;
    }

    /** A service the app started: it runs until it stops itself after its last start. */
    private static class Running {
        ServiceController<? extends Service> controller;
        /**
         * The id of the newest start. Only a stopSelf(id) carrying this id, or one with no id,
         * ends the service.
         */
        int lastStartId;
    }

    private final List<Task> stack = new ArrayList<>();
    private final Map<Class<?>, Running> services = new HashMap<>();
    // One counter for all services, so start ids only grow and never repeat.
    private int startIds;
    // Threads alive before the application existed. Any other thread counts as the app's when
    // settle() decides whether work is still running.
    private final Set<Thread> hostThreads = new HashSet<>();
    private Application app;
    private ShadowLooper looper;
    private int screen;
    private Bitmap frame;
    private int toasts;
    private final Set<View> snackbarsSeen = new HashSet<>();
    private final List<String> snackbars = new ArrayList<>();
    private final Set<Notification> notified = new HashSet<>();

    @Test
    public void run() throws Exception {
        // Taken before the application is created, so that every thread the app starts falls
        // outside this set.
        hostThreads.addAll(Thread.getAllStackTraces().keySet());
        // alarms go off when due, as the looper's clock passes them
        ShadowAlarmManager.setAutoSchedule(true);
        // the display's frames come as device time passes; they don't push the clock on
        ShadowChoreographer.setPaused(true);
        looper = shadowOf(Looper.getMainLooper());
        // the device's clock shows the real time
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());

        File[] old = SCREENS.listFiles();
        if (old != null) {
            for (File file : old) {
                // Removes only numbered PNGs from earlier runs; any other file in the folder
                // stays.
                if (file.getName().matches("\\d+\\.png")) {
                    file.delete();
                }
            }
        }
        SCREENS.mkdirs();

        app = RuntimeEnvironment.getApplication();
        // Lets start-up work finish before the launcher activity is created.
        settle();

        // requestCode -1: the launcher activity returns no result.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        settle();
        show();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // With no console, input is piped. Each command is then echoed, so the printed transcript
        // shows it.
        boolean terminal = System.console() != null;
        while (!stack.isEmpty()) {
            if (terminal) {
                System.out.print("> ");
                System.out.flush();
            }
            String line = in.readLine();
            if (line == null) {
                break;
            }
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (!terminal) {
                System.out.println("> " + line);
            }
            String command = line.split("\\s+", 2)[0].toLowerCase(Locale.ROOT);
            // The rest of the line after the first word, trimmed. For example, "tap   Team Alpha"
            // gives "Team Alpha", and a bare "enter" gives "".
            String argument = line.length() > command.length() ? line.substring(command.length()).trim() : "";
            if (command.equals("quit")) {
                break;
            } else if (command.equals("tap") && !argument.isEmpty()) {
                if (!tap(argument)) {
                    System.out.println("no view shows \"" + argument + "\" on the screen in front");
                }
            } else if (command.equals("type") && !argument.isEmpty()) {
                if (!type(argument)) {
                    System.out.println("no field has the focus (tap one first)");
                }
            } else if (command.equals("enter")) {
                if (!enter()) {
                    System.out.println("no field has the focus (tap one first)");
                }
            } else if (command.equals("scroll") && (argument.equals("down") || argument.equals("up"))) {
                scroll(argument.equals("down"));
            } else if (command.equals("push") && argument.contains(" ")) {
                // Splits at the first space: "push /lol/news/1 Big win" gives the url
                // "/lol/news/1" and the alert "Big win".
                push(argument.substring(0, argument.indexOf(' ')), argument.substring(argument.indexOf(' ') + 1).trim());
            } else if (command.equals("back")) {
                back();
            } else if (command.equals("drawer")) {
                if (!drawer()) {
                    System.out.println("no navigation drawer on the screen in front");
                }
            } else {
                System.out.println("commands: tap <text> | type <text> | enter | scroll down | scroll up | back | drawer"
                        + " | push <url> <alert text> | quit");
                // A usage line only: no settle() and no show(), so the screen number does not
                // advance.
                continue;
            }
            settle();
            show();
        }
        if (stack.isEmpty()) {
            System.out.println("the app has no activity left");
        }
        // Only the front activity is resumed. Those below were stopped when they were covered, so
        // they need only destroying.
        boolean resumed = true;
        while (!stack.isEmpty()) {
            end(stack.remove(stack.size() - 1), resumed);
            resumed = false;
        }
    }

    // ---- the host: looper, time, activities ----

    /** Lets the app run until it has nothing left to do now: replies, due timers, started and finished activities. */
    private void settle() throws InterruptedException {
        long start = now();
        long last = start;
        long quietSince = start;
        long timers = 0;
        while (true) {
            boolean busy = false;
            // Runs only the tasks already due; the clock moves only in pass() below.
            if (!looper.isIdle()) {
                looper.idle();
                busy = true;
            }
            // The single | evaluates both calls every round, so services still run when activities
            // changed.
            if (activities() | services()) {
                busy = true;
            }
            long now = now();
            // device time passes as real time does, and the display draws the frames
            pass(now - last);
            last = now;
            frame();
            // A step stays busy while the looper had work, activities or services changed, or an
            // app thread runs Java code. Any of these restarts the quiet period.
            if (busy || !appThreadsRunning().isEmpty()) {
                quietSince = now;
            } else if (now - quietSince >= QUIET_MILLIS) {
                // nothing came for a while: let the timers that are due soon fire, as if the user waited
                Duration next = looper.getNextScheduledTaskTime();
                // A zero time means nothing is scheduled. Otherwise wait is how far ahead, on the
                // uptime clock, the next task lies.
                long wait = next.isZero() ? -1 : next.toMillis() - SystemClock.uptimeMillis();
                // Jumps at most once per step. The whole remaining 10 s budget passes at once,
                // firing every task due within it. For example, a task 3000 ms ahead passes 10000
                // ms. After that, timers sits at the limit, so only a task due right now (wait 0)
                // keeps the loop going.
                if (wait < 0 || timers + wait > TIMERS_MILLIS) {
                    break;
                }
                pass(TIMERS_MILLIS - timers);
                timers = TIMERS_MILLIS;
                quietSince = now;
            }
            // Ends a step that never quiets, such as one with an endless animation or a request
            // that hangs, after 30 s of real time.
            if (now - start > MAX_STEP_MILLIS) {
                System.out.println("(the app was still busy after " + MAX_STEP_MILLIS / 1000 + " s; running: "
                        + appThreadsRunning() + ")");
                break;
            }
            Thread.sleep(TICK_MILLIS);
        }
        // Handles activities started or finished by the last looper run before the screen is
        // printed.
        activities();
    }

    /**
     * Draws the windows that asked for it, as the display does each frame: Robolectric does not draw them,
     * and what moves by drawing (scrolls, a sliding drawer) only moves then. A window with a layout pending waits
     * for it: the display draws only what is laid out.
     */
    private void frame() {
        for (View window : windows()) {
            // Draws only windows that changed since their last draw, have been laid out and have a
            // size. One bitmap is reused while the window size stays the same.
            if (window.isDirty() && !window.isLayoutRequested() && window.getWidth() > 0 && window.getHeight() > 0) {
                if (frame == null || frame.getWidth() != window.getWidth() || frame.getHeight() != window.getHeight()) {
                    frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                }
                window.draw(new Canvas(frame));
            }
        }
    }

    /** Lets device time pass, a tick at a time so that no snackbar shown meanwhile goes unseen. */
    private void pass(long millis) {
        // Nothing passes for zero or negative millis.
        for (long passed = 0; passed < millis; passed += TICK_MILLIS) {
            // Slices the time, for example 45 ms as 20, 20 and 5. Snackbars are checked after each
            // slice.
            looper.idleFor(Duration.ofMillis(Math.min(TICK_MILLIS, millis - passed)));
            snackbars();
        }
    }

    /** Keeps the text of each snackbar shown, to print with the screen: it may be gone by then. */
    private void snackbars() {
        for (View window : windows()) {
            View text = window.findViewById(R.id.snackbar_text);
            // add() is false for a text view already recorded, so each snackbar text view is kept
            // once.
            if (text instanceof TextView && text.isShown() && snackbarsSeen.add(text)) {
                snackbars.add(((TextView) text).getText().toString());
            }
        }
    }

    private static long now() {
        return Instant.now().toEpochMilli();
    }

    /** The threads the app started (requests, image loads...) that are running Java code. */
    private List<String> appThreadsRunning() {
        List<String> running = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (!hostThreads.contains(thread.getKey()) && thread.getKey().getState() == Thread.State.RUNNABLE
                    && thread.getValue().length > 0) {
                running.add(thread.getKey().getName());
            }
        }
        return running;
    }

    /** Launches the activities the app started and closes those that finished. Returns whether there were any. */
    private boolean activities() {
        boolean any = false;
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        // Drains every start queued since the last call; the clear below drops the plain start
        // records of the same starts.
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            started.add(next);
        }
        shadowOf(app).clearNextStartedActivities();
        // Launches the drained requests in reverse order; the last one launched ends in front.
        Collections.reverse(started);
        // Fixed before the loop: every request in this batch counts as coming from the activity
        // that was in front when the batch began.
        Task caller = top();
        for (ShadowActivity.IntentForResult request : started) {
            launch(request.intent, caller, request.requestCode);
            any = true;
        }
        // Walks from the top, so removing index i leaves the lower indexes unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).activity.isFinishing()) {
                close(i);
                any = true;
            }
        }
        return any;
    }

    /**
     * Runs the services the app started, as Android does: one instance of each, created on its first start and
     * given each start; destroyed when it stops itself after its last start. Returns whether any were started.
     */
    private boolean services() {
        boolean any = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            any = true;
            ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
            // A service that does not resolve, or that belongs to another package, is reported and
            // nothing runs.
            if (resolved == null || !app.getPackageName().equals(resolved.serviceInfo.packageName)) {
                System.out.println("(the app asked for service " + intent.toUri(0) + ": no service of this app)");
                continue;
            }
            Class<? extends Service> type;
            try {
                type = Class.forName(resolved.serviceInfo.name).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("the manifest names " + resolved.serviceInfo.name + " but there is no such class", e);
            }
            Running service = services.get(type);
            if (service == null) {
                service = new Running();
                // One instance per class, created on its first start. Later starts go to the same
                // instance.
                service.controller = Robolectric.buildService(type, intent).create();
                services.put(type, service);
            }
            service.lastStartId = ++startIds;
            service.controller.withIntent(intent).startCommand(0, service.lastStartId);
        }
        for (Iterator<Running> i = services.values().iterator(); i.hasNext(); ) {
            Running service = i.next();
            ShadowService shadow = shadowOf(service.controller.get());
            // stopSelf() with no id gives 0 and always stops the service. stopSelf(id) stops it
            // only if no start came after that id.
            if (shadow.isStoppedBySelf() && (shadow.getStopSelfId() == 0 || shadow.getStopSelfId() == service.lastStartId)) {
                i.remove();
                service.controller.destroy();
                any = true;
            }
        }
        return any;
    }

    private Task top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Starts an activity as Android does: the one in front pauses, the new one comes up, the old one stops. */
    private void launch(Intent intent, Task caller, int requestCode) {
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Activities of other apps, such as a browser or a share sheet, are not opened. A caller
        // waiting for a result gets RESULT_CANCELED with no data.
        if (resolved == null || !app.getPackageName().equals(resolved.activityInfo.packageName)) {
            System.out.println("(the app asked for " + intent.toUri(0) + ": no activity of this app; nothing opens here)");
            if (caller != null && requestCode >= 0) {
                shadowOf(caller.activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        ActivityInfo info = resolved.activityInfo;
        Class<? extends Activity> type;
        try {
            type = Class.forName(info.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the manifest names " + info.name + " but there is no such class", e);
        }
        // An explicit component, so that getIntent() in the new activity names its own class.
        Intent launched = new Intent(intent).setComponent(new ComponentName(info.packageName, info.name));
        int flags = intent.getFlags();
        // Clear-top comes from the flag, or from singleTask or singleInstance launch modes.
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        // Reuse comes from the single-top flag, or from any launch mode other than standard.
        boolean reuse = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;

        // NEW_TASK together with CLEAR_TASK ends every activity; only the front one was resumed.
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            boolean resumed = true;
            while (!stack.isEmpty()) {
                end(stack.remove(stack.size() - 1), resumed);
                resumed = false;
            }
        }
        int existing = -1;
        // Finds the newest unfinished instance of the same class.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).activity.getClass() == type && !stack.get(i).activity.isFinishing()) {
                existing = i;
                break;
            }
        }
        // && binds before ||: clear-top always applies to an existing instance, but reuse applies
        // only when that instance is already in front.
        if (existing >= 0 && (clearTop || reuse && existing == stack.size() - 1)) {
            Task task = stack.get(existing);
            boolean wasTop = existing == stack.size() - 1;
            boolean resumed = true;
            while (stack.size() - 1 > existing) {
                end(stack.remove(stack.size() - 1), resumed);
                resumed = false;
            }
            // The kept instance gets onNewIntent. It is paused first if it was in front, or
            // restarted from stopped if it was below.
            if (reuse) {
                if (wasTop) {
                    task.controller.pause();
                } else {
                    task.controller.restart();
                }
                task.controller.newIntent(launched);
                task.controller.resume();
                return;
            }
            // Clear-top without reuse (standard mode with CLEAR_TOP): the old instance ends and a
            // new one is created below.
            stack.remove(existing);
            end(task, wasTop);
        }

        Task previous = top();
        if (previous != null) {
            // Order as on a device: the front activity pauses, the new one is set up, and only
            // then does the old one stop.
            previous.controller.pause();
        }
        Task task = new Task();
        task.request = intent;
        task.requestCode = requestCode;
        task.caller = caller;
        task.controller = Robolectric.buildActivity(type, launched);
        task.activity = task.controller.get();
        stack.add(task);
        System.out.println("(launching " + name(task.activity) + ")");
        task.controller.setup();
        // The check matters because the new activity's setup may have changed the stack. If the
        // previous activity finished meanwhile, it is destroyed without saving state.
        if (previous != null && stack.contains(previous)) {
            if (previous.activity.isFinishing()) {
                stack.remove(previous);
                previous.controller.stop().destroy();
            } else {
                // State is saved before the stop, in the order a device uses.
                previous.controller.saveInstanceState(new Bundle()).stop();
            }
        }
    }

    /** Closes the finished activity at index: if it was in front, the one below comes back with its result. */
    private void close(int index) {
        Task task = stack.remove(index);
        // Not the front one: it was already stopped, so it only needs destroying.
        if (index < stack.size()) {
            task.controller.destroy();
            return;
        }
        task.controller.pause();
        Task below = top();
        if (below != null) {
            below.controller.restart();
            // The result goes back only to the activity that asked for it, and only with a request
            // code of 0 or more.
            if (task.caller == below && task.requestCode >= 0) {
                ShadowActivity shadow = shadowOf(task.activity);
                // Delivered after restart and before resume, so onActivityResult runs before the
                // activity resumes.
                shadowOf(below.activity).receiveResult(task.request, shadow.getResultCode(), shadow.getResultIntent());
            }
            below.controller.resume();
        }
        task.controller.stop().destroy();
    }

    private void end(Task task, boolean resumed) {
        // Only a resumed activity still needs pause and stop; stopped ones are just destroyed.
        if (resumed) {
            task.controller.pause();
            task.controller.stop();
        }
        task.controller.destroy();
    }

    // ---- the screen: windows, texts, picture ----

    /** The windows that make the screen in front, bottom first: the front activity's and those shown over it. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        Task top = top();
        if (top == null) {
            return windows;
        }
        View decor = top.activity.getWindow().getDecorView();
        Set<View> activityWindows = new HashSet<>();
        for (Task task : stack) {
            // The window roots of all stacked activities, so none of them is taken for a dialog
            // over the front one. An activity with no window yet adds null.
            activityWindows.add(task.activity.getWindow().peekDecorView());
        }
        windows.add(decor);
        boolean above = false;
        // Only roots listed after the front decor count as shown over it.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root == decor) {
                above = true;
            } else if (above && !activityWindows.contains(root) && root.getVisibility() == View.VISIBLE
                    && root.isAttachedToWindow() && root.getWidth() > 0 && root.getHeight() > 0) {
                windows.add(root);
            }
        }
        return windows;
    }

    private void show() throws IOException {
        // The screen number grows even when no window is shown, so file numbers can skip.
        screen++;
        List<View> windows = windows();
        if (windows.isEmpty()) {
            return;
        }
        // Two digits at least: screen 7 gives 07.png, and screen 100 gives 100.png.
        String name = String.format(Locale.ROOT, "%02d.png", screen);
        String activity = name(top().activity);
        System.out.println();
        System.out.println("== " + activity + "  [" + SCREENS.getPath() + "/" + name + "]");
        for (int i = 0; i < windows.size(); i++) {
            List<View> shown = new ArrayList<>();
            texts(windows.get(i), shown);
            // A separator appears only before an overlay window that shows something.
            if (i > 0 && !shown.isEmpty()) {
                System.out.println("  -- over it: --");
            }
            List<String> texts = shownTexts(shown);
            for (int j = 0; j < shown.size(); j++) {
                // Indents the continuation lines of multi-line texts.
                System.out.println("  " + label(shown.get(j), texts.get(j)).replace("\n", "\n  "));
            }
        }
        // Prints one line when toasts were shown since the last screen. Only the latest toast's
        // text appears, even if several were shown.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  (toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
        for (String snackbar : snackbars) {
            System.out.println("  (snackbar: " + snackbar + ")");
        }
        snackbars.clear();
        for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            // Each Notification object is printed once, while it stays posted.
            if (notified.add(posted.getNotification())) {
                System.out.println("  (notification: " + notificationText(posted.getNotification()) + ")");
            }
        }
        System.out.flush();
        picture(windows, new File(SCREENS, name));
    }

    /** The activity's class name, short within the app's package. */
    private String name(Activity activity) {
        String name = activity.getClass().getName();
        // For a package p, the class p.search.SearchActivity prints as search.SearchActivity.
        return name.startsWith(app.getPackageName() + ".") ? name.substring(app.getPackageName().length() + 1) : name;
    }

    /** The views shown on screen under view that show text, and the clickable ones that show none, in tree order. */
    private static void texts(View view, List<View> out) {
        // A fully transparent view counts as hidden, along with its subtree.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return;
        }
        // a web view has no height here: it draws no page
        if ((!text(view).isEmpty() || idName(view) != null) && (onScreen(view) || view instanceof WebView && view.isShown())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static boolean onScreen(View view) {
        Rect rect = new Rect();
        // False for a view that is entirely clipped away, for example scrolled out of its list.
        return view.isShown() && view.getGlobalVisibleRect(rect) && !rect.isEmpty();
    }

    /** The text a text view shows: its text, or its hint when it has none. */
    private static String shownText(TextView view) {
        CharSequence text = view.getText();
        // The hint shows only when the text is empty.
        if ((text == null || text.length() == 0) && view.getHint() != null) {
            text = view.getHint();
        }
        return text == null ? "" : text.toString().trim();
    }

    /** The text a view shows: a text view's (see shownText), the text of a web view's page, or none. */
    private static String text(View view) {
        if (view instanceof WebView) {
            return pageText((WebView) view);
        }
        return view instanceof TextView ? shownText((TextView) view) : "";
    }

    /**
     * The name of a clickable view that shows no text: its resource id name, or else that of the first view inside it
     * that has one (a card of pictures); else null.
     */
    private static String idName(View view) {
        return view.isClickable() && !showsText(view) ? firstIdName(view) : null;
    }

    private static String firstIdName(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // resource ids only: ids made at run time have no package byte
        if (view.getId() != View.NO_ID && view.getId() >>> 24 != 0) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // no name: look inside
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String name = firstIdName(group.getChildAt(i));
                if (name != null) {
                    return name;
                }
            }
        }
        return null;
    }

    private static boolean showsText(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return false;
        }
        if (!text(view).isEmpty()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What each of the shown views shows: its text, or &lt;its id name&gt;, with #2, #3... when a name repeats. */
    private static List<String> shownTexts(List<View> shown) {
        List<String> texts = new ArrayList<>();
        Map<String, Integer> names = new HashMap<>();
        for (View view : shown) {
            String text = text(view);
            if (text.isEmpty()) {
                String name = idName(view);
                // Counts per name. The first view named logo prints as <logo>, and the third as
                // <logo#3>.
                int count = names.merge(name, 1, Integer::sum);
                text = "<" + name + (count > 1 ? "#" + count : "") + ">";
            }
            texts.add(text);
        }
        return texts;
    }

    /**
     * The text of the page a web view loaded, tags stripped (Robolectric draws no page): the HTML it was given,
     * or the address it was sent to.
     */
    private static String pageText(WebView view) {
        ShadowWebView web = shadowOf(view);
        String html = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
                : web.getLastLoadData() != null ? web.getLastLoadData().data : null;
        if (html == null) {
            return web.getLastLoadedUrl() == null ? "" : "(web page " + web.getLastLoadedUrl() + ")";
        }
        // Drops script and style blocks with their content. (?is) matches tags in any case and
        // lets . span lines, and \1 makes the closing tag match the opening one.
        String text = Html.fromHtml(html.replaceAll("(?is)<(script|style)\\b.*?</\\1>", ""), Html.FROM_HTML_MODE_COMPACT).toString();
        // U+FFFC is the object character fromHtml leaves in place of images; it becomes a space.
        // Spaces before a line break and blank lines collapse to a single newline.
        return text.replace('\uFFFC', ' ').replaceAll("[ \\t]*\n\\s*", "\n").trim();
    }

    private static String label(View view, String text) {
        if (view instanceof EditText) {
            return "[" + text + "]" + (view.isFocused() ? " *" : "");
        }
        if (view instanceof CompoundButton) {
            return (((CompoundButton) view).isChecked() ? "(x) " : "( ) ") + text;
        }
        return text;
    }

    private void picture(List<View> windows, File file) throws IOException {
        View base = windows.get(0);
        // At least 1 px, because a bitmap cannot have a zero width or height.
        int width = Math.max(1, base.getWidth());
        int height = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View window : windows) {
            ViewGroup.LayoutParams params = window.getLayoutParams();
            if (window != base && params instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) params).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim is drawn before the dialog window itself, so it shades only what lies
                // below. For example, a dimAmount of 0.6 gives alpha 153.
                canvas.drawColor(Color.argb(Math.round(((WindowManager.LayoutParams) params).dimAmount * 255), 0, 0, 0));
            }
            Rect bounds = new Rect(0, 0, window.getWidth(), window.getHeight());
            if (window != base && params instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams layout = (WindowManager.LayoutParams) params;
                // Windows over the base are placed by their gravity and x/y offsets within the
                // base's size. The base is drawn at 0,0.
                Gravity.apply(layout.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, width, height),
                        layout.x, layout.y, bounds);
            }
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            window.draw(canvas);
            canvas.restore();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    // ---- the user: finger, keyboard, back key ----

    /**
     * Taps, at its centre, the view showing text, in the front window (or those below it that let touches through);
     * else the posted notification showing it.
     */
    private boolean tap(String text) throws PendingIntent.CanceledException {
        List<View> windows = windows();
        // Searches from the front window back.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            // A window flagged not touchable gets no touches, so the search passes on to the
            // windows below it.
            if (hasFlag(root, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)) {
                continue;
            }
            View target = find(root, text);
            if (target != null) {
                Rect rect = new Rect();
                target.getGlobalVisibleRect(rect);
                float x = rect.exactCenterX();
                float y = rect.exactCenterY();
                long down = SystemClock.uptimeMillis();
                // Down and up share the down time. The looper runs between them, so work posted on
                // touch-down, such as the pressed state, runs before the release.
                touch(root, down, MotionEvent.ACTION_DOWN, x, y);
                looper.idle();
                touch(root, down, MotionEvent.ACTION_UP, x, y);
                return true;
            }
            // The search stops at a window that is modal: only a not-focusable or not-touch-modal
            // window lets touches outside it reach the windows below.
            if (!hasFlag(root, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    && !hasFlag(root, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) {
                break;
            }
        }
        return openNotification(text);
    }

    /** Opens the posted notification showing text, as a tap on it in the notification shade does. */
    private boolean openNotification(String text) throws PendingIntent.CanceledException {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            // Matches part of "title: text", ignoring case.
            if (notificationText(notification).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))
                    && notification.contentIntent != null) {
                // An auto-cancel notification is removed before its intent is sent, as a tap in
                // the shade does.
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    manager.cancel(posted.getTag(), posted.getId());
                }
                notification.contentIntent.send();
                return true;
            }
        }
        return false;
    }

    private static String notificationText(Notification notification) {
        CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        return (title == null ? "" : title + ": ") + (text == null ? "" : text);
    }

    /**
     * A finger's swipe over half the height of the front window, through its middle: up it to scroll down, down it
     * to scroll up. The finger rests before it lifts, so the list moves as far as the finger and flings no further.
     */
    private void scroll(boolean down) {
        List<View> windows = windows();
        View root = windows.get(windows.size() - 1);
        // The front touchable window, falling back to the bottom window even if that one is
        // flagged.
        for (int i = windows.size() - 1; i > 0 && hasFlag(root, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); i--) {
            root = windows.get(i - 1);
        }
        float x = root.getWidth() / 2f;
        // Moves over half the height in 10 moves. On a 1280 px window, scrolling down goes from y
        // 960 to y 320, 64 px per move.
        float from = root.getHeight() * (down ? 0.75f : 0.25f);
        float to = root.getHeight() * (down ? 0.25f : 0.75f);
        long start = SystemClock.uptimeMillis();
        touch(root, start, MotionEvent.ACTION_DOWN, x, from);
        for (int step = 1; step <= 10; step++) {
            looper.idleFor(Duration.ofMillis(TICK_MILLIS));
            touch(root, start, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10);
        }
        // The finger rests for 200 ms and moves again at the same point, so the last velocity is
        // zero and the list does not fling.
        looper.idleFor(Duration.ofMillis(200));
        touch(root, start, MotionEvent.ACTION_MOVE, x, to);
        touch(root, start, MotionEvent.ACTION_UP, x, to);
    }

    private static boolean hasFlag(View window, int flag) {
        ViewGroup.LayoutParams params = window.getLayoutParams();
        return params instanceof WindowManager.LayoutParams && (((WindowManager.LayoutParams) params).flags & flag) != 0;
    }

    /** The window that gets the keys: the front one that can take focus. */
    private View focusedWindow() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (!hasFlag(windows.get(i), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) {
                return windows.get(i);
            }
        }
        return null;
    }

    private static void touch(View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        // Marked as a touchscreen event, so views that treat mouse input differently see a finger.
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The view on screen showing text: the same text first, then the same ignoring case, then containing it;
     * among several, one that nothing drawn over it (an open drawer...) covers.
     */
    private static View find(View root, String text) {
        List<View> shown = new ArrayList<>();
        texts(root, shown);
        List<String> texts = shownTexts(shown);
        String lower = text.toLowerCase(Locale.ROOT);
        // Tier 0 matches the same text, tier 1 ignores case, and tier 2 looks for the text within
        // a longer one. An earlier tier always wins.
        for (int tier = 0; tier < 3; tier++) {
            View first = null;
            for (int i = 0; i < shown.size(); i++) {
                View view = shown.get(i);
                String candidate = texts.get(i);
                boolean matches = tier == 0 ? candidate.equals(text)
                        : tier == 1 ? candidate.equalsIgnoreCase(text)
                        : !text(view).isEmpty() && candidate.toLowerCase(Locale.ROOT).contains(lower);
                if (matches) {
                    // Within a tier, the first uncovered view wins; failing that, the first
                    // covered one.
                    if (!covered(root, view)) {
                        return view;
                    }
                    if (first == null) {
                        first = view;
                    }
                }
            }
            if (first != null) {
                return first;
            }
        }
        // Falls back to content descriptions only when no shown text matches.
        return described(root, text);
    }

    /** Whether a view drawn after view, outside it, covers its centre: a finger there lands on that one. */
    private static boolean covered(View root, View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        List<View> all = new ArrayList<>();
        flatten(root, all);
        // Only views later in tree order are drawn after this one, so only they can cover it.
        for (int i = all.indexOf(view) + 1; i < all.size(); i++) {
            View other = all.get(i);
            // Descendants are skipped. A view that neither takes clicks nor has a background is
            // treated as see-through.
            if (inside(other, view) || !(other.isClickable() || other.getBackground() != null)) {
                continue;
            }
            Rect bounds = new Rect();
            if (other.getGlobalVisibleRect(bounds) && bounds.contains(rect.centerX(), rect.centerY())) {
                return true;
            }
        }
        return false;
    }

    private static void flatten(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                flatten(group.getChildAt(i), out);
            }
        }
    }

    private static boolean inside(View view, View ancestor) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** A view on screen (an icon button) whose content description is text. */
    private static View described(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        CharSequence description = view.getContentDescription();
        if (description != null && description.toString().trim().equalsIgnoreCase(text) && onScreen(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = described(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The field that has the focus in the window that gets the keys, or null. */
    private TextView focusedField() {
        View window = focusedWindow();
        View focused = window == null ? null : window.findFocus();
        // Only editable fields count, not a plain TextView that took the focus.
        return focused instanceof TextView && focused.onCheckIsTextEditor() ? (TextView) focused : null;
    }

    /** Types text into the focused field as the keyboard does, through its input connection. */
    private boolean type(String text) {
        TextView focused = focusedField();
        if (focused == null) {
            return false;
        }
        // Goes through the input connection, as a keyboard does, so the field's text watchers and
        // cursor update. A cursor position of 1 puts the cursor after the new text.
        InputConnection connection = focused.onCreateInputConnection(new EditorInfo());
        if (connection != null) {
            connection.beginBatchEdit();
            connection.commitText(text, 1);
            connection.endBatchEdit();
        } else {
            focused.append(text);
        }
        return true;
    }

    /** Presses the keyboard's action key on the focused field: the action the field asks for (search, go, done...). */
    private boolean enter() {
        TextView focused = focusedField();
        if (focused == null) {
            return false;
        }
        EditorInfo info = new EditorInfo();
        InputConnection connection = focused.onCreateInputConnection(info);
        // onCreateInputConnection fills info with the field's imeOptions. The mask keeps just the
        // action bits, such as search, go or done.
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if (connection != null) {
            connection.performEditorAction(action);
        } else {
            focused.onEditorAction(action);
        }
        return true;
    }

    /** Presses and releases the back key in the front window. */
    private void back() {
        View root = focusedWindow();
        if (root == null) {
            return;
        }
        long down = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        // Runs the looper between key down and key up, as a real press does.
        looper.idle();
        root.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /** Opens the navigation drawer of the front screen. */
    private boolean drawer() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            DrawerLayout drawer = drawerIn(windows.get(i));
            if (drawer != null) {
                // START follows the layout direction: left in left-to-right layouts.
                drawer.openDrawer(GravityCompat.START);
                return true;
            }
        }
        return false;
    }

    private static DrawerLayout drawerIn(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                DrawerLayout found = drawerIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- the outside world: pushes ----

    /**
     * A push arrives as Urban Airship delivers it: its RECEIVED broadcast with the alert, the url and the alert key
     * (breaking_news for a news url, game_start for a match's).
     */
    private void push(String url, String alert) {
        // setPackage limits the broadcast to this app's receivers. A url holding "/news/", such as
        // "/lol/news/1", gets breaking_news; any other, such as "/csgo/matches/231", gets
        // game_start.
        app.sendBroadcast(new Intent(PushManager.ACTION_PUSH_RECEIVED).setPackage(app.getPackageName())
                .putExtra(PushMessage.EXTRA_ALERT, alert)
                .putExtra("url", url)
                .putExtra("alert_key", url.contains("/news/") ? "breaking_news" : "game_start"));
    }

    // ---- the device's parts that Robolectric lacks ----

    /**
     * The render thread, for the animators that run on it (circular reveals): Robolectric has none, so these would
     * never end. Each ends once its duration has passed on the main looper's clock, as on a device; the native
     * graphics still draw it.
     */
    @Implements(value = RenderNodeAnimator.class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class RenderThread extends ShadowNativeRenderNodeAnimator {
        @RealObject
        private RenderNodeAnimator animator;

        @Implementation
        protected void moveToRunningState() {
            // @Direct calls the framework's own method, not this shadow again.
            reflector(Animating.class, animator).moveToRunningState();
            // The end is posted on the main looper's clock, so it comes only as settle() or pass()
            // move device time on.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Skipped if the animator already ended or was cancelled.
                if (animator.isRunning()) {
                    reflector(Animating.class, animator).onFinished();
                }
            }, animator.getDuration());
        }
    }

    @ForType(RenderNodeAnimator.class)
    interface Animating {
        @Direct
        void moveToRunningState();

        void onFinished();
    }

    /** A web view that finishes loading each page it is given, as a device's does: its client hears it. */
    @Implements(WebView.class)
    public static class Browser extends ShadowWebView {
        {
            // Instance initializer: every web view reports successful page loads to its client.
            performSuccessfulPageLoadClientCallbacks();
        }

        /** A javascript: url runs a script in the page shown (no script runs here): it loads no page. */
        @Implementation
        protected void loadUrl(String url) {
            // A javascript: url loads nothing and leaves the last loaded page as it was.
            if (!url.startsWith("javascript:")) {
                super.loadUrl(url);
            }
        }
    }
}
