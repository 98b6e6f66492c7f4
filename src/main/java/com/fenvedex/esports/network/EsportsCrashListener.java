package com.fenvedex.esports.network;

import net.hockeyapp.android.CrashManagerListener;

/**
 * Listens to the HockeyApp crash manager; its defaults are kept.
 */
public class EsportsCrashListener extends CrashManagerListener {
}
