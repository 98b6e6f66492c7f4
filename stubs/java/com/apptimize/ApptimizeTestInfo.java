/* Stand-in for the Apptimize A/B testing SDK (not served here): a test the user is enrolled in. */
package com.apptimize;

public interface ApptimizeTestInfo {

    String getTestName();

    String getEnrolledVariantName();

    boolean userHasParticipated();
}
