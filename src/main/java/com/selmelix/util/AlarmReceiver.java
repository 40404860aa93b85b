/*
 * Turns an alarm broadcast, such as those set by Push.setAlarmTimer, into a notification that
 * opens App and clears itself when tapped.
 */
package com.selmelix.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selmelix.app.App;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent appIntent = new Intent(context, App.class);

		// 从闹钟里取值
		int id = intent.getIntExtra("id", 0);
		String title = intent.getStringExtra("title");
		String content = intent.getStringExtra("content");
		// The icon resource id arrives as a string; a missing or non-numeric value throws
		// NumberFormatException.
		int icon = Integer.parseInt(intent.getStringExtra("icon"));

		Notification notification = new Notification(icon, title, System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_ALL;
		PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(context, title, content, pendingNotificationIntent);
		mManager.notify(id, notification);
	}
}
