package com.fenvedex.alert;

import com.fenvedex.esports.network.model.Subscription;

import java.util.ArrayList;

/**
 * An item the user can follow through ALERT. AlertSubscription rejects one whose getAlerts() is
 * null, and getApiUri() is matched against subscribed_to when the item is looked up in
 * AlertMirror.
 */
public interface Followable {

    /**
     * @return a SubscribableAlert set this followable supports.
     */
    public AlertDefinition getAlerts();

    /**
     * @return the title for putting on the AlertBuilder dialog.
     */
    public String getAlertsTitle();

    /**
     * @return true if the user is following this followable.
     */
    public boolean isSubscribed();
    
    /**
     * @return the names of the entities behind this followable.
     */
    public ArrayList<String> getEntityNames();

    /**
     * @return the list of ALERT api_uris that we're supposed to subscribe to.
     */
    public ArrayList<String> getApiUris();

    /**
     * @return the list of ALERT resource_uris for this followable.
     */
    public ArrayList<String> getResourceUris();

    /**
     * @return the ALERT api_uri identifying this followable.
     */
    public String getApiUri();

    /**
     * @return if this follow-able can output to ALERT.
     */
    public boolean canAlert();

    /**
     * @return the unique slug used by analytics to uniquely identify this object.
     */
    public String getSlug();

    /**
     * @return get the Subscription object tied to this item.
     */
    public Subscription getSubscription();
    
}
