/*
 * Value object reporting whether the network connection is up after a change.
 */
package com.fenvedex.framework.util.network;

public class NetworkConnectionChangeEvent {

    public boolean isConnected;

    public NetworkConnectionChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }

}
