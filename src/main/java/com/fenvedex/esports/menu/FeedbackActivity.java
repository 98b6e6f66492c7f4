/*
 * Collects the device log in the background as soon as the activity is created. When
 * sendSupportEmail is called, it builds a send intent to the support address with the app name as
 * subject and the device make, model and Android version as body. The log file is attached when
 * one exists. The collection task is cancelled if the activity is destroyed, and the activity
 * finishes itself after handing the intent to a chooser.
 */
package com.fenvedex.esports.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.framework.debug.CollectLogTask;

import java.io.File;
import java.util.ArrayList;

/**
 * Collects the app's logs and hands them to an email app, addressed to support.
 */
public class FeedbackActivity extends AppCompatActivity {

    private CollectLogTask collectLogTask;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collectLogTask = new CollectLogTask(this);
        collectLogTask.execute(new ArrayList<String>());
    }

    @Override
    protected void onDestroy() {
        // Cancels with interrupt so a collection still running does not outlive the activity.
        collectLogTask.cancel(true);
        super.onDestroy();
    }

    public void sendSupportEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.feedback_email_address)});
        intent.putExtra(Intent.EXTRA_SUBJECT, ScoreApplication.getLocalizedAppName());
        // The body opens with two blank lines, leaving room to type above the device line.
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);

        String logFilePath = collectLogTask.getLogcatFilePath();
        // A null or empty path means no log file is ready, so the mail is sent without an
        // attachment.
        if (!TextUtils.isEmpty(logFilePath)) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(logFilePath)));
        }

        startActivity(Intent.createChooser(intent, getString(R.string.feedback_email_chooser_title)));
        finish();
    }
}
