package com.fenvedex.network.accounts;

import android.text.TextUtils;

import com.fenvedex.network.Network;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.model.Device;
import com.fenvedex.network.request.DeviceCreationRequest;
import com.fenvedex.network.request.DeviceRegistrationRequest;
import com.fenvedex.util.ScoreLogger;
import com.fenvedex.util.StringUtils;

/**
 * Makes sure a valid device exists before any sign-in, and registers its push token.
 */
public class DeviceManager
{
    private static final String LOG_TAG = DeviceManager.class.getSimpleName();

    /**
     * Retrieves the {@link com.fenvedex.network.model.Device}. If the device currently exists,
     * return it. If not, fires off a {@link com.fenvedex.network.request.DeviceCreationRequest} to make it.
     * @param listener Called on completion of the request
     */
    public void onDeviceReady(Network network, final OnDeviceReadyListener listener)
    {
        // A stored valid device is handed over at once, on the caller's thread, with no request
        // made.
        if (isDeviceReady())
        {
            listener.onDeviceReady(Device.get());
        }
        else
        {
            // Create a new device as no valid one is stored yet.
            DeviceCreationRequest request = new DeviceCreationRequest();
            request.addCallback(new NetworkRequest.Callback<Device>()
            {
                @Override
                public void onSuccess(Device device)
                {
                    // Saved before the listener runs, so Device.get() inside the listener returns
                    // this device. Several callers read Device.get() instead of the argument.
                    device.save();
                    if (listener != null)
                    {
                        listener.onDeviceReady(device);
                    }
                }

                @Override
                public void onFailure(Exception error)
                {
                    if (listener != null)
                    {
                        listener.onFailure(error);
                    }
                }
            });
            network.makeRequest(request);
        }
    }

    /**
     * Registers the push token with the theScore server.
     * @param device Device to be updated.
     */
    public void registerPushToken(Network network, Device device) {
        registerPushToken(network, device, null);
    }

    /**
     * Registers the push token with the theScore server.
     * @param device Device to be updated.
     * @param api_locale_code API locale code to be associated with this device.
     */
    public void registerPushToken(Network network, Device device, String api_locale_code)
    {
        // A missing device or push token only logs a warning. Nothing is sent and no callback
        // reports it.
        if (device == null)
        {
            ScoreLogger.w(LOG_TAG, "Failed to register device. Null device specified.");
        }
        else if (!device.hasPushToken())
        {
            ScoreLogger.w(LOG_TAG, "Failed to register device. Null push token specified.");
        }
        else
        {
            final DeviceRegistrationRequest request = new DeviceRegistrationRequest(device);
            // A null or empty locale leaves the request's own default.
            if (!TextUtils.isEmpty(api_locale_code))
            {
                request.setLocale(api_locale_code);
            }

            request.addSuccess(new NetworkRequest.Success<Device>()
            {
                @Override
                public void onSuccess(Device device)
                {
                    // The device returned by the server replaces the stored one.
                    device.save();
                }
            });
            ScoreLogger.d(LOG_TAG, StringUtils.redactSecureToken("Registering device with push token " + device
                    .push_token, device.push_token));
            network.makeRequest(request);
        }
    }

    /**
     * Return true if the currently loaded {@link Device} is valid.
     * @return true if the current user has a device, or false otherwise.
     */
    public boolean isDeviceReady()
    {
        // A stored device that fails isValid() counts as not ready and causes a new creation
        // request.
        Device device = Device.get();
        return device != null && device.isValid();
    }

    public static interface OnDeviceReadyListener
    {
        /**
         * When the explicit {@link com.fenvedex.network.model.Device} is ready, this listener will be called with it.
         * @param device The {@link com.fenvedex.network.model.Device}.
         */
        public void onDeviceReady(Device device);

        /**
         * Called when there is a failure to create a device account.
         * @param error The exception.
         */
        public void onFailure(Exception error);
    }
}
