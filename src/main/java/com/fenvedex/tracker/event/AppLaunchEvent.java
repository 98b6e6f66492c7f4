/*
 * Collects device and install details into an "app_launch" event at construction: carrier, screen
 * density and diagonal size, Android ID, a caller-supplied device id, build fields and the default
 * language. The advertising ID is fetched through a callback, and the listener's onReady receives
 * this event right after that ID is stored. Most values go through putString normalization
 * (lowercased, with spaces and hyphens turned to underscores). The advertising ID is kept as its
 * original text. The application context comes from ProjectParameters.
 */
package com.fenvedex.tracker.event;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.fenvedex.app.ProjectParameters;
import com.fenvedex.tracker.AdvertisementId;
import com.fenvedex.tracker.util.UiUtils;
import com.fenvedex.util.ScoreLogger;

import java.util.Locale;

public class AppLaunchEvent extends ScoreTrackEvent {

	private static final String LOG_TAG = AppLaunchEvent.class.getSimpleName();

	private static final String EVENT_NAME = "app_launch";

	private static final String ANDROID_ID = "android_id";
	private static final String AD_ID = "advertising_id";
	private static final String APPSFLYER_DEVICE_ID = "appsflyer_device_id";
	private static final String SCREEN_DENSITY = "screen_density";
	private static final String SCREEN_SIZE = "screen_size";
	private static final String CARRIER = "carrier";
	private static final String DEVICE_NAME = "device_name";
	private static final String DEVICE_MODEL = "device_model";
	private static final String MAKER = "manufacturer";
	private static final String SERIAL_NO = "serial_number";
	private static final String OS = "os";
	private static final String LANGUAGE = "device_language";

	public AppLaunchEvent(final AppLaunchInfoListener listener, final String appsflyer_device_id) {
		setEventName(EVENT_NAME);

		final Context context = ProjectParameters.getInstance().getApplication();
		putTelephonyInfo(context);
		putScreenDensity(context);
		putAdvertisementId(listener);
		putAndroidId();
		putString(APPSFLYER_DEVICE_ID, appsflyer_device_id);
		putBuildInfo();
		putlanguage();
	}

	/**
	 * Lets the caller learn when the advertising ID has been added. A null listener is allowed and
	 * only skips the notification.
	 */
	public static interface AppLaunchInfoListener {
		public void onReady(AppLaunchEvent app_launch_event);
	}

	private void putAdvertisementId(final AppLaunchInfoListener listener) {
		AdvertisementId.AdvertisementIdCallback callback = new AdvertisementId.AdvertisementIdCallback() {

			@Override
			public void onAdvertisementId(String advertisement_id) {

				// Stored with its case preserved. A null id removes the key instead.
				putOriginalString(AD_ID, advertisement_id);

				if (listener != null) {
					listener.onReady(AppLaunchEvent.this);
				}
			}
		};

		(new AdvertisementId()).fetchAdvertisementId(callback);
	}

	private void putAndroidId() {
		final Context context = ProjectParameters.getInstance().getApplication();
		// Reads the per-device ANDROID_ID from secure settings. A null result removes the key
		// through putString.
		putString(ANDROID_ID, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	@SuppressWarnings("deprecation")
	private void putScreenDensity(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		// The diagonal stays 0.0 if the size lookup or the arithmetic throws, and density is still
		// recorded.
		double screen_size_round = 0.0;
		try {
			Point physical_size = UiUtils.getPhysicalDisplaySize(context);
			// Gives the diagonal in inches: pixel width and height are divided by the horizontal
			// and vertical dpi, then combined by Pythagoras. Example: 1080x1920 px at 480 dpi
			// gives 2.25 and 4.0 inches, and sqrt(5.0625+16) is about 4.589.
			double screen_size = Math.sqrt(Math.pow(physical_size.x / metrics.xdpi, 2) + Math.pow(physical_size.y / metrics.ydpi, 2));
			// Keeps two decimals by scaling by 100, rounding to a long and dividing back, so 4.589
			// becomes 4.59.
			screen_size_round = (double)Math.round(screen_size * 100) / 100;
		} catch (Exception e) {
			ScoreLogger.e(LOG_TAG, "failed getting screen info. exception=" + e.getMessage());
		}

		putInt(SCREEN_DENSITY, metrics.densityDpi);
		putDouble(SCREEN_SIZE, screen_size_round);
	}

	private void putTelephonyInfo(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		// If no manager is returned, the carrier attribute is left unset.
		if (telephonyManager != null) {
			putString(CARRIER, telephonyManager.getNetworkOperatorName());
		}
	}

	private void putBuildInfo() {
		putString(DEVICE_NAME, Build.PRODUCT);
		putString(DEVICE_MODEL, Build.MODEL);
		putString(MAKER, Build.MANUFACTURER);
		putString(SERIAL_NO, Build.SERIAL);
		// Records the OS as the SDK API level written as text, e.g. "28".
		putString(OS, String.valueOf(Build.VERSION.SDK_INT));
	}

	private void putlanguage() {
		String language = Locale.getDefault().getLanguage();
		// Keeps the part before the first hyphen, but only when the hyphen is not the first
		// character. For example, "en-US" becomes "en", while "en" has idx -1 and is kept as it
		// is.
		int idx = language.indexOf("-");

		// Convert to ISO 639-1 format if necessary
		if (idx > 0) {
			language = language.substring(0, idx);
		}

	    putString(LANGUAGE, language);
	}
}
