/*
 * Runs NetworkRequest objects through a Volley RequestQueue. Each request that is not yet canceled
 * is wrapped in a VolleyNetworkRequest, given the shared retry policy, tagged with its sequence,
 * queued and then logged. cancelRequest uses that same sequence as the tag to cancel, and
 * clearCache empties the queue's cache. The account manager is exposed to the package so the error
 * listener can retry authentication after an auth failure.
 */
package com.fenvedex.network.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.fenvedex.network.BaseAndroidNetwork;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.RequestLogger;
import com.fenvedex.network.accounts.AccountManager;

public class VolleyNetwork extends BaseAndroidNetwork {
    public static final int DEFAULT_TIMEOUT_MS = 10000;

    private final RequestQueue request_queue;
    private final AccountManager account_manager;
    private final RequestLogger logger;
    private final RetryPolicy retry_policy;

    public VolleyNetwork(final Context context, final RequestQueue request_queue, final AccountManager accountManager) {
        super(context);
        this.request_queue = request_queue;
        this.account_manager = accountManager;
        logger = new RequestLogger();
        // One policy object is shared by every request: a 10 second initial timeout, one retry and
        // a backoff multiplier of 1.0.
        retry_policy = new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 1, 1.0F);
    }

    protected AccountManager getAccountManager() {
        return account_manager;
    }

    @Override
    public <T> void makeRequest(final NetworkRequest<T> network_request) {
        // A request that is already canceled never reaches the queue and is not logged.
        if (!network_request.isCanceled()) {
            VolleyNetworkRequest<T> volley_network_request = new VolleyNetworkRequest<T>(this, network_request);
            volley_network_request.setRetryPolicy(retry_policy);
            // The tag must be the sequence because cancelRequest cancels by that value, so every
            // queued request sharing a sequence is cancelled together.
            volley_network_request.setTag(network_request.getSequence());
            request_queue.add(volley_network_request);

            logger.log(network_request);
        }
    }

    @Override
    public void cancelRequest(final NetworkRequest network_request) {
        request_queue.cancelAll(network_request.getSequence());
    }

    @Override
    public void clearCache() {
        request_queue.getCache().clear();
    }
}
