package com.fenvedex.network.accounts;

import android.content.Context;

import com.fenvedex.R;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.util.PrefManager;
import com.fenvedex.util.ScoreLogger;

/**
 * Provides an interface for managing separation between multiple strategies for unique
 * identification. This is used as an indicator to the library that a profile is either able to
 * be manipulated ({@link IdentityProvider#THESCORE}) or is restricted in its mutability
 * ({@link IdentityProvider#FACEBOOK}). Anonymous profiles have no associated account information.
 */
public enum IdentityProvider {
    /**
     * Constants are persisted by name(). Renaming one makes earlier stored values unparseable, and
     * get() then returns null.
     */
    ANONYMOUS,
    THESCORE,
    FACEBOOK;

    private static final String LOG_TAG = IdentityProvider.class.getSimpleName();

    /**
     * Retrieves the current persisted provider identifier. If no provider identifier exists, this
     * will return {@link IdentityProvider#ANONYMOUS}. If the persisted value can't be parsed, this
     * returns null.
     */
    public static IdentityProvider get() {
        Context context = ProjectParameters.getInstance().getApplication();
        String key = context.getString(getPreferenceId());

        IdentityProvider provider;
        try {
            // A missing key falls back to ANONYMOUS. Only a stored name matching no constant
            // throws.
            provider = IdentityProvider.valueOf(PrefManager.getString(key, ANONYMOUS.name()));
        } catch (IllegalArgumentException e) {
            ScoreLogger.d(LOG_TAG, "Unable to parse persisted identity provider");
            // Callers must handle null as distinct from ANONYMOUS.
            provider = null;
        }
        return provider;
    }

    /**
     * Records this identity provider to the preferences for the current application context.
     */
    public void save() {
        Context context = ProjectParameters.getInstance().getApplication();
        String key = context.getString(getPreferenceId());

        PrefManager.apply(key, name());
    }

    /**
     * Removes the identity provider from the preferences for the current application context.
     */
    public static void clear() {
        Context context = ProjectParameters.getInstance().getApplication();
        String key = context.getString(getPreferenceId());

        PrefManager.remove(key);
    }

    /**
     * Retrieves the string resource identifier that this class uses to manage shared preference
     * keys.
     */
    public static int getPreferenceId() {
        ProjectParameters params = ProjectParameters.getInstance();

        // Production and debug servers use separate keys, so switching servers never reads the
        // other's stored provider.
        return params.isUsingProductionServers()
                ? R.string.lib_identity_provider_key
                : R.string.dbg_lib_identity_provider_key;
    }
}
