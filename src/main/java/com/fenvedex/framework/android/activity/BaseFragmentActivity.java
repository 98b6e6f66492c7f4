/*
 * Gives activities the application graph and its network, both taken in field initializers when
 * the activity object is built, before onCreate. Network requests are tied to this activity
 * through withActivity, while model requests go through Model.Get() instead.
 */
package com.fenvedex.framework.android.activity;

import android.support.v7.app.AppCompatActivity;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.dagger.ApplicationGraph;
import com.fenvedex.network.Model;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Network;
import com.fenvedex.network.NetworkRequest;

public abstract class BaseFragmentActivity extends AppCompatActivity {

    @SuppressWarnings("WeakerAccess")
    protected ApplicationGraph dagger = ScoreApplication.getGraph();
    protected final Network network = dagger.getNetwork();

    protected void asyncModelRequest(ModelRequest<?> request) {
        Model.Get().getContent(request);
    }

    protected void asyncNetworkRequest(NetworkRequest request) {
        request.withActivity(this);
        network.makeRequest(request);
    }
}
