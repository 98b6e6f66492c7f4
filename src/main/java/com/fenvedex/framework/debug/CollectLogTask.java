/*
 * Collects the device log off the main thread and writes it to a temporary text file in the app's
 * cache. It then either asks the feedback screen to send the support email or shows an error
 * dialog. onPreExecute shows a cancelable progress dialog, doInBackground reads and saves the log,
 * and onPostExecute dismisses the dialog and branches on the saved flag. The saved file's absolute
 * path is held in logcat_file_path, which is empty after a failed save. Cancelling the progress
 * dialog cancels the task while it is running.
 */
package com.fenvedex.framework.debug;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.fenvedex.esports.R;
import com.fenvedex.esports.menu.FeedbackActivity;
import com.fenvedex.util.ScoreLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CollectLogTask extends AsyncTask<ArrayList<String>, Void, Boolean> {
    private final static String TAG = CollectLogTask.class.getSimpleName();

    private FeedbackActivity activity;
    private ProgressDialog progress_dialog;

    private String logcat_file_path;

    public CollectLogTask(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Null before the save has run, the file's absolute path after a successful save, and an empty
     * string after a failed one.
     */
    public String getLogcatFilePath() {
        return logcat_file_path;
    }

    @Override
    protected void onPreExecute() {
        showProgressDialog(activity.getString(R.string.feedback_acquiring_log_message));
    }

    @Override
    protected Boolean doInBackground(ArrayList<String>... params) {
        boolean result = false;
        try {
            StringBuilder log = ScoreLogger.getLogcatLog();
            result = saveToCachedFile(this.activity, log);
        } catch (Exception e) {
            ScoreLogger.e(TAG, "CollectLogTask.doInBackground failed", e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        dismissProgressDialog();
        if (result) {
            activity.sendSupportEmail();
        } else {
            dismissProgressDialog();
            showErrorDialog(activity.getString(R.string.feedback_acquiring_log_failed_message));
        }
    }

    private boolean saveToCachedFile(Context context, StringBuilder output) {
        FileOutputStream output_stream = null;

        boolean result = false;
        try {
            // Prefers the external cache and falls back to the internal cache when
            // getExternalCacheDir returns null. If neither is available, the thrown IOException
            // makes the save report failure.
            File first_file = context.getExternalCacheDir();
            if (first_file == null) {
                first_file = context.getCacheDir();
            }
            if (first_file == null) {
                throw new IOException("Failed to save log file. ");
            }
            // createTempFile inserts a unique part between the prefix and suffix, so repeated
            // collections do not overwrite earlier files.
            File file = File.createTempFile("logcat", ".txt", first_file);
            output_stream = new FileOutputStream(file);
            // getBytes encodes with the platform default charset.
            output_stream.write(output.toString().getBytes());
            logcat_file_path = file.getAbsolutePath();
            result = true;
        } catch (IOException e) {
            Log.e(TAG, e.getLocalizedMessage());
        } finally {
            // Closing in finally releases the stream even when the write throws. A close failure
            // is only logged and does not change result.
            if (output_stream != null) {
                try {
                    output_stream.flush();
                    output_stream.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        if (!result) {
            logcat_file_path = "";
        }
        return result;
    }

    void showProgressDialog(String message) {
        progress_dialog = new ProgressDialog(activity);
        progress_dialog.setIndeterminate(true);
        progress_dialog.setMessage(message);
        progress_dialog.setCancelable(true);
        progress_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancellCollectTask();
            }
        });
        progress_dialog.show();
    }

    void cancellCollectTask() {
        // Only a running task is cancelled, and cancel(true) may interrupt the worker thread.
        if (this.getStatus() == AsyncTask.Status.RUNNING) {
            this.cancel(true);
        }
    }

    private void dismissProgressDialog() {
        // Checks isShowing so that a dialog already closed, for example by the user's cancel, is
        // not dismissed again.
        if (progress_dialog != null && progress_dialog.isShowing()) {
            progress_dialog.dismiss();
            progress_dialog = null;
        }
    }

    void showErrorDialog(String message) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(com.fenvedex.R.string.app_name))
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
