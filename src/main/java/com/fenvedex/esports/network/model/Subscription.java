package com.fenvedex.esports.network.model;

import java.util.List;

/**
 * A followed model (by api_uri) and the keys of the alerts it is followed with.
 */
public class Subscription {
    public String subscribed_to;
    /**
     * Alert keys, matched against Subscribable.key.
     */
    public List<String> alerts;
}
