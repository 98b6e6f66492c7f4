/*
 * Base for Network implementations that answers isAvailable from Android's ConnectivityManager and
 * leaves making, canceling and caching requests to subclasses.
 */
package com.fenvedex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class BaseAndroidNetwork implements Network {

    protected final Context context;

    public BaseAndroidNetwork(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAvailable() {
        ConnectivityManager connectivity_manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network_info = connectivity_manager.getActiveNetworkInfo();
        // A network that is still connecting counts as available; no active network gives false.
        return (network_info != null && network_info.isConnectedOrConnecting());
    }

}
