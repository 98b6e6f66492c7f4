package com.fenvedex.alert;

import com.fenvedex.esports.network.model.SubscribableAlert;
import com.fenvedex.esports.network.model.Subscription;

import java.util.ArrayList;

/**
 * Wraps our representation of an alert.
 */
public class AlertDefinition {

    /**
     * Starts empty so isEmpty and the getters work with zero alerts. The constructor replaces it,
     * and every array returned below follows its order and length.
     */
    private SubscribableAlert[] alerts = new SubscribableAlert[0];

    public AlertDefinition(SubscribableAlert[] defs) {
        this.alerts = defs;
    }

    /**
     * @return the names of all the supported alerts.
     */
    public String[] getNames() {
        String[] names = new String[alerts.length];
        for (int i = 0; i < names.length; ++i) {
            names[i] = alerts[i].display;
        }
        return names;
    }

    /**
     * @return the keys of all the supported alerts.
     */
    public String[] getKeys() {
        String[] keys = new String[alerts.length];
        for (int i = 0; i < keys.length; ++i) {
            keys[i] = alerts[i].key;
        }
        return keys;
    }

    /**
     * @return the default alert selections.
     */
    public boolean[] getDefaultAlerts() {
        boolean vals[] = new boolean[alerts.length];
        for (int i = 0; i < vals.length; ++i) {
            vals[i] = alerts[i].enabledByDefault;
        }
        return vals;
    }

    /**
     * @return given a subscription, return the subscribed alerts for it.
     */
    public boolean[] getAlertsSubscribed(Subscription s) {
        boolean vals[] = new boolean[alerts.length];
        for (int i = 0; i < vals.length; ++i) {
            // by default, not subscribed
            vals[i] = false;

            // iterate over the subscription's alerts
            for (int j = 0; j < s.alerts.size(); ++j) {
                // Subscription keys must match exactly, case included, while getIndexByKey ignores
                // case.
                if (alerts[i].key.equals(s.alerts.get(j))) {
                    vals[i] = true;
                    break;
                }
            }
        }
        return vals;
    }

    /**
     * @return the index of the alert with the specified key, or -1 if none
     *         available.
     */
    public int getIndexByKey(String key) {
        for (int i = 0; i < alerts.length; ++i) {
            // Case-insensitive, so "Goal" and "goal" give the same index, and the first match
            // wins.
            if (alerts[i].key.equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return given which boxes are checked, return the keys for subscription.
     */
    public ArrayList<String> getSubscribedAlertKeys(boolean[] subscriptions) {
        ArrayList<String> list = new ArrayList<String>();
        String[] keys = getKeys();
        // subscriptions needs at least one entry per key, index for index. Extra entries are
        // ignored.
        for (int i = 0; i < keys.length; ++i) {
            if (subscriptions[i]) {
                list.add(keys[i]);
            }
        }
        return list;
    }

    /**
     * @return true if there are no alerts defined.
     */
    public boolean isEmpty() {
        return alerts.length == 0;
    }
}
