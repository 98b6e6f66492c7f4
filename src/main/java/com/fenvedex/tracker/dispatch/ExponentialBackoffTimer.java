package com.fenvedex.tracker.dispatch;

import java.util.Random;

/**
 * Picks a retry point based on the number of failures so far.
 */
public class ExponentialBackoffTimer {


    /**
     * Get a retry point according to the number of failures.
     *
     * <code><pre>
     * retryTime=  ((n - 1) squared) + random(0 to n - 1)
     * </pre></code>
     *
     * @param numFailure
     *         the number of failures that has occured
     * @return retryTime in minute. i.e. if the retryTime is 62, then current retry time should be followed up 62 minutes
     * after the error occur
     */
    public static long getExponentialBackoffTime(int numFailure) {

        if (numFailure < 1) {
            return 0;
        } else {
            // The cast to long comes before the multiply, so a large failure count cannot overflow
            // int. Example: n=3 gives min 4 and rand 0..2, so the result is 4 to 6 minutes.
            long min = (long) (numFailure - 1) * (numFailure - 1);

            // Seeded with the current wall-clock time.
            Random random = new Random(System.currentTimeMillis());
            int rand = random.nextInt(numFailure);
            return rand + min;
        }
    }
}
