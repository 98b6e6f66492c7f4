/*
 * Builds an authorized PUT to api/v1/device that sends a Device and reads a Device back. The
 * device is wrapped in PutObject so the body is {"device": {...}}, and the response is unwrapped
 * the same way through WRO. Serialization uses its own Gson, whose exclusion strategy leaves out
 * push_messages_enabled.
 */
package com.fenvedex.network.request;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.accounts.ConnectAuthorizedNetworkRequest;
import com.fenvedex.network.model.Device;
import com.fenvedex.network.response.Wrapper;

public class DeviceRegistrationRequest extends ConnectAuthorizedNetworkRequest<Device> {

    public DeviceRegistrationRequest(Device device) {

        super(HttpMethod.PUT);

        setServer(ProjectParameters.getInstance().getConnectServerUrl());
        addPath("api", "v1", "device");

        PutObject put = new PutObject();
        put.device = device;

        String device_value;
        // Skips only a field named push_messages_enabled that is declared on Device itself. A
        // field with that name declared in any other class is still written, and no whole class is
        // ever skipped.
        ExclusionStrategy exclude = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass() == Device.class && f.getName().equals("push_messages_enabled");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };


        // A fresh GsonBuilder is used instead of the shared ProjectParameters Gson, so only Gson's
        // default settings plus this exclusion apply to the body.
        Gson gson = new GsonBuilder().setExclusionStrategies(exclude).create();
        device_value = gson.toJson(put);

        setBody(device_value.getBytes());

        setBodyDebugLoggingEnabled(false);

        setResponseType(WRO.class);
    }

    /**
     * Adds an X-Locale header carrying the given code; the request carries no locale header unless
     * this is called.
     */
    public void setLocale(String locale_code) {
        addHeader("X-Locale", locale_code);
    }

    static class PutObject {
        Device device;
    }

    static class WRO implements Wrapper<Device> {
        Device device;

        @Override
        public Device getRootModel() {
            return device;
        }
    }
}
