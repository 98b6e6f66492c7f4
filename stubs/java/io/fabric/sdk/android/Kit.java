/* Stand-in for the Fabric SDK (not served here): a kit Fabric can start (e.g. Crashlytics). */
package io.fabric.sdk.android;

public abstract class Kit {
}
