/*
 * Builds the application's object graph. A Builder collects the ApplicationModule, build() checks
 * it and constructs the graph, and initialize wires one Provider per binding by passing earlier
 * providers into later factories. Nothing is created from the module during wiring; each getter
 * calls get() on its provider, which resolves dependencies on demand. Most providers are wrapped
 * in ScopedProvider, which keeps the first value and returns it afterwards, so those objects are
 * shared app-wide. The global-properties and terms-acceptance bindings are left unwrapped and call
 * the module on each request.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.fenvedex.analytics.EsportsGlobalProperties;
import com.fenvedex.analytics.KontagentAnalytics;
import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.analytics.ScoreAnalyticsTracker;
import com.fenvedex.analytics.abtests.AbTestManager;
import com.fenvedex.esports.myscore.SubscriptionMirror;
import com.fenvedex.esports.network.request.TermsAcceptanceRequest;
import com.fenvedex.esports.news.article.NewsArticleHistory;
import com.fenvedex.esports.preapp.AppInitializer;
import com.fenvedex.esports.preapp.onboarding.OnboardingCache;
import com.fenvedex.esports.provider.EsportProvider;
import com.fenvedex.esports.provider.SpotlightProvider;
import com.fenvedex.framework.localization.Localizer;
import com.fenvedex.framework.util.GeoLocation;
import com.fenvedex.framework.util.PushNotificationManager;
import com.fenvedex.network.Model;
import com.fenvedex.network.Network;
import com.fenvedex.network.accounts.AccountManager;
import com.fenvedex.network.accounts.AccountObserver;
import com.fenvedex.network.accounts.DeviceManager;
import com.fenvedex.network.image.ImageCacheManager;
import com.fenvedex.network.image.ImageRequestFactory;
import com.fenvedex.network.image.volley.VolleyImageCache;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerApplicationGraph implements ApplicationGraph {
  /**
   * Fields are assigned exactly once, in initialize; they are not final because that assignment
   * happens outside the constructor body.
   */
  private Provider<Context> provideApplicationContextProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<Cache> provideDiskBasedCacheProvider;
  private Provider<RequestQueue> provideRequestQueueProvider;
  private Provider<DeviceManager> provideDeviceManagerProvider;
  private Provider<AccountObserver> provideAccountObserverProvider;
  private Provider<AccountManager> provideAccountManagerProvider;
  private Provider<Network> provideNetworkProvider;
  private Provider<Model> provideModelProvider;
  private Provider<VolleyImageCache> provideVolleyImageCacheProvider;
  private Provider<ImageCacheManager> provideImageCacheManagerProvider;
  private Provider<ImageRequestFactory> provideImageRequestFactoryProvider;
  private Provider<PushNotificationManager> providePushAlertManagerProvider;
  private Provider<Localizer> provideLocalizerProvider;
  private Provider<NewsArticleHistory> provideNewsArticleHistoryProvider;
  private Provider<SubscriptionMirror> provideSubscriptionMirrorProvider;
  /**
   * A second Gson binding, separate from provideGsonProvider: Kontagent analytics, the tracker and
   * ScoreAnalytics receive this one, while the localizer and terms-acceptance request receive the
   * general one.
   */
  private Provider<Gson> provideAnalyticsGsonProvider;
  private Provider<KontagentAnalytics> provideKontagentAnalyticsProvider;
  /**
   * Holds a plain factory with no ScopedProvider wrapper, so it has no cache of its own.
   */
  private Provider<EsportsGlobalProperties> provideGlobalAnalyticsPropertiesProvider;
  private Provider<ScoreAnalyticsTracker> provideScoreAnalyticsTrackerProvider;
  private Provider<AbTestManager> provideAbTestManagerProvider;
  private Provider<ScoreAnalytics> provideScoreAnalyticsProvider;
  private Provider<GeoLocation> provideGeoLocationProvider;
  private Provider<TermsAcceptanceRequest> provideTermsAcceptanceRequestProvider;
  private Provider<OnboardingCache> provideOnboardingCacheProvider;
  private Provider<EsportProvider> provideEsportProvider;
  private Provider<SpotlightProvider> provideSpotlightProvider;
  private Provider<AppInitializer> provideAppInitializerProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already rejected a missing
   * module; the assert repeats that check only when assertions are enabled.
   */
  private DaggerApplicationGraph(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Statement order follows dependencies: every provider passed to a factory must already be
   * assigned above it. Otherwise the factory stores a null field and the first get() through it
   * throws. Example: the request queue needs the disk cache, which needs the context, so the
   * context, cache and queue appear in that order.
   */
  private void initialize(final Builder builder) {  
    // Every binding is given the same builder.applicationModule, so all module methods run on one
    // module instance.
    this.provideApplicationContextProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    this.provideSharedPreferencesProvider = ScopedProvider.create(ApplicationModule_ProvideSharedPreferencesFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideGsonProvider = ScopedProvider.create(ApplicationModule_ProvideGsonFactory.create(builder.applicationModule));
    this.provideDiskBasedCacheProvider = ScopedProvider.create(ApplicationModule_ProvideDiskBasedCacheFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideRequestQueueProvider = ScopedProvider.create(ApplicationModule_ProvideRequestQueueFactory.create(builder.applicationModule, provideDiskBasedCacheProvider));
    this.provideDeviceManagerProvider = ScopedProvider.create(ApplicationModule_ProvideDeviceManagerFactory.create(builder.applicationModule));
    this.provideAccountObserverProvider = ScopedProvider.create(ApplicationModule_ProvideAccountObserverFactory.create(builder.applicationModule));
    // Device manager and account observer come first because the account manager factory takes
    // both.
    this.provideAccountManagerProvider = ScopedProvider.create(ApplicationModule_ProvideAccountManagerFactory.create(builder.applicationModule, provideDeviceManagerProvider, provideAccountObserverProvider));
    this.provideNetworkProvider = ScopedProvider.create(ApplicationModule_ProvideNetworkFactory.create(builder.applicationModule, provideApplicationContextProvider, provideRequestQueueProvider, provideAccountManagerProvider));
    this.provideModelProvider = ScopedProvider.create(ApplicationModule_ProvideModelFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideVolleyImageCacheProvider = ScopedProvider.create(ApplicationModule_ProvideVolleyImageCacheFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideImageCacheManagerProvider = ScopedProvider.create(ApplicationModule_ProvideImageCacheManagerFactory.create(builder.applicationModule, provideVolleyImageCacheProvider));
    this.provideImageRequestFactoryProvider = ScopedProvider.create(ApplicationModule_ProvideImageRequestFactoryFactory.create(builder.applicationModule, provideRequestQueueProvider, provideImageCacheManagerProvider));
    // The push-alert manager must come before the localizer, which takes it as an input.
    this.providePushAlertManagerProvider = ScopedProvider.create(ApplicationModule_ProvidePushAlertManagerFactory.create(builder.applicationModule, provideApplicationContextProvider, provideNetworkProvider, provideDeviceManagerProvider));
    this.provideLocalizerProvider = ScopedProvider.create(ApplicationModule_ProvideLocalizerFactory.create(builder.applicationModule, provideApplicationContextProvider, provideNetworkProvider, provideGsonProvider, providePushAlertManagerProvider));
    this.provideNewsArticleHistoryProvider = ScopedProvider.create(ApplicationModule_ProvideNewsArticleHistoryFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideSubscriptionMirrorProvider = ScopedProvider.create(ApplicationModule_ProvideSubscriptionMirrorFactory.create(builder.applicationModule, provideNetworkProvider));
    this.provideAnalyticsGsonProvider = ScopedProvider.create(ApplicationModule_ProvideAnalyticsGsonFactory.create(builder.applicationModule));
    this.provideKontagentAnalyticsProvider = ScopedProvider.create(ApplicationModule_ProvideKontagentAnalyticsFactory.create(builder.applicationModule, provideApplicationContextProvider, provideSharedPreferencesProvider, provideAnalyticsGsonProvider));
    // No ScopedProvider here, so each get() calls the module's global-properties method again; the
    // tracker and ScoreAnalytics both receive this same uncached provider and may read it
    // repeatedly.
    this.provideGlobalAnalyticsPropertiesProvider = ApplicationModule_ProvideGlobalAnalyticsPropertiesFactory.create(builder.applicationModule, provideKontagentAnalyticsProvider);
    this.provideScoreAnalyticsTrackerProvider = ScopedProvider.create(ApplicationModule_ProvideScoreAnalyticsTrackerFactory.create(builder.applicationModule, provideApplicationContextProvider, provideNetworkProvider, provideAnalyticsGsonProvider, provideGlobalAnalyticsPropertiesProvider));
    this.provideAbTestManagerProvider = ScopedProvider.create(ApplicationModule_ProvideAbTestManagerFactory.create(builder.applicationModule));
    // ScoreAnalytics needs the tracker and the global properties, so it follows both; it reuses
    // the account observer that the account manager also received.
    this.provideScoreAnalyticsProvider = ScopedProvider.create(ApplicationModule_ProvideScoreAnalyticsFactory.create(builder.applicationModule, provideApplicationContextProvider, provideAnalyticsGsonProvider, provideKontagentAnalyticsProvider, provideScoreAnalyticsTrackerProvider, provideGlobalAnalyticsPropertiesProvider, provideAbTestManagerProvider, provideAccountObserverProvider));
    // GeoLocation depends on ScoreAnalytics, so it must follow it. The first getGeoLocation() call
    // can therefore build the whole analytics chain, including network setup.
    this.provideGeoLocationProvider = ScopedProvider.create(ApplicationModule_ProvideGeoLocationFactory.create(builder.applicationModule, provideApplicationContextProvider, provideSharedPreferencesProvider, provideScoreAnalyticsProvider));
    // Left unscoped, so each getTermsAcceptanceRequest() returns what the module method produces
    // on that call, while its four inputs are cached instances.
    this.provideTermsAcceptanceRequestProvider = ApplicationModule_ProvideTermsAcceptanceRequestFactory.create(builder.applicationModule, provideApplicationContextProvider, provideSharedPreferencesProvider, provideGsonProvider, provideGeoLocationProvider);
    this.provideOnboardingCacheProvider = ScopedProvider.create(ApplicationModule_ProvideOnboardingCacheFactory.create(builder.applicationModule));
    this.provideEsportProvider = ScopedProvider.create(ApplicationModule_ProvideEsportProviderFactory.create(builder.applicationModule, provideNetworkProvider));
    this.provideSpotlightProvider = ScopedProvider.create(ApplicationModule_ProvideSpotlightProviderFactory.create(builder.applicationModule, provideNetworkProvider));
    this.provideAppInitializerProvider = ScopedProvider.create(ApplicationModule_ProvideAppInitializerFactory.create(builder.applicationModule, provideApplicationContextProvider));
  }

  /**
   * Getters only delegate to their providers. The first call on a scoped provider builds the
   * object and any missing dependencies; later calls return the cached instance.
   */
  @Override
  public Context getAppContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public Network getNetwork() {
    // Example trace for the first call: the network factory resolves the context, then the request
    // queue (building the disk cache first), then the account manager (building the device manager
    // and account observer first), and passes context, queue and account manager to the module.
    return provideNetworkProvider.get();
  }

  @Override
  public Model getModel() {
    return provideModelProvider.get();
  }

  @Override
  public AccountObserver getAccountObserver() {
    return provideAccountObserverProvider.get();
  }

  @Override
  public AccountManager getAccountManager() {
    return provideAccountManagerProvider.get();
  }

  @Override
  public ImageRequestFactory getImageRequestFactory() {
    return provideImageRequestFactoryProvider.get();
  }

  @Override
  public ImageCacheManager getImageCacheManager() {
    return provideImageCacheManagerProvider.get();
  }

  @Override
  public Localizer getLocalizer() {
    return provideLocalizerProvider.get();
  }

  @Override
  public NewsArticleHistory getNewsArticleHistory() {
    return provideNewsArticleHistoryProvider.get();
  }

  @Override
  public SubscriptionMirror getSubscriptionMirror() {
    return provideSubscriptionMirrorProvider.get();
  }

  @Override
  public GeoLocation getGeoLocation() {
    return provideGeoLocationProvider.get();
  }

  @Override
  public ScoreAnalytics getScoreAnalytics() {
    return provideScoreAnalyticsProvider.get();
  }

  @Override
  public PushNotificationManager getPushAlertManager() {
    return providePushAlertManagerProvider.get();
  }

  @Override
  public TermsAcceptanceRequest getTermsAcceptanceRequest() {
    // Each call may invoke the module again, because this provider has no cache.
    return provideTermsAcceptanceRequestProvider.get();
  }

  @Override
  public OnboardingCache getOnboardingCache() {
    return provideOnboardingCacheProvider.get();
  }

  @Override
  public EsportProvider getEsportProvider() {
    return provideEsportProvider.get();
  }

  @Override
  public SpotlightProvider getSpotlightProvider() {
    return provideSpotlightProvider.get();
  }

  @Override
  public AppInitializer getAppInitializer() {
    return provideAppInitializerProvider.get();
  }

  /**
   * Unlike most getters, this one calls the module's global-properties method on every call,
   * because its provider is unscoped.
   */
  @Override
  public EsportsGlobalProperties getGlobalAnalyticsProperties() {
    return provideGlobalAnalyticsPropertiesProvider.get();
  }

  @Override
  public AbTestManager getAbTestManager() {
    return provideAbTestManagerProvider.get();
  }

  /**
   * Collects the single required module before the graph can be built; obtained only through
   * DaggerApplicationGraph.builder().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    
    private Builder() {  
    }
    
    /**
     * Fails fast with IllegalStateException when applicationModule was never set. Each build()
     * creates a separate graph with its own cached providers, so two builds do not share cached
     * instances, though they share the module object.
     */
    public ApplicationGraph build() {
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationGraph(this);
    }
    
    /**
     * Rejects null at once with a NullPointerException, and a second call replaces the stored
     * module; returns this so calls can be chained before build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
