/*
 * Describes a registered device: its auth token, push token, channel id, push setting and uri, all
 * carried across Parcels. Only auth_token is persisted, through PrefManager, under a key that
 * depends on whether production servers are in use. get rebuilds a Device holding just that token,
 * and clear removes it.
 */
package com.fenvedex.network.model;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.fenvedex.R;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.util.PrefManager;

public class Device extends ParcelableModel {

    public String auth_token;

    public String push_token;

    public String urban_airship_channel_id;

    public boolean push_messages_enabled;

    public String uri;

    /**
     * The constructors chain, so an omitted push token or channel id stays null, and auth_token
     * starts null in every case.
     */
    public Device() {
        this(null);
    }

    public Device(String push_token) {
        this(push_token, null);
    }

    public Device(String push_token, String urban_airship_channel_id) {
        this.push_token = push_token;
        this.urban_airship_channel_id = urban_airship_channel_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(auth_token);
        dest.writeString(push_token);
        dest.writeString(urban_airship_channel_id);
        // The base-class helper writes the boolean as one byte, and readFromParcel reads the
        // fields back in this exact order.
        writeBooleanToParcel(dest, push_messages_enabled);
        dest.writeString(uri);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        auth_token = in.readString();
        push_token = in.readString();
        urban_airship_channel_id = in.readString();
        push_messages_enabled = readBooleanFromParcel(in);
        uri = in.readString();
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(auth_token);
    }

    public void save() {
        Context context = ProjectParameters.getInstance().getApplication();
        String key = context.getString(getPreferenceId());
        // Stores through PrefManager.apply; push token, channel id, push setting and uri are not
        // stored.
        PrefManager.apply(key, auth_token);
    }

    public static Device get() {
        Device device = new Device();
        Context context = ProjectParameters.getInstance().getApplication();
        String key = context.getString(getPreferenceId());
        device.auth_token = PrefManager.getString(key, null);
        // An empty stored value becomes null, so callers can test auth_token against null; isValid
        // gives false either way.
        if (TextUtils.isEmpty(device.auth_token)) {
            device.auth_token = null;
        }
        return device;
    }

    public static void clear() {
        Context context = ProjectParameters.getInstance().getApplication();
        String key = context.getString(getPreferenceId());
        PrefManager.remove(key);
    }

    public boolean hasPushToken() {
        return !TextUtils.isEmpty(push_token);
    }

    /**
     * Example: with production servers on, the key comes from lib_device_token_key, and otherwise
     * from dbg_lib_device_token_key.
     */
    public static int getPreferenceId() {
        return ProjectParameters.getInstance().isUsingProductionServers() ?
                R.string.lib_device_token_key : R.string.dbg_lib_device_token_key;
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            return new Device().initFields(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

}
