/*
 * Shows the updated-terms screen to users whose stored terms version is below the scheduler's
 * threshold. Accepting stores the current version code so that check passes, moves to the next
 * scheduled screen, sends the acceptance request and sets the retry flag that start-up uses to
 * send it again. Unlike the new-terms screen, it sends no analytics tags.
 */
package com.fenvedex.esports.preapp;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.databinding.ActivityTermsBinding;
import com.fenvedex.esports.network.model.Meta;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;

public class UpdatedTermsActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityTermsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_terms);

        binding.txtTermsTitle.setText(R.string.terms_updated_title);
        binding.txtTermsSubtext.setText(R.string.terms_updated_summary);

        binding.termsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(Meta.legal));
                startActivity(i);
            }
        });

        binding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });
    }

    void accept() {
        endTerms();
        network.makeRequest(dagger.getTermsAcceptanceRequest());
        dagger.getSharedPreferences().edit().putBoolean(getString(R.string.retry_terms_acceptance), true).apply();
    }

    private void endTerms() {
        // This must run before getNextActivity; e.g. with a version code of 20 stored, 17 > 20 is
        // false and the scheduler moves on to onboarding or later.
        dagger.getSharedPreferences().edit().putInt(getString(R.string.show_updated_terms_key), ScoreApplication.getVersionCode()).apply();

        startActivity(new Intent(this, ActivityScheduler.getNextActivity(this)));
        finish();
    }
}
