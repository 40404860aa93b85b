package com.litesuits.common.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * Small replacement for the utility library's notification helper, on Android's own
 * NotificationManager: each call posts a new notification that opens intent, if one is given.
 */
public class NotificationUtil {
    private static int notifyId = 0;

    public static void notification(Context context, int icon, String ticker, String title, String msg,
            Intent intent) {
        PendingIntent pendingIntent = intent == null ? null
                : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId++, new NotificationCompat.Builder(context).setSmallIcon(icon).setTicker(ticker)
                .setContentTitle(title).setContentText(msg).setContentIntent(pendingIntent).setAutoCancel(true)
                .build());
    }
}
