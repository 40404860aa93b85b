/*
 * Tests Push, the game's wrapper over the CCPush client and over Android alarms and notifications.
 * The first test reads back what the in-memory CCPush kept from each Push call. The second checks
 * alarm times through Robolectric's ShadowAlarmManager. It then fires AlarmReceiver by hand with a
 * scheduled alarm's saved intent and inspects the notification it posts.
 */
package com.selmelix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import com.cocos.CCPush;
import com.selmelix.AppTestCase;
import com.selmelix.app.App;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class PushTest extends AppTestCase {

    @Test
    public void pushSettingsReachService() throws Exception {
        launchApp();

        Push.init("push-app", "UC", true);
        Push.startPush();
        Push.setAccount("player1");
        // Tags arrive as one comma-separated string and reach CCPush as separate entries, so
        // deleting "村民" leaves the first two.
        Push.setTags("狼人,预言家,村民");
        Push.delTags("村民");
        Push.setLocalTimer("开局", "快来", "2026-10-31 20:46:00", true, "{}");
        // Text that does not parse as a date is still expected to reach CCPush, as a timer with
        // time 0.
        Push.setLocalTimer("坏", "时间", "明天晚上", false, "");
        // The order is start hour, start minute, end hour, end minute: silent from 23:00 to 7:30.
        Push.setSilentTime(23, 0, 7, 30);

        assertEquals("push-app", CCPush.appId);
        assertEquals("UC", CCPush.channel);
        assertTrue(CCPush.debugMode && CCPush.started);
        assertEquals("player1", CCPush.account);
        assertEquals(Arrays.asList("狼人", "预言家"), CCPush.tags);
        // The expected time uses the same pattern in the default time zone, so Push must parse the
        // date the same way.
        long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-10-31 20:46:00").getTime();
        assertArrayEquals(new Object[] { time, "开局", "快来", "{}", true }, CCPush.localTimers.get(0));
        assertEquals(0L, CCPush.localTimers.get(1)[0]);
        assertArrayEquals(new int[] { 23, 0, 7, 30 }, CCPush.silentTime);

        // A timer is matched on time, title, content and customParam. Only the first timer goes,
        // and the unparsed one with time 0 stays.
        Push.cancelLocalTimer("开局", "快来", "2026-10-31 20:46:00", "{}");
        assertEquals(1, CCPush.localTimers.size());
        Push.cancelAllLocalTimer();
        Push.delSilentTime();
        Push.delAccount();
        Push.stopPush();
        assertTrue(CCPush.localTimers.isEmpty());
        assertNull(CCPush.silentTime);
        assertNull(CCPush.account);
        assertFalse(CCPush.started);
    }

    /**
     * Hours are taken in GMT+8: laterHour is two hours ahead and passedHour one hour back, both at
     * the current minute. laterHour:minute is today, 1 to 2 hours away, less the seconds already
     * gone in this minute. passedHour:minute has passed today, so it falls tomorrow, 22 to 23
     * hours away.
     */
    @Test
    public void alarmFiresAtNextTimeInGmt8AndPostsNotificationOpeningApp() throws Exception {
        App app = launchApp();
        Calendar gmt8 = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        gmt8.add(Calendar.HOUR_OF_DAY, 2);
        int laterHour = gmt8.get(Calendar.HOUR_OF_DAY);
        gmt8.add(Calendar.HOUR_OF_DAY, -3);
        int passedHour = gmt8.get(Calendar.HOUR_OF_DAY);
        int minute = gmt8.get(Calendar.MINUTE);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        Push.setAlarmTimer(3.0f, "狼人杀", "今晚八点开局", laterHour, minute);
        // getNextScheduledAlarm takes the first alarm out of the shadow's list, so the peek below
        // sees the second. That is also why cancelling only id 4 later leaves the list empty.
        long later = alarms.getNextScheduledAlarm().triggerAtTime - SystemClock.elapsedRealtime();
        Push.setAlarmTimer(4.0f, "狼人杀", "明天再来", passedHour, minute);
        ShadowAlarmManager.ScheduledAlarm tomorrow = alarms.peekNextScheduledAlarm();
        long next = tomorrow.triggerAtTime - SystemClock.elapsedRealtime();

        assertTrue(later > 60 * 60 * 1000L && later <= 2 * 60 * 60 * 1000L);
        assertTrue(next > 22 * 60 * 60 * 1000L && next <= 23 * 60 * 60 * 1000L);

        // The receiver is expected to post under the id given to setAlarmTimer, 4, with text from
        // the alarm and an intent that opens App.
        new AlarmReceiver().onReceive(app, shadowOf(tomorrow.operation).getSavedIntent());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getNotification(4);
        assertEquals("明天再来", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(App.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        Push.cancelAlarmTimer(4.0f);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // addNotify posts a second notification next to the receiver's, making two.
        Push.addNotify(5.0f, "狼人杀", "有人邀请你");
        assertEquals(2, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
