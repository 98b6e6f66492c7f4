/*
 * Reads and writes four app-wide settings in the SharedPreferences held by the application graph:
 * spoiler mode, push alerts, whether the spoiler notice was shown, and the active slug. Every
 * accessor goes through getSharedPreferences, so the graph must already be set, as
 * ScoreApplication.onCreate does, before any call. The spoiler-mode and alert setters save first
 * and then notify the push alert manager, so it can react to the new value.
 */
package com.fenvedex.esports;

import android.content.SharedPreferences;

public class PrefUtils {

    private static final String SPOILER_MODE = "SPOILER_MODE";
    private static final String PUSH_MSG_ENABLED = "push_msg_enabled_key";
    private static final String SPOILER_MESSAGE_DISPLAYED = "SPOILER_MESSAGE_DISPLAYED";
    private static final String PREFS_ACTIVE_SLUG = "PREFS_ACTIVE_SLUG";

    /**
     * Defaults to true, so spoiler mode counts as on until the user turns it off.
     */
    public static boolean isSpoilerModeEnabled() {
        return getSharedPreferences().getBoolean(SPOILER_MODE, true);
    }

    public static void setSpoilerMode(boolean isEnabled) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read made during the notification below already sees the new value.
        getSharedPreferences().edit()
                              .putBoolean(SPOILER_MODE, isEnabled)
                              .apply();

        ScoreApplication.getGraph().getPushAlertManager().onSpoilerModeChange();
    }

    public static boolean areAlertsEnabled() {
        // Defaults to true, so alerts count as enabled when the key was never stored.
        return getSharedPreferences().getBoolean(PUSH_MSG_ENABLED, true);
    }

    public static void setAlertsEnabled(boolean enabled) {
        getSharedPreferences().edit()
                              .putBoolean(PUSH_MSG_ENABLED, enabled)
                              .apply();

        ScoreApplication.getGraph().getPushAlertManager().onPushAlertPreferenceChange();
    }

    public static boolean hasDisplayedSpoilerMessage() {
        return getSharedPreferences().getBoolean(SPOILER_MESSAGE_DISPLAYED, false);
    }

    /**
     * A one-way flag: nothing here clears it once it has been set.
     */
    public static void setSpoilerMessageDisplayed() {
        getSharedPreferences().edit()
                              .putBoolean(SPOILER_MESSAGE_DISPLAYED, true)
                              .apply();
    }

    public static void putActiveSlug(String slug) {
        getSharedPreferences().edit()
                              .putString(PREFS_ACTIVE_SLUG, slug)
                              .apply();
    }

    public static String getActiveSlug() {
        // Falls back to Slug.MYSCORE when no slug has been stored yet.
        return getSharedPreferences().getString(PREFS_ACTIVE_SLUG, Slug.MYSCORE);
    }

    private static SharedPreferences getSharedPreferences() {
        return ScoreApplication.getGraph().getSharedPreferences();
    }
}
