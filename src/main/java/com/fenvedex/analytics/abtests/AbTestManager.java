/*
 * Registers A/B tests with Apptimize, looks them up by Experiment, and reports the user's current
 * enrollment as flat string maps for analytics. Tests are keyed by Experiment ordinal in a
 * SparseArray, so getTest() finds nothing until initTests() has run.
 */
package com.fenvedex.analytics.abtests;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.SparseArray;

import com.apptimize.Apptimize;
import com.apptimize.ApptimizeTestInfo;
import com.fenvedex.esports.ScoreApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AbTestManager {

    public enum Experiment {
        MY_SCORE_TAB
    }

    private SparseArray<AbTest> experiments = new SparseArray<>();

    /**
     * Sets up Apptimize first, then has each test create its variables before storing it; a second
     * test for the same Experiment replaces the first.
     */
    public void initTests(Context context, AbTest... tests) {
        Apptimize.setup(context, ScoreApplication.getServer().getApptimizeAppKey());
        for (AbTest test : tests) {
            test.createVariables();
            experiments.put(test.getExperiment().ordinal(), test);
        }
    }

    /**
     * Returns null when no test for this experiment was passed to initTests().
     */
    public AbTest getTest(Experiment experiment) {
        return experiments.get(experiment.ordinal());
    }

    /**
     * Builds one map per test with keys ab_test_name, ab_test_variant and ab_test_participate
     * ("true" or "false"); returns null, not an empty list, when Apptimize has no test info.
     */
    public List<ArrayMap<String, String>> getCurrentEnrollment() {
        Map<String, ApptimizeTestInfo> complete_info = Apptimize.getTestInfo();
        List<ArrayMap<String, String>> analytics_info;
        if (complete_info != null) {
             analytics_info = new ArrayList<>(complete_info.size());
             for (Map.Entry<String, ApptimizeTestInfo> test_info : complete_info.entrySet()) {
                 ApptimizeTestInfo atest = test_info.getValue();
                 ArrayMap<String, String> atest_info = new ArrayMap<>(3);
                 atest_info.put("ab_test_name", atest.getTestName());
                 atest_info.put("ab_test_variant", atest.getEnrolledVariantName());
                 atest_info.put("ab_test_participate", String.valueOf(atest.userHasParticipated()));
                 analytics_info.add(atest_info);
             }
        } else {
            analytics_info = null;
        }
        return analytics_info;
    }
}
