/*
 * Holds a key-to-text translation dictionary. It is restored from preferences as JSON at
 * construction and replaced and saved when a server fetch succeeds. Lookups by key fall back to
 * the given English value. hasTranslations stays false until one of these sources supplies a
 * dictionary.
 */
package com.fenvedex.framework.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvedex.esports.network.model.Translations;
import com.fenvedex.esports.network.request.TranslationsRequest;
import com.fenvedex.network.Model;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.util.PrefManager;
import com.fenvedex.util.ScoreLogger;

import java.lang.reflect.Type;
import java.util.Map;

public class Translator {
    private static final String LOG_TAG = "Translator";

    private static final String TRANSLATION_DICTIONARY_KEY = "translation_dictionary_key";

    private final Model model;
    private final Gson gson;

    private Map<String, String> translationDictionary;

    public interface ServerTranslationsResponse {
        void onFetchTranslationsFailure();
    }

    public Translator(Model model, Gson gson) {
        ScoreLogger.d(LOG_TAG, "using model: " + model.getClass().getName());
        this.model = model;
        this.gson = gson;

        // Restores the last saved dictionary so lookups can work before any network call
        // completes.
        this.translationDictionary = loadTranslationDictionary();
    }

    public boolean hasTranslations() {
        return translationDictionary != null;
    }

    /**
     * Returns the English value unchanged when the dictionary is null or lacks the key; e.g. a
     * missing "home_title" returns whatever English text was passed.
     */
    public String getTranslatedString(String translationKey, String englishValue) {
        String value;
        if (translationDictionary != null && translationDictionary.containsKey(translationKey)) {
            ScoreLogger.d(LOG_TAG, "key: " + translationKey + " Translation for englishValue (" + englishValue + "): "
                    + translationDictionary.get(translationKey));
            value = translationDictionary.get(translationKey);
        } else {
            ScoreLogger.d(LOG_TAG, "no translation found for key: " + translationKey
                    + " Reverting to server default (English): " + englishValue);
            value = englishValue;
        }
        return value;
    }

    /**
     * Success replaces the in-memory dictionary and saves it. Failure only notifies the callback
     * and logs, leaving any existing dictionary in place.
     */
    public void fetchLatestTranslations(String languageCode, String scriptCode,
                                        final ServerTranslationsResponse callback) {
        TranslationsRequest translationsRequest = TranslationsRequest.getTranslations(languageCode, scriptCode);

        translationsRequest.addSuccess(new ModelRequest.Success<Translations>() {
            @Override
            public void onSuccess(Translations serverTranslations) {
                initTranslationDictionary(serverTranslations);
                ScoreLogger.d(LOG_TAG, "successfully fetched translations.");
            }
        });
        translationsRequest.addFailure(new ModelRequest.Failure() {
            @Override
            public void onFailure(Exception e) {
                callback.onFetchTranslationsFailure();
                ScoreLogger.e(LOG_TAG, "failed to fetch translations " + e.getMessage());
            }
        });
        model.getContent(translationsRequest);
    }

    private Map<String, String> convertToDictionary(String json) {
        // The anonymous TypeToken subclass keeps the generic Map<String, String> type that erasure
        // would otherwise lose, so Gson builds a string map.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    private Map<String, String> loadTranslationDictionary() {
        String json = PrefManager.getString(TRANSLATION_DICTIONARY_KEY);
        return convertToDictionary(json);
    }

    private void saveTranslationDictionary(String json) {
        PrefManager.apply(TRANSLATION_DICTIONARY_KEY, json);
    }

    /**
     * Serialized back to JSON in the same form that loadTranslationDictionary parses on the next
     * start.
     */
    private void initTranslationDictionary(Translations serverTranslations) {
        String json = gson.toJson(serverTranslations.translations);
        this.translationDictionary = serverTranslations.translations;
        saveTranslationDictionary(json);
    }
}
