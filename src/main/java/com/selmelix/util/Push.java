/*
 * Static facade that passes a stored Context to CCPush for remote push, accounts, tags, local
 * timers and silent hours. It also schedules local alarms through AlarmManager, which
 * AlarmReceiver turns into notifications, and shows immediate notifications. init(Context) must
 * come first, since every other method uses s_context.
 */
package com.selmelix.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.cocos.CCPush;
import com.selmelix.app.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Push {
	private static Context s_context;
	
	public static void init(Context context) {
		s_context = context;
	}

	/**
	 * 
	 * @param appId
	 * @param channel: 渠道参数，3G,UC,ALIPAY....
	 * @param isDebug
	 */
	public static void init(String appId, String channel, boolean isDebug) {
		CCPush.setDebugMode(isDebug);
		CCPush.init(s_context, appId, channel);
	}
	
	public static void startPush() {
		CCPush.startPush(s_context);
	}
	
	public static void stopPush() {
		CCPush.stopPush(s_context);
	}
	
	public static void setAccount(String account) {
		CCPush.setAccount(s_context, account);
	}
	
	public static void delAccount() {
		CCPush.delAccount(s_context);
	}
	
	/**
	 * 设置一组tag，多个tag,以逗号分隔
	 * @param srtTags
	 */
	public static void setTags(String srtTags) {
		List<String> tags = new ArrayList<String>();
		// Splits on commas without trimming: "a, b" sends "a" and " b", and an empty string sends
		// a list holding one empty tag.
		String[] arrTags = srtTags.split(",");
		for (int i=0; i<arrTags.length; i++) {
			tags.add(arrTags[i]);
		}
		CCPush.setTags(s_context, tags);
	}
	
	/**
	 * 删除一组tags, 多个tag还是以逗号分隔
	 * @param srtTags
	 */
	public static void delTags(String srtTags) {
		List<String> tags = new ArrayList<String>();
		// Same splitting rules as setTags.
		String[] arrTags = srtTags.split(",");
		for (int i=0; i<arrTags.length; i++) {
			tags.add(arrTags[i]);
		}
		CCPush.delTags(s_context, tags);
	}
	
	/**
	 * 设置本地定时推送
	 * @param title 显示的title
	 * @param content 显示的内容
	 * @param timeStr: 年-月-日 时:分:秒, 2013-10-31 20:46:00
	 * @param isTimeOutAvailable: 推送时间超时后是否继续推
	 * @param customParam: 自定义参数，用json格式，如：{"url":"http://www.example.com"}
	 */
	public static void setLocalTimer(String title, String content, String timeStr, boolean isTimeOutAvailable,String customParam) {
		long time = 0;
		try {
			// The time is read in the device's default time zone; if parsing fails, time stays 0
			// and that value is still passed to CCPush.
			SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = sdf.parse(timeStr);
			time = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		CCPush.setLocalTimer(s_context, isTimeOutAvailable, time, customParam, title, content);
	}
	
	/**
	 * 取消定时推送
	 * @param title
	 * @param content
	 * @param timeStr: 年-月-日 时:分:秒, 2013-10-31 20:46:00
	 * @param customParam
	 */
	public static void cancelLocalTimer(String title, String content, String timeStr,String customParam) {
		long time = 0;
		try {
			// Parsed the same way as in setLocalTimer, with 0 on failure.
			SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = sdf.parse(timeStr);
			time = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		CCPush.cancelLocalTimer(s_context, time, customParam, title, content);
	}
	
	/**
	 * 取消所有定时推送
	 */
	public static void cancelAllLocalTimer() {
		CCPush.cancelAllLocalTimer(s_context);
	}
	
	/**
	 * 设置静止推送的时间, 均为int型
	 * @param startHour
	 * @param startMinute
	 * @param endHour
	 * @param endMinute
	 */
	public static void setSilentTime(int startHour, int startMinute, int endHour, int endMinute) {
		CCPush.setSilentTime(s_context, startHour, startMinute, endHour, endMinute);
	}
	
	public static void delSilentTime() {
		CCPush.delSilentTime(s_context);
	}
	
	public static void setAlarmTimer(float id,String title,String content,float startHour,float startMinute){
		Intent intent = new Intent(s_context, AlarmReceiver.class);
		// The float arguments are truncated to int; id is both the notification id and the
		// PendingIntent request code, so each id keeps its own alarm and a repeat call with the
		// same id replaces the earlier extras.
		intent.putExtra("id",(int)id);
		intent.putExtra("title",title);
		intent.putExtra("content",content);
		// The launcher icon's resource id is sent as a string, which AlarmReceiver parses back.
		intent.putExtra("icon",String.valueOf(RUtil.getInstance().getDrawable("ic_launcher")));

		PendingIntent sender = PendingIntent.getBroadcast(s_context, (int)id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		long firstTime = SystemClock.elapsedRealtime(); //现在启动时间戳
		long systemTime = System.currentTimeMillis(); //现在毫秒数
		Calendar calendar = Calendar.getInstance(); //指定时分日月
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The clock fields are set in GMT+8, so hour and minute are read in that zone whatever the
		// device's zone, with seconds and milliseconds cleared.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		calendar.set(Calendar.MINUTE, (int)startMinute);
		calendar.set(Calendar.HOUR_OF_DAY, (int)startHour);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		
		long selectTime = calendar.getTimeInMillis(); //毫秒数
		// If that moment has passed, the alarm moves to the next day: at 21:30 with a start of
		// 20:00 it becomes 20:00 tomorrow.
		if(systemTime > selectTime) { //指定的时分已经过了，所以取明天
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			selectTime = calendar.getTimeInMillis();
		}
		
		// The wall-clock delay is added to time since boot because the alarm uses
		// ELAPSED_REALTIME_WAKEUP; in the example above, time is 81,000,000 ms, that is 22.5
		// hours.
		long time = selectTime - systemTime;
		firstTime += time;
		
		AlarmManager am = (AlarmManager) s_context.getSystemService(Context.ALARM_SERVICE);
		
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, 0, sender); //以系统启动时间为准
		Log.i("alarm","time ==== "+time+", selectTime ===== "+selectTime + ", systemTime ==== "+systemTime+", firstTime === "+firstTime);
	}
	
	public static void cancelAlarmTimer(float id) {
		 Intent intent = new Intent(s_context, AlarmReceiver.class);
		 // Intent extras are ignored when PendingIntents are matched, so a bare intent with the
		 // same id finds the alarm set by setAlarmTimer.
		 PendingIntent sender = PendingIntent.getBroadcast(s_context, (int)id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		 AlarmManager am = (AlarmManager) s_context.getSystemService(Context.ALARM_SERVICE);
		 am.cancel(sender);
	}
	
	/////////////////////////////////////////////////////////// 本地通知 ///////////////////////////////////////////////////////////////
	public static void addNotify(float id,String title,String content) {
		// Shows at once under the given id, replacing any notification with that id; unlike
		// AlarmReceiver it does not add FLAG_AUTO_CANCEL.
		NotificationManager mManager = (NotificationManager) s_context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent appIntent = new Intent(s_context, App.class);
		
		Notification notification = new Notification(RUtil.getInstance().getDrawable("ic_launcher"),title,System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_ALL;
		PendingIntent pendingNotificationIntent = PendingIntent.getActivity(s_context, 0, appIntent,PendingIntent.FLAG_UPDATE_CURRENT);  
		notification.setLatestEventInfo(s_context, title, content, pendingNotificationIntent);
		mManager.notify((int)id, notification); 
	}
}
