/*
 * Offers static typed reads and writes on the SharedPreferences held by the application graph,
 * fetching that object on each call, so the graph must exist before any use. Writes go through
 * either commit, which blocks the caller, or apply, which does not; remove also uses apply. Active
 * competition ids are stored one per slug under a prefixed key.
 */
package com.fenvedex.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenvedex.esports.ScoreApplication;

/**
 * Static access to the app's default SharedPreferences.
 * save() commits synchronously, apply() writes in the background.
 */
public class PrefManager {

    /**
     * The slug is appended, e.g. slug "lol" gives PREFS_ACTIVE_COMPETITION_ID_lol.
     */
    private static final String PREFS_ACTIVE_COMPETITION_ID = "PREFS_ACTIVE_COMPETITION_ID_";

    public static void save(String key, String value) {
        // commit's success result is discarded.
        getSharedPreferences().edit().putString(key, value).commit();
    }

    public static void save(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).commit();
    }

    public static void save(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).commit();
    }

    public static void save(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).commit();
    }

    public static void apply(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static void apply(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        getSharedPreferences().edit().remove(key).apply();
    }

    public static String getString(String key) {
        // Null when the key is missing.
        return getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key) {
        // A missing key yields 0, which cannot be told apart from a stored 0.
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return getSharedPreferences().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getSharedPreferences().getLong(key, defaultValue);
    }

    public static void setDefaultValues(int xmlResId, boolean readAgain) {
        // With readAgain false, PreferenceManager applies the XML defaults only if they have not
        // been applied before.
        PreferenceManager.setDefaultValues(ScoreApplication.getGraph().getAppContext(), xmlResId, readAgain);
    }

    public static int getActiveCompetitionID(String slug) {
        // -1 when no id has been stored for this slug.
        return getInt(PREFS_ACTIVE_COMPETITION_ID + slug, -1);
    }

    public static void putActiveCompetitionID(String slug, int id) {
        // apply updates the in-memory values at once, so a read right after sees the new id.
        apply(PREFS_ACTIVE_COMPETITION_ID + slug, id);
    }

    private static SharedPreferences getSharedPreferences() {
        return ScoreApplication.getGraph().getSharedPreferences();
    }
}
