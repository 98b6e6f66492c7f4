/* Stand-in for HockeyApp crash reporting (not served here): the app's hooks into crash reporting. */
package net.hockeyapp.android;

public abstract class CrashManagerListener {
}
