/*
 * Dagger module that builds the app's shared services from one ScoreApplication instance. Most
 * bindings are @Singleton, so each is built once per component and reused; EsportsGlobalProperties
 * and TermsAcceptanceRequest are unscoped and built again on each injection. Two Gson instances
 * exist: the default one from JsonParserProvider and one named "analyticsGson" with HTML escaping
 * off, and consumers pick one by qualifier. Networking flows from a disk cache into a started
 * Volley RequestQueue, which the Network wrapper and the image request factory share.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenvedex.analytics.EsportsGlobalProperties;
import com.fenvedex.analytics.KontagentAnalytics;
import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.analytics.ScoreAnalyticsTracker;
import com.fenvedex.analytics.abtests.AbTestManager;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.myscore.SubscriptionMirror;
import com.fenvedex.esports.network.JsonParserProvider;
import com.fenvedex.esports.network.request.TermsAcceptanceRequest;
import com.fenvedex.esports.news.article.NewsArticleHistory;
import com.fenvedex.esports.preapp.AppInitializer;
import com.fenvedex.esports.preapp.onboarding.OnboardingCache;
import com.fenvedex.esports.provider.EsportProvider;
import com.fenvedex.esports.provider.SpotlightProvider;
import com.fenvedex.framework.localization.Localizer;
import com.fenvedex.framework.localization.Translator;
import com.fenvedex.framework.util.GeoLocation;
import com.fenvedex.framework.util.PushNotificationManager;
import com.fenvedex.network.Model;
import com.fenvedex.network.Network;
import com.fenvedex.network.accounts.AccountManager;
import com.fenvedex.network.accounts.AccountObserver;
import com.fenvedex.network.accounts.DeviceManager;
import com.fenvedex.network.accounts.UserAccountManager;
import com.fenvedex.network.image.ImageCacheManager;
import com.fenvedex.network.image.ImageRequestFactory;
import com.fenvedex.network.image.volley.VolleyImageCache;
import com.fenvedex.network.image.volley.VolleyImageCacheManager;
import com.fenvedex.network.image.volley.VolleyImageRequestFactory;
import com.fenvedex.network.volley.NoTtlDiskBasedCache;
import com.fenvedex.network.volley.VolleyNetwork;
import com.fenvedex.util.BitmapCache;

import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {
    /**
     * Kept only to hand out its application context; the module holds no other state.
     */
    private final ScoreApplication app;

    public ApplicationModule(ScoreApplication application) {
        app = application;
    }

    @Provides
    @Singleton
    public Context provideApplicationContext() {
        // The application context lives as long as the process, so singletons that keep it cannot
        // hold an activity alive.
        return app.getApplicationContext();
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Context context) {
        // Default preferences for the app's package, shared by GeoLocation, KontagentAnalytics and
        // TermsAcceptanceRequest.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        // Built from the shared builder in JsonParserProvider, so whatever type adapters that
        // builder carries apply to this default Gson.
        return JsonParserProvider.builder.create();
    }

    @Provides
    @Singleton
    @Named("analyticsGson")
    public Gson provideAnalyticsGson() {
        // Analytics Gson with HTML escaping turned off, so characters such as < or = are written
        // as-is rather than as unicode escapes.
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    @Provides
    @Singleton
    public Cache provideDiskBasedCache(Context context) {
        // Volley responses are cached on disk in a "volley" folder under the app cache directory.
        return new NoTtlDiskBasedCache(new File(context.getCacheDir(), "volley"));
    }

    @Provides
    @Singleton
    public RequestQueue provideRequestQueue(Cache cache) {
        // BasicNetwork over HurlStack performs requests with HttpURLConnection.
        final com.android.volley.Network network = new BasicNetwork(new HurlStack());
        final RequestQueue queue = new RequestQueue(cache, network);
        // A RequestQueue dispatches nothing until start is called, so it is started before being
        // handed out; this one queue serves both Network and image loading.
        queue.start();
        return queue;
    }

    @Provides
    @Singleton
    public Network provideNetwork(Context context, RequestQueue queue, AccountManager accountManager) {
        // Network needs AccountManager, which in turn needs DeviceManager and AccountObserver, so
        // Dagger builds those first.
        return new VolleyNetwork(context, queue, accountManager);
    }

    @Provides
    @Singleton
    public Model provideModel(Context context) {
        // The Model is created before its account manager because UserAccountManager takes the
        // model itself; init then links the two, and callers receive the model only after that.
        final Model model = new Model(context, new BitmapCache());
        model.init(new UserAccountManager(context, model));
        return model;
    }

    @Provides
    @Singleton
    public AccountManager provideAccountManager(DeviceManager deviceManager, AccountObserver accountObserver) {
        // The AccountObserver passed here is the same singleton that ScoreAnalytics receives.
        return new AccountManager(deviceManager, accountObserver);
    }

    @Provides
    @Singleton
    public DeviceManager provideDeviceManager() {
        return new DeviceManager();
    }

    @Provides
    @Singleton
    public VolleyImageCache provideVolleyImageCache(Context context) {
        return new VolleyImageCache(context);
    }

    @Provides
    @Singleton
    public ImageCacheManager provideImageCacheManager(VolleyImageCache cache) {
        // Bound as the ImageCacheManager interface but always a VolleyImageCacheManager, which the
        // image request factory depends on.
        return new VolleyImageCacheManager(cache);
    }

    @Provides
    @Singleton
    public ImageRequestFactory provideImageRequestFactory(RequestQueue volley, ImageCacheManager imageCacheManager) {
        // The cast holds because provideImageCacheManager returns a VolleyImageCacheManager;
        // binding another implementation would make this throw ClassCastException when the factory
        // is first built.
        return new VolleyImageRequestFactory(volley, (VolleyImageCacheManager) imageCacheManager);
    }

    @Provides
    @Singleton
    public AccountObserver provideAccountObserver() {
        return new AccountObserver();
    }

    @Provides
    @Singleton
    public Localizer provideLocalizer(Context context, Network network, Gson gson, PushNotificationManager pushNotificationManager) {
        // The Translator is created inline rather than bound, so it exists only inside this
        // Localizer.
        return new Localizer(context, new Translator(network, gson), pushNotificationManager);
    }

    @Provides
    @Singleton
    public NewsArticleHistory provideNewsArticleHistory(Context context) {
        return new NewsArticleHistory(context);
    }

    @Provides
    @Singleton
    public SubscriptionMirror provideSubscriptionMirror(Network network) {
        return new SubscriptionMirror(network);
    }

    @Provides
    @Singleton
    public GeoLocation provideGeoLocation(Context context, SharedPreferences sharedPrefs, ScoreAnalytics scoreAnalytics) {
        // GeoLocation depends on ScoreAnalytics, so creating it first can pull in the whole
        // analytics chain.
        return new GeoLocation(context, sharedPrefs, scoreAnalytics);
    }

    @Provides
    @Singleton
    public ScoreAnalytics provideScoreAnalytics(Context context, @Named("analyticsGson") Gson gson, KontagentAnalytics kontagentAnalytics, ScoreAnalyticsTracker scoreAnalyticsTracker, Provider<EsportsGlobalProperties> globalPropertiesProvider, AbTestManager abTestManager, AccountObserver accountObserver) {
        // Takes a Provider of EsportsGlobalProperties rather than an instance, so each get can
        // yield a fresh properties object.
        return new ScoreAnalytics(context, gson, kontagentAnalytics, scoreAnalyticsTracker, globalPropertiesProvider, abTestManager, accountObserver);
    }

    @Provides
    public EsportsGlobalProperties provideGlobalAnalyticsProperties(KontagentAnalytics kontagentAnalytics) {
        return new EsportsGlobalProperties(kontagentAnalytics);
    }

    @Provides
    @Singleton
    public ScoreAnalyticsTracker provideScoreAnalyticsTracker(Context context, Network network, @Named("analyticsGson") Gson gson, Provider<EsportsGlobalProperties> globalPropertiesProvider) {
        // Like ScoreAnalytics, it uses the analytics Gson and a Provider of global properties.
        return new ScoreAnalyticsTracker(context, network, gson, globalPropertiesProvider);
    }

    @Provides
    @Singleton
    public KontagentAnalytics provideKontagentAnalytics(Context context, SharedPreferences sharedPrefs, @Named("analyticsGson") Gson gson) {
        return new KontagentAnalytics(context, sharedPrefs, gson);
    }

    @Provides
    @Singleton
    public PushNotificationManager providePushAlertManager(Context context, Network network, DeviceManager deviceManager) {
        // Uses the same DeviceManager singleton as AccountManager.
        return new PushNotificationManager(context, network, deviceManager);
    }

    @Provides
    public TermsAcceptanceRequest provideTermsAcceptanceRequest(Context context, SharedPreferences sharedPrefs, Gson gson, GeoLocation geoLocation) {
        return new TermsAcceptanceRequest(context, sharedPrefs, gson, geoLocation);
    }

    @Provides
    @Singleton
    public EsportProvider provideEsportProvider(Network network) {
        return new EsportProvider(network);
    }

    @Provides
    @Singleton
    public OnboardingCache provideOnboardingCache() {
        return new OnboardingCache();
    }

    @Provides
    @Singleton
    public SpotlightProvider provideSpotlightProvider(Network network) {
        return new SpotlightProvider(network);
    }

    @Provides
    @Singleton
    public AppInitializer provideAppInitializer(Context context) {
        return new AppInitializer(context);
    }

    @Provides
    @Singleton
    public AbTestManager provideAbTestManager() {
        return new AbTestManager();
    }

}
