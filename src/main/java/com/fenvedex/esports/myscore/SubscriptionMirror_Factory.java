/*
 * Dagger factory that builds a new SubscriptionMirror on each get call, taking a Network from the
 * provider every time. create is the static entry point that wraps a provider.
 */
package com.fenvedex.esports.myscore;

import com.fenvedex.network.Network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionMirror_Factory implements Factory<SubscriptionMirror> {

    private final Provider<Network> networkProvider;

    public SubscriptionMirror_Factory(Provider<Network> networkProvider) {

        // Checked only when assertions are enabled.
        assert networkProvider != null;
        this.networkProvider = networkProvider;
    }

    @Override
    public SubscriptionMirror get() {

        return new SubscriptionMirror(networkProvider.get());
    }

    public static Factory<SubscriptionMirror> create(Provider<Network> networkProvider) {

        return new SubscriptionMirror_Factory(networkProvider);
    }
}
