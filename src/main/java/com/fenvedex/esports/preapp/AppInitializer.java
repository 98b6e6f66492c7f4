/*
 * Runs application start-up in two parts. Crash reporting, the event bus, debug tools, push
 * alerts, A/B tests, the deep-link library, provider preloads and a stored-token migration run
 * synchronously inside initialize. A set of asynchronous tasks then decides when start-up counts
 * as complete. Callers register through onComplete: listeners added before completion are queued
 * and fired once when the task runner reports done, and later ones are called at once. The
 * asynchronous part covers meta and notice requests, an optional terms-acceptance retry and
 * Facebook SDK setup, all handed to an authentication task as dependencies.
 */
package com.fenvedex.esports.preapp;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.webkit.WebView;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.fenvedex.analytics.abtests.MyScoreTabAbTest;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.async.CompletableTask;
import com.fenvedex.async.CompletableTaskRunner;
import com.fenvedex.async.OnCompleteListener;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.dagger.ApplicationGraph;
import com.fenvedex.esports.network.EsportsCrashListener;
import com.fenvedex.esports.network.request.MetaRequest;
import com.fenvedex.esports.network.request.NoticeRequest;
import com.fenvedex.network.Network;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.util.PrefManager;

import de.greenrobot.event.EventBus;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import net.hockeyapp.android.CrashManager;

public class AppInitializer {

    /**
     * Listeners waiting for completion; the list is cleared after they are fired, so each queued
     * listener is called once.
     */
    final List<OnCompleteListener> onCompleteListeners = new ArrayList<>();
    final Context context;

    private boolean isInitialized = false;
    /**
     * Set only from the runner's completion callback; onComplete reads it to decide between
     * calling now and queueing.
     */
    boolean isComplete = false;

    public AppInitializer(Context context) {
        this.context = context;
    }

    public void initialize() {
        // The guard turns repeated calls into no-ops, so several callers can trigger the same
        // initializer. The flag is set only after every step returns, so a step that throws leaves
        // it unset.
        if (!isInitialized) {
            initCrashHandling();
            initGlobalEvents();
            initDebug();
            initAlerts();
            initAbTesting();
            initBranchIo();
            loadEsports();
            loadSpotlights();
            runReleaseMigration();
            // Started last, after all the synchronous setup steps have run.
            runCompletableTasks();
            isInitialized = true;
        }
    }

    public void onComplete(OnCompleteListener o) {
        if (isComplete) {
            o.onComplete();
        }
        // Not handling thread conflicts, but probably don't need to.
        else {
            onCompleteListeners.add(o);
        }
    }

    private void runCompletableTasks() {
        Network network = getGraph().getNetwork();

        ArrayList<CompletableTask> tasks = new ArrayList<>();
        tasks.add(new NetworkCompletableTask<>(network, new MetaRequest()));
        tasks.add(new NetworkCompletableTask<>(network, new NoticeRequest()));

        // The terms screens set this flag on accept, so the acceptance request is sent again on
        // each start for as long as the flag stays true.
        boolean retryTermsAcceptance = PrefManager.getBoolean(context.getString(R.string.retry_terms_acceptance), false);
        if (retryTermsAcceptance)
            tasks.add(new NetworkCompletableTask<>(network, getGraph().getTermsAcceptanceRequest()));

        tasks.add(getFacebookCompletable());

        ArrayList<CompletableTask> startTasks = new ArrayList<>();
        // The other tasks become dependencies of authentication through withDependencies, and the
        // runner receives only this one start task; every task here completes on failure as well,
        // so a failed request does not hold up start-up.
        startTasks.add(new AuthenticateCompletableTask().withDependencies(tasks));

        new CompletableTaskRunner(startTasks, new OnCompleteListener() {
            @Override
            public void onComplete() {
                // Marked complete before the listeners fire, so a listener that registers another
                // listener from its callback gets it called at once rather than queued just before
                // the clear.
                isComplete = true;
                for (OnCompleteListener o : onCompleteListeners)
                    o.onComplete();

                onCompleteListeners.clear();
            }
        }).run();
    }

    private void initCrashHandling() {
        Fabric.with(context, new Crashlytics());
        CrashManager.initialize(context, ScoreApplication.getServer().getHockeyAppId(), new EsportsCrashListener());
    }

    private void initGlobalEvents() {
        EventBus eventBus = EventBus.getDefault();
        eventBus.register(getGraph().getScoreAnalytics());
    }

    private void initDebug() {
        boolean isDebug = ProjectParameters.getInstance().isDebugMode();
        // Debug mode only: StrictMode.enableDefaults turns on the platform's default thread and VM
        // policy checks.
        if (isDebug) {
            StrictMode.enableDefaults();

            /* Only in API 19 and above can we set and check webview contents DEBUG flag without reflection... only do this for KitKat phones +
             * This should allow for inspection of webview contents via chrome debugtools */
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    private void initAlerts() {
        getGraph().getPushAlertManager().configureUrbanAirship(ScoreApplication.getServerType() == ScoreApplication.ServerType.PRODUCTION,
                (Application) context.getApplicationContext());
    }

    private void initAbTesting() {
        getGraph().getAbTestManager().initTests(context, new MyScoreTabAbTest());
    }

    /**
     * The task completes only when the SDK's InitializeCallback fires, so start-up completion
     * waits for Facebook setup.
     */
    private CompletableTask<?> getFacebookCompletable() {
        return new CompletableTask<Boolean>() {
            @Override
            public void run() {
                FacebookSdk.setApplicationId(ScoreApplication.getServer().getFacebookApiId());

                FacebookSdk.sdkInitialize(context, new FacebookSdk.InitializeCallback() {
                    @Override
                    public void onInitialized() {
                        onComplete();
                    }
                });
            }
        };
    }

    private void initBranchIo() {
        Branch.getAutoInstance(context);
    }

    private void loadEsports() {
        ScoreApplication.getGraph().getEsportProvider().getAsync();
    }

    private void loadSpotlights() {
        ScoreApplication.getGraph().getSpotlightProvider().getAsync();
    }

    // Migrate 1.4.0 to 1.5.0 release
    private void runReleaseMigration() {
        //1.5.0 lib key
        String newKeyName = context.getString(R.string.lib_device_token_key);
        //1.4.0 key
        String oldKeyName = "device_token_key";
        //grab 1.5.0 token
        String deviceToken1_5_0 = PrefManager.getString(newKeyName);
        //check to see if 1.4.0 token isn't already replaced value
        if (deviceToken1_5_0 == null) {
            //grab 1.4.0 token
            String deviceToken1_4_0 = PrefManager.getString(oldKeyName);
            //make sure we only apply once, only if old token is stored
            if (deviceToken1_4_0 != null) {
                //rewrite the value saving it again with the new apply method
                PrefManager.apply(newKeyName, deviceToken1_4_0);
            }
        }
    }

    private ApplicationGraph getGraph() {
        return ScoreApplication.getGraph();
    }

    /**
     * Wraps a network request as a task. On success the response becomes the task result; on
     * failure the task still completes with no result, so dependent tasks go ahead either way.
     */
    private static class NetworkCompletableTask<T> extends CompletableTask<T> {

        private final Network network;
        private final NetworkRequest<T> request;

        private NetworkCompletableTask(Network network, NetworkRequest<T> request) {
            this.network = network;
            this.request = request;
        }

        @Override
        public void run() {
            network.makeRequest(
                    request.addCallback(new NetworkRequest.Callback<T>() {
                        @Override
                        public void onFailure(Exception e) {
                            onComplete();
                        }

                        @Override
                        public void onSuccess(T response) {
                            setResult(response);
                            onComplete();
                        }
                    })
            );
        }
    }
}
