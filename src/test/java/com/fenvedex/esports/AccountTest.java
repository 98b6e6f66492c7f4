/*
 * Robolectric tests of the app's sign-in. The TestApi rule serves empty esport, spotlight and
 * notice lists, and setUp waits until the account manager reports itself authenticated, so each
 * test starts signed in anonymously. The other tests plant a token the server rejects, send
 * requests, and poll with idleUntil until the token is replaced or the failure callbacks have run.
 */
package com.fenvedex.esports;

import android.content.Context;

import com.fenvedex.esports.network.request.AllSubscriptionsRequest;
import com.fenvedex.network.Model;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.accounts.AccountManager;
import com.fenvedex.network.accounts.IdentityProvider;
import com.fenvedex.network.model.AccessToken;
import com.fenvedex.util.PrefManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 38: the app signs in anonymously as it starts, and signs in again when the server answers 401.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountTest {

    @Rule
    public TestApi api = new TestApi();

    private Context context;
    private AccountManager accounts;

    @Before
    public void setUp() throws Exception {
        api.put("esports.json", "[]").put("spotlights.json", "[]").put("app_notices.json", "[]").start();
        context = RuntimeEnvironment.getApplication();
        accounts = ScoreApplication.getGraph().getAccountManager();
        // idleUntil returns whether the condition came true. Asserting that result makes a sign-in
        // that never completes fail in setUp.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return accounts.isAuthenticated();
            }
        }));
    }

    @Test
    public void startSignsInAnonymously() {
        assertEquals(IdentityProvider.ANONYMOUS, accounts.getIdentityProvider());
        assertTrue(AccessToken.getConnectToken().isValid());
    }

    @Test
    public void rejectedTokenIsReplacedAndTheRetriedRequestGoesThrough() throws Exception {
        AccessToken stale = new AccessToken();
        stale.access_token = "stale";
        stale.token_type = "bearer";
        stale.saveConnectToken();
        // The retry flag is set by hand so the test can watch it. It must still be set after the
        // first, rejected acceptance, and it is cleared only once the second request goes through
        // with the new token.
        final String retryKey = context.getString(R.string.retry_terms_acceptance);
        PrefManager.save(retryKey, true);

        ScoreApplication.getGraph().getNetwork().makeRequest(ScoreApplication.getGraph().getTermsAcceptanceRequest());
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String token = AccessToken.getConnectToken().access_token;
                // Null is excluded as well as the stale value, so the wait ends only once a
                // replacement token has been saved.
                return token != null && !token.equals("stale");
            }
        }));
        assertTrue(PrefManager.getBoolean(retryKey, false));

        // with the new token the server takes the acceptance
        ScoreApplication.getGraph().getNetwork().makeRequest(ScoreApplication.getGraph().getTermsAcceptanceRequest());
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !PrefManager.getBoolean(retryKey, false);
            }
        }));
        assertNotEquals("stale", AccessToken.getConnectToken().access_token);
    }

    @Test
    public void requestsQueuedBesideARejectedOneAreToldTheyFailed() throws Exception {
        AccessToken stale = new AccessToken();
        stale.access_token = "stale";
        stale.saveConnectToken();
        // A one-element array lets the anonymous callbacks increment a count that a captured local
        // variable could not change.
        final int[] failures = {0};
        for (int i = 0; i < 2; i++) {
            Model.Get().getContent(new AllSubscriptionsRequest().addFailure(new NetworkRequest.Failure() {
                @Override
                public void onFailure(Exception e) {
                    failures[0]++;
                }
            }));
        }
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failures[0] >= 2;
            }
        }));
        // One more idle after the count reaches two gives any late, repeated failure time to
        // arrive. A callback heard twice would then show up as three.
        idle();
        assertEquals("each hears it once", 2, failures[0]);
    }
}
