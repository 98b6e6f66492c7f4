/*
 * Application entry point that wires up the process. On creation it stores itself as a static
 * instance, configures logging, installs project parameters, builds and initializes the dependency
 * graph, forces portrait unless rotation is enabled, and starts a user session monitor. The static
 * instance and graph are then shared through Get() and getGraph(), so they are valid only after
 * onCreate has run. The nested ScoreProjectParameters answers the framework's questions about
 * server URLs, auth values and default HTTP headers by delegating to the Server chosen by
 * getServerType(). The memory callbacks clear the network and image caches held by the graph.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.app.UserSession;
import com.fenvedex.esports.dagger.ApplicationGraph;
import com.fenvedex.esports.dagger.ApplicationModule;
import com.fenvedex.esports.dagger.DaggerApplicationGraph;
import com.fenvedex.esports.network.CustomServer;
import com.fenvedex.esports.network.ProductionServer;
import com.fenvedex.esports.network.StagingServer;
import com.fenvedex.framework.util.Constants;
import com.fenvedex.framework.util.DeviceUtils;
import com.fenvedex.framework.util.GeoLocation;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.Server;
import com.fenvedex.util.AbstractActivityLifecycleCallbacks;
import com.fenvedex.util.PrefManager;
import com.fenvedex.util.ScoreLogger;

import java.util.HashMap;
import java.util.Map;

public class ScoreApplication extends Application {

    private static final String LOG_TAG = ScoreApplication.class.getSimpleName();

    /**
     * Selects which Server getServer returns; CUSTOM is handled by that switch's default branch.
     */
    public enum ServerType {
        PRODUCTION,
        STAGING,
        CUSTOM
    }

    // Created when first asked for: a Server reads the device's country through Get()
    private static ProductionServer productionServer;
    private static StagingServer stagingServer;
    private static CustomServer customServer;

    /**
     * Set at the start of onCreate so that Get() returns a usable Context for anything created
     * later in that method.
     */
    private static ScoreApplication instance;

    /**
     * Null until onCreate calls setGraph, so static helpers that use it, such as
     * getLocalizedAppName, getPlatformComments and the memory callbacks, depend on onCreate having
     * run.
     */
    private static ApplicationGraph graph;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else because later steps, including Server construction through
        // Get(), read it.
        instance = this;

        ScoreLogger.configure(this);

        // Installed before the graph is built; its server getters resolve the Server afresh on
        // every call rather than at this point.
        ProjectParameters.setInstance(new ScoreProjectParameters(this));

        // setGraph also runs the graph's app initializer, so graph-dependent setup happens on this
        // line.
        setGraph(createGraph(), "live");
        disableScreenRotation();
        startUserSessionMonitor();
    }

    /**
     * Keeps one lazily created instance per server type in the static fields, so repeated calls
     * for the same type return the same object.
     */
    public static Server getServer() {
        Server server;
        switch (ScoreApplication.getServerType()) {
            case PRODUCTION:
                if (productionServer == null) productionServer = new ProductionServer();
                server = productionServer;
                break;
            case STAGING:
                if (stagingServer == null) stagingServer = new StagingServer();
                server = stagingServer;
                break;
            default:
                if (customServer == null) customServer = new CustomServer();
                server = customServer;
        }

        return server;
    }

    public static Context Get() {
        return instance;
    }

    public static ApplicationGraph getGraph() {
        return ScoreApplication.graph;
    }

    /**
     * Swaps the shared graph and immediately initializes the new one; source appears only in the
     * debug log, and onCreate passes "live".
     */
    public void setGraph(ApplicationGraph graph, String source) {
        Log.d(LOG_TAG, "Graph is set from: " + source);
        ScoreApplication.graph = graph;
        ScoreApplication.graph.getAppInitializer().initialize();
    }

    public ApplicationGraph createGraph() {
        return DaggerApplicationGraph.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before any class outside the primary dex is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ScoreLogger.d(LOG_TAG, "onLowMemory() called; clearing model cache, request and image caches...");
        graph.getNetwork().clearCache();
        graph.getImageCacheManager().clearCache();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ScoreLogger.d(LOG_TAG, "onTrimMemory() called with level " + level);

        // RUNNING_LOW clears the request cache and, by falling through, the bitmap cache too;
        // RUNNING_MODERATE clears only the bitmap cache; every other level, such as
        // TRIM_MEMORY_UI_HIDDEN, clears nothing.
        switch (level) {
            case TRIM_MEMORY_RUNNING_LOW:
                ScoreLogger.d(LOG_TAG, "Clearing request cache...");
                graph.getNetwork().clearCache();
                // falls through to also clear the bitmap cache
            case TRIM_MEMORY_RUNNING_MODERATE:
                ScoreLogger.d(LOG_TAG, "Clearing bitmap cache...");
                graph.getImageCacheManager().clearCache();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the new orientation; nothing is reconfigured.
        ScoreLogger.d(LOG_TAG, "onConfigurationChanged => " + (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "unknown"));
    }

    public static String getLocalizedAppName() {
        // Joins the localized resource name with the version, e.g. a resource value "X" gives
        // "X/2.8".
        String app_name = graph.getAppContext().getString(R.string.app_name);
        return app_name + "/" + ScoreApplication.getVersionName();
    }

    private static String getRawAppName() {
        // A fixed, unlocalized name, so the User-Agent stays the same across device languages;
        // yields "eSports/2.8".
        String app_name = "eSports";
        return app_name + "/" + ScoreApplication.getVersionName();
    }

    public static String getVersionName() {
        return "2.8";
    }

    public static int getVersionCode() {
        return 63;
    }

    /**
     * Hard-coded to PRODUCTION, so getServer and isUsingProductionServers follow the production
     * path.
     */
    public static ServerType getServerType() {
        return ServerType.PRODUCTION;
    }

    private void startUserSessionMonitor() {
        new UserSession(this).startMonitor();
    }

    private void disableScreenRotation() {
        // The check runs on every resume rather than once, so a change to the preference takes
        // effect when the next activity resumes; an unset key reads as false, which forces
        // portrait.
        registerActivityLifecycleCallbacks(new AbstractActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                String prefKey = getString(R.string.enable_screen_rotation_key);
                if (!PrefManager.getBoolean(prefKey, false)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    /**
     * Produces a string such as "eSports/2.8 Android-OS/<release> (Android; Tablet, <model>,
     * Simulator)".
     */
    private static String getUserAgentString() {
        String appName = getRawAppName();
        String platform = getPlatform();
        String platform_comments = getPlatformComments();

        return appName + " " + platform + " (" + platform_comments + ")";
    }

    private static String getPlatformComments() {
        final StringBuffer arg = new StringBuffer();

        if (Constants.isBB10()) {
            arg.append("AndroidBB10; ");
        } else {
            arg.append("Android; ");
        }

        if (DeviceUtils.isTabletDevice(graph.getAppContext())) {
            arg.append("Tablet");
        } else {
            arg.append("Phone");
        }

        final String deviceName = Build.MODEL;
        // The model is appended only when non-empty, so no dangling ", " is left at the end.
        if (deviceName.length() > 0) {
            arg.append(", ").append(deviceName);
        }

        if (DeviceUtils.isSimulator()) {
            arg.append(", Simulator");
        }

        return arg.toString();
    }

    private static String getPlatform() {
        if (Constants.isBB10()) {
            return "AndroidBB10-OS";
        }

        final String os = Build.VERSION.RELEASE;
        // An empty release string is reported as "1.0", so the platform token always carries a
        // version part.
        return "Android-OS/" + ((os.length() > 0) ? os : "1.0");
    }

    /**
     * Framework-facing configuration; each server-related getter calls getServer() on every
     * request instead of caching a Server, so it follows whatever getServerType() returns.
     */
    private static class ScoreProjectParameters extends ProjectParameters {

        private final Application application;

        private ScoreProjectParameters(final Application application) {
            this.application = application;
        }

        @Override
        public Application getApplication() {
            return application;
        }

        @Override
        public String getDefaultServerUrl() {
            return getServer().getServerUrl();
        }

        @Override
        public String getConnectServerUrl() {
            return getServer().getConnectServerUrl();
        }

        @Override
        public String getClientAuthSecret() {
            return getServer().getClientAuthSecret();
        }

        @Override
        public String getClientAuthKey() {
            return getServer().getClientAuthKey();
        }

        @Override
        public String getCognitoServerUrl() {
            // Returns null: no Cognito settings are supplied.
            return null;
        }

        @Override
        public String getCognitoApplicationId() {
            return null;
        }

        @Override
        public Map<String, String> getDefaultHttpHeaders(HttpMethod httpMethod) {
            // A new map is built on every call, so changing one request's headers does not affect
            // another's.
            HashMap<String, String> headers = new HashMap<>();

            String userAgent = getUserAgentString();
            headers.put("Accept", "application/json");
            headers.put("User-Agent", userAgent);
            headers.put("X-Api-Version", "1.8.0");

            headers.put("Accept-Encoding", "gzip");
            headers.put("Cache-Control", "max-age=0");

            // The country header is sent only when the graph's geolocation has a non-empty code,
            // upper-cased, e.g. "us" becomes "US".
            GeoLocation geoLocation = getGraph().getGeoLocation();
            String countryCode = geoLocation.country_code;
            if (!TextUtils.isEmpty(countryCode)) {
                headers.put("X-Country-Code", countryCode.toUpperCase());
            }

            // Content-Type is set only for POST and PUT; other methods get no Content-Type header
            // from here.
            if (httpMethod == HttpMethod.POST || httpMethod == HttpMethod.PUT) {
                headers.put("Content-Type", "application/json");
            }

            return headers;
        }

        @Override
        public Gson getGson() {
            return getGraph().getGson();
        }

        @Override
        public boolean isDebugMode() {
            return false;
        }

        @Override
        public boolean isUsingProductionServers() {
            return getServerType() == ServerType.PRODUCTION;
        }
    }
}
