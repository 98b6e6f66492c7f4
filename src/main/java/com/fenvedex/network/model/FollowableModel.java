/*
 * Adds alert-subscription support to a sideloaded model. It parcels subscribable_alerts after the
 * parent's fields and answers the Followable queries by looking up the model's one API URI in
 * AlertMirror.
 */
package com.fenvedex.network.model;

import android.os.Parcel;

import com.fenvedex.alert.AlertDefinition;
import com.fenvedex.alert.AlertMirror;
import com.fenvedex.alert.Followable;
import com.fenvedex.esports.network.model.SubscribableAlert;
import com.fenvedex.esports.network.model.Subscription;

import java.util.ArrayList;

public abstract class FollowableModel extends SideloadedModel implements Followable {

    public SubscribableAlert[] subscribable_alerts;

    public abstract String getAlertsTitle();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Written after the parent's fields, and readFromParcel reads them in the same order; the
        // two must stay in step.
        dest.writeTypedArray(subscribable_alerts, flags);
    }

    @Override
    protected void readFromParcel(Parcel in){
        super.readFromParcel(in);

        subscribable_alerts = in.createTypedArray(SubscribableAlert.CREATOR);
    }

    @Override
    public boolean canAlert(){
       // False when AlertMirror is unavailable or when the alert array is null or empty.
       return AlertMirror.isAvailable() && (subscribable_alerts != null && subscribable_alerts.length > 0);
    }

    @Override
    public boolean isSubscribed() {
        return AlertMirror.getSubscription(getApiUri()) != null;
    }

    @Override
    public Subscription getSubscription() {
        return AlertMirror.getSubscription(getApiUri());
    }

    @Override
    public ArrayList<String> getApiUris(){
        ArrayList<String> list = new ArrayList<String>();
        list.add(getApiUri());
        return list;
    }

    @Override
    public ArrayList<String> getEntityNames(){
        // Returns null rather than an empty list.
        return null;
    }

    @Override
    public AlertDefinition getAlerts(){
        // Null when no alerts were loaded, which matches the null check in canAlert.
        return ( subscribable_alerts == null ) ? null : new AlertDefinition(subscribable_alerts);
    }

    @Override
    public ArrayList<String> getResourceUris(){
        return getApiUris();
    }
}
