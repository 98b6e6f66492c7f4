/*
 * One A/B test: names its Experiment and registers its variables on createVariables().
 */
package com.fenvedex.analytics.abtests;

public interface AbTest {
    AbTestManager.Experiment getExperiment();
    void createVariables();
}
