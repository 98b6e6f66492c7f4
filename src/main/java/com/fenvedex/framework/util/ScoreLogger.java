/*
 * Each logging method sends the message at its matching Log level and returns 0 instead of the
 * value Log returns. getAppLog reads that tag's entries back from the device log through logcat
 * and keeps only the newest part.
 */
package com.fenvedex.framework.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Logs all messages under a single tag, prefixed with the caller's tag, so the app log can be filtered
 */
public class ScoreLogger {

    private static final String LOG_TAG = "ScoreLogger";

    public static int d(String TAG, String msg) {
        Log.d(LOG_TAG, TAG + ": " + msg);
        return 0;
    }

    public static int i(String TAG, String msg) {
        Log.i(LOG_TAG, TAG + ": " + msg);
        return 0;
    }

    public static int e(String TAG, String msg) {
        Log.e(LOG_TAG, TAG + ": " + msg);
        return 0;
    }

    public static int e(String TAG, String msg, Throwable t) {
        Log.e(LOG_TAG, TAG + ": " + msg, t);
        return 0;
    }

    public static int w(String TAG, String msg) {
        Log.w(LOG_TAG, TAG + ": " + msg);
        return 0;
    }

    public static int w(String TAG, Throwable t) {
        Log.w(LOG_TAG, TAG + ": ", t);
        return 0;
    }

    public static int v(String TAG, String msg) {
        Log.v(LOG_TAG, TAG + ": " + msg);
        return 0;
    }

    public static StringBuilder getAppLog() {
        final String LINE_SEPARATOR = System.getProperty("line.separator");
        StringBuilder log = new StringBuilder();
        try {
            // -d dumps the current buffer and exits, so the read loop reaches end of stream. -v
            // time adds timestamps. The filter keeps this class's tag and one other tag at debug
            // level and above, and *:S silences all others.
            Process process = Runtime.getRuntime().exec("logcat -d -v time " + LOG_TAG + ":D MoPub:D *:S");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line).append(LINE_SEPARATOR);
            }

            // Keep only the last 1MB of the log
            int MAX_LOG_SIZE = 1024 * 1024;
            // Size is counted in chars, not bytes; for example, 1,100,000 chars gives an offset of
            // 51,424, dropping the oldest text from the front.
            int keepOffset = Math.max(log.length() - MAX_LOG_SIZE, 0);
            if (keepOffset > 0) {
                log.delete(0, keepOffset);
            }

            bufferedReader.close();
        } catch (IOException e) {
            // A failed exec or read returns whatever was appended so far, which may be empty.
            return log;
        }

        return log;
    }
}
