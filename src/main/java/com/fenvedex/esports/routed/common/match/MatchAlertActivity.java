/*
 * Match screen base: titles the page "MATCH" and counts data as ready once a subclass can return a
 * match.
 */
package com.fenvedex.esports.routed.common.match;

import android.os.Bundle;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.routed.BaseRoutedActivity;

abstract public class MatchAlertActivity extends BaseRoutedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView)findViewById(R.id.txt_title)).setText("MATCH");
    }

    @Override
    protected boolean isDataReady() {
        return getMatch() != null;
    }

    /**
     * Generic so each subclass can return its own match type.
     */
    abstract protected <T extends Match> T getMatch();
}
