/*
 * Picks the app locale from a saved preference or from the device locale. It applies that locale
 * to the resources configuration and the JVM default, saves it, sends an API locale code to push
 * notifications and starts a translation fetch. Later queries that read Locale.getDefault()
 * therefore follow whatever setPreferredAppLocale last set. Device-language checks read the
 * deviceLocale field instead. The whitelist enum decides whether news sections are kept; only
 * English is listed, and English allows news.
 */
package com.fenvedex.framework.util;

import android.content.Context;
import android.content.res.Configuration;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Section;
import com.fenvedex.util.PrefManager;
import com.fenvedex.util.ScoreLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Class responsible for localizing various aspects of the app, including but not limited to changing locale, translating text, etc.
 */
public class Localizer {
    private static final String LOG_TAG = "Localizer";

    /**
     * Stores Locale.toString() of the fully qualified locale, e.g. "zh_CN" or "en".
     */
    private static final String SAVED_USER_PREF_APP_LOCALE = "saved_user_pref_app_locale";

    private static final String CHINESE_LANGUAGE_CODE = "zh";
    private static final String DEFAULT_ENGLISH_LANGUAGE_CODE = "en";

    private final Context context;
    private final Translator translator;
    private final PushNotificationManager pushNotificationManager;

    /**
     * Kept apart from Locale.getDefault() because setPreferredAppLocale overwrites the default
     * with the app's choice.
     */
    private Locale deviceLocale;

    public Localizer(Context context, Translator translator, PushNotificationManager pushNotificationManager) {
        this.context = context;
        this.translator = translator;
        this.pushNotificationManager = pushNotificationManager;

        // Read before setPreferredAppLocale replaces the default, so this holds the real device
        // locale.
        deviceLocale = Locale.getDefault();
        // Passing true lets a previously saved choice win at start-up.
        setPreferredAppLocale(getAppLocale(deviceLocale, true));
    }

    public Locale getDeviceLocale() {
        return deviceLocale;
    }

    /**
     * Order matters: fetchTranslations reads Locale.getDefault(), so the default must be set
     * first. The configuration gets the locale as passed, while the default and the saved code get
     * the fully qualified form.
     */
    public void setPreferredAppLocale(Locale appLocale) {
        setAppConfigLocale(appLocale);
        Locale.setDefault(createFullyQualifiedLocale(appLocale));
        savePrefAppLocaleCode(appLocale);
        updatePushNotifications(appLocale);
        fetchTranslations();
    }

    private void setAppConfigLocale(Locale appLocale){
        Configuration config = context.getResources().getConfiguration();
        config.locale = appLocale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    private void savePrefAppLocaleCode(Locale currentLocale) {
        PrefManager.save(SAVED_USER_PREF_APP_LOCALE, createFullyQualifiedLocale(currentLocale).toString());
    }

    private void updatePushNotifications(Locale locale) {
        pushNotificationManager.updatePushToken(getApiCompliantLocaleCode(locale));
    }

    /**
     * Any "zh" locale becomes zh_CN or zh_TW; e.g. zh_HK has a country with neither "cn" nor
     * "hans", so it maps to TRADITIONAL_CHINESE. Other languages are returned unchanged.
     */
    private Locale createFullyQualifiedLocale(Locale locale) {
        if (locale.getLanguage().equalsIgnoreCase(CHINESE_LANGUAGE_CODE)) {
            if (isLocaleSimplifiedChinese(locale)) {
                locale = Locale.SIMPLIFIED_CHINESE;
            } else {
                locale = Locale.TRADITIONAL_CHINESE;
            }
        }
        return locale;
    }

    /**
     * A saved "zh_TW" yields new Locale("zh", "TW"). With nothing saved, or when useSavedPref is
     * false, a supported device language gives its qualified locale, else English. The support
     * check reads the deviceLocale field, not the locale argument.
     */
    private Locale getAppLocale(Locale locale, boolean useSavedPref) {
        String savedLocaleCode = getPrefAppLocaleCode();
        if (savedLocaleCode != null && useSavedPref) {
            return new Locale(parseLanguageFromLocaleCode(savedLocaleCode), parseCountryFromLocaleCode(savedLocaleCode));
        } else if (isDeviceLanguageSupported()){
            return createFullyQualifiedLocale(locale);
        }
        return Locale.ENGLISH;
    }

    private String getPrefAppLocaleCode() {
        return PrefManager.getString(SAVED_USER_PREF_APP_LOCALE, null);
    }

    private String parseLanguageFromLocaleCode(String localeCode) {
        return localeCode.split("_")[0];
    }

    /**
     * "en" or a code with more than one underscore yields an empty country.
     */
    private String parseCountryFromLocaleCode(String localeCode) {
        String[] localeCodeParts = localeCode.split("_");
        String language = "";
        if (localeCodeParts.length == 2) {
            language = localeCodeParts[1];
        }
        return language;
    }

    /**
     * The field is set before getAppLocale, so the support check sees the new language.
     * useSavedPref is false, so a device change overrides the saved choice and overwrites it.
     */
    public void updatedDeviceLocale(Locale newDeviceLocale) {
        deviceLocale = newDeviceLocale;
        setPreferredAppLocale(getAppLocale(newDeviceLocale, false));
    }

    public boolean isDeviceLanguageSupported() {
        boolean supported = false;
        // With only EN listed, any non-English device language is unsupported.
        for (LanguageSupportWhitelist supportedLanguage : LanguageSupportWhitelist.values()) {//TODO: Update when adding languages
            if (supportedLanguage.languageCode.equalsIgnoreCase(deviceLocale.getLanguage())) {
                supported = true;
                break;
            }
        }
        return supported;
    }

    public boolean isDeviceLanguageEnglish() {
        return deviceLocale.getLanguage().equalsIgnoreCase(DEFAULT_ENGLISH_LANGUAGE_CODE);
    }

    public boolean isAppLanguageEnglish() {
        return Locale.getDefault().getLanguage().equalsIgnoreCase(DEFAULT_ENGLISH_LANGUAGE_CODE);
    }

    /**
     * zh_CN gives "zh_hans", zh_TW gives "zh_hant", en_US gives "en".
     */
    public String getApiCompliantLocaleCode(Locale locale) {
        if (locale.getLanguage().equalsIgnoreCase(CHINESE_LANGUAGE_CODE)) {
            if (isLocaleSimplifiedChinese(locale)) {
                return locale.getLanguage() + "_" + ChineseScriptCodes.hans.name();
            } else{
                return locale.getLanguage() + "_" + ChineseScriptCodes.hant.name();
            }
        }
        return locale.getLanguage();
    }

    /**
     * English skips the fetch. The failure callback does nothing, so translateString keeps
     * returning English values and fetches again on its next call.
     */
    public void fetchTranslations() {
        if (!isAppLanguageEnglish()) {
            // The script code is empty for non-Chinese languages.
            translator.fetchLatestTranslations(Locale.getDefault().getLanguage(), getScriptCode(Locale.getDefault()),
                    new Translator.ServerTranslationsResponse() {
                        @Override
                        public void onFetchTranslationsFailure() {
                            return;
                        }
                    });
        }
    }

    /**
     * While no dictionary is loaded, each call starts another fetch and returns the English value
     * for now.
     */
    public String translateString(String translationKey, String englishValue) {
        if (!isAppLanguageEnglish()) {
            if (translator.hasTranslations()) {
                englishValue = translator.getTranslatedString(translationKey, englishValue);
            } else {
                fetchTranslations();
            }
        }
        return englishValue;
    }

    public String localizeDate(Calendar calendarDate, String defaultValue) {
        if (!isAppLanguageEnglish()) {
            try {
                // Formats as month abbreviation and day in the app locale. defaultValue is
                // returned for English or if formatting throws.
                defaultValue = new SimpleDateFormat("MMM dd", Locale.getDefault()).format(calendarDate.getTime());
            } catch (Exception e) {
                ScoreLogger.d(LOG_TAG, "Unable to localize date: ", e);
            }
        }
        return defaultValue;
    }


    /**
     * The gate uses the device language, but the whitelist entry is found by the app language.
     * That entry falls back to EN, so it is never null here.
     */
    public boolean isNewsAvailable() {
        boolean shouldDisplayNews = true;

        if (!isDeviceLanguageEnglish()) {
            LanguageSupportWhitelist languageWhitelist = getAppLanguageWhitelist();
            shouldDisplayNews = languageWhitelist != null && languageWhitelist.shouldDisplayNews();
        }

        return shouldDisplayNews;
    }

    public boolean shouldDisplayTopNews() {
        return isNewsAvailable();
    }

    /**
     * Counts the sections and subtracts each news section the whitelist disallows. The esport is
     * hidden only when no section would remain, e.g. an esport whose sole section is news.
     */
    public boolean shouldDisplayEsport(Esport esport) {
        boolean shouldDisplayEsport = true;

        if (!isDeviceLanguageEnglish()) {
            LanguageSupportWhitelist languageWhitelist = getAppLanguageWhitelist();

            int displayedSections = esport.sections.length;
            for (Section section : esport.sections) {
                if (section.key.equalsIgnoreCase(context.getString(R.string.esports_sections_news_key))) {
                    shouldDisplayEsport =  languageWhitelist.shouldDisplayNews();
                    if (!shouldDisplayEsport) {
                        --displayedSections; // News section is not available in selected language, so it's not currently displayed in the UI
                    }
                }
            }
            // This overrides the value set inside the loop, so only the remaining count decides.
            shouldDisplayEsport = displayedSections > 0;
        }

        return shouldDisplayEsport;
    }

    public void localizeEsport(Esport esport) {
        if (!isDeviceLanguageEnglish()) {
            LanguageSupportWhitelist languageWhitelist = getAppLanguageWhitelist();

            if (languageWhitelist != null) {
                esport.sections = getLocalizedSections(languageWhitelist, esport.sections);
            }
        }
    }

    /**
     * Keeps section order and drops news sections only when the language disallows news.
     */
    private Section[] getLocalizedSections(LanguageSupportWhitelist language, Section[] esportSections) {
        ArrayList<Section> localizedEsportSections = new ArrayList<>();
        for (Section s : esportSections) {
            if (s.key.toLowerCase().equalsIgnoreCase(context.getString(R.string.esports_sections_news_key))) {
                if (language.shouldDisplayNews()) {
                    localizedEsportSections.add(s);
                }
            } else {
                localizedEsportSections.add(s);
            }
        }
        return localizedEsportSections.toArray(new Section[localizedEsportSections.size()]);
    }

    /**
     * Falls back to EN when the app language is not listed, so callers always get an entry.
     */
    private LanguageSupportWhitelist getAppLanguageWhitelist() {
        LanguageSupportWhitelist whitelist = null;
        for (LanguageSupportWhitelist supportedLanguage : LanguageSupportWhitelist.values()) { //TODO: Update when adding languages
            if (supportedLanguage.languageCode.equalsIgnoreCase(Locale.getDefault().getLanguage())) {
                whitelist = supportedLanguage;
                break;
            }
        }

        if (whitelist == null) {
            whitelist = LanguageSupportWhitelist.EN;  //Default to key EN.
        }

        return whitelist;
    }

    private String getScriptCode(Locale locale) {
        String scriptCode = "";
        if (locale.getLanguage().equalsIgnoreCase(CHINESE_LANGUAGE_CODE)) {
            if (isLocaleSimplifiedChinese(locale)) {
                scriptCode = ChineseScriptCodes.hans.name();
            }
            else {
                scriptCode = ChineseScriptCodes.hant.name();
            }
        }
        return scriptCode;
    }

    /**
     * Country "CN" gives true and "TW" gives false. A script-like "hans" in the country field also
     * counts as simplified.
     */
    private boolean isLocaleSimplifiedChinese(Locale locale) {
        String countryCode = locale.getCountry().toLowerCase();
        return countryCode.contains("cn") || countryCode.contains("hans");
    }

    enum ChineseScriptCodes {
        hans, //Simplified Chinese
        hant; //Traditional Chinese
    }

    /**
     * List of supported languages.
     */
    enum LanguageSupportWhitelist {
        EN(DEFAULT_ENGLISH_LANGUAGE_CODE);

        /**
         * Only the English code sets this to true, in the constructor.
         */
        private boolean displayNews = false;
        private String languageCode = "";

        LanguageSupportWhitelist(String languageCode) {
            this.languageCode = languageCode;
            setNewsWhitelist(languageCode);
        }

        private void setNewsWhitelist(String languageCode) {
            if (languageCode.equalsIgnoreCase(DEFAULT_ENGLISH_LANGUAGE_CODE)) {
                this.displayNews = true;
            }
        }

        public boolean shouldDisplayNews() {
            return displayNews;
        }
    }
}
