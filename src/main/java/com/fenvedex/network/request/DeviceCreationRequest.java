/*
 * Builds a POST to api/v1/devices on the server from getConnectServerUrl, and sets no request
 * body. The response is parsed into WRO, whose getRootModel returns the Device found under the
 * JSON key "device".
 */
package com.fenvedex.network.request;

import com.fenvedex.app.ProjectParameters;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.model.Device;
import com.fenvedex.network.response.Wrapper;

public class DeviceCreationRequest extends NetworkRequest<Device> {

    public DeviceCreationRequest() {
        super(HttpMethod.POST);
        setServer(ProjectParameters.getInstance().getConnectServerUrl());
        addPath("api", "v1", "devices");
        setResponseType(WRO.class);
    }

    /**
     * Gson fills the field whose name matches the response key, so the expected shape is
     * {"device": {...}}.
     */
    static class WRO implements Wrapper<Device> {
        Device device;

        @Override
        public Device getRootModel() {
            return device;
        }
    }
}
