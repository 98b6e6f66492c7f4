/*
 * Builds an authorized POST to api/v1/device/test_alerts; its response is typed Void, so no result
 * model is read back.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.accounts.ConnectAuthorizedNetworkRequest;

public class DeviceTestAlertRequest extends ConnectAuthorizedNetworkRequest<Void> {

    public DeviceTestAlertRequest() {
        super(HttpMethod.POST);
        addPath("api", "v1");
        addPath("device", "test_alerts");
        setResponseType(Void.class);
    }
}
