/*
 * Dagger component that builds the app-wide object graph from ApplicationModule and exposes its
 * bindings through plain getters, so code that is not injected can still fetch shared services.
 * Because the component is @Singleton, each @Singleton provider in the module yields one instance
 * per component. The unscoped ones, EsportsGlobalProperties and TermsAcceptanceRequest, give a new
 * object on every getter call.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fenvedex.analytics.EsportsGlobalProperties;
import com.fenvedex.analytics.ScoreAnalytics;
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
import com.fenvedex.network.image.ImageCacheManager;
import com.fenvedex.network.image.ImageRequestFactory;

import dagger.Component;

import javax.inject.Singleton;

/**
 * ApplicationModule is the only module feeding this graph, and it needs a ScoreApplication
 * instance supplied when the component is built.
 */
@Component(modules = ApplicationModule.class)
@Singleton
public interface ApplicationGraph {
    /*
     * Dagger Core
     */
    Gson getGson();

    Context getAppContext();

    Network getNetwork();

    /**
     * Returns the Model that the module has already initialised with a UserAccountManager.
     */
    Model getModel();

    SharedPreferences getSharedPreferences();

    /*
     * Network
     */
    AccountManager getAccountManager();

    AccountObserver getAccountObserver();

    /*
     * App Initialization
     */
    AppInitializer getAppInitializer();

    /*
     * Providers
     */
    EsportProvider getEsportProvider();

    SpotlightProvider getSpotlightProvider();

    /*
     * Image Caching
     */
    ImageCacheManager getImageCacheManager();

    ImageRequestFactory getImageRequestFactory();

    /*
     * App Utils
     */
    GeoLocation getGeoLocation();

    Localizer getLocalizer();

    /**
     * Returns the PushNotificationManager singleton, built with the shared Network and
     * DeviceManager.
     */
    PushNotificationManager getPushAlertManager();

    NewsArticleHistory getNewsArticleHistory();

    SubscriptionMirror getSubscriptionMirror();

    OnboardingCache getOnboardingCache();

    /*
     * Analytics and AB testing
     */
    AbTestManager getAbTestManager();

    ScoreAnalytics getScoreAnalytics();

    /**
     * Unscoped binding: each call creates fresh properties around the shared KontagentAnalytics
     * instance.
     */
    EsportsGlobalProperties getGlobalAnalyticsProperties();

    /*
     *  Terms and services
     */
    TermsAcceptanceRequest getTermsAcceptanceRequest();

}
