package com.fenvedex.network.accounts;

/**
 * Validates a user input string for use in an account UX flow.
 */
public interface InputValidator {

    Result validate(CharSequence in);

    /**
     * message may be null. The one-argument constructor always leaves it null.
     */
    class Result {
        public final boolean valid;
        public final String message;

        public Result(boolean valid) {
            this(valid, null);
        }

        public Result(boolean valid, String message) {
            this.valid = valid;
            this.message = message;
        }
    }
}
