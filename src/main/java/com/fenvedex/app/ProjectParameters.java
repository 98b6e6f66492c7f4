/*
 * Holds one process-wide set of app settings (debug flag, server URLs, client credentials, default
 * HTTP headers per method, Gson) behind an abstract class whose concrete instance is installed via
 * setInstance().
 */
package com.fenvedex.app;

import android.app.Application;

import com.google.gson.Gson;
import com.fenvedex.network.HttpMethod;

import java.util.Map;

public abstract class ProjectParameters {
    private static ProjectParameters instance;
    public static void setInstance(ProjectParameters instance) throws IllegalArgumentException {
        ProjectParameters.instance = instance;
    }
    /**
     * Throws until setInstance() has been given a non-null instance; passing null later puts it
     * back into that state.
     */
    public static ProjectParameters getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("null instance, call setInstance() first.");
        }
        return instance;
    }

    public abstract boolean isDebugMode();
    public abstract boolean isUsingProductionServers();
    public abstract String getDefaultServerUrl();
    public abstract String getConnectServerUrl();
    public abstract String getCognitoServerUrl();
    public abstract String getCognitoApplicationId();
    public abstract String getClientAuthKey();
    public abstract String getClientAuthSecret();
    public abstract Map<String,String> getDefaultHttpHeaders(HttpMethod method);
    public abstract Gson getGson();
    @Deprecated
    public abstract Application getApplication();
}
