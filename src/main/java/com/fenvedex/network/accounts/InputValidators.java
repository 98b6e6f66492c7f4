/*
 * Static validators check email, password and name input, each returning a Result with a pass flag
 * and, where built with two arguments, a message string read from the application context on every
 * call.
 */
package com.fenvedex.network.accounts;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.fenvedex.R;
import com.fenvedex.app.ProjectParameters;

/**
 * Provides an interface for managing input validation on the following strings to determine if they
 * are valid for use in any associated UX flow.
 */
public class InputValidators {

    /**
     * The private constructor keeps this a holder of shared validator constants only.
     */
    private InputValidators() {

    }

    /**
     * Validates an email address.
     */
    public static final InputValidator EMAIL = new InputValidator() {
        @Override
        public Result validate(CharSequence in) {
            Context context = ProjectParameters.getInstance().getApplication();
            Result result;

            // TextUtils.isEmpty is true for null or zero length, so null input gets the
            // empty-email result before the pattern matcher ever sees it.
            if (TextUtils.isEmpty(in)) {
                result = new Result(false, context.getString(R.string.login_empty_email));
            } else {
                boolean isValid = Patterns.EMAIL_ADDRESS.matcher(in).matches();
                // The invalid-email message is attached whether or not the match succeeded;
                // isValid alone decides the outcome.
                result = new Result(isValid, context.getString(R.string.login_invalid_email));
            }

            return result;
        }
    };

    /**
     * Validates a user-selected password.
     */
    public static final InputValidator PASSWORD = new InputValidator() {
        private static final int MIN_LENGTH = 5;

        @Override
        public Result validate(CharSequence in) {
            Context context = ProjectParameters.getInstance().getApplication();
            Result result;

            if (TextUtils.isEmpty(in)) {
                result = new Result(false, context.getString(R.string.login_empty_password));
            } else if (in.length() < MIN_LENGTH) {
                result = new Result(false, context.getString(R.string.login_min_password_length));
            } else {
                result = new Result(true);
            }

            return result;
        }
    };

    /**
     * Validates a user-specified display name or username.
     */
    public static final InputValidator NAME = new InputValidator() {
        @Override
        public Result validate(CharSequence in) {
            Context context = ProjectParameters.getInstance().getApplication();
            Result result;

            // Any non-empty name passes, even one made only of spaces, since no trimming is done.
            if (TextUtils.isEmpty(in)) {
                result = new Result(false, context.getString(R.string.empty_name));
            } else {
                result = new Result(true);
            }

            return result;
        }
    };
}
