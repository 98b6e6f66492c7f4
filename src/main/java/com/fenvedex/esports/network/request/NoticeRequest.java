/*
 * Fetches the app notices for Android. It sends a version query parameter and, when the language
 * is not English, a locale parameter too. On success the notices array is stored in the static
 * field EsportsActivity.UserNotices.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.EsportsActivity;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.model.Notice;
import com.fenvedex.framework.localization.Localizer;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Wrapper;

import java.util.Locale;

public class NoticeRequest extends NetworkRequest<Notice[]> {

    static class WRO implements Wrapper {
        Notice[] app_notices;

        @Override
        public Notice[] getRootModel() {
            return app_notices;
        }
    }

    public NoticeRequest() {
        super(HttpMethod.GET);
        addPath("app_notices", "android");
        // split(" ")[0] keeps only the text before the first space; "2.8" has no space, so the
        // parameter is sent as "2.8".
        addQueryParam("version", "2.8".split(" ")[0]);
        addLocaleCode();
        setResponseType(WRO.class);
        addSuccess(new Success<Notice[]>() {
            @Override
            public void onSuccess(Notice[] notices) {
                EsportsActivity.UserNotices = notices;
            }
        });
    }

    /**
     * Does nothing when the localizer reports English, so those requests carry no locale
     * parameter. Otherwise the device's default Locale is converted into the localizer's API code.
     */
    private void addLocaleCode() {
        Localizer localizer = ScoreApplication.getGraph().getLocalizer();
        if (!localizer.isLanguageEnglish()) {
            addQueryParam("locale", localizer.getApiCompliantLocaleCode(Locale.getDefault()));
        }
    }
}
