/*
 * Supplies a shared GsonBuilder whose Date adapter writes and reads dates as UTC strings in
 * DATE_FORMAT. FollowedMatchesRequest uses the same pattern and zone for its query dates, so sent
 * and parsed dates agree.
 */
package com.fenvedex.esports.network;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The Gson setup used to parse the server's replies. Dates are sent in UTC as yyyy-MM-dd'T'HH:mm:ss.SSS'Z'.
 */
public class JsonParserProvider {

    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Callers build their Gson from this builder, so every Date they parse or write goes through
     * UtcDateAdapter.
     */
    public static GsonBuilder builder = new GsonBuilder()
            .registerTypeAdapter(Date.class, new UtcDateAdapter());

    private static class UtcDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

        /**
         * A new formatter is made on each call because SimpleDateFormat keeps state between calls
         * and is not thread-safe. The zone is set to UTC, which is what the literal Z in the
         * pattern denotes.
         */
        private SimpleDateFormat getFormat() {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format;
        }

        @Override
        public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
            return new JsonPrimitive(getFormat().format(date));
        }

        @Override
        public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            try {
                return getFormat().parse(json.getAsString());
            } catch (ParseException e) {
                // The parse error is wrapped so Gson reports it as a JSON parse failure.
                throw new JsonParseException(e);
            }
        }
    }
}
