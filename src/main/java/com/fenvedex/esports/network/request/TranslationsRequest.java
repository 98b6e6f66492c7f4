/*
 * Fetches translations with a GET to translations, with the language code as the language query
 * parameter. The response is read straight into a Translations object, with no wrapper or
 * sideloader.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.Translations;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;

public class TranslationsRequest extends NetworkRequest<Translations> {
    //**********************************************************************************************/
    // TranslationsRequest - Public Constructor
    //**********************************************************************************************/
    public TranslationsRequest(String languageCode) {
        super(HttpMethod.GET);

        addPath("translations");
        // languageCode goes through exactly as given; it is not checked for null or empty here.
        addQueryParam("language", languageCode);

        setResponseType(Translations.class);
    }
}
