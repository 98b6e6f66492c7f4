/*
 * Abstract base event that stamps each subclass instance at construction with shared fields: app
 * name, app version, platform "android", device timestamp, install id and an event id. Subclasses
 * supply the name and the id through the two abstract methods. These methods run from this
 * constructor before the subclass's own field initializers, so their implementations cannot rely
 * on subclass instance fields.
 */
package com.fenvedex.tracker.event;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.fenvedex.app.ProjectParameters;
import com.fenvedex.tracker.InstallId;
import com.fenvedex.tracker.TrackerTimeStamp;

public abstract class GlobalProperties extends ScoreTrackEvent {

	private static final String APPLICATION = "application";
	private static final String VERSION = "version";
	private static final String PLATFORM = "platform";
	private static final String TIMESTAMP = "device_timestamp";
	private static final String INSTALL_ID = "install_id";

	public GlobalProperties() {
		putOriginalString(APPLICATION, getAppName());
		putString(VERSION, getAppVersion());
		putOriginalString(PLATFORM, "android");
		putOriginalString(TIMESTAMP, TrackerTimeStamp.getTimeStamp());
		putOriginalString(INSTALL_ID, InstallId.get());
		setEventId(generateEventId());
	}

	public abstract String getAppName();
	public abstract long generateEventId();

	/**
	 * Returns the installed package's versionName, or null on any lookup failure. On null,
	 * putString drops the version key.
	 */
	private String getAppVersion(){
		String res = null;
		try {
			Context mContext = ProjectParameters.getInstance().getApplication();
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			res = pInfo.versionName;
		} catch (Exception e){}

		return res;
	}
}
