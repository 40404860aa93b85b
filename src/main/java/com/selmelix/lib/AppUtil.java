/*
 * Opens the system location settings screen, started from the given activity so no new-task flag
 * is needed.
 */
package com.selmelix.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class AppUtil {

	/**
	 * 打开系统定位(GPS)设置页面
	 */
	public static void startToLocationSourceSettings(Activity activity) {
		activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
