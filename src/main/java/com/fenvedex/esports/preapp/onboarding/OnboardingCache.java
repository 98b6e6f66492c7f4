package com.fenvedex.esports.preapp.onboarding;

import com.fenvedex.esports.network.FollowableModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Holds what the user picked during onboarding until it is followed at the end.
 */
public class OnboardingCache {

    // Picked models keyed by api_uri, in the order they were picked
    private final LinkedHashMap<String, FollowableModel> subscriptionsMap = new LinkedHashMap<>();
    /**
     * Used until the user chooses a level. A caller can replace it with
     * setDefaultNotificationLevel.
     */
    private OnboardingUtils.NotificationLevel defaultNotificationLevel = OnboardingUtils.NotificationLevel.NEWS_ONLY;
    private OnboardingUtils.NotificationLevel notificationLevel;

    /**
     * A copy in pick order. Changing it does not change the picks.
     */
    public ArrayList<FollowableModel> getSubscriptions() {
        return new ArrayList<>(subscriptionsMap.values());
    }

    /**
     * The live map: changes made through it change the picks themselves.
     */
    public HashMap<String, FollowableModel> getSubscriptionsMap() {
        return subscriptionsMap;
    }

    public void setDefaultNotificationLevel(OnboardingUtils.NotificationLevel level) {
        defaultNotificationLevel = level;
    }

    public void setNotificationLevel(OnboardingUtils.NotificationLevel level) {
        notificationLevel = level;
    }

    /**
     * The level the user chose, or the default one if none was chosen
     */
    public OnboardingUtils.NotificationLevel getNotificationLevel() {
        // A chosen level always wins over the default.
        return notificationLevel != null ? notificationLevel : defaultNotificationLevel;
    }
}
