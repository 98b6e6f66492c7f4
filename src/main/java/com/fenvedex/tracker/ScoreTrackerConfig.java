/*
 * Holds the server URL and Network instance the tracker is set up with, both fixed at construction
 * and returned unchanged.
 */
package com.fenvedex.tracker;

import com.fenvedex.network.Network;

/**
 * Useful for setting up the tracker library.
 */
public class ScoreTrackerConfig {
    private String serverUrl;
    private Network network;

    public ScoreTrackerConfig(String server_url, Network network) {
        this.serverUrl = server_url;
        this.network = network;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public Network getNetwork() {
        return network;
    }
}
