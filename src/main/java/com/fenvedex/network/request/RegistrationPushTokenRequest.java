/*
 * Builds an authorized PUT to the connect server's api/v1/device path. The JSON body has the form
 * {"device": {...}} and carries the push token, and the reply's device is read back through
 * DeviceWrapper.
 */
package com.fenvedex.network.request;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Server;
import com.fenvedex.network.model.Device;
import com.fenvedex.network.response.Wrapper;

public class RegistrationPushTokenRequest extends ModelRequest<Device> {

    public RegistrationPushTokenRequest(String push_token) {
        super(HttpEnum.PUT);

        setServer(Server.getServer().getConnectServerUrl());
        addPath("api", "v1");
        addPath("device");
        addHttpHdr("Content-Type", "application/json");

        Device device = new Device();
        device.push_token = push_token;

        PutObject putObj = new PutObject();
        putObj.device = device;

        // Only push_messages_enabled on Device is skipped; other unset Device fields are still
        // written unless null, because Gson leaves out null fields by default.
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

        Gson gson = new GsonBuilder().setExclusionStrategies(exclude).create();

        String device_value = gson.toJson(putObj);
        setPostData(device_value);
        setResponseType(DeviceWrapper.class);
        setAuthorizationNeeded(true);
    }

    /**
     * The response JSON is expected to hold a top-level device object, which Gson fills by
     * reflection and getRootModel returns.
     */
    static class DeviceWrapper implements Wrapper {
        Device device;

        @Override
        public Device getRootModel() {
            return device;
        }
    }

    /**
     * Wraps the device so that the body's top-level key is "device".
     */
    static class PutObject {
        Device device;
    }
}
