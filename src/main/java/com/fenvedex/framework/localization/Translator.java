/*
 * Holds a key-to-text map of server translations, downloaded over the network and kept in
 * preferences as JSON so it survives restarts. The constructor reloads the saved JSON, and
 * fetchLatestTranslations replaces both the map and the saved copy when a download succeeds.
 * getTranslatedString reads from whichever map is current and falls back to the English value for
 * missing keys.
 */
package com.fenvedex.framework.localization;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvedex.esports.network.model.Translations;
import com.fenvedex.esports.network.request.TranslationsRequest;
import com.fenvedex.network.Network;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.util.PrefManager;
import com.fenvedex.util.ScoreLogger;

import java.lang.reflect.Type;
import java.util.Map;

public class Translator {

    static final String LOG_TAG = "Translator";
    private static final String TRANSLATION_DICTIONARY_KEY = "translation_dictionary_key";
    private final Network network;
    /**
     * Null until a saved or downloaded dictionary exists; hasTranslations reports this state.
     */
    private Map<String, String> translationDictionary;
    private final Gson gson;

    public Translator(Network network, Gson gson) {
        ScoreLogger.d(LOG_TAG, "using network: " + network.getClass().getName());
        this.network = network;
        this.gson = gson;
        this.translationDictionary = loadTranslationDictionary();
    }

    public boolean hasTranslations() {
        return null != translationDictionary;
    }

    /**
     * Returns englishValue when there is no map or the key is absent. A key present with a null
     * value returns null, because containsKey is true for it.
     */
    public String getTranslatedString(String key, String englishValue) {
        String result = englishValue;

        if (null != translationDictionary && translationDictionary.containsKey(key)) {
            ScoreLogger.d(LOG_TAG, "key: " + key + " Translation for englishValue (" + englishValue + "): " + translationDictionary.get(key));
            result = translationDictionary.get(key);
        } else {
            ScoreLogger.d(LOG_TAG, "no translation found for key: " + key + " Reverting to server default (English): " + result);
        }

        return result;
    }

    /**
     * Asynchronous: returns at once, and on success the map and the saved JSON are replaced. On
     * failure the current map is kept and the error is only logged.
     */
    public void fetchLatestTranslations(String languageCode) {
        network.makeRequest(new TranslationsRequest(languageCode)
                .addSuccess(new NetworkRequest.Success<Translations>() {
                    @Override
                    public void onSuccess(Translations result) {
                        initTranslationDictionary(result);
                        ScoreLogger.d(LOG_TAG, "successfully fetched translations.");
                    }
                })
                .addFailure(new NetworkRequest.Failure() {
                    @Override
                    public void onFailure(Exception error) {
                        ScoreLogger.e(LOG_TAG, "failed to fetch translations " + error.getMessage());
                    }
                }));
    }

    private Map<String, String> convertToDictionary(String jsonString) {
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds a map
        // of strings rather than a raw map.
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        return gson.fromJson(jsonString, type);
    }

    /**
     * Called from the constructor, so a previously saved dictionary is usable before any new
     * download completes.
     */
    private Map<String, String> loadTranslationDictionary() {
        String savedJsonString = PrefManager.getString(TRANSLATION_DICTIONARY_KEY);
        return convertToDictionary(savedJsonString);
    }

    private void saveTranslationDictionary(String jsonString) {
        PrefManager.apply(TRANSLATION_DICTIONARY_KEY, jsonString);
    }

    /**
     * Re-serializes the received map so that the stored JSON matches the map now in use.
     * loadTranslationDictionary reads this JSON back on the next start.
     */
    void initTranslationDictionary(Translations result) {
        String json = gson.toJson(result.translations);
        translationDictionary = result.translations;
        saveTranslationDictionary(json);
    }
}
