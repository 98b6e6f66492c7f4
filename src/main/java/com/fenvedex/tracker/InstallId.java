package com.fenvedex.tracker;

import android.content.res.Resources;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.fenvedex.R;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.util.PrefManager;

import java.util.UUID;

/**
 * Holds on to a stable identifier. On first use a UUID is generated
 * as the install id and stored in preferences.
 */
public class InstallId {

    /**
     * Set by set(). While it is null, get() reads the preference on every call.
     */
    private static String uuid;

    /**
     * Gets the internal install identifier. The only thing that destroys this is clearing data
     * of the application or removing the application from the device.
     *
     * @return the stored uuid.
     */
    public static String get() {
        if (uuid != null) {
            return uuid;
        }

        // This local shadows the static field. A value found in preferences is returned without
        // being cached in the field.
        String uuid = PrefManager.getString(getPreferenceKey(), "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = createInstallId();
            set(uuid);
        }
        return uuid;
    }

    /**
     * This is for testing purposes.
     *
     * @param uuid the install identifier
     */
    @VisibleForTesting
    public static void set(String uuid) {
        PrefManager.save(getPreferenceKey(), uuid);
        InstallId.uuid = uuid;
    }

    private static String createInstallId() {
        return UUID.randomUUID().toString();
    }

    /**
     * The key comes from a string resource. It is null when the application has no resources.
     */
    public static String getPreferenceKey() {
        Resources resources = ProjectParameters.getInstance().getApplication().getResources();
        return resources == null ? null :
                resources.getString(R.string.lib_install_id);
    }
}
