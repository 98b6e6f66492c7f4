/*
 * Makes sure an account is authenticated before start-up completes. If the account manager is
 * already authenticated the task finishes at once. Otherwise it asks for anonymous authentication
 * and finishes on success or failure alike, so start-up never waits on a failed login.
 */
package com.fenvedex.esports.preapp;

import com.fenvedex.async.CompletableTask;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.accounts.AccountManager;

public class AuthenticateCompletableTask extends CompletableTask<Void> {

    @Override
    public void run() {
        AccountManager accountManager = ScoreApplication.getGraph().getAccountManager();
        if (accountManager.isAuthenticated()) {
            onComplete();
        }
        else {
            accountManager.authenticateAnonymous(ScoreApplication.getGraph().getNetwork(),
                    new AccountManager.Callback() {
                        @Override
                        public void onSuccess(AccountManager.TokenContainer tokenContainer) {
                            onComplete();
                        }

                        @Override
                        public void onFailure(Exception e) {
                            onComplete();
                        }
                    });
        }
    }
}
