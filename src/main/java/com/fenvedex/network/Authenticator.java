/*
 * Keeps the app's device identity and OAuth access token, loading both from saved storage when the
 * single shared instance is built. If the saved device is invalid it requests a new device and
 * then, from that request's success callback, an access token; if only the token is invalid it
 * requests just the token. A token success runs Model's waiting request backlog, while a failure
 * of either request fails that backlog. Push token registration replaces the held device with the
 * one the server returns.
 */
package com.fenvedex.network;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenvedex.alert.AlertMirror;
import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.framework.util.ScoreLogger;
import com.fenvedex.network.model.AccessToken;
import com.fenvedex.network.model.Device;
import com.fenvedex.network.request.DeviceCreationRequest;
import com.fenvedex.network.request.DeviceOauthRequest;
import com.fenvedex.network.request.RegistrationPushTokenRequest;
import com.urbanairship.UAirship;

public class Authenticator {
    private static final String LOG_TAG = Authenticator.class.getSimpleName();
    /**
     * Created when the class loads, so the constructor's network requests start on the first use
     * of Authenticator.
     */
    private static Authenticator singleton = new Authenticator();
    Device deviceToken;
    AccessToken accessToken;

    public static Authenticator Get() {
        return singleton;
    }

    private Authenticator() {
        deviceToken = Device.getSaved();
        accessToken = AccessToken.getSaved();

        // The device is checked first because the token request sends deviceToken.auth_token; a
        // new device already chains into requestAccessToken, so the else-if keeps a second token
        // request from starting.
        if (!deviceToken.isValid()) {
            requestDeviceToken();
        } else if (!accessToken.isValid()) {
            requestAccessToken();
        }
    }

    public Device getDevice() {
        return deviceToken;
    }

    public String getAccessToken() {
        return accessToken.access_token;
    }

    /**
     * Tests only that a token string is present, which is not the same check as the isValid call
     * on the token in the constructor.
     */
    public boolean isValid() {
        return accessToken.access_token != null;
    }

    /**
     * On success the new device is saved locally before the token is requested, so a restart finds
     * it; on failure the backlog is failed, since no token can follow.
     */
    private void requestDeviceToken() {
        String msg = "requesting a new device token. this will reset subscriptions";
        ScoreLogger.w(LOG_TAG, msg);
        DeviceCreationRequest mr = new DeviceCreationRequest();
        mr.addSuccess(new ModelRequest.Success<Device>() {
            public void onSuccess(Device modelData) {
                deviceToken = modelData;
                deviceToken.saveLocal();
                requestAccessToken();
            }
        });

        mr.addFailure(new ModelRequest.Failure() {
            @Override
            public void onFailure(Exception error) {
                ScoreLogger.e(LOG_TAG, "Device creation failed. " + error.getMessage());
                Model.Get().failApiBacklog();
            }
        });

        Model.Get().getContent(mr);
    }

    public void requestAccessToken() {
        ScoreLogger.i(LOG_TAG, "current access token " + (accessToken.access_token != null ? "present" : "missing"));
        ScoreLogger.i(LOG_TAG, "Requesting new access token");
        // The new token is stored and saved before runApiBacklog, so the queued requests run only
        // once it is in place; subscriptions are fetched after that.
        Model.Get().getContent(new DeviceOauthRequest(deviceToken.auth_token).addSuccess(new ModelRequest.Success<AccessToken>() {
            public void onSuccess(AccessToken modelData) {
                accessToken = modelData;
                accessToken.saveLocal();
                Model.Get().runApiBacklog();
                ScoreAnalytics.tagAccessTokenObtained(modelData.access_token);
                AccessToken.tagAccessToken(true);
                AlertMirror.fetchSubscriptions(ScoreApplication.Get());
            }

        }).addFailure(new ModelRequest.Failure() {
            public void onFailure(Exception error) {
                String msg = "Service denied to this device " + error;
                Toast.makeText(ScoreApplication.Get(), msg, Toast.LENGTH_SHORT);
                ScoreLogger.e(LOG_TAG, msg);
                Model.Get().failApiBacklog();
            }
        }));
    }

    /**
     * Does nothing for a null or empty APID, or when UAirship.isFlying() is false after
     * UAirship.shared(); the Device the server returns replaces and is saved over deviceToken.
     */
    public void registerPushToken(String APID) {
        if (!TextUtils.isEmpty(APID)) {
            UAirship.shared();
            if (UAirship.isFlying()) {
                ScoreLogger.i(LOG_TAG, "register APID=" + APID);
                RegistrationPushTokenRequest mr = new RegistrationPushTokenRequest(APID);
                mr.addSuccess(new ModelRequest.Success<Device>() {
                    public void onSuccess(Device modelData) {
                        deviceToken = modelData;
                        deviceToken.saveLocal();
                        ScoreLogger.i(LOG_TAG, "push reg => " + deviceToken.push_token);
                    }
                });
                Model.Get().getContent(mr);
            }
        }
    }
}
