package com.fenvedex.esports.network.model;

import java.util.Map;

/**
 * Translated strings of one language, keyed by translation key.
 */
public class Translations {
    /**
     * Maps translation keys to translated text for one language.
     */
    public Map<String, String> translations;
}
