/*
 * Static logging facade that first hands each message to Crashlytics when Fabric is initialized,
 * then, once storage is writable and logback is set up, writes it to logcat and a daily rolling
 * file in the app's external files directory. configure() must be called before file logging
 * starts; it also registers a receiver whose mount and eject events re-run configure or re-check
 * storage, toggling is_ready. While is_ready is false the logging methods return 1 after the
 * Crashlytics step, otherwise 0. getSavedLogsUris lists the log files, and getLogcatLog returns
 * filtered logcat output capped at 1 MB of characters.
 */
package com.fenvedex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScoreLogger {
    private static final String LOG_TAG = "ScoreLogger";

    private static final Logger log = LoggerFactory.getLogger(LOG_TAG);
    /**
     * Kept from the first configure() call; later calls reuse it and do not register the receiver
     * again.
     */
    private static Context application_context;
    private static final String SCORELOG_FILE_NAME = "scorelog";
    private static final String TEXT_FILE_EXTENSION = ".txt";
    /**
     * Ends with a path separator once configure succeeds, so file names can be appended directly;
     * stays empty until then.
     */
    private static String log_file_dir = "";
    /**
     * True only while external storage reports mounted; gates file logging and getSavedLogsUris.
     */
    private static boolean is_ready = false;
    /**
     * Set once logback has been configured, and nothing in this class clears it again;
     * verifyExternalStorage acts only when it is true.
     */
    private static boolean is_initialized = false;

    /**
     * Crashlytics receives the message even when file logging is off. The result is 0 once ready,
     * even when logback throws; the exception path re-checks storage so a removed card turns
     * is_ready off.
     */
    public static int d(String tag, String msg) {
        CrashlyticsLogger.log(Log.DEBUG, tag, msg);

        if (!is_ready) {
            return 1;
        }
        try {
            log.debug(tag + ": " + msg);
        } catch (Exception e) {
            verifyExternalStorage();
            e.printStackTrace();
        }
        return 0;
    }

    public static int d(String tag, String msg, Throwable t) {
        CrashlyticsLogger.log(Log.DEBUG, tag, msg);
        CrashlyticsLogger.logException(t);

        if (!is_ready) {
            return 1;
        }
        try {
            log.debug(tag + ": " + msg, t);
        } catch (Exception e) {
            verifyExternalStorage();
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Without a message, only "tag: " and the throwable reach the file log.
     */
    public static int d(String tag, Throwable t) {
        CrashlyticsLogger.logException(t);

        if (!is_ready) {
            return 1;
        }
        try {
            log.debug(tag + ": ", t);
        } catch (Exception e) {
            verifyExternalStorage();
            e.printStackTrace();
        }
        return 0;
    }

    public static int i(String tag, String msg) {
        CrashlyticsLogger.log(Log.INFO, tag, msg);

        if (!is_ready) {
            return 1;
        }
        try {
            log.info(tag + ": " + msg);
        } catch (Exception e) {
            verifyExternalStorage();
            e.printStackTrace();
        }
        return 0;
    }

    public static int e(String tag, String msg) {
        CrashlyticsLogger.log(Log.ERROR, tag, msg);

        if (!is_ready) {
            return 1;
        }
        try {
            log.error(tag + ": " + msg);
        } catch (Exception e) {
            verifyExternalStorage();
            e.printStackTrace();
        }
        return 0;
    }

    public static int e(String tag, String msg, Throwable t) {
        CrashlyticsLogger.log(Log.ERROR, tag, msg);
        CrashlyticsLogger.logException(t);

        if (!is_ready) {
            return 1;
        }
        try {
            log.error(tag + ": " + msg, t);
        } catch (Exception e) {
            verifyExternalStorage();
            e.printStackTrace();
        }
        return 0;
    }

    public static int w(String tag, String msg) {
        CrashlyticsLogger.log(Log.ERROR, tag, msg);

        if (!is_ready) {
            return 1;
        }
        try {
            log.warn(tag + ": " + msg);
        } catch (Exception e) {
            verifyExternalStorage();
            e.printStackTrace();
        }
        return 0;
    }

    public static int w(String tag, Throwable t) {
        CrashlyticsLogger.logException(t);

        if (!is_ready) {
            return 1;
        }
        try {
            log.warn(tag + ": ", t);
        } catch (Exception e) {
            verifyExternalStorage();
            e.printStackTrace();
        }
        return 0;
    }

    public static int w(String tag, String msg, Throwable t) {
        CrashlyticsLogger.log(Log.WARN, tag, msg);
        CrashlyticsLogger.logException(t);

        if (!is_ready) {
            return 1;
        }
        try {
            log.warn(tag + ": " + msg, t);
        } catch (Exception e) {
            verifyExternalStorage();
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Written at debug level, which the root logger's DEBUG threshold lets through.
     */
    public static int v(String tag, String msg) {
        CrashlyticsLogger.log(Log.VERBOSE, tag, msg);

        if (!is_ready) {
            return 1;
        }
        try {
            log.debug(tag + ": " + msg);
        } catch (Exception e) {
            verifyExternalStorage();
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Order matters: context and receiver first, then the storage check, then the files directory,
     * cleanup, logback setup, and finally is_initialized. Any Throwable along the way clears
     * is_ready so the logging methods fall back to returning 1.
     */
    public static void configure(Context context) {
        try {
            if (application_context == null) {
                application_context = context;
                registerReceiver();
            }

            // Sets is_ready from the current mount state; the rest of setup runs only if it is
            // true.
            checkExternalStorage();
            if (is_ready) {
                File path = application_context.getExternalFilesDir(null);
                // A null directory leaves is_initialized untouched and disables file logging.
                if (path == null) {
                    is_ready = false;
                    Log.e(LOG_TAG, "ScoreLogger is not initialized. getExternalFilesDir() returned null");
                } else {
                    log_file_dir = path + File.separator;

                    // Deletes names starting with "scorelog.txt"; the rolling files, named
                    // scorelog.<date>.txt, do not match and survive.
                    cleanupLog4jLogFiles(log_file_dir);
                    setupLogback(log_file_dir);

                    Log.e(LOG_TAG, "ScoreLogger is initialized.");

                    is_initialized = true;
                }
            }
        } catch (Throwable t) {
            is_ready = false;
            Log.e(LOG_TAG, "ScoreLogger initialization failed:" + t.getMessage());
            t.printStackTrace();
        }
    }

    /**
     * Does nothing for an empty path; delete results are ignored, so an undeletable file is
     * silently left.
     */
    private static void cleanupLog4jLogFiles(String log_file_path) {
        if (!TextUtils.isEmpty(log_file_path)) {
            File log_directory = new File(log_file_path);
            String[] files = log_directory.list();
            if (files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].startsWith(SCORELOG_FILE_NAME + TEXT_FILE_EXTENSION)) {
                        File log_file = new File(log_file_path, files[i]);
                        log_file.delete();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds logback from scratch each time, with a rolling file appender and a logcat appender
     * on the root logger. The policy gets its parent and is started before the appender starts.
     * The appender has no fixed file name, so the active file is the one named by the pattern.
     */
    private static void setupLogback(String log_file_path) {
        LoggerContext logger_context = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Resetting drops appenders from an earlier configure call, so a remount does not attach
        // duplicate appenders.
        logger_context.reset();

        RollingFileAppender<ILoggingEvent> rolling_file_appender = new RollingFileAppender<ILoggingEvent>();
        rolling_file_appender.setAppend(true);
        rolling_file_appender.setContext(logger_context);

        TimeBasedRollingPolicy<ILoggingEvent> time_rolling_policy = new TimeBasedRollingPolicy<ILoggingEvent>();
        // For example dir + "scorelog.%d.txt": a bare %d uses the day format, so the file rolls
        // over daily.
        time_rolling_policy.setFileNamePattern(log_file_path + SCORELOG_FILE_NAME + ".%d" + TEXT_FILE_EXTENSION);
        // Keeps two rolled-over periods; cleanHistoryOnStart prunes older ones as soon as the
        // policy starts.
        time_rolling_policy.setMaxHistory(2);
        time_rolling_policy.setCleanHistoryOnStart(true);
        time_rolling_policy.setParent(rolling_file_appender);
        time_rolling_policy.setContext(logger_context);
        time_rolling_policy.start();

        rolling_file_appender.setRollingPolicy(time_rolling_policy);

        PatternLayoutEncoder file_log_encoder = new PatternLayoutEncoder();
        file_log_encoder.setContext(logger_context);
        // Each file line is timestamp, level in brackets, then the "tag: msg" text built by the
        // logging methods.
        file_log_encoder.setPattern("%d - [%p] - %m%n");
        file_log_encoder.start();

        rolling_file_appender.setEncoder(file_log_encoder);
        rolling_file_appender.start();

        PatternLayoutEncoder logcat_encoder = new PatternLayoutEncoder();
        logcat_encoder.setContext(logger_context);
        logcat_encoder.setPattern("%msg%n");
        logcat_encoder.start();

        LogcatAppender logcat_appender = new LogcatAppender();
        logcat_appender.setContext(logger_context);
        logcat_appender.setEncoder(logcat_encoder);
        logcat_appender.start();

        ch.qos.logback.classic.Logger root = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        // DEBUG lets through every level used by this class, including v(), which logs at debug.
        root.setLevel(Level.DEBUG);
        root.addAppender(rolling_file_appender);
        root.addAppender(logcat_appender);
    }

    public static ArrayList<Uri> getSavedLogsUris() {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        if (is_ready) {
            File log_directory = new File(log_file_dir);
            String[] files = log_directory.list();
            if (files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].startsWith(SCORELOG_FILE_NAME)) {
                        String path = log_file_dir + files[i];
                        Uri uri = Uri.parse("file://" + path);
                        uris.add(uri);
                    }
                }
            }
        }
        return uris;
    }

    /**
     * This method is used to try to determine if an existing configuration is still valid.
     * Re-checks external storage once the logger has been initialized.
     */
    public static void verifyExternalStorage() {
        // Before the first successful configure this does nothing, leaving is_ready as configure
        // set it.
        if (is_initialized) {
            checkExternalStorage();
        }
    }

    /**
     * Only MEDIA_MOUNTED counts as writable; any other state, read-only mounts included, turns
     * is_ready off.
     */
    public static void checkExternalStorage() {
        String state = Environment.getExternalStorageState();


        boolean writeable;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            writeable = true;
        } else {
            writeable = false;
        }

        Log.d(LOG_TAG, "ScoreLogger is writeable: " + writeable);

        is_ready = writeable;
    }

    private static void registerReceiver() {
        IntentFilter media_mounted_filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        media_mounted_filter.addAction(Intent.ACTION_MEDIA_EJECT);

        BroadcastReceiver media_receiver = new MediaReceiver();
        application_context.registerReceiver(media_receiver, media_mounted_filter);
    }

    /**
     * A mount event re-runs full configure, which resets logback; an eject only re-checks the
     * storage state.
     */
    private static class MediaReceiver extends BroadcastReceiver {
        private static final String TAG = LOG_TAG;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                Log.d(TAG, "BroadcastReceiver: ACTION_MEDIA_MOUNTED");
                ScoreLogger.configure(context);
            } else if (action.equals(Intent.ACTION_MEDIA_EJECT)) {
                Log.d(TAG, "BroadcastReceiver: ACTION_MEDIA_EJECT");
                ScoreLogger.verifyExternalStorage();
            }
        }
    }

    /**
     * Dumps the current logcat buffer filtered to this class's tag and the MoPub tag at debug and
     * above, silencing all other tags. On IOException it returns whatever had been read, possibly
     * nothing.
     */
    public static StringBuilder getLogcatLog() {
        final String LINE_SEPARATOR = System.getProperty("line.separator");
        StringBuilder log_builder = new StringBuilder();
        try {
            // -d dumps the log and terminates.
            Process process = Runtime.getRuntime().exec("logcat -d -v time " +
                    LOG_TAG + ":D " +
                    "MoPub:D " +
                    "*:S");
            BufferedReader buffered_reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = buffered_reader.readLine()) != null) {
                log_builder.append(line).append(LINE_SEPARATOR);
            }

            final int tail_chars = 1024 * 1024; // 1 megabyte
            // Keeps only the last 1,048,576 characters; with 1,200,000 read, the first 151,424 are
            // deleted.
            int keep_offset = Math.max(log_builder.length() - tail_chars, 0);
            if (keep_offset > 0) {
                log_builder.delete(0, keep_offset);
            }
            buffered_reader.close();
        } catch (IOException e) {
        }
        return log_builder;
    }

    /**
     * Guards every Crashlytics call with Fabric.isInitialized(), so logging before Fabric is set
     * up only skips the Crashlytics step.
     */
    private static class CrashlyticsLogger {
        /**
         * Log message that can be viewed in Logcat and the Crashlytics dashboard.
         *
         * @param priority The priority/type of this log message
         * @param tag      Used to identify the source of a log message.  It usually identifies
         *                 the class or activity where the log call occurs.
         * @param msg      The message you would like logged.
         */
        public static void log(int priority, String tag, String msg) {

            if (isInitialized()) {
                Crashlytics.log(priority, tag, msg);
            }
        }

        /**
         * Helper method to log caught exceptions to Crashlytics
         */
        public static void logException(Throwable throwable) {
            if (isInitialized()) {
                Crashlytics.logException(throwable);
            }
        }

        private static boolean isInitialized() {
            return Fabric.isInitialized();
        }
    }
}
