package com.fenvedex.network;

import com.android.volley.VolleyError;
import com.fenvedex.network.response.CognitoOauthErrorResponse;

import de.greenrobot.event.EventBus;

public class VolleyErrorReporter
{
    private static final String LOG_TAG = VolleyErrorReporter.class.getSimpleName();
    /**
     * Errors suppressed only when both the status code and the exact class match. A subclass of
     * CognitoOauthErrorResponse, or another status, is still reported.
     */
    private static final ErrorWrapper[] REPORTABLE_ERRORS_BLACKLIST = {
            new ErrorWrapper(401, CognitoOauthErrorResponse.class),
            new ErrorWrapper(400, CognitoOauthErrorResponse.class),
    };


    /**
     * Reports errors to client by posting event on the event bus, if the error has been deemed as reportable.
     * Changes in either the status code or error class/type will cause the error to be reported normally.
     */
    public void reportError(VolleyError error)
    {
        if (isReportable(error))
        {
            // Subscribers of ModelEventModelRequestFailed on the default bus receive the original
            // error.
            EventBus.getDefault()
                    .post(new Model.ModelEventModelRequestFailed(error));
        }
    }


    /**
     * Some errors aren't meant to be reported. In particular, errors that have a specific status code and a specific class attached to it.
     *
     * @return whether a received {@link VolleyError} should be reported to client
     */
    private boolean isReportable(VolleyError error)
    {
        final Class<?> error_class = error.getClass();

        // Errors that are not ParsedVolleyError have no status code to compare and are always
        // reported.
        if (ParsedVolleyError.class.isAssignableFrom(error_class))
        {
            final ParsedVolleyError parsed_error = (ParsedVolleyError) error;

            //noinspection ForLoopReplaceableByForEach
            for (int i = 0; i < REPORTABLE_ERRORS_BLACKLIST.length; i++)
            {
                ErrorWrapper wrapper = REPORTABLE_ERRORS_BLACKLIST[i];

                // equals rather than isAssignableFrom, so only an exact class match is suppressed.
                if (wrapper.status_code == parsed_error.getHttpStatusCode() && wrapper.cls.equals(parsed_error.getClass()))
                {
                    return false;
                }
            }

            return true;
        }

        return true;
    }


    private static class ErrorWrapper
    {
        public final int status_code;
        public final Class<?> cls;


        private ErrorWrapper(int status_code, Class<?> cls)
        {
            this.status_code = status_code;
            this.cls = cls;
        }
    }
}
