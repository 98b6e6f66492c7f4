/* Stand-in for the Apptimize A/B testing SDK (not served here): there is no Apptimize service, so
 * the user is enrolled in no test and every variable keeps its default (control) value. */
package com.apptimize;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public class Apptimize {

    public static void setup(Context context, String appKey) {
        // no experiments are fetched here
    }

    public static Map<String, ApptimizeTestInfo> getTestInfo() {
        return Collections.emptyMap();
    }
}
