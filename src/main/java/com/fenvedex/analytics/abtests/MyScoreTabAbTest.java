/*
 * Exposes one Apptimize boolean variable, defaulting to false, that decides whether the current
 * tab is used for the MY_SCORE_TAB experiment.
 */
package com.fenvedex.analytics.abtests;

import com.apptimize.ApptimizeVar;

public class MyScoreTabAbTest implements AbTest {

    private ApptimizeVar<Boolean> useCurrentTab;

    @Override
    public AbTestManager.Experiment getExperiment() {
        return AbTestManager.Experiment.MY_SCORE_TAB;
    }

    @Override
    public void createVariables() {
        useCurrentTab = ApptimizeVar.createBoolean("5126_use_current_tab", false);
    }

    /**
     * Valid only after createVariables(); before that the field is null.
     */
    public boolean shouldUseCurrentTab() {
        return useCurrentTab.value();
    }
}
