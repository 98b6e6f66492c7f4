/*
 * Decides from the device's default locale whether server text, dates and request parameters are
 * localized, and keeps push registration in step with the language. Construction starts a
 * translation download for a supported language. It also stores the language and updates the push
 * token once the push service is ready, but only when the language differs from the one saved in
 * preferences. translationsSupported is the shared gate: it is false on English devices and true
 * only for codes listed in SupportedTranslations. fetchTranslations, translateString and
 * localizeDate all rely on it.
 */
package com.fenvedex.framework.localization;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.framework.util.PushNotificationManager;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.util.PrefManager;
import com.fenvedex.util.ScoreLogger;
import com.urbanairship.UAirship;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Localizer {

    private final static String LOG_TAG = Localizer.class.getSimpleName();

    private final Context context;
    private final Translator translator;
    final PushNotificationManager pushManager;

    public Localizer(Context context, Translator translator, PushNotificationManager pushManager) {
        this.context = context;
        this.translator = translator;
        this.pushManager = pushManager;
        fetchTranslations();
        updatePushTokenIfNeeded();
    }

    /**
     * Compares the current language code with the one saved last time. On first run the saved
     * value is null, so equalsIgnoreCase returns false and the token is updated. The preference is
     * written before the token update is queued, so each language change triggers one update.
     */
    private void updatePushTokenIfNeeded() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String prefKey = context.getString(R.string.pref_api_locale_code);
        final String currApiLocaleCode = getApiCompliantLocaleCode(Locale.getDefault());
        final String prevApiLocaleCode = prefs.getString(prefKey, null);

        if (!currApiLocaleCode.equalsIgnoreCase(prevApiLocaleCode)) {
            prefs.edit().putString(prefKey, currApiLocaleCode).apply();
            pushManager.onReady(new UAirship.OnReadyCallback() {
                @Override
                public void onAirshipReady(UAirship uAirship) {
                    pushManager.updatePushToken(currApiLocaleCode);
                }
            });
        }
    }

    /**
     * Compares language codes only, so en-US and en-GB both count as English.
     */
    public boolean isLanguageEnglish() {
        return Locale.getDefault().getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage());
    }

    /**
     * News is only published in English.
     */
    public boolean isNewsAvailable() {
        return isLanguageEnglish();
    }

    /**
     * Matches the code against enum constant names ignoring case, so "ko" or "KO" is supported
     * while "fr" is not. An English device gets false even for a listed code.
     */
    public boolean translationsSupported(String languageCode) {
        boolean success = false;
        if (!isLanguageEnglish()) {
            for (SupportedTranslations language : SupportedTranslations.values()) {
                if (language.name().equalsIgnoreCase(languageCode)) {
                    success = true;
                    break;
                }
            }
        }
        return success;
    }

    /**
     * Uses only the language part of the locale, so Locale.US gives "en" and a Korean locale gives
     * "ko".
     */
    public String getApiCompliantLocaleCode(Locale locale) {
        return locale.getLanguage();
    }

    public void fetchTranslations() {
        String languageCode = Locale.getDefault().getLanguage();

        if (translationsSupported(languageCode))
            translator.fetchLatestTranslations(languageCode);
    }

    public String translateString(String key, String englishServerValue) {
        String result;

        // Falls back to the English server value when the language is unsupported or no dictionary
        // has been loaded yet, for example before the first download finishes with nothing saved.
        if (translationsSupported(Locale.getDefault().getLanguage()) && translator.hasTranslations()) {
            result = translator.getTranslatedString(key, englishServerValue);
        } else {
            result = englishServerValue;
        }
        return result;
    }

    /**
     * Formats as abbreviated month and two-digit day in the default locale. Unsupported languages,
     * and any formatting failure such as a null date, return dateError unchanged.
     */
    public String localizeDate(Calendar date, String dateError) {
        String result = dateError;
        if (translationsSupported(Locale.getDefault().getLanguage())) {
            try {
                result = new SimpleDateFormat("MMM dd", Locale.getDefault()).format(date.getTime());
            } catch (Exception e) {
                ScoreLogger.d(LOG_TAG, "Unable to localize date: ", e );
            }
        }

        return result;
    }

    /**
     * English devices send no language parameter. Otherwise the value is the device language,
     * followed by ",en" when the language toggle preference is on, giving for example "ko,en".
     */
    public void addLanguageQueryParam(NetworkRequest request) {
        if (!isLanguageEnglish()) {
            final StringBuilder languageCodes = new StringBuilder();
            languageCodes.append(getApiCompliantLocaleCode(Locale.getDefault()));
            if (PrefManager.getBoolean(ScoreApplication.getGraph().getAppContext().getString(R.string.app_language_toggle_key), false)) {
                languageCodes.append(",").append(getApiCompliantLocaleCode(Locale.US));
            }

            request.addQueryParam("language", languageCodes.toString());
        }
    }

    /**
     * Language codes that have server translations; translationsSupported compares these names
     * against device codes.
     */
    private enum SupportedTranslations {
        ko
    }
}
