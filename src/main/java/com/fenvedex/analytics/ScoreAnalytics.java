/*
 * Turns app actions into named analytics events. Each tag method builds a fresh attribute map,
 * often through a shared helper (extras, page, followable, search or article), and hands it to
 * tagEvent. tagEvent wraps the map in a ScoreTrackEvent, adds the A/B enrollment, queues it
 * through ScoreAnalyticsTracker and passes the same attributes to KontagentAnalytics. Static tag
 * methods delegate to the instance returned by get(). The account status and location events skip
 * tagEvent and go straight to the tracker. Page-style events also carry the competition from the
 * instance field or, failing that, the static one.
 */
package com.fenvedex.analytics;

import android.content.Context;
import android.content.res.Configuration;

import com.google.gson.Gson;
import com.fenvedex.alert.AlertSubscription;
import com.fenvedex.analytics.abtests.AbTestManager;
import com.fenvedex.analytics.event.EsportsAccountStatusEvent;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.follow.FollowUnfollowEvent;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Article;
import com.fenvedex.esports.news.network.model.NewsArticle;
import com.fenvedex.network.accounts.AccountObserver;
import com.fenvedex.network.model.AccessToken;
import com.fenvedex.tracker.event.LocationEvent;
import com.fenvedex.tracker.event.ScoreTrackEvent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Records the app's analytics events: each tag builds a ScoreTrackEvent that is queued to the
 * tracker services through ScoreAnalyticsTracker and mirrored to KontagentAnalytics.
 * Tags called statically are recorded on the graph's instance.
 */
public class ScoreAnalytics {
    private static final String LOG_TAG = ScoreAnalytics.class.getSimpleName();

    /**
     * These values become each ScoreTrackEvent's name and the name given to KontagentAnalytics.
     * Several tag methods share one name and differ only in their attributes, page_view for
     * example.
     */
    private static final String EVENT_PAGE_VIEW = "page_view";
    private static final String EVENT_PAGE_REFRESH = "page_refresh";
    private static final String EVENT_BUTTON_CLICK = "button_click";
    private static final String EVENT_FOLLOW = "follow";
    private static final String EVENT_UNFOLLOW = "unfollow";
    private static final String EVENT_SEARCH = "search";
    private static final String EVENT_NEWS_ARTICLE = "news_article";
    private static final String EVENT_STREAM = "stream";
    private static final String EVENT_ONBOARDING = "onboarding";
    private static final String EVENT_SETTINGS = "settings";
    private static final String EVENT_TERMS = "terms";
    private static final String EVENT_ALERTS = "alerts";
    private static final String EVENT_PUSH = "push_alert_opened";

    /**
     * The competition currently selected in the esport screens; attached to page views.
     */
    public static String Competition;

    /**
     * The competition the esport main page shows; attached to page views.
     */
    public String competition;

    /**
     * Used only to read the current screen orientation.
     */
    private final Context context;
    private final KontagentAnalytics kontagentAnalytics;
    /**
     * Receives every event, including the account status events that bypass tagEvent.
     */
    private final ScoreAnalyticsTracker scoreAnalyticsTracker;
    /**
     * Supplies the value added under "ab_tests" to each event that goes through tagEvent.
     */
    private final AbTestManager abTestManager;

    public ScoreAnalytics(Context context, Gson gson, KontagentAnalytics kontagentAnalytics, ScoreAnalyticsTracker scoreAnalyticsTracker, Provider<EsportsGlobalProperties> globalPropertiesProvider, AbTestManager abTestManager, AccountObserver accountObserver) {
        this.context = context;
        this.kontagentAnalytics = kontagentAnalytics;
        this.scoreAnalyticsTracker = scoreAnalyticsTracker;
        this.abTestManager = abTestManager;

        // Whenever the observer reports a new access token, an account status event is queued
        // straight to the tracker, so it gets no ab_tests entry and is not passed to
        // KontagentAnalytics.
        accountObserver.addOnNewAccessTokenListener(new AccountObserver.OnNewAccessTokenListener() {
            @Override
            public void onNewAccessToken(AccessToken connect_token) {
                ScoreAnalytics.this.scoreAnalyticsTracker.track(new EsportsAccountStatusEvent());
            }
        });
    }

    /**
     * Looks the instance up on every call rather than caching it, so static tags go to whichever
     * instance the graph returns at that moment.
     */
    private static ScoreAnalytics get() {
        return ScoreApplication.getGraph().getScoreAnalytics();
    }

    /**
     * Copies the caller's extras into a new map, or starts an empty one for null, so keys added
     * afterwards never change the caller's map. An extra sharing a name with an added key, such as
     * "slug", is overwritten.
     */
    private static HashMap<String, Object> extras(Map<String, ?> extras) {
        return extras != null ? new HashMap<String, Object>(extras) : new HashMap<String, Object>();
    }

    /**
     * Order matters. The caller's attributes go in first, then "ab_tests" replaces any caller
     * value of that key, then the event is tracked. KontagentAnalytics is passed the event's own
     * attributes, ab_tests included.
     */
    private void tagEvent(String eventName, HashMap<String, Object> attributes) {
        final ScoreTrackEvent event = new ScoreTrackEvent();
        event.setEventName(eventName);
        event.putMap(attributes);
        event.getAttributes().put("ab_tests", abTestManager.getCurrentEnrollment());
        scoreAnalyticsTracker.track(event);
        kontagentAnalytics.tagEvent(eventName, event.getAttributes());
    }

    private static void tag(String eventName, HashMap<String, Object> attributes) {
        get().tagEvent(eventName, attributes);
    }

    /**
     * Builds the common page attributes. slug, section and page always replace same-named extras.
     * competition comes from the graph instance's field when set, else from the static
     * Competition, and is left out when both are null. Example: field null and Competition
     * "worlds" gives competition=worlds; with both null, any competition key already in extras
     * stays.
     */
    private static HashMap<String, Object> page(String slug, String section, String page, Map<String, ?> extras) {
        final HashMap<String, Object> attributes = extras(extras);
        attributes.put("slug", slug);
        attributes.put("section", section);
        attributes.put("page", page);
        // Because page is static, this reads the graph instance via get(), not the object whose
        // instance method called page.
        final String competition = get().competition != null ? get().competition : Competition;
        if (competition != null) {
            attributes.put("competition", competition);
        }
        return attributes;
    }

    /*
     * Pages
     */
    public static void tagPageView(String slug, String section, String page, HashMap<String, Object> extras) {
        get().tagPageView(slug, section, page, extras, false);
    }

    /**
     * Orientation is added only when the caller asks for it; the static overload always passes
     * false.
     */
    public void tagPageView(String slug, String section, String page, Map<String, ?> extras, boolean isLandscapeAware) {
        final HashMap<String, Object> attributes = page(slug, section, page, extras);
        if (isLandscapeAware) {
            attributes.put("orientation", getOrientationString());
        }
        tagEvent(EVENT_PAGE_VIEW, attributes);
    }

    /**
     * Static form without orientation; isAuto is stored under auto_refresh.
     */
    public static void tagPageRefresh(String slug, String section, String page, HashMap<String, Object> extras, boolean isAuto) {
        final HashMap<String, Object> attributes = page(slug, section, page, extras);
        attributes.put("auto_refresh", isAuto);
        tag(EVENT_PAGE_REFRESH, attributes);
    }

    /**
     * Same attributes as the static overload, plus orientation when isLandscapeAware is true.
     */
    public void tagPageRefresh(String slug, String section, String page, HashMap<String, Object> extras, boolean isAuto, boolean isLandscapeAware) {
        final HashMap<String, Object> attributes = page(slug, section, page, extras);
        attributes.put("auto_refresh", isAuto);
        if (isLandscapeAware) {
            attributes.put("orientation", getOrientationString());
        }
        tagEvent(EVENT_PAGE_REFRESH, attributes);
    }

    public String getOrientationString() {
        // Any orientation other than ORIENTATION_LANDSCAPE, including undefined, is reported as
        // "portrait".
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }

    /**
     * Page view with slug and section both "calendar" and page "index", with no extras.
     */
    public static void tagCalendar() {
        tag(EVENT_PAGE_VIEW, page("calendar", "calendar", "index", null));
    }

    /**
     * The given name fills the page key; slug and section are both "whats_new".
     */
    public static void tagWhatsNew(String page) {
        tag(EVENT_PAGE_VIEW, page("whats_new", "whats_new", page, null));
    }

    public void tagSplash(HashMap<String, Object> extras) {
        tagEvent(EVENT_PAGE_VIEW, page("splash", "splash", "index", extras));
    }

    /**
     * Shorthand that always tags a page view, never a refresh.
     */
    public void tagSpotlightPage(HashMap<String, Object> extras) {
        tagSpotlightPage(extras, false);
    }

    /**
     * isRefresh only picks the event name; the attributes are identical either way.
     */
    public void tagSpotlightPage(HashMap<String, Object> extras, boolean isRefresh) {
        tagEvent(isRefresh ? EVENT_PAGE_REFRESH : EVENT_PAGE_VIEW, page("spotlight", "spotlight", "index", extras));
    }

    /**
     * Note the parameter order: page comes first here but third in page(), and section is fixed to
     * "follow".
     */
    public void tagFollowPage(String page, String slug) {
        tagEvent(EVENT_PAGE_VIEW, page(slug, "follow", page, null));
    }

    /**
     * Scrolling is sent as a page_view with section "news" and page "scroll", plus the item count.
     */
    public static void newsItemsScrolled(String slug, int count) {
        final HashMap<String, Object> attributes = page(slug, "news", "scroll", null);
        attributes.put("count", count);
        tag(EVENT_PAGE_VIEW, attributes);
    }

    /*
     * Settings
     */
    public static void tagSettingsSubscriptionsViewed(String type) {
        // Settings events are built without page(), so they carry no slug, section or competition.
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("page", "subscriptions");
        attributes.put("type", type);
        tag(EVENT_SETTINGS, attributes);
    }

    /**
     * Same shape as the subscriptions event, with page "alerts".
     */
    public static void tagSettingsAlertsViewed(String type) {
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("page", "alerts");
        attributes.put("type", type);
        tag(EVENT_SETTINGS, attributes);
    }

    /**
     * A null Boolean is stored as a null value under include_english.
     */
    public void tagIncludeEnglishToggle(Boolean isEnabled) {
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("include_english", isEnabled);
        tagEvent(EVENT_SETTINGS, attributes);
    }

    /**
     * Enable and disable share the alerts event name and differ only in the enabled flag.
     */
    public void tagEnableAlerts() {
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("enabled", true);
        tagEvent(EVENT_ALERTS, attributes);
    }

    public void tagDisableAlerts() {
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("enabled", false);
        tagEvent(EVENT_ALERTS, attributes);
    }

    /*
     * Buttons
     */
    public void tagButtonSelection(String slug, String button, HashMap<String, Object> extras) {
        // slug and button replace same-named keys from extras; the wrappers below pass their own
        // fresh maps as extras.
        final HashMap<String, Object> attributes = extras(extras);
        attributes.put("slug", slug);
        attributes.put("button", button);
        tagEvent(EVENT_BUTTON_CLICK, attributes);
    }

    public void tagCharacterAbilityButtonClick(String slug, Map<String, ?> extras) {
        final HashMap<String, Object> attributes = extras(extras);
        attributes.put("slug", slug);
        attributes.put("button", "character_ability");
        tagEvent(EVENT_BUTTON_CLICK, attributes);
    }

    /**
     * The competition here is the argument, put in as a plain attribute. page() is not used, so
     * the stored competition fields are ignored.
     */
    public void tagCompetitionButtonSelection(String slug, String competition) {
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("competition", competition);
        tagButtonSelection(slug, "competition", attributes);
    }

    public void tagCloseSlideMenu(String slug, String origin) {
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("origin", origin);
        tagButtonSelection(slug, "close_slide_menu", attributes);
    }

    public void tagSpoilerModeReveal(String slug, String origin) {
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("origin", origin);
        tagButtonSelection(slug, "spoiler_mode_reveal", attributes);
    }

    public void tagSpotlightButtonSelect(String slug, String button, HashMap<String, Object> extras) {
        // page is set to "spotlight" on a copy, which tagButtonSelection copies again before
        // adding slug and button.
        final HashMap<String, Object> attributes = extras(extras);
        attributes.put("page", "spotlight");
        tagButtonSelection(slug, button, attributes);
    }

    public static void tagOpenGame(String slug, String section, String page, HashMap<String, Object> extras) {
        // Unlike the other button clicks, this goes through page(), so it also carries section,
        // page and the current competition.
        final HashMap<String, Object> attributes = page(slug, section, page, extras);
        attributes.put("button", "open_game");
        tag(EVENT_BUTTON_CLICK, attributes);
    }

    /*
     * Streams
     */
    public void tagStreamLinkClick(String slug, String pageId, int gameNumber, String label, String url, String origin) {
        // game_number and origin go in first; tagStream then adds slug, page_id, label and url to
        // the same map.
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("game_number", gameNumber);
        attributes.put("origin", origin);
        tagStream(slug, pageId, label, url, attributes);
    }

    /**
     * Overload without game number or origin.
     */
    public void tagStreamLinkClick(String slug, String pageId, String label, String url) {
        tagStream(slug, pageId, label, url, new HashMap<String, Object>());
    }

    /**
     * Fills the map it is given rather than a copy; both callers pass a map they created
     * themselves.
     */
    private void tagStream(String slug, String pageId, String label, String url, HashMap<String, Object> attributes) {
        attributes.put("slug", slug);
        attributes.put("page_id", pageId);
        attributes.put("label", label);
        attributes.put("url", url);
        tagEvent(EVENT_STREAM, attributes);
    }

    public void tagStreamGameButtonClick(String slug, String pageId, String label, boolean hasVods) {
        // Reported as a button_click with button "stream_game", not as a stream event.
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("has_vods", hasVods);
        attributes.put("page_id", pageId);
        attributes.put("label", label);
        tagButtonSelection(slug, "stream_game", attributes);
    }

    /*
     * Onboarding and terms
     */
    public void tagOnboardingPageView(String page, HashMap<String, Object> extras) {
        // Onboarding events use slug "onboarding" and the onboarding event name as section.
        tagEvent(EVENT_PAGE_VIEW, page("onboarding", EVENT_ONBOARDING, page, extras));
    }

    public void tagOnboardingButtonClick(String page, String button, HashMap<String, Object> extras) {
        final HashMap<String, Object> attributes = page("onboarding", EVENT_ONBOARDING, page, extras);
        // button is added after page(), so it replaces any button key in extras.
        attributes.put("button", button);
        tagEvent(EVENT_BUTTON_CLICK, attributes);
    }

    public void tagOnboardingSearch(String page, HashMap<String, Object> extras) {
        // Onboarding search sends the same page attributes under the search event name.
        tagEvent(EVENT_SEARCH, page("onboarding", EVENT_ONBOARDING, page, extras));
    }

    public void tagTermsAccept() {
        tagTerms("accept");
    }

    public void tagTermsConditionsGreet() {
        tagTerms("greet");
    }

    public void tagTermsViewOnline() {
        tagTerms("view_online");
    }

    private void tagTerms(String action) {
        // Terms events carry only the action: "accept", "greet" or "view_online".
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("action", action);
        tagEvent(EVENT_TERMS, attributes);
    }

    /*
     * Follow
     */
    private static HashMap<String, Object> followable(String apiUri, boolean[] alerts) {
        // Shared shape for follow and unfollow: api_uri always, and alerts only when an array is
        // given. The array reference itself is stored, not a copy.
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("api_uri", apiUri);
        if (alerts != null) {
            attributes.put("alerts", alerts);
        }
        return attributes;
    }

    public static void tagFollow(AlertSubscription subscription) {
        // Subscription-based follow carries the subscription's alerts but no origin key.
        tag(EVENT_FOLLOW, followable(subscription.followable.getApiUri(), subscription.getAlertSubscriptions()));
    }

    public static void tagUnfollow(AlertSubscription subscription) {
        // Unfollow never reports alerts.
        tag(EVENT_UNFOLLOW, followable(subscription.followable.getApiUri(), null));
    }

    public static void tagFollow(FollowableModel followable, boolean[] alerts, boolean isOriginFeed) {
        // isOriginFeed picks origin "feed" when true and "follow" otherwise.
        tagFollow(followable, alerts, isOriginFeed ? "feed" : "follow");
    }

    public static void tagUnfollow(FollowableModel followable, boolean isOriginFeed) {
        tagUnfollow(followable, isOriginFeed ? "feed" : "follow");
    }

    public static void tagFollow(FollowableModel followable, boolean[] alerts, String origin) {
        final HashMap<String, Object> attributes = followable(followable.getApiUri(), alerts);
        attributes.put("origin", origin);
        tag(EVENT_FOLLOW, attributes);
    }

    public static void tagUnfollow(FollowableModel followable, String origin) {
        final HashMap<String, Object> attributes = followable(followable.getApiUri(), null);
        attributes.put("origin", origin);
        tag(EVENT_UNFOLLOW, attributes);
    }

    public void onEvent(FollowUnfollowEvent event) {
        // The direction comes from isFollowed: true sends follow, false sends unfollow. Both carry
        // origin "quick_follow" and no alerts.
        final HashMap<String, Object> attributes = followable(event.followableModel.getApiUri(), null);
        attributes.put("origin", "quick_follow");
        tagEvent(event.isFollowed ? EVENT_FOLLOW : EVENT_UNFOLLOW, attributes);
    }

    /*
     * Search
     */
    private static HashMap<String, Object> search(String searchTerm, String type, String apiUri) {
        // api_uri identifies the chosen result and type names its kind: "team", "player" or
        // "news".
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("search_term", searchTerm);
        attributes.put("type", type);
        attributes.put("api_uri", apiUri);
        return attributes;
    }

    public static void tagTeamSearchSelected(String searchTerm, FollowableModel team) {
        tag(EVENT_SEARCH, search(searchTerm, "team", team.getApiUri()));
    }

    public static void tagTeamSearchSubscribed(FollowableModel team, boolean[] alerts) {
        // Subscribing from team search is reported as a follow, not a search, with origin
        // "team_search".
        final HashMap<String, Object> attributes = followable(team.getApiUri(), alerts);
        attributes.put("origin", "team_search");
        tag(EVENT_FOLLOW, attributes);
    }

    public static void tagTeamSearchUnsubscribed(FollowableModel team) {
        final HashMap<String, Object> attributes = followable(team.getApiUri(), null);
        attributes.put("origin", "team_search");
        tag(EVENT_UNFOLLOW, attributes);
    }

    public void tagPlayerSearchSelected(String searchTerm, FollowableModel player) {
        tagEvent(EVENT_SEARCH, search(searchTerm, "player", player.getApiUri()));
    }

    public void tagNewsArticleSearched(String searchTerm, NewsArticle article) {
        // For news, the article's uri fills the api_uri slot.
        tagEvent(EVENT_SEARCH, search(searchTerm, "news", article.uri));
    }

    public void tagMyScoreSearch(String slug, String type, HashMap<String, Object> extras) {
        // Unlike the other searches, this one sends no search term or api_uri, only slug, type and
        // extras.
        final HashMap<String, Object> attributes = extras(extras);
        attributes.put("slug", slug);
        attributes.put("type", type);
        tagEvent(EVENT_SEARCH, attributes);
    }

    /*
     * News articles
     */
    private static HashMap<String, Object> article(String action, String slug, String uri) {
        // slug is put even when null, so the NewsArticle overloads still send a slug key holding
        // null.
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("action", action);
        attributes.put("slug", slug);
        attributes.put("uri", uri);
        return attributes;
    }

    public static void tagNewsArticleViewed(Article article) {
        // Article supplies its esport slug; the NewsArticle overloads below pass null instead.
        tag(EVENT_NEWS_ARTICLE, article("viewed", article.esport_slug, article.uri));
    }

    public static void tagNewsArticleViewed(NewsArticle article, String origin) {
        final HashMap<String, Object> attributes = article("viewed", null, article.uri);
        // origin is added on top of the viewed attributes.
        attributes.put("origin", origin);
        tag(EVENT_NEWS_ARTICLE, attributes);
    }

    public static void tagNewsArticleRefreshed(Article article, boolean isAuto) {
        final HashMap<String, Object> attributes = article("refreshed", article.esport_slug, article.uri);
        // isAuto is stored under auto_refresh next to the refreshed action.
        attributes.put("auto_refresh", isAuto);
        tag(EVENT_NEWS_ARTICLE, attributes);
    }

    public static void tagNewsArticleRefreshed(NewsArticle article, boolean isAuto) {
        final HashMap<String, Object> attributes = article("refreshed", null, article.uri);
        attributes.put("auto_refresh", isAuto);
        tag(EVENT_NEWS_ARTICLE, attributes);
    }

    public static void tagNewsArticleShared(String slug, String uri) {
        // Sharing needs only a slug and uri, not an article object.
        tag(EVENT_NEWS_ARTICLE, article("shared", slug, uri));
    }

    public static void newsArticleLinkOpened(Article article, String url) {
        final HashMap<String, Object> attributes = article("link_opened", article.esport_slug, article.uri);
        // url is the opened link, kept apart from the article's own uri.
        attributes.put("url", url);
        tag(EVENT_NEWS_ARTICLE, attributes);
    }

    public static void newsArticleLinkOpened(NewsArticle article, String url) {
        final HashMap<String, Object> attributes = article("link_opened", null, article.uri);
        attributes.put("url", url);
        tag(EVENT_NEWS_ARTICLE, attributes);
    }

    /*
     * App
     */
    public static void onGeolocationReady() {
        get().scoreAnalyticsTracker.track(new LocationEvent().setLocationObtained(true));
    }

    /**
     * Queues the same account status event as the constructor's token listener, straight to the
     * tracker, without ab_tests and without passing it to KontagentAnalytics.
     */
    public static void tagAccessTokenObtained(String accessToken) {
        get().scoreAnalyticsTracker.track(new EsportsAccountStatusEvent());
    }

    public static void tagPushAlertOpened(String type, String uri) {
        // Push openings record the alert type and its uri under push_alert_opened.
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("type", type);
        attributes.put("uri", uri);
        tag(EVENT_PUSH, attributes);
    }
}
